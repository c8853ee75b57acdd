/*
 * Shows an image file in one ImageView, decoding it off the main thread with an AsyncTask and
 * optionally shrinking it to a fixed screenshot size. Scaled loads check the injected
 * SmallBitmapCache first and store their result there, while original-size loads always decode the
 * file again. After a non-null bitmap is shown, the current LoadNotify listener is called: on the
 * caller's thread for a cache hit, and from onPostExecute otherwise.
 */
package com.norvavo.android.ui.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;

import javax.inject.Inject;

public class LocalAsyncImageLoader {

    Timer timer = new Timer();
    /**
     * The default listener does nothing; the two-argument loadScaled replaces it, and the
     * replacement stays for later loads on this instance.
     */
    LoadNotify loadNotify = new LoadNotify() {
        @Override
        public void loadNotify() {
            //NOP
        }
    };

    public LocalAsyncImageLoader(ImageView iv) {
        // Injection fills bitmapCache here, and every load method reads that field.
        DaggerInjector.get().inject(this);
        this.iv = iv;
    }


    @Inject
    SmallBitmapCache bitmapCache;
    ImageView iv;

    public void loadScaled(String bitmapPath) {
        Bitmap bitmap;
        bitmap = bitmapCache.get(bitmapPath);
        if (bitmap == null) {
            new Loader(true).execute(bitmapPath);
        } else {
            iv.setImageBitmap(bitmap);
            loadNotify.loadNotify();
        }
    }

    public void loadOriginal(String bitmapPath) {
        new Loader(false).execute(bitmapPath);
    }

    public void loadScaled(String screenshotPath, LoadNotify loadNotify) {
        this.loadNotify = loadNotify;
        loadScaled(screenshotPath);

    }

    class Loader extends AsyncTask<String, Void, Bitmap> {

        private boolean scaled;

        public Loader(boolean scaled) {
            this.scaled = scaled;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            try {
                if (strings[0] == null)
                    return null;
                timer.start();
                Bitmap bitmap = BitmapFactory.decodeFile(strings[0]);
                if (bitmap == null)
                    return null;

                if (!scaled) {
                    timer.stop("Big bitmap");
                    return bitmap;
                }
                float width;
                float height;

                // Fits the longer side: a 1000x500 image with a 200 px width dimension becomes
                // 200x100, while square images take the height branch.
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    width = iv.getContext().getResources().getDimension(R.dimen.applause_screenshot_width);
                    height = width / bitmap.getWidth() * bitmap.getHeight();
                } else {
                    height = iv.getContext().getResources().getDimension(R.dimen.applause_screenshot_height);
                    width = height / bitmap.getHeight() * bitmap.getWidth();
                }
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, true);
                // createScaledBitmap may return the source itself when no scaling is needed
                if (scaledBitmap != bitmap) {
                    // Recycling the returned object would leave nothing to show, so the source is
                    // freed only when it is a different bitmap.
                    bitmap.recycle();
                }
                timer.stop("Small bitmap");
                if (scaled) {
                    bitmapCache.put(strings[0], scaledBitmap);
                }
                return scaledBitmap;
            } catch (OutOfMemoryError e) {
                LibLog.i("LocalAsyncImageLoader", "Image to big to load " + strings[0]);
                // On OutOfMemoryError the warning icon is returned instead, so the view shows it
                // and the listener is still notified.
                return BitmapFactory.decodeResource(iv.getResources(), R.drawable.applause_ic_warn);
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            super.onPostExecute(b);
            // A null result still replaces the view's image and clears it, but the listener only
            // hears about a non-null bitmap.
            iv.setImageBitmap(b);
            if (b != null) {
                loadNotify.loadNotify();
            }
        }
    }


    public interface LoadNotify {
        void loadNotify();
    }
}
