package com.norvavo.android.exception;

import android.util.Log;

import com.norvavo.android.crash.di.CrashAppComponent;
import com.norvavo.android.crash.di.CrashModule;

/**
 * Handler for uncaught exceptions.
 * Will log the exception, report it as a crash on a new thread and then pass it on to the previous handler.
 *
 */
public class ApplauseUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

	public final static String TAG = ApplauseUncaughtExceptionHandler.class.getSimpleName();
	
	// Wrapped exception handler. This will be sometimes not the default exception handler (for example.
	// user is trying to use his own exception handling for some reason, in such cases Applause will do its thing,
	// but not prevent client-defined uncaught exception handler being informed about exception
	Thread.UncaughtExceptionHandler previousExceptionHandler;
	
	/**
	 * Captures whichever default handler is installed when this object is built. A default handler
	 * set later is never forwarded to.
	 */
	public ApplauseUncaughtExceptionHandler() {
		previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(final Thread thread, final Throwable ex) {
		// log the exception
		Log.e(TAG, "Applause intercepted uncaught exception: " + ex.toString());
		ex.printStackTrace();
		
		// report the crash in new thread
		new Thread(new Runnable() {
			public void run() {
				// The previous handler, which on Android normally ends the process, runs only
				// after reportCrash returns. It receives the original crashing thread, not this
				// worker thread.
				CrashAppComponent.Initializer.init(new CrashModule()).getCaughtExceptionInterface().reportCrash(ex);
				
				if(previousExceptionHandler != null) {
					previousExceptionHandler.uncaughtException(thread, ex);
				}			
			}
			
		}).start();
	}
}
