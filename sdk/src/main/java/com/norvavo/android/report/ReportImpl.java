/*
 * Entry point for user reports. Each public call first checks the bootstrap permission and, if
 * logging is not allowed, logs a warning and returns. Otherwise it takes a screenshot whose
 * callback attaches it to the bug or feedback model and opens the matching screen.
 */
package com.norvavo.android.report;

import android.content.Context;
import android.util.Log;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.model.Permission;
import com.norvavo.android.screenshot.ScreenshotHelper;

import javax.inject.Inject;

public class ReportImpl implements ReportInterface {
    @Inject
    Context context;

    ScreenshotHelper screenshotHelper;

    /**
     * Injection has to run first, because the screenshot helper is built from the injected
     * context.
     */
    public ReportImpl() {
        DaggerInjector.get().inject(this);

        screenshotHelper = new ScreenshotHelper(context);
    }

    @Override
    public void reportBug() {
        Permission permission = DaggerInjector.get().getBootstrapPermission();
        if (!permission.canLog()) {
            Log.w("Applause", "reportProblem used in silent mode and was ignored");
            return;
        }

        screenshotHelper.takeScreenshot(new ProblemScreenShotCallback());
    }

    @Override
    public void reportFeedback() {
        Permission permission = DaggerInjector.get().getBootstrapPermission();
        if (!permission.canLog()) {
            Log.w("Applause", "reportProblem used in silent mode and was ignored");
            return;
        }

        screenshotHelper.takeScreenshot(new FeedbackScreenShotCallback());
    }
}
