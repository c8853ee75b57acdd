package com.norvavo.android.log;

import android.util.Log;

import com.norvavo.android.util.Utils;

public final class LibLog {

    /**
     * Set once when the class loads, from Utils.isDebugLogEnabled(); it stays public and writable,
     * so it can be switched at runtime.
     */
    public static boolean debugEnabled = false;

    static {
        debugEnabled = Utils.isDebugLogEnabled();
    }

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
     * Only dereferences th when debug logging is on, so a null throwable fails only then.
     */
    public static void dbg(Throwable th) {
        if (debugEnabled) {
            Log.d(TAG, th.getMessage(), th);
        }
    }

}
