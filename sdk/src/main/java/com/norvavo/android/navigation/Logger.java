/*
 * Forwards plain and debug messages to LibLog's log and dbg methods.
 */
package com.norvavo.android.navigation;

import com.norvavo.android.log.LibLog;

public class Logger {
    public void log(String message) {
        LibLog.log(message);
    }

    public void dbg(String message) {
        LibLog.dbg(message);
    }
}
