package com.norvavo.android.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.RatingBar;

import com.norvavo.android.R;
import com.norvavo.android.SdkHost;
import com.norvavo.android.dialog.report.ReportDialogTest;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.FeedbackModel;
import com.norvavo.android.shake.ShakeTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The feedback screen, from the chooser to the rated feedback and its screenshot on the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    SdkHost sdk;

    @Before
    public void setUp() throws Exception {
        ShakeTest.device();
        sdk = new SdkHost();
    }

    @After
    public void tearDown() {
        sdk.stop();
    }

    ActivityController<FeedbackActivity> openFeedback() throws Exception {
        return ReportDialogTest.open(sdk, FeedbackActivity.class,
                ReportDialogTest.chooseReport(sdk, R.id.applause_report_dialog_feedback));
    }

    static void fill(FeedbackActivity screen, String text, int stars) {
        ((EditText) screen.findViewById(R.id.applause_feedback_description_edittext)).setText(text);
        ((RatingBar) screen.findViewById(R.id.applause_rating_bar)).setRating(stars);
    }

    @Test
    public void sentFeedbackReachesTheServerWithRatingAndScreenshot() throws Exception {
        sdk.startOnline();
        ActivityController<FeedbackActivity> feedback = openFeedback();
        FeedbackModel model = DaggerInjector.get().getFeedback();
        String issueId = model.getIssueId();
        byte[] screenshot = Files.readAllBytes(Paths.get(model.getAttachments().get(0).getScreenshotPath()));

        fill(feedback.get(), "Love the new editor", 4);
        shadowOf(feedback.get()).clickMenuItem(R.id.applause_send_report);
        ReportDialogTest.close(sdk, feedback);

        JSONObject state = sdk.awaitState("files");
        JSONObject data = state.getJSONObject("messages").getJSONArray("ISSUE").getJSONObject(0)
                .getJSONObject("message").getJSONObject("data");
        assertEquals("FEEDBACK", data.getString("type"));
        assertEquals(issueId, data.getString("issue_id"));
        assertEquals("Love the new editor", data.getString("message"));
        assertEquals(4, data.getInt("rating"));
        assertEquals(1, data.getInt("num_attachments"));
        assertArrayEquals(screenshot, sdk.backend.fileBytes(0));
        assertTrue(model.isEmpty());
    }

    @Test
    public void feedbackNeedsATextAndARating() throws Exception {
        sdk.startOnline();
        FeedbackActivity screen = openFeedback().get();
        String refused = screen.getString(R.string.applause_feedback_toast_no_message);

        fill(screen, "No stars given", 0);
        shadowOf(screen).clickMenuItem(R.id.applause_send_report);
        assertEquals(refused, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        fill(screen, "  ", 3);
        shadowOf(screen).clickMenuItem(R.id.applause_send_report);
        assertEquals(refused, ShadowToast.getTextOfLatestToast());

        assertFalse(screen.isFinishing());
        assertFalse(DaggerInjector.get().getFeedback().isEmpty());
    }
}
