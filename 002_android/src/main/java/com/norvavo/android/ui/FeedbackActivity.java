/*
 * Feedback screen: the user writes a message, picks a star rating and chooses whether to attach
 * the first screenshot held in the shared report. The rating bar listener copies each rating into
 * report, and sendReport checks the message and rating before turning report into an issue message
 * for the session and finishing. The first screenshot is loaded scaled on resume or when refresh
 * is called; loadNotify then hides the spinner and makes the thumbnail open the screenshot editor.
 * The rating and the checkbox survive recreation through the saved-state bundle.
 */
package com.norvavo.android.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.Toast;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.messages.IssueMessage;
import com.norvavo.android.ui.util.LocalAsyncImageLoader;
import com.norvavo.android.ui.util.ScreenshotImageView;

public class FeedbackActivity extends ReportActivity
        implements RatingBar.OnRatingBarChangeListener, LocalAsyncImageLoader.LoadNotify {
    public static final String TAG = FeedbackActivity.class.getSimpleName();

    private static final int animationDuration = 500;

    /**
     * Its listener is this activity, which mirrors each value into report.rating.
     */
    RatingBar ratingBar;
    CheckBox checkBox;
    ScreenshotImageView screenshot;
    View screenshotLoader;

    public static void start(Context context) {
        startActivity(context, ActivityWrapper.getFeedbackActivityClass(context));
    }

    @Override
    int getLayoutId() {
        return R.layout.applause_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        descriptionEditText.setHint(R.string.applause_feedback_hint);
        ratingBar = (RatingBar) findViewById(R.id.applause_feedback_rating_bar);
        // Zero is set before the listener is attached, so this reset does not reach report.rating.
        ratingBar.setRating(0);
        ratingBar.setOnRatingBarChangeListener(this);
        checkBox = (CheckBox) findViewById(R.id.applause_feedback_include_screenshot_check_box);
        screenshot = (ScreenshotImageView) findViewById(R.id.applause_screenshot_small);
        // The overlay, the next arrow and the label are hidden, so this screen shows only the
        // single thumbnail.
        findViewById(R.id.applause_screenshot_overlay).setVisibility(View.GONE);
        findViewById(R.id.applause_gallery_next).setVisibility(View.GONE);
        screenshotLoader = findViewById(R.id.applause_screenshot_loader);
        findViewById(R.id.applause_screenshot_label).setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        // Stored as a whole number, so a 3.5 rating comes back as 3.
        out.putInt("rating", (int) ratingBar.getRating());
        out.putBoolean("sendScreenshot", checkBox.isChecked());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ratingBar.setRating(savedInstanceState.getInt("rating", 0));
        // With no saved flag, the screenshot checkbox defaults to checked.
        checkBox.setChecked(savedInstanceState.getBoolean("sendScreenshot", true));
    }

    @Override
    public void onBackPressed() {
        // Clearing before super.onBackPressed discards the unsent draft held in report.
        report.clear();
        super.onBackPressed();
    }

    @Override
    void sendReport() {
        String message = descriptionEditText.getText().toString();
        // Whitespace-only input such as "   " trims to empty and is refused with a toast; the
        // untrimmed text is what gets stored below.
        if (TextUtils.isEmpty(message.trim())) {
            Toast.makeText(this, R.string.applause_feedback_toast_no_message, Toast.LENGTH_LONG).show();
            return;
        }
        // Within this class only onRatingChanged writes report.rating, so a user who never touched
        // the stars is stopped here.
        if (report.rating == 0) {
            Toast.makeText(this, R.string.applause_feedback_toast_no_rating, Toast.LENGTH_LONG).show();
            return;
        }
        report.description = descriptionEditText.getText().toString();
        // The checkbox decides whether the screenshot goes with the message.
        IssueMessage feedback = report.getIssueMessageForFeedback(checkBox.isChecked());
        DaggerInjector.get().getSession().putMessage(feedback);
        Log.e(TAG,"session dispatched");
        // The report is cleared only after the message has been handed to the session.
        report.clear();
        finish();
    }

    void showScreenshotEditor() {
        // Only the first report item can be edited from here; with no items the tap does nothing.
        if (!report.reportItems.isEmpty()) {
            ScreenshotEditorActivity.startActivity(this, report.reportItems.get(0).screenshotPath, null, false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Rect r = new Rect();
        descriptionEditText.getGlobalVisibleRect(r);

        if (descriptionEditText.hasFocus() && !r.contains((int) ev.getX(), (int) ev.getY())) {
            descriptionEditText.clearFocus();
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void refresh(String filePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshWidgets();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshWidgets();
    }

    void refreshWidgets() {
        if (!report.reportItems.isEmpty()) {
            // Passes this activity as LoadNotify, so loadNotify runs once the bitmap is ready.
            screenshot.loadScaledBitmap(report.reportItems.get(0).screenshotPath, this);
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, final float rating, boolean fromUser) {
        report.rating = (int) rating;
    }

    @Override
    public void loadNotify() {
        screenshotLoader.setVisibility(View.GONE);
        screenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScreenshotEditor();
            }
        });
    }
}
