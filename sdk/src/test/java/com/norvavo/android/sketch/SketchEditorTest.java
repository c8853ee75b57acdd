package com.norvavo.android.sketch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.norvavo.android.R;
import com.norvavo.android.SdkHost;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.BugModel;
import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.notification.ReportNotification;
import com.norvavo.android.ui.ProblemActivity;
import com.norvavo.android.ui.operations.EditAttachmentOperations;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Future;

/**
 * The sketch editor opened from a bug report's screenshot attachment.
 */
@RunWith(RobolectricTestRunner.class)
public class SketchEditorTest {

    SdkHost sdk;
    ProblemActivity problem;
    Intent editRequest;

    @Before
    public void setUp() throws Exception {
        sdk = new SdkHost();
        sdk.startOnline();
        // The tester taps the report notification and chooses a bug: the screenshot is taken and
        // the bug screen opens with it as the first attachment.
        final NotificationManager notifications = sdk.app.getSystemService(NotificationManager.class);
        sdk.await(() -> shadowOf(notifications).getNotification(ReportNotification.ID) != null);
        shadowOf(notifications).getNotification(ReportNotification.ID).contentIntent.send();
        sdk.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.applause_report_dialog_bug).performClick();
        final Intent[] started = new Intent[1];
        sdk.await(() -> (started[0] = shadowOf(sdk.app).getNextStartedActivity()) != null
                && ProblemActivity.class.getName().equals(started[0].getComponent().getClassName()));
        problem = Robolectric.buildActivity(ProblemActivity.class, started[0]).setup().get();
    }

    @After
    public void tearDown() {
        sdk.stop();
    }

    BugModel bug() {
        return DaggerInjector.get().getBug();
    }

    /** Taps the attachment's tile on the bug screen and opens the editor it asks for. */
    ScreenshotEditorActivity openEditor() throws Exception {
        final View[] tile = new View[1];
        sdk.await(() -> (tile[0] = problem.findViewById(R.id.applause_screenshot_container)) != null
                && tile[0].hasOnClickListeners());
        tile[0].performClick();
        editRequest = shadowOf(problem).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ScreenshotEditorActivity.class, editRequest).setup().get();
    }

    /** Hands the editor's result back to the bug screen. */
    void returnResult(ScreenshotEditorActivity editor) {
        ShadowActivity shadow = shadowOf(editor);
        shadowOf(problem).receiveResult(editRequest, shadow.getResultCode(), shadow.getResultIntent());
    }

    /** A finger drag over the drawing layers, through the given points. */
    static void drag(ScreenshotEditorActivity editor, float... xy) {
        View layers = editor.findViewById(R.id.applause_tools_container);
        long t = SystemClock.uptimeMillis();
        layers.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            layers.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        int last = xy.length - 2;
        layers.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, xy[last], xy[last + 1], 0));
    }

    /** The stored overlay, once the image executor has written it. */
    Bitmap overlay(ImageAttachmentModel attachment) throws Exception {
        Future<?> written = DaggerInjector.get().getImageExecutor().submit(() -> { });
        sdk.await(written::isDone);
        return BitmapFactory.decodeFile(attachment.getOverlayPath());
    }

    /** The delete question the discard action opens. */
    DialogFragment askToDelete(ScreenshotEditorActivity editor) {
        shadowOf(editor).clickMenuItem(R.id.applause_editor_discard_action);
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) editor.getFragmentManager().findFragmentByTag("applause_dialog");
    }

    static void pickTool(ScreenshotEditorActivity editor, int rowId, int index) {
        ((ViewGroup) editor.findViewById(rowId)).getChildAt(index).performClick();
    }

    @Test
    public void brushStrokeIsSavedAsTheAttachmentsOverlay() throws Exception {
        ScreenshotEditorActivity editor = openEditor();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, editor.getRequestedOrientation());
        ViewGroup layers = editor.findViewById(R.id.applause_tools_container);
        drag(editor, 20, 100, 60, 100, 100, 100, 140, 100, 180, 100);
        Tool stroke = (Tool) layers.getChildAt(layers.getChildCount() - 1);
        assertTrue(stroke instanceof PenToolView);
        assertFalse(stroke.isEmpty());

        shadowOf(editor).clickMenuItem(R.id.applause_editor_save_action);
        assertTrue(editor.isFinishing());
        returnResult(editor);
        ImageAttachmentModel attachment = bug().getAttachments().get(0);
        assertNotNull(attachment.getOverlayPath());
        Bitmap overlay = overlay(attachment);
        assertEquals(layers.getWidth(), overlay.getWidth());
        assertEquals(layers.getHeight(), overlay.getHeight());
    }

    @Test
    public void undoRemovesOnlyTheLastDrawing() throws Exception {
        ScreenshotEditorActivity editor = openEditor();
        ViewGroup layers = editor.findViewById(R.id.applause_tools_container);
        drag(editor, 20, 100, 60, 100, 100, 100, 140, 100, 180, 100);
        // The rectangle tool from the shapes row, then a rectangle that undo takes back.
        pickTool(editor, R.id.applause_sketch_tools_row, 2);
        pickTool(editor, R.id.applause_sketch_shapes_row, 0);
        drag(editor, 100, 250, 200, 350);
        assertFalse(((Tool) layers.getChildAt(layers.getChildCount() - 1)).isEmpty());
        shadowOf(editor).clickMenuItem(R.id.applause_sketch_undo_action);

        // Left: the screenshot's old overlay, the pen stroke, and a fresh rectangle layer.
        assertEquals(3, layers.getChildCount());
        assertFalse(((PenToolView) layers.getChildAt(1)).isEmpty());
        assertTrue(((RectToolView) layers.getChildAt(2)).isEmpty());
        shadowOf(editor).clickMenuItem(R.id.applause_sketch_undo_action);
        assertTrue(((RectToolView) layers.getChildAt(layers.getChildCount() - 1)).isEmpty());
        assertEquals(2, layers.getChildCount());
    }

    @Test
    public void deleteAsksFirstAndRemovesTheAttachment() throws Exception {
        ScreenshotEditorActivity editor = openEditor();
        askToDelete(editor).getDialog().findViewById(R.id.applause_generic_dialog_left_btn).performClick();
        assertFalse(editor.isFinishing());

        askToDelete(editor).getDialog().findViewById(R.id.applause_generic_dialog_right_btn).performClick();
        assertTrue(editor.isFinishing());
        returnResult(editor);
        assertTrue(bug().getAttachments().isEmpty());
    }

    @Test
    public void videoAttachmentOpensThePlayer() throws Exception {
        File video = new File(new File(bug().getAttachments().get(0).getScreenshotPath()).getParent(), "rec.mp4");
        new FileOutputStream(video).close();
        ImageAttachmentModel attachment = new ImageAttachmentModel(video.getAbsolutePath());
        new EditAttachmentOperations(problem).edit(attachment);
        Intent edit = shadowOf(problem).getNextStartedActivityForResult().intent;
        ScreenshotEditorActivity player = Robolectric.buildActivity(ScreenshotEditorActivity.class, edit).setup().get();

        assertEquals(player.getString(R.string.applause_edit_video), player.getTitle().toString());
        VideoView videoView = player.findViewById(R.id.applause_video_view);
        assertEquals(Uri.fromFile(video).toString(), shadowOf(videoView).getVideoURIString());
        assertNull(player.findViewById(R.id.applause_tools_container));
        player.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(player).getResultCode());
    }

    @Test
    public void eachToolOfTheToolbarDrawsOnItsOwnLayer() throws Exception {
        ScreenshotEditorActivity editor = openEditor();
        ViewGroup layers = editor.findViewById(R.id.applause_tools_container);
        int main = R.id.applause_sketch_tools_row;
        int brushes = R.id.applause_sketch_brushes_row;
        int shapes = R.id.applause_sketch_shapes_row;
        // Row and place of each tool's button (a selector first where the tool sits in a sub-row).
        int[][] buttons = {{main, 0, brushes, 1}, {main, 0, brushes, 2}, {main, 1}, {main, 2, shapes, 1},
                {main, 2, shapes, 2}, {main, 3}};
        Class<?>[] layerTypes = {HighlightToolView.class, PixelateToolView.class, ArrowToolView.class,
                RoundedRectToolView.class, OvalToolView.class, TextToolView.class};
        for (int i = 0; i < buttons.length; i++) {
            pickTool(editor, buttons[i][0], buttons[i][1]);
            if (buttons[i].length > 2) {
                pickTool(editor, buttons[i][2], buttons[i][3]);
            }
            drag(editor, 30, 40, 80, 90, 130, 150);
            View layer = layers.getChildAt(layers.getChildCount() - 1);
            assertEquals(layerTypes[i], layer.getClass());
            assertEquals(layer instanceof TextToolView, ((Tool) layer).isEmpty());
        }
        // The label goes where the finger went down.
        assertEquals(40, ((ViewGroup.MarginLayoutParams) layers.getChildAt(layers.getChildCount() - 1).getLayoutParams()).topMargin);
    }
}
