package com.norvavo.android.crash;

import android.content.Context;

import com.norvavo.android.Plugin;
import com.norvavo.android.exception.ApplauseUncaughtExceptionHandler;
import com.norvavo.android.log.LibLog;

/**
 * Installs the uncaught exception handler, which stores a crash in the session and then passes the
 * exception on to the handler that was installed before.
 */
public class CrashPlugin extends Plugin.SimplePluginImpl {

    @Override
    public void load(Context context) {
        LibLog.log("Loading Crash plugin");
        Thread.setDefaultUncaughtExceptionHandler(new ApplauseUncaughtExceptionHandler());
    }
}
