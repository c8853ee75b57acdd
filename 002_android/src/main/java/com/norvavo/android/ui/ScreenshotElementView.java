/*
 * A gallery cell that shows a scaled screenshot with its overlay layered on top, a loading
 * indicator and a "next" marker. Child views are looked up in onFinishInflate, so the setters work
 * only on an inflated instance. Tapping does nothing until the screenshot load reports back
 * through loadNotify. That call hides the loader and makes the container open the editor in edit
 * mode.
 */
package com.norvavo.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.norvavo.android.R;
import com.norvavo.android.ui.util.LocalAsyncImageLoader;
import com.norvavo.android.ui.util.ScreenshotImageView;

public class ScreenshotElementView extends LinearLayout implements View.OnClickListener, LocalAsyncImageLoader.LoadNotify {
    ScreenshotImageView screenshotSmall;
    ScreenshotImageView screenshotOverlay;
    
    String screenshotPath;
    String overlayPath;
    
    View nextScreenshotBtn;
    View screenshotContainer;
    View screenshotLoader;
    
    public ScreenshotElementView(Context context) {
        super(context);
    }

    public ScreenshotElementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public void setScreenshotPath(String screenshotPath) {
        this.screenshotPath = screenshotPath;
        // Passing this as the listener means the screenshot load, not the overlay load, is what
        // enables clicks.
        screenshotSmall.loadScaledBitmap(screenshotPath, this);
    }

    public void setOverlayPath(String overlayPath) {
        this.overlayPath = overlayPath;
        // The overlay loads with no listener, so its completion changes nothing else in the cell.
        screenshotOverlay.loadScaledBitmap(overlayPath);
    }

    @Override
    public void onClick(View v) {
        
        // The stored screenshot and overlay paths are passed on, so the editor opens with the
        // overlay drawn so far.
        ScreenshotEditorActivity.startActivity(getContext(), screenshotPath, overlayPath, true);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        screenshotSmall = (ScreenshotImageView) findViewById(R.id.applause_screenshot_small);
        screenshotOverlay = (ScreenshotImageView) findViewById(R.id.applause_screenshot_overlay);
        nextScreenshotBtn = findViewById(R.id.applause_gallery_next);
        screenshotContainer = findViewById(R.id.applause_screenshot_container);
        screenshotLoader = findViewById(R.id.applause_screenshot_loader);
    }
    
    
    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        screenshotContainer.setOnLongClickListener(l);
    }

    public void showNext(boolean value) {
        // GONE also frees the marker's space, unlike INVISIBLE.
        nextScreenshotBtn.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadNotify() {
        screenshotLoader.setVisibility(View.GONE);
        screenshotContainer.setOnClickListener(this);
    }
}
