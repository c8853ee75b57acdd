package com.norvavo.android.log;

import android.util.Log;

import com.norvavo.android.config.ClientConfig;

/**
 * A simple wrapper around Log that differentiates our internal logging messages from logging messages initiated by the
 * client.
 */
public final class LibLog {
    /**
     * Declared private so that it can never be instantiated.
     */
    private LibLog() {
    }

    /**
     * Send a {@link Log#VERBOSE} log message.
     *
     * @param tag the log tag.
     * @param msg the log message.
     * @param tr the log throwable.
     */
    public static void v(String tag, String msg, Throwable tr) {
        // Every method here checks the client logging flag first and writes nothing when it is
        // off. ClientConfig.get() is read on each call, so a change to the flag applies from the
        // next message on.
        if (!ClientConfig.get().isClientLoggingEnabled()) {
            return;
        }
        Log.v(tag, msg, tr);
    }

    /**
     * Send a {@link Log#VERBOSE} log message.
     *
     * @param tag the log tag.
     * @param msg the log message.
     */
    public static void v(String tag, String msg) {
        // Same gate as the other overloads. Without it this form would write to the platform log
        // even with client logging turned off.
        if (!ClientConfig.get().isClientLoggingEnabled()) {
            return;
        }
        Log.v(tag, msg);
    }

    /**
     * Send a {@link Log#DEBUG} log message.
     *
     * @param tag the log tag.
     * @param msg the log message.
     * @param tr the log throwable.
     */
    public static void d(String tag, String msg, Throwable tr) {
        if (!ClientConfig.get().isClientLoggingEnabled()) {
            return;
        }
        Log.d(tag, msg, tr);
    }

    /**
     * Send a {@link Log#DEBUG} log message.
     *
     * @param tag the log tag.
     * @param msg the log message.
     */
    public static void d(String tag, String msg) {
        if (!ClientConfig.get().isClientLoggingEnabled()) {
            return;
        }
        Log.d(tag, msg);
    }

    /**
     * Send a {@link Log#INFO} log message.
     *
     * @param tag the log tag.
     * @param msg the log message.
     * @param tr the log throwable.
     */
    public static void i(String tag, String msg, Throwable tr) {
        if (!ClientConfig.get().isClientLoggingEnabled()) {
            return;
        }
        Log.i(tag, msg, tr);
    }

    /**
     * Send a {@link Log#INFO} log message.
     *
     * @param tag the log tag.
     * @param msg the log message.
     */
    public static void i(String tag, String msg) {
        if (!ClientConfig.get().isClientLoggingEnabled()) {
            return;
        }
        Log.i(tag, msg);
    }

    /**
     * Send a {@link Log#WARN} log message.
     *
     * @param tag the log tag.
     * @param msg the log message.
     * @param tr the log throwable.
     */
    public static void w(String tag, String msg, Throwable tr) {
        if (!ClientConfig.get().isClientLoggingEnabled()) {
            return;
        }
        Log.w(tag, msg, tr);
    }

    /**
     * Send a {@link Log#WARN} log message.
     *
     * @param tag the log tag.
     * @param msg the log message.
     */
    public static void w(String tag, String msg) {
        if (!ClientConfig.get().isClientLoggingEnabled()) {
            return;
        }
        Log.w(tag, msg);
    }

    /**
     * Send a {@link Log#ERROR} log message.
     *
     * @param tag the log tag.
     * @param msg the log message.
     * @param tr the log throwable.
     */
    public static void e(String tag, String msg, Throwable tr) {
        if (!ClientConfig.get().isClientLoggingEnabled()) {
            return;
        }
        // Errors are gated like every other level, so with client logging off even exceptions
        // leave no trace in the platform log.
        Log.e(tag, msg, tr);
    }

    /**
     * Send a {@link Log#ERROR} log message.
     *
     * @param tag the log tag.
     * @param msg the log message.
     */
    public static void e(String tag, String msg) {
        if (!ClientConfig.get().isClientLoggingEnabled()) {
            return;
        }
        Log.e(tag, msg);
    }
}
