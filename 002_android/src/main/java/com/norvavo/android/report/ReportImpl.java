/*
 * Starts bug or feedback reports. Each request checks the injected session, and when logging is
 * allowed it takes a screenshot whose callback type decides which kind of report follows. With no
 * session, or with logging off, the request is only logged as a warning.
 */
package com.norvavo.android.report;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.session.Session;

import javax.inject.Inject;

public class ReportImpl implements ReportInterface {

    @Inject
    Session session;

    @Inject
    Context context;

    public ReportImpl() {
        // Injection runs in the constructor, so session and context are set before any report
        // call.
        DaggerInjector.get().inject(this);
    }

    /**
     * @see com.norvavo.android.report.ReportInterface#reportBug()
     */
    @Override
    public void reportBug() {
        if (session != null && session.canLog()) {
            ScreenshotHelper helper = getHelper();
            helper.takeScreenshot(new ProblemScreenShotCallback(context));
        } else {
            Log.w("Applause", "reportProblem used in silent mode and was ignored");
        }
    }

    /**
     * @see com.norvavo.android.report.ReportInterface#reportFeedback()
     */
    @Override
    public void reportFeedback() {
        if (session != null && session.canLog()) {
            ScreenshotHelper helper = getHelper();
            helper.takeScreenshot(new FeedbackScreenShotCallback(context));
        } else {
            Log.w("Applause", "reportProblem used in silent mode and was ignored");
        }
    }

    ScreenshotHelper getHelper() {
        // SDK levels 11 and up get ScreenshotHelperApi8, which adds TextureView wrapping; levels
        // 10 and below get the base helper. Each call creates a new helper.
        if (android.os.Build.VERSION.SDK_INT > 10) {
            return new ScreenshotHelperApi8(context);
        } else {
            return new ScreenshotHelper(context);
        }
    }
}
