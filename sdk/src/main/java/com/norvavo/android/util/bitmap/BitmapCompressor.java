/*
 * Writes bitmaps to image files, either as a Runnable that saves a lossless PNG and then notifies
 * the injected ImageOperationManager, or through a static helper that optionally rotates before
 * saving. The static helper picks PNG or JPEG from the bootstrap configuration's image quality.
 * Both paths close their output stream in a finally block.
 */
package com.norvavo.android.util.bitmap;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.protocol.model.BootstrapConfiguration;
import com.norvavo.android.util.ImageOperationManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapCompressor implements Runnable {

    private Bitmap bitmap;

    private File file;

    public BitmapCompressor(Bitmap bitmap, File screenshotPath) {
        this.bitmap = bitmap;
        this.file = screenshotPath;
    }

    @Override
    public void run() {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            ImageOperationManager imageOperationManager = DaggerInjector.get().getImageOperationManager();
            // Completion is reported only after compress returns, and the catch below reports it
            // too, so the manager is told even when the file cannot be opened.
            imageOperationManager.finished();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            DaggerInjector.get().getImageOperationManager().finished();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }
    }

    public static boolean rotateAndCompress(File screenshot, int rotate, Bitmap originBitmap) {
        BootstrapConfiguration configuration =
                DaggerInjector.get().getBootstrapConfiguration();
        int imageQuality = configuration.getImageQuality();
        // A quality of 100 selects lossless PNG; any other value, such as 80, writes a JPEG at
        // that quality.
        Bitmap.CompressFormat compressFormat = (imageQuality == 100 ? Bitmap.CompressFormat.PNG :
                Bitmap.CompressFormat.JPEG);

        FileOutputStream fileStream = null;
        Bitmap rotatedBitmap;

        try {
            fileStream = new FileOutputStream(screenshot);
            if (rotate == 0) {
                originBitmap.compress(compressFormat, imageQuality, fileStream);
            } else {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotate);
                // The matrix rotates around the origin and the new bitmap takes the rotated
                // bounds, so 90 degrees on 1080x1920 yields 1920x1080.
                rotatedBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(),
                        originBitmap.getHeight(), matrix, true);
                rotatedBitmap.compress(compressFormat, imageQuality, fileStream);
                rotatedBitmap.recycle();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // The finally block still runs before this return, closing the stream and recycling
            // originBitmap.
            return false;
        } finally {
            if (fileStream != null) {
                try {
                    fileStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // originBitmap is recycled on every path, so callers must not draw or reuse it after
            // this call.
            originBitmap.recycle();
        }

        return true;
    }
}
