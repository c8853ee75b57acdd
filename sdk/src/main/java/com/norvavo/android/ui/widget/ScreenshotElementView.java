/*
 * Shows one image or video attachment as a thumbnail with an optional overlay, and passes taps to
 * an edit operation. onFinishInflate looks up the child views; setAttachment then asks the
 * injected LocalAsyncImageLoader for the images, and the shared loadNotify callback puts each
 * bitmap into the view that matches its path. Click listeners are attached only once an image
 * arrives, so earlier taps do nothing. setReportOperations must be called before any tap, since
 * onClick uses the stored operations.
 */
package com.norvavo.android.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.ui.operations.EditAttachmentOperations;
import com.norvavo.android.ui.util.LocalAsyncImageLoader;

public class ScreenshotElementView extends LinearLayout implements View.OnClickListener {
    public ScreenshotElementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Once the callback is dropped, any later loadImages passes null to the loader instead of
        // this view's callback.
        loadNotify = null;
        super.onDetachedFromWindow();
    }

    ImageAttachmentModel attachment;

    public void setAttachment(ImageAttachmentModel attachment) {
        this.attachment = attachment;
        loadImages();
    }

    private void loadImages() {
        LocalAsyncImageLoader lil = DaggerInjector.get().getLocalAsyncImageLoader();
        // A video gets a thumbnail from its screenshot path, which the callback then places in
        // screenshotSmall; only images load a scaled screenshot and an overlay.
        if (attachment.getType() == ImageAttachmentModel.Type.VIDEO) {
            lil.loadThumbnail(attachment.getScreenshotPath(), loadNotify);
        } else {
            if (screenshotSmall != null) {
                lil.loadScaled(attachment.getScreenshotPath(), loadNotify);
            }
            if (screenshotOverlay != null) {
                lil.loadScaled(attachment.getOverlayPath(), loadNotify);
            }
        }
    }

    @Override
    public void onClick(View v) {
        operations.edit(attachment);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        screenshotSmall = (ImageView)findViewById(R.id.applause_screenshot_small);
        screenshotOverlay = (ImageView)findViewById(R.id.applause_screenshot_overlay);
        screenshotContainer = findViewById(R.id.applause_screenshot_container);
        screenshotLoader = findViewById(R.id.applause_screenshot_loader);
        videoPlayButton = (ImageView)findViewById(R.id.applause_video_play_button);
        videoPlayButton.setImageLevel(1000);
    }

    ImageView screenshotSmall;
    ImageView screenshotOverlay;
    View screenshotContainer;
    View screenshotLoader;
    ImageView videoPlayButton;

    LocalAsyncImageLoader.LoadNotify loadNotify = new LocalAsyncImageLoader.LoadNotify() {
        @Override
        public void onImageLoaded(Bitmap bitmap, String path) {
            screenshotLoader.setVisibility(View.GONE);
            // The finished path decides the target view; the overlay test calls equals on path, so
            // a null overlay path simply matches nothing.
            if (attachment.getScreenshotPath().equals(path)) {
                screenshotSmall.setImageBitmap(bitmap);
            } else if (path.equals(attachment.getOverlayPath())) {
                screenshotOverlay.setImageBitmap(bitmap);
            }
            // Listeners are set on each load, so a tap works as soon as the first image of either
            // kind arrives.
            screenshotContainer.setOnClickListener(ScreenshotElementView.this);
            videoPlayButton.setOnClickListener(ScreenshotElementView.this);
            // The play button is reset on every load and is shown only for videos.
            videoPlayButton.setVisibility(attachment.getType() == ImageAttachmentModel.Type.VIDEO ? View.VISIBLE : View.GONE);
        }
    };


    public void setReportOperations(EditAttachmentOperations operations) {
        this.operations = operations;
    }

    EditAttachmentOperations operations;
}
