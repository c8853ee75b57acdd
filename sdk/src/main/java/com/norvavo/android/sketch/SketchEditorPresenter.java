/*
 * Drives the image editor. create puts the editor layout into the activity, connects it, gives it
 * the three tool rows and starts with the brush. Tool taps come back through toolSelected, which
 * either switches the toolbar row or picks a drawing tool. On back press it captures the drawing,
 * starts writing it to an overlay file in the background and returns the attachment as the
 * activity result. Loading follows resume and pause, and state save and restore do nothing.
 */
package com.norvavo.android.sketch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.util.Files;
import com.norvavo.android.util.bitmap.BitmapCompressor;
import com.norvavo.android.util.bitmap.BitmapUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public class SketchEditorPresenter implements SketchPresenter {
    protected SketchEditorLayout sketchEditorLayout;

    /**
     * Weak so that the presenter does not keep a finished activity alive. It starts empty, so get
     * returns null before create runs.
     */
    private WeakReference<ScreenshotEditorActivity> activityRef = new WeakReference<ScreenshotEditorActivity>(null);

    @Override
    public void pause() {
        sketchEditorLayout.stopLoadingBitmaps();
    }

    @Override
    public void resume() {
        sketchEditorLayout.startLoadingBitmaps();
    }


    @Override
    public void create(ScreenshotEditorActivity activity, ImageAttachmentModel attachment) {
        // setContentView must run before findViewById can find the editor layout.
        activity.setTitle(R.string.applause_edit_screenshot);
        activity.setContentView(R.layout.applause_editor);

        activityRef = new WeakReference<ScreenshotEditorActivity>(activity);

        sketchEditorLayout = (SketchEditorLayout) activity.findViewById(R.id.applause_overlay_layout);
        sketchEditorLayout.setPresenter(this);
        sketchEditorLayout.setBitmaps(attachment.getScreenshotFile(), attachment.getOverlayFile());
        sketchEditorLayout.initTools(mainTools, brushTools, shapeTools);
        // Must follow initTools, because it refreshes the widgets that the rows create there.
        sketchEditorLayout.setCurrentTool(SketchEditorTool.BRUSH);

        BitmapUtils bitmapUtils = DaggerInjector.get().getBitmapUtils();
        // The value read from the screenshot file is passed straight to setRequestedOrientation.
        int rotation = bitmapUtils.getBitmapRotation(attachment.getScreenshotFile());
        activity.setRequestedOrientation(rotation);
    }


    @Override
    public void toggleActionBar() {
        ScreenshotEditorActivity editorActivity = activityRef.get();
        if (editorActivity != null) {
            editorActivity.toggleActionBar();
        }
    }

    @Override
    public void saveInstanceState(Bundle outState) {
        // not used
    }

    @Override
    public void restoreInstanceState(Bundle savedInstanceState) {
        // not used
    }


    @Override
    public void backPressed(ScreenshotEditorActivity activity, ImageAttachmentModel attachment) {
        // If no drawing could be captured, no result is set and the back press just closes the
        // screen.
        Bitmap overlayBitmap = sketchEditorLayout.getOverlayBitmap();
        if (overlayBitmap == null) {
            return;
        }

        // The overlay path is derived from the screenshot path and stored in the attachment before
        // it is returned, so the caller can find the file.
        File overlayFile = Files.createOverlayFile(attachment.getScreenshotPath());
        attachment.setOverlayPath(overlayFile.getAbsolutePath());

        BitmapCompressor bitmapCompressor = new BitmapCompressor(overlayBitmap, overlayFile);
        // Compression runs on the image executor, so the result can reach the caller before the
        // file is fully written.
        DaggerInjector.get().getImageExecutor().execute(bitmapCompressor);

        Intent data = new Intent("ADD_ATTACHMENT_OPERATION/ACTION_SAVE_OVERLAY");
        data.putExtra("ADD_ATTACHMENT_OPERATION/EXTRA_ATTACHMENT", attachment);

        activity.setResult(Activity.RESULT_OK, data);
    }

    @Override
    public boolean optionItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.applause_sketch_undo_action) {
            sketchEditorLayout.undo();
        }
        return true;
    }

    /**
     * Each array fills one row, and NOP entries pad the rows so all three have five slots.
     */
    private SketchEditorTool[] mainTools = {
            SketchEditorTool.BRUSH_SELECTOR,
            SketchEditorTool.ARROW,
            SketchEditorTool.SHAPES_SELECTOR,
            SketchEditorTool.LABEL,
            SketchEditorTool.MORE
    };

    private SketchEditorTool[] brushTools = {
            SketchEditorTool.BRUSH,
            SketchEditorTool.HIGHLIGHT,
            SketchEditorTool.PIXELATE,
            SketchEditorTool.NOP,
            SketchEditorTool.NOP,
    };

    private SketchEditorTool[] shapeTools = {
            SketchEditorTool.RECT,
            SketchEditorTool.ROUND_RECT,
            SketchEditorTool.CIRCLE,
            SketchEditorTool.NOP,
            SketchEditorTool.NOP,
    };

    /**
     * Selectors switch rows without changing the tool. Drawing tools return to the main row and
     * add a new layer. MORE and NOP match no case and have no effect.
     */
    void toolSelected(SketchEditorTool tool) {
        switch (tool) {
            case BRUSH_SELECTOR:
                sketchEditorLayout.showBrushesToolbar();
                break;
            case SHAPES_SELECTOR:
                sketchEditorLayout.showShapesToolbar();
                break;
            case BRUSH:
            case HIGHLIGHT:
            case PIXELATE:
            case ARROW:
            case RECT:
            case ROUND_RECT:
            case CIRCLE:
            case LABEL:
                sketchEditorLayout.showMainToolbar();
                sketchEditorLayout.setCurrentTool(tool);
        }
    }

}
