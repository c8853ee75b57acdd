package com.norvavo.android;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LoggerInterface;
import com.norvavo.android.log.Logger;

/**
 * Drop-in for android.util.Log in the host app: each line goes to logcat as usual and, when the
 * session's logging level lets it through, into the session log as well.
 */
public final class Log {

    private Log() {
    }

    public static int v(String tag, String msg) {
        return println(Logger.VERBOSE, tag, msg, null);
    }

    public static int v(String tag, String msg, Throwable tr) {
        return println(Logger.VERBOSE, tag, msg, tr);
    }

    public static int d(String tag, String msg) {
        return println(Logger.DEBUG, tag, msg, null);
    }

    public static int d(String tag, String msg, Throwable tr) {
        return println(Logger.DEBUG, tag, msg, tr);
    }

    public static int i(String tag, String msg) {
        return println(Logger.INFO, tag, msg, null);
    }

    public static int i(String tag, String msg, Throwable tr) {
        return println(Logger.INFO, tag, msg, tr);
    }

    public static int w(String tag, String msg) {
        return println(Logger.WARN, tag, msg, null);
    }

    public static int w(String tag, String msg, Throwable tr) {
        return println(Logger.WARN, tag, msg, tr);
    }

    public static int e(String tag, String msg) {
        return println(Logger.ERROR, tag, msg, null);
    }

    public static int e(String tag, String msg, Throwable tr) {
        return println(Logger.ERROR, tag, msg, tr);
    }

    /**
     * Returns what android.util.Log returns: the number of bytes written to logcat.
     */
    static int println(int priority, String tag, String msg, Throwable tr) {
        LoggerInterface logger = DaggerInjector.getLogger();
        if (logger.isLoggable(tag, priority)) {
            logger.putLog(Logger.mapLogLevelFromInt(priority).level, tag, msg, tr);
        }
        String line = tr == null ? msg : msg + '\n' + android.util.Log.getStackTraceString(tr);
        return android.util.Log.println(priority, tag, line);
    }
}
