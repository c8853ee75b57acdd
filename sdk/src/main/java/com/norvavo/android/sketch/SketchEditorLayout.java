/*
 * Root view of the image editor. It holds the screenshot, a previously saved overlay image and a
 * gesture container in which each tool's drawing view is stacked, plus three toolbar rows of which
 * one is shown at a time. The presenter sets it up in order: setPresenter, setBitmaps, initTools,
 * then setCurrentTool. On resume the two image files load in a background task, and on pause that
 * task is cancelled. Saving reads the container's drawing cache as a bitmap, and a single tap
 * toggles both the action bar and the bottom toolbar.
 */
package com.norvavo.android.sketch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvavo.android.R;

import java.io.File;

/**
 * Sketch editor layout
 */
public class SketchEditorLayout extends RelativeLayout {

    /**
     * Set by setPresenter and used by onSingleTapUp to toggle the action bar.
     */
    SketchEditorPresenter presenter = null;

    /**
     * The tool whose view was added last; resetActionSelected and createCurrentToolLayer add a
     * fresh view for it.
     */
    SketchEditorTool currentTool = null;

    ImageView overlayView;
    ImageView screenshotImageView;
    GestureFrameLayout gestureFrameLayout;
    /**
     * Background loader for the two image files. At most one runs at a time, because
     * startLoadingBitmaps cancels any previous one.
     */
    LoadImagesTask loadImagesTask;

    File overlayFile;
    File screenshotFile;

    View toolbar;

    SketchEditorToolsRowLayout toolsToolbar;
    SketchEditorToolsRowLayout brushesToolbar;
    SketchEditorToolsRowLayout shapesToolbar;

    Animation showFromBottom;
    Animation showFromTop;
    Animation hideToBottom;
    Animation hideToTop;

    public SketchEditorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SketchEditorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        gestureFrameLayout = (GestureFrameLayout) findViewById(R.id.applause_tools_container);
        gestureFrameLayout.setEditorLayout(this);

        overlayView = (ImageView) gestureFrameLayout.findViewById(R.id.applause_overlay_view);

        toolbar = findViewById(R.id.applause_editor_bottom_toolbar);

        //screen size
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // Using the shorter side keeps the row width the same in both orientations; for example, a
        // 1080x1920 screen gives 1080 either way.
        int min = Math.min(width, height);

        //limit each toolbar row to the shorter screen side
        toolsToolbar = (SketchEditorToolsRowLayout) findViewById(R.id.applause_sketch_tools_row);
        ViewGroup.LayoutParams layoutParams = toolsToolbar.getLayoutParams();
        layoutParams.width = min;
        toolsToolbar.setLayoutParams(layoutParams);

        brushesToolbar = (SketchEditorToolsRowLayout) findViewById(R.id.applause_sketch_brushes_row);
        layoutParams = brushesToolbar.getLayoutParams();
        layoutParams.width = min;
        brushesToolbar.setLayoutParams(layoutParams);

        shapesToolbar = (SketchEditorToolsRowLayout) findViewById(R.id.applause_sketch_shapes_row);
        layoutParams = shapesToolbar.getLayoutParams();
        layoutParams.width = min;
        shapesToolbar.setLayoutParams(layoutParams);

        screenshotImageView = (ImageView) findViewById(R.id.applause_screenshot);

        // The animations are loaded once and reused for every show and hide.
        showFromBottom = AnimationUtils.loadAnimation(getContext(), R.anim.applause_fab_show_from_bottom);
        showFromTop = AnimationUtils.loadAnimation(getContext(), R.anim.applause_fab_show_from_top);
        hideToBottom = AnimationUtils.loadAnimation(getContext(), R.anim.applause_fab_hide_to_bottom);
        hideToTop = AnimationUtils.loadAnimation(getContext(), R.anim.applause_fab_hide_to_top);
    }

    /**
     * Captures everything drawn in the gesture container, including the earlier overlay view
     * inside it. A copy is made because the cache bitmap is recycled right afterwards and the
     * cache is disabled again. The method returns null if no cache could be built.
     */
    Bitmap getOverlayBitmap() {
        gestureFrameLayout.setDrawingCacheEnabled(true);
        Bitmap overlayBitmap = gestureFrameLayout.getDrawingCache();

        Bitmap result = null;
        if (overlayBitmap != null) {
            // ARGB_8888 keeps an alpha channel, and false makes the copy immutable.
            result = overlayBitmap.copy(Bitmap.Config.ARGB_8888, false);
            overlayBitmap.recycle();
        }

        gestureFrameLayout.setDrawingCacheEnabled(false);
        return result;
    }

    /**
     * Only stores the files; the loading itself happens in startLoadingBitmaps.
     */
    public void setBitmaps(File screenshotFile, File overlayFile) {
        this.overlayFile = overlayFile;
        this.screenshotFile = screenshotFile;
    }


    public void createCurrentToolLayer() {
        setCurrentTool(currentTool);
    }

    /**
     * Each call adds a new full-size view on top of the earlier ones, so earlier strokes stay
     * visible beneath it. The three rows are then refreshed to mark the new tool.
     */
    protected void setCurrentTool(SketchEditorTool tool) {
        currentTool = tool;
        Object view;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        switch (tool) {
            case BRUSH:
                view = new PenToolView(getContext());
                break;
            case HIGHLIGHT:
                view = new HighlightToolView(getContext());
                break;
            case ARROW:
                view = new ArrowToolView(getContext());
                break;
            case PIXELATE:
                // The pixelate tool uses the bitmap kept as the screenshot view's tag as its
                // shader tile.
                view = new PixelateToolView(getContext()).init((Bitmap) screenshotImageView.getTag());
                break;
            case RECT:
                view = new RectToolView(getContext());
                break;
            case ROUND_RECT:
                view = new RoundedRectToolView(getContext());
                break;
            case CIRCLE:
                view = new OvalToolView(getContext());
                break;
            case LABEL:
                view = new TextToolView(getContext());
                // Text labels size to their content instead of filling the container.
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            // Any other value, such as a selector, falls back to a pen view.
            default:
                view = new PenToolView(getContext());
                break;
        }

        gestureFrameLayout.addView((View) view, layoutParams);

        toolsToolbar.updateView(currentTool);
        shapesToolbar.updateView(currentTool);
        brushesToolbar.updateView(currentTool);
    }


    /**
     * Clears every tool layer and starts over with a fresh view for the same tool. It then drops
     * and recycles the loaded overlay image so the earlier overlay no longer shows. The image view
     * is cleared before the recycle so it never draws a recycled bitmap.
     */
    public void resetActionSelected() {
        gestureFrameLayout.removeAllViews();
        setCurrentTool(currentTool);

        BitmapDrawable drawable = (BitmapDrawable) overlayView.getDrawable();
        overlayView.setImageBitmap(null);
        if (drawable != null && drawable.getBitmap() != null) {
            drawable.getBitmap().recycle();
        }
    }

    public void startLoadingBitmaps() {
        // Cancels any running load so that two tasks never write to the same image views.
        stopLoadingBitmaps();

        loadImagesTask = new LoadImagesTask(screenshotFile, screenshotImageView, overlayFile, overlayView);
        loadImagesTask.execute();
    }

    public void stopLoadingBitmaps() {
        if (loadImagesTask != null) {
            loadImagesTask.cancel(true);
            loadImagesTask = null;
        }
    }

    /**
     * Called by the gesture container on a single tap. GONE counts as hidden because hideBottomBar
     * sets GONE, while the rows inside the bar use INVISIBLE.
     */
    void onSingleTapUp() {
        presenter.toggleActionBar();
        int visibility = toolbar.getVisibility();

        if (visibility == View.GONE) {
            showBottomBar();
        } else {
            hideBottomBar();
        }
    }


    public void setPresenter(SketchEditorPresenter presenter) {
        this.presenter = presenter;
        toolsToolbar.setPresenter(presenter);
        brushesToolbar.setPresenter(presenter);
        shapesToolbar.setPresenter(presenter);
    }

    /**
     * Showing the bar always returns to the main tool row.
     */
    public void showBottomBar() {
        toolbar.startAnimation(showFromBottom);
        toolbar.setVisibility(View.VISIBLE);
        showMainToolbar();
    }

    public void hideBottomBar() {
        toolbar.startAnimation(hideToBottom);
        toolbar.setVisibility(View.GONE);
    }

    public void showMainToolbar() {
        show(toolsToolbar, showFromTop);
        hide(brushesToolbar, hideToBottom);
        hide(shapesToolbar, hideToBottom);
    }

    public void showShapesToolbar() {
        hide(toolsToolbar, hideToTop);
        hide(brushesToolbar, hideToBottom);
        show(shapesToolbar, showFromBottom);
    }

    public void showBrushesToolbar() {
        hide(toolsToolbar, hideToTop);
        show(brushesToolbar, showFromBottom);
        hide(shapesToolbar, hideToBottom);
    }

    /**
     * Acts only on a VISIBLE row, so repeated calls don't replay the animation. The row becomes
     * INVISIBLE and keeps its space; show is the reverse and acts only on an INVISIBLE row.
     */
    private void hide(View toolbar, Animation animation) {
        if (toolbar.getVisibility() == View.VISIBLE) {
            toolbar.startAnimation(animation);
            toolbar.setVisibility(View.INVISIBLE);
        }
    }

    private void show(View toolbar, Animation animation) {
        if (toolbar.getVisibility() == View.INVISIBLE) {
            toolbar.startAnimation(animation);
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each row builds its widgets from its own array, in the order the presenter gives.
     */
    public void initTools(
            SketchEditorTool[] mainTools,
            SketchEditorTool[] brushTools,
            SketchEditorTool[] shapeTools) {
        toolsToolbar.initTools(mainTools);
        brushesToolbar.initTools(brushTools);
        shapesToolbar.initTools(shapeTools);
    }

    /**
     * Undo is handled entirely by the gesture container.
     */
    public void undo() {
        gestureFrameLayout.undo();
    }
}
