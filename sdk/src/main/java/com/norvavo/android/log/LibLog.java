/*
 * Static wrapper over android.util.Log with one switch, debugEnabled, which is read from
 * Utils.isDebugLogEnabled when the class loads. The dbg methods and the v/d/i/w/e methods write
 * only while that switch is on, and the log overloads always write at debug level. The field is
 * public and not final, so setting it at run time changes every gated method from that point on.
 */
package com.norvavo.android.log;

import android.util.Log;

import com.norvavo.android.util.Utils;

public final class LibLog {

    public static boolean debugEnabled = false;

    static {
        debugEnabled = Utils.isDebugLogEnabled();
    }

    /**
     * Tag used by dbg and by the one-argument log; every other method takes the caller's tag.
     */
    public static final String TAG = "SDK";

    private LibLog() {
    }

    public static void dbg(String message) {
        if (debugEnabled) {
            Log.d(TAG, message);
        }
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
    }

    /**
     * The v/d/i/w/e forms write only while debugEnabled is on, like dbg.
     */
    public static void v(String tag, String msg) {
        if (debugEnabled) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (debugEnabled) {
            Log.d(tag, msg, tr);
        }
    }

    public static void d(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (debugEnabled) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (debugEnabled) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (debugEnabled) {
            Log.e(tag, msg);
        }
    }

    /**
     * Uses the throwable's own message as the log text and passes the throwable as well, so its
     * stack trace is written too.
     */
    public static void dbg(Throwable th) {
        if (debugEnabled) {
            Log.d(TAG, th.getMessage(), th);
        }
    }

}
