/*
 * Handles a taken screenshot for a bug report: it wraps the path in a new image attachment, adds
 * it to the shared bug model, then opens the problem screen using the injector's context.
 */
package com.norvavo.android.report;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.BugModel;
import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.ui.ProblemActivity;

public class ProblemScreenShotCallback implements ScreenShotCallback {

    @Override
    public void screenShotTaken(String screenShotPath) {
        BugModel bug = DaggerInjector.get().getBug();
        ImageAttachmentModel attachment  = new ImageAttachmentModel();
        attachment.setScreenshotPath(screenShotPath);
        bug.addAttachment(attachment);
        ProblemActivity.start(DaggerInjector.get().getContext());
    }

}
