/*
 * A report screen for sending feedback, which plugs its layout, title and theme into
 * ReportActivity and checks the form before dispatch. onCreate returns at once if the injector is
 * not ready; otherwise it injects the feedback model and looks up the preview fragment view.
 * sendReport needs a non-blank message and a non-zero rating. It records whether the preview is
 * visible, puts a clone of the model into the session, then clears the live model and finishes.
 * Each screenshot replaces the model's earlier attachments with the new image.
 */
package com.norvavo.android.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.model.AbstractAttachmentModel;
import com.norvavo.android.model.FeedbackModel;
import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.report.ScreenShotCallback;

import javax.inject.Inject;

public class FeedbackActivity extends ReportActivity implements ScreenShotCallback {
    public static final String TAG = FeedbackActivity.class.getSimpleName();

    public static void start(Context context) {
        startActivity(context, ActivityWrapper.getFeedbackActivityClass(context));
    }

    public static void startWithExtras(Context context, Bundle extras) {
        startActivity(context, ActivityWrapper.getFeedbackActivityClass(context), extras);
    }

    @Inject
    FeedbackModel feedback;
    View previewFragment;

    @Override
    int getLayoutId() {
        return R.layout.applause_feedback;
    }

    @Override
    int getTitleId() {
        return R.string.applause_feedback_header_title;
    }

    @Override
    int getThemeId() {
        return R.style.applause_feedback_theme;
    }

    @Override
    void clearReport() {
        feedback.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning before injection leaves feedback null, so the rest of onCreate must not run in
        // that case.
        if (!DaggerInjector.isReady()) {
            finish();
            return;
        }
        DaggerInjector.get().inject(this);
        previewFragment = findViewById(R.id.applause_feedback_preview_fragment);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
    }

    @Override
    void sendReport() {
        // The message is trimmed before the emptiness check, so text made only of spaces counts as
        // missing.
        boolean hasFeedbackMessage = !TextUtils.isEmpty(feedback.getFeedback().trim());
        // Both conditions must hold: for example, the text "Crash" with rating 0 shows the toast
        // and keeps the form open.
        if (hasFeedbackMessage && feedback.getRating() != 0) {
            feedback.setIncludeAttachment(previewFragment.getVisibility() == View.VISIBLE);
            // The session receives the clone, and clearReport then clears the live feedback model.
            DaggerInjector.get().getSession().put((FeedbackModel) feedback.clone());
            LibLog.log("Feedback dispatched " + feedback.getIssueId());
            clearReport();
            finish();
        } else {
            Toast.makeText(this, R.string.applause_feedback_toast_no_message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void screenShotTaken(String screenShotPath) {
        ImageAttachmentModel attachment = new ImageAttachmentModel(screenShotPath);
        // Clearing first means the new screenshot replaces any attachments added before it.
        feedback.clearAttachments();
        feedback.addAttachment(attachment);
    }

    @Override
    public AbstractAttachmentModel getModel() {
        return DaggerInjector.get().getFeedback();
    }
}
