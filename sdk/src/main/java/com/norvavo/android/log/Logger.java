/*
 * Sends log calls into the active client session instead of logcat. isLoggable tells whether a
 * level passes the minimum in the bootstrap configuration. putLog passes the level, tag, message
 * and throwable details to Client.putLog, which makes its own permission and level checks before
 * it stores the entry.
 */
package com.norvavo.android.log;

import com.norvavo.android.common.DebugInfo;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.logic.Client;
import com.norvavo.android.protocol.Protocol;
import com.norvavo.android.protocol.model.BootstrapConfiguration;
import com.norvavo.android.util.Common;
import com.norvavo.android.util.Strings;

public class Logger implements LoggerInterface {

    /**
     * These values match the android.util.Log priority constants, so Log priorities can be passed
     * in directly.
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;

    @Override
    public boolean isLoggable (String tag, int level) {
        final Protocol.MC.LogLevel mapped = mapLogLevelFromInt(level);
        BootstrapConfiguration config = DaggerInjector.get().getBootstrapConfiguration();
        return BootstrapConfiguration.isLevelAtLeast(mapped.level, config.getMinLogLevel());
    }

    /**
     * DEBUG and VERBOSE both map to VERBOSE, and so does any value outside 2..7, such as 0 or 8.
     */
    public static Protocol.MC.LogLevel mapLogLevelFromInt(int i) {
        Protocol.MC.LogLevel l;
        switch (i) {
            case ASSERT:
                l = Protocol.MC.LogLevel.FATAL;
                break;
            case ERROR:
                l = Protocol.MC.LogLevel.ERROR;
                break;
            case WARN:
                l = Protocol.MC.LogLevel.WARNING;
                break;
            case INFO:
                l =  Protocol.MC.LogLevel.INFO;
                break;
            case DEBUG:
                l = Protocol.MC.LogLevel.VERBOSE;
                break;
            case VERBOSE:
                l = Protocol.MC.LogLevel.VERBOSE;
                break;
            default:
                l = Protocol.MC.LogLevel.VERBOSE; // Default to VERBOSE level
        }
        return l;
    }

    @Override
    public void putLog (String level, String tag, String message, Throwable t) {
        log(Strings.ensure(level), Strings.ensure(tag), Strings.ensure(message), DebugInfo.fromThrowable(t));
    }

    /**
     * Stamps the entry with the current time at the moment of this call, not when the caller
     * created the message.
     */
    void log(String level, String tag, String message, DebugInfo d) {
        Client client = DaggerInjector.get().getClient();
        client.putLog(Common.getCurrentTimestamp(), level, message, tag, d);
    }
}
