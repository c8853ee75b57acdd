package com.norvavo.android.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.widget.EditText;
import android.widget.SeekBar;

import com.norvavo.android.R;
import com.norvavo.android.SdkHost;
import com.norvavo.android.dialog.report.ReportDialogTest;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.BugModel;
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

/** The bug report screen, from the chooser to the issue and its screenshot on the server. */
@RunWith(RobolectricTestRunner.class)
public class ProblemActivityTest {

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

    ActivityController<ProblemActivity> openBugReport() throws Exception {
        return ReportDialogTest.open(sdk, ProblemActivity.class,
                ReportDialogTest.chooseReport(sdk, R.id.applause_report_dialog_bug));
    }

    static void type(ProblemActivity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    @Test
    public void sentBugReachesTheServerWithItsScreenshot() throws Exception {
        sdk.startOnline();
        ActivityController<ProblemActivity> problem = openBugReport();
        ProblemActivity screen = problem.get();
        BugModel bug = DaggerInjector.get().getBug();
        String issueId = bug.getIssueId();
        byte[] screenshot = Files.readAllBytes(Paths.get(bug.getAttachments().get(0).getScreenshotPath()));

        type(screen, R.id.applause_problem_title_edittext, "Crash on save");
        SeekBar severity = (SeekBar) screen.findViewById(R.id.applause_problem_severity_seekbar);
        severity.setProgress(severity.getMax());
        shadowOf(severity).getOnSeekBarChangeListener().onStopTrackingTouch(severity);
        type(screen, R.id.applause_problem_action_performed_edittext, "Open the editor");
        type(screen, R.id.applause_problem_expected_result_edittext, "The file is saved");
        type(screen, R.id.applause_problem_actual_result_edittext, "The app closes");
        shadowOf(screen).clickMenuItem(R.id.applause_send_report);
        ReportDialogTest.close(sdk, problem);

        JSONObject state = sdk.awaitState("files");
        JSONObject issue = state.getJSONObject("messages").getJSONArray("ISSUE").getJSONObject(0).getJSONObject("message");
        JSONObject data = issue.getJSONObject("data");
        assertEquals("PROBLEM", data.getString("type"));
        assertEquals(issueId, data.getString("issue_id"));
        JSONObject details = data.getJSONObject("details");
        assertEquals("Crash on save", details.getString("title"));
        assertEquals("critical", details.getString("severity"));
        assertEquals("1. Open the editor", details.getString("action"));
        assertEquals("The file is saved", details.getString("expected_results"));
        assertEquals("The app closes", details.getString("actual_results"));
        assertEquals(issueId, state.getJSONArray("files").getJSONObject(0).getString("issue_id"));
        assertArrayEquals(screenshot, sdk.backend.fileBytes(0));
        assertTrue(bug.isEmpty());
    }

    @Test
    public void blankTitleIsRefusedAndDiscardDropsTheReport() throws Exception {
        sdk.startOnline();
        ActivityController<ProblemActivity> problem = openBugReport();
        ProblemActivity screen = problem.get();
        BugModel bug = DaggerInjector.get().getBug();

        type(screen, R.id.applause_problem_title_edittext, "   ");
        shadowOf(screen).clickMenuItem(R.id.applause_send_report);
        assertEquals(screen.getString(R.string.applause_problem_toast_no_message), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(1, bug.getAttachments().size());

        shadowOf(screen).clickMenuItem(R.id.applause_discard_report);
        ReportDialogTest.close(sdk, problem);
        assertTrue(bug.isEmpty());
        assertTrue(bug.getAttachments().isEmpty());
        // The next shake asks again instead of adding to the dropped report.
        ShakeTest.shake(sdk);
    }

    @Test
    public void hostWithoutTheScreenInItsManifestGetsAToast() throws Exception {
        shadowOf(sdk.app).checkActivities(true);
        shadowOf(sdk.app.getPackageManager()).removeActivity(new ComponentName(sdk.app, ProblemActivity.class));
        sdk.startOnline();

        ShakeTest.shake(sdk).findViewById(R.id.applause_report_dialog_bug).performClick();
        sdk.await(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });

        assertEquals(sdk.app.getString(R.string.applause_wrong_manifest, "ProblemActivity"), ShadowToast.getTextOfLatestToast());
    }
}
