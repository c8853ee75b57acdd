/*
 * Background loader for the sketch screen. doInBackground decodes the screenshot and overlay files
 * and derives a noise bitmap from the screenshot. onPostExecute puts the results into the two
 * image views if those views still exist. The views are held weakly so a pending task does not
 * keep them alive.
 */
package com.norvavo.android.sketch;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.util.bitmap.BitmapUtils;

import java.io.File;
import java.lang.ref.WeakReference;

class LoadImagesTask extends AsyncTask<Void, Void, Bitmap[]> {

  File screenshotFile;
  File overlayFile;
  WeakReference<ImageView> overlayViewRef;
  WeakReference<ImageView> screenshotImageViewRef;

  LoadImagesTask(final File screenshotFile,
      final ImageView screenshotImageView,
      final File overlayFile,
      final ImageView overlayView) {
    this.screenshotFile = screenshotFile;
    this.overlayFile = overlayFile;

    this.overlayViewRef = new WeakReference<ImageView>(overlayView);
    this.screenshotImageViewRef = new WeakReference<ImageView>(screenshotImageView);
  }

  @Override
  protected Bitmap[] doInBackground(Void... params) {
    // Slots are fixed: 0 holds the screenshot, 1 the overlay and 2 the noise bitmap, and
    // onPostExecute reads the same indexes.
    Bitmap[] bitmaps = new Bitmap[3];
    BitmapUtils bitmapUtils = DaggerInjector.get().getBitmapUtils();
    bitmaps[0] = bitmapUtils.decode(screenshotFile);
    bitmaps[1] = bitmapUtils.decode(overlayFile);
    try {
      // If creating the noise bitmap fails, the task still returns both decoded images, and the
      // screenshot view's tag is set to null.
      bitmaps[2] = bitmapUtils.createNoiseBitmap(bitmaps[0]);
    } catch (BitmapUtils.BitmapCreatorException e) {
      // the noise bitmap stays null
    }
    return bitmaps;
  }
  
  @Override
  protected void onPostExecute(Bitmap[] bitmaps) {
    final ImageView overlayView = overlayViewRef.get();
    if (overlayView != null) {
      overlayView.setImageBitmap(bitmaps[1]);
      overlayView.invalidate();
    }
    final ImageView screenshotImageView = screenshotImageViewRef.get();
    if (screenshotImageView != null) {
      screenshotImageView.setImageBitmap(bitmaps[0]);
      screenshotImageView.invalidate();
      // the noise bitmap is carried in the view's tag
      screenshotImageView.setTag(bitmaps[2]);
    }
  }

}
