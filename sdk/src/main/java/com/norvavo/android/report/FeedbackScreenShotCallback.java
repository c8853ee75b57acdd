/*
 * Handles a taken screenshot for feedback: it wraps the path in a new image attachment, adds it to
 * the shared feedback model, then opens the feedback screen using the injector's context.
 */
package com.norvavo.android.report;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.FeedbackModel;
import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.ui.FeedbackActivity;

public class FeedbackScreenShotCallback implements ScreenShotCallback {

    @Override
    public void screenShotTaken(String screenShotPath) {
        FeedbackModel feedback = DaggerInjector.get().getFeedback();
        ImageAttachmentModel attachment = new ImageAttachmentModel();
        attachment.setScreenshotPath(screenShotPath);
        feedback.addAttachment(attachment);
        FeedbackActivity.start(DaggerInjector.get().getContext());
    }

}
