/*
 * An ImageView that loads screenshot files through a LocalAsyncImageLoader obtained from
 * DaggerInjector. Every constructor calls init, which skips the lookup in edit mode, so the loader
 * field stays null there and the load methods must not be called. The load methods pass the path
 * and a LoadNotify listener on to the loader, which keeps that listener for its later loads.
 */
package com.norvavo.android.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norvavo.android.inject.DaggerInjector;

import java.io.File;

public class ScreenshotImageView extends ImageView {


    public ScreenshotImageView(Context context) {
        super(context);
        init();
    }

    public ScreenshotImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScreenshotImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    void init() {
        if (isInEditMode())
            return;
        localAsyncImageLoader = DaggerInjector.get().getLocalAsyncImageLoader();
    }

    LocalAsyncImageLoader localAsyncImageLoader;

    final LocalAsyncImageLoader.LoadNotify setBitmap = new LocalAsyncImageLoader.LoadNotify() {
        @Override
        public void onImageLoaded(Bitmap bitmap, String uri) {
            setImageBitmap(bitmap);
        }
    };

    public void loadScaledBitmap(String path) {
        localAsyncImageLoader.loadScaled(path, setBitmap);
    }

    public void loadBitmap(String path) {
        localAsyncImageLoader.loadOriginal(new File(path), setBitmap);
    }

    public void loadScaledBitmap(String screenshotPath, LocalAsyncImageLoader.LoadNotify loadNotify) {
        // The caller's listener replaces any earlier one held by the loader.
        localAsyncImageLoader.loadScaled(screenshotPath, loadNotify);
    }

}
