/*
 * Routes log calls into the injected AbstractClient. isLoggable maps an android.util.Log-style int
 * to a protocol level and checks it against the active session's configured minimum. putLog turns
 * null strings into "" and builds DebugInfo from the throwable. It then forwards the entry,
 * stamped with the current time, to AbstractClient.putLog, which applies its own level check. Both
 * paths look up the client through the injector on every call. With no client, isLoggable answers
 * false and log does nothing.
 */
package com.norvavo.android.log;

import com.norvavo.android.common.DebugInfo;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.logic.AbstractClient;
import com.norvavo.android.protocol.model.ConditionFilters;
import com.norvavo.android.session.Session;
import com.norvavo.android.util.Common;
import com.norvavo.android.util.Protocol;

/**
 * This logger will send all the logs to {@link AbstractClient}.
 */
public class Logger implements LoggerInterface {
    /**
     * Verbose log level.
     */
    public static final int VERBOSE = 2;
    /**
     * Debug log level.
     */
    public static final int DEBUG = 3;
    /**
     * Info log level.
     */
    public static final int INFO = 4;
    /**
     * Warn log level.
     */
    public static final int WARN = 5;
    /**
     * Error log level.
     */
    public static final int ERROR = 6;
    /**
     * Assert log level.
     */
    public static final int ASSERT = 7;

    /**
     * Applause package name.
     */
    static final String APPLAUSE_PACKAGE_NAME = "com.norvavo.android";

    @Override
    public boolean isLoggable(String tag, int level) {
        // A null client means nothing can receive the entry, so the level is reported as not
        // loggable.
        AbstractClient client = DaggerInjector.get().getAbstractClient();
        if (client == null) {
            return false;
        }
        Session activeSession = client.getActiveSession();
        // Example: level 3 (DEBUG) maps to VERBOSE, so it is compared against the minimum as a
        // verbose entry.
        Protocol.MC.LogLevel logLevel = mapLogLevelFromInt(level);
        // The session, its session info and its bootstrap are dereferenced without checks; only
        // the configuration itself is tested for null below.
        ConditionFilters config = activeSession.getSessionInfo().getBootstrap().getConfiguration();
        if (config == null) {
            return false;
        }
        return ConditionFilters.isLevelAtLeast(logLevel.level, config.getMinLogLevel());
    }

    @Override
    public void putLog(String logLevel, String tag, String message, Throwable thr) {
        // Every string goes through ensure, so the client never gets null for level, tag or
        // message.
        log(ensure(logLevel), ensure(tag), ensure(message), DebugInfo.fromThrowable(thr));
    }

    /**
     * Maps null to an empty string; any other value, including an empty one, comes back with the
     * same content.
     */
    static String ensure(String string) {
        if (string == null || string.length() == 0) {
            return "";
        }
        return string;
    }

    /**
     * Matching log levels with android.util.Log ints.
     *
     * @param level log level (as int) from android.util.Log
     * @return log level (as enum)
     */
    public static Protocol.MC.LogLevel mapLogLevelFromInt(int level) {
        // The values 2 to 7 match the constants above. DEBUG and any value outside that range give
        // VERBOSE. For example, 3 and 42 both give VERBOSE, 5 gives WARNING and 7 gives FATAL.
        switch (level) {
        case VERBOSE:
            return Protocol.MC.LogLevel.VERBOSE;
        case DEBUG:
            return Protocol.MC.LogLevel.VERBOSE;
        case INFO:
            return Protocol.MC.LogLevel.INFO;
        case WARN:
            return Protocol.MC.LogLevel.WARNING;
        case ERROR:
            return Protocol.MC.LogLevel.ERROR;
        case ASSERT:
            return Protocol.MC.LogLevel.FATAL;
        default:
            return Protocol.MC.LogLevel.VERBOSE;
        }
    }

    /**
     * @see AbstractClient#putLog(double, String, String, String, DebugInfo)
     */
    void log(String level, String tag, String msg, DebugInfo di) {
        AbstractClient client = DaggerInjector.get().getAbstractClient();
        if (client != null) {
            // The client's parameter order puts the message before the tag, the reverse of this
            // method's order.
            client.putLog(Common.getCurrentTimestamp(), level, msg, tag, di);
        }
    }
}
