package com.norvavo.android;

import com.norvavo.android.common.DebugInfo;
import com.norvavo.android.logic.AbstractClient;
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
		AbstractClient client = Applause.getClient();
		if (client == null) {
			return;
		}
		client.putLog(Common.getCurrentTimestamp(), "DEBUG", type, message, tag, dbginfo);
	}

	public static void nativeCrash(String tag,
			String message,
			String stacktrace) {
		DebugInfo dbginfo = DebugInfo.fromStacktrace(stacktrace);
		AbstractClient client = Applause.getClient();
		if (client == null) {
			return;
		}
		client.putIssue(Common.getCurrentTimestamp(), "PROBLEM", message, dbginfo);
	}
}
