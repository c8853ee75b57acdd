package com.norvavo.android.ui.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norvavo.android.R;
import com.norvavo.android.SdkHost;
import com.norvavo.android.dialog.report.ReportDialogTest;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.BugModel;
import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.shake.ShakeTest;
import com.norvavo.android.sketch.ScreenshotEditorActivity;
import com.norvavo.android.ui.ProblemActivity;
import com.norvavo.android.ui.widget.ScreenshotElementView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/** Adding attachments to a report (screenshot, camera, gallery image and video), editing and deleting them. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentsTest {

    SdkHost sdk;
    ActivityController<ProblemActivity> problem;
    BugModel bug;

    @Before
    public void setUp() throws Exception {
        ShakeTest.device();
        sdk = new SdkHost();
    }

    @After
    public void tearDown() {
        sdk.stop();
    }

    void openBugReport() throws Exception {
        sdk.startOnline();
        problem = ReportDialogTest.open(sdk, ProblemActivity.class,
                ReportDialogTest.chooseReport(sdk, R.id.applause_report_dialog_bug));
        bug = DaggerInjector.get().getBug();
    }

    /** Taps "attach" in the report's menu and then the given type in the chooser. */
    void attach(int type) {
        shadowOf(problem.get()).clickMenuItem(R.id.applause_attach_file);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the report screen asked another screen for (gallery, camera, editor); that one comes to the front. */
    ShadowActivity.IntentForResult asked() {
        ShadowActivity.IntentForResult asked = shadowOf(problem.get()).getNextStartedActivityForResult();
        problem.pause();
        return asked;
    }

    /** The other screen answers: the report screen comes back to the front with its result. */
    void answer(ShadowActivity.IntentForResult asked, int result, Intent data) throws Exception {
        shadowOf(problem.get()).receiveResult(asked.intent, result, data);
        problem.resume();
        ReportDialogTest.awaitFiles(sdk, bug);
    }

    /** A picture as the gallery or the camera holds it. */
    static byte[] photo() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        return png.toByteArray();
    }

    void held(Uri uri, byte[] content) {
        shadowOf(sdk.app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(content));
    }

    @Test
    public void cameraPhotoIsAddedAndACancelledOneIsNot() throws Exception {
        PackageManager packages = sdk.app.getPackageManager();
        shadowOf(packages).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "com.example.camera.Capture";
        shadowOf(packages).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        openBugReport();

        attach(R.id.applause_report_add_from_camera);
        ShadowActivity.IntentForResult camera = asked();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        held((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), photo());
        answer(camera, Activity.RESULT_OK, null);
        assertEquals(2, bug.getAttachments().size());

        attach(R.id.applause_report_add_from_camera);
        answer(asked(), Activity.RESULT_CANCELED, null);
        assertEquals(2, bug.getAttachments().size());
    }

    @Test
    public void galleryVideoUpToAMinuteIsAddedALongerOneRefused() throws Exception {
        openBugReport();
        Uri shortVideo = Uri.parse("content://media/external/video/media/8");
        Uri longVideo = Uri.parse("content://media/external/video/media/9");
        ShadowMediaMetadataRetriever.addMetadata(shortVideo.toString(), MediaMetadataRetriever.METADATA_KEY_DURATION, "45000");
        ShadowMediaMetadataRetriever.addMetadata(longVideo.toString(), MediaMetadataRetriever.METADATA_KEY_DURATION, "61000");
        held(shortVideo, new byte[]{1, 2, 3, 4});
        held(longVideo, new byte[]{5, 6, 7, 8});

        attach(R.id.applause_report_add_video_from_gallery);
        answer(asked(), Activity.RESULT_OK, new Intent().setData(shortVideo));
        assertEquals(2, bug.getAttachments().size());
        assertEquals(ImageAttachmentModel.Type.VIDEO, bug.getAttachments().get(1).getType());
        assertEquals(4, new File(bug.getAttachments().get(1).getScreenshotPath()).length());

        attach(R.id.applause_report_add_video_from_gallery);
        answer(asked(), Activity.RESULT_OK, new Intent().setData(longVideo));
        assertEquals(2, bug.getAttachments().size());
        assertEquals(problem.get().getString(R.string.applause_adding_from_gallery_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withScreenshotsOnlyTheNextShakeAddsOne() throws Exception {
        shadowOf(sdk.app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        openBugReport();

        shadowOf(problem.get()).clickMenuItem(R.id.applause_attach_file);
        assertEquals(problem.get().getString(R.string.applause_shake_for_next_screenshot), ShadowToast.getTextOfLatestToast());
        ReportDialogTest.close(sdk, problem);
        ShakeTest.shakeUntil(sdk, new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(sdk.app).peekNextStartedActivity() != null;
            }
        });

        assertEquals(ProblemActivity.class.getName(), ReportDialogTest.startedActivity(sdk).getComponent().getClassName());
        assertNull(ShakeTest.showingDialog());
        ReportDialogTest.awaitFiles(sdk, bug);
        assertEquals(2, bug.getAttachments().size());
    }

    /** Taps the first attachment's tile (it takes taps once its picture has loaded). */
    void tapTile() throws Exception {
        final View[] tile = new View[1];
        sdk.await(new Callable<Boolean>() {
            public Boolean call() {
                ArrayList<View> tiles = new ArrayList<View>();
                collect(problem.get().getWindow().getDecorView(), tiles);
                tile[0] = tiles.isEmpty() ? null : tiles.get(0).findViewById(R.id.applause_screenshot_container);
                return tile[0] != null && tile[0].hasOnClickListeners();
            }
        });
        tile[0].performClick();
    }

    static void collect(View view, ArrayList<View> tiles) {
        if (view instanceof ScreenshotElementView) tiles.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), tiles);
        }
    }

    /** The editor answers the report screen with its own result, then goes away. */
    void editorAnswers(ShadowActivity.IntentForResult asked, ActivityController<ScreenshotEditorActivity> editor) throws Exception {
        assertTrue(editor.get().isFinishing());
        editor.pause();
        answer(asked, shadowOf(editor.get()).getResultCode(), shadowOf(editor.get()).getResultIntent());
        editor.stop().destroy();
    }

    @Test
    public void editorSaveKeepsTheSketchAndEditorDeleteRemovesTheAttachment() throws Exception {
        openBugReport();

        tapTile();
        ShadowActivity.IntentForResult edit = asked();
        ActivityController<ScreenshotEditorActivity> editor = Robolectric.buildActivity(ScreenshotEditorActivity.class, edit.intent).setup();
        shadowOf(editor.get()).clickMenuItem(R.id.applause_editor_save_action);
        editorAnswers(edit, editor);
        final String overlay = bug.getAttachments().get(0).getOverlayPath();
        assertNotNull(overlay);
        sdk.await(new Callable<Boolean>() {
            public Boolean call() {
                return new File(overlay).length() > 0;
            }
        });

        tapTile();
        edit = asked();
        editor = Robolectric.buildActivity(ScreenshotEditorActivity.class, edit.intent).setup();
        shadowOf(editor.get()).clickMenuItem(R.id.applause_editor_discard_action);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.applause_generic_dialog_right_btn).performClick();
        editorAnswers(edit, editor);
        assertTrue(bug.getAttachments().isEmpty());
    }

    boolean canAttach() {
        return shadowOf(problem.get()).getOptionsMenu().findItem(R.id.applause_attach_file).isVisible();
    }

    @Test
    public void attachingStopsAtFiveAttachments() throws Exception {
        openBugReport();

        for (int i = 1; i < 5; i++) {
            assertTrue(canAttach());
            attach(R.id.applause_report_add_from_gallery);
            Uri picked = Uri.parse("content://media/external/images/media/" + i);
            held(picked, photo());
            answer(asked(), Activity.RESULT_OK, new Intent().setData(picked));
        }

        assertEquals(5, bug.getAttachments().size());
        assertFalse(canAttach());
    }

    @Test
    public void galleryImageIsAddedAndSentWithTheReport() throws Exception {
        openBugReport();
        attach(R.id.applause_report_add_from_gallery);
        ShadowActivity.IntentForResult gallery = asked();
        Intent pick = gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        held(picked, photo());

        answer(gallery, Activity.RESULT_OK, new Intent().setData(picked));

        assertEquals(2, bug.getAttachments().size());
        String issueId = bug.getIssueId();
        ((EditText) problem.get().findViewById(R.id.applause_problem_title_edittext)).setText("Two pictures");
        shadowOf(problem.get()).clickMenuItem(R.id.applause_send_report);
        ReportDialogTest.close(sdk, problem);
        sdk.await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return sdk.backend.state().getJSONArray("files").length() == 2;
            }
        });
        JSONObject state = sdk.backend.state();
        assertEquals(2, state.getJSONObject("messages").getJSONArray("ISSUE").getJSONObject(0)
                .getJSONObject("message").getJSONObject("data").getInt("num_attachments"));
        assertEquals(issueId, state.getJSONArray("files").getJSONObject(1).getString("issue_id"));
    }
}
