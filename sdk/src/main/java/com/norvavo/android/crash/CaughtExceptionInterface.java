package com.norvavo.android.crash;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.model.CrashModel;
import com.norvavo.android.session.Session;

/**
 * IMPL stores crashes in the current session. NULL discards every report, for callers that need a
 * non-null instance.
 */
public interface CaughtExceptionInterface {

    CaughtExceptionInterface IMPL = new CaughtExceptionInterface() {

        @Override
        public void reportCrash(Throwable throwable) {
            // Only this overload ignores null. The string overload records whatever it is given,
            // including nulls.
            if (throwable == null) {
                return;
            }

            LibLog.log("SDK", "Reporting crash");

            CrashModel crashModel = new CrashModel();
            crashModel.setMessage(throwable);
            crashModel.setDebugInfo(throwable);

            Session session = DaggerInjector.get().getSession();
            session.put(crashModel);
            // Only the Throwable overload clears notifications. The string overload just stores
            // the crash.
            DaggerInjector.get().getNotifier().clearNotifications();
        }

        @Override
        public void reportCrash(String message, String debugInfo) {
            LibLog.log("SDK", "Reporting crash");

            CrashModel crashModel = new CrashModel();
            crashModel.setMessage(message);
            crashModel.setDebugInfo(debugInfo);

            Session session = DaggerInjector.get().getSession();
            session.put(crashModel);
        }
    };

    CaughtExceptionInterface NULL = new CaughtExceptionInterface() {
        @Override
        public void reportCrash(Throwable throwable) {
            // do nothing
        }

        @Override
        public void reportCrash(String message, String debugInfo) {
            // do nothing
        }
    };

    /**
     * Captures exceptions and creates a crash entry in the session
     *
     * @param throwable an exception
     */
    void reportCrash(Throwable throwable);

    /**
     * Captures crashes and creates a crash entry in the session
     *
     * @param message   a message describing the crash
     * @param debugInfo debug information that is passed to Applause (e.g. stack trace)
     */
    void reportCrash(String message, String debugInfo);
}
