/*
 * Static entry points that pass logs and crashes reported from native code on to the SDK. Both
 * return silently while DaggerInjector.get() is still null, so native events from before injection
 * are dropped.
 */
package com.norvavo.android;

import com.norvavo.android.common.DebugInfo;
import com.norvavo.android.crash.CaughtExceptionInterface;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.logic.Client;
import com.norvavo.android.util.Common;

/**
 * Entry points for logs and crashes reported from native code.
 */
public class NativeLog {

	public static void nativeLog(String type,
			String file,
			int line,
			String function,
			String tag,
			String message,
			String stacktrace) {

		DebugInfo dbginfo = new DebugInfo(file, line, function, stacktrace);
		if (DaggerInjector.get() == null) {
			return;
		}
		Client client = DaggerInjector.get().getClient();
		// Logs go to the injected Client, stamped with the current time when Java receives them.
		client.putLog(Common.getCurrentTimestamp(), type, message, tag, dbginfo);
	}

	public static void nativeCrash(String tag,
			String message,
			String stacktrace) {
		DebugInfo dbginfo = DebugInfo.fromString(stacktrace);
		if (DaggerInjector.get() == null) {
			return;
		}
		// Crashes go through CaughtExceptionInterface.IMPL rather than the Client, with the parsed
		// stack trace sent again as JSON text.
		CaughtExceptionInterface.IMPL.reportCrash(message, dbginfo.toJson().toString());
	}
}
