/*
 * Writes a bitmap to a given file as PNG when run, then broadcasts the file's absolute path
 * through the Report taken from DaggerInjector. The stream opened in run is closed in the finally
 * block, whether or not the write got that far.
 */
package com.norvavo.android.report;

import android.graphics.Bitmap;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.messages.Report;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapCompressor implements Runnable {

    private Bitmap bitmap;
    private File file;

    public BitmapCompressor(Bitmap bitmap, File file) {
        this.bitmap = bitmap;
        this.file = file;
    }

    @Override
    public void run() {
        FileOutputStream out = null;

        try {
            // If the file cannot be opened, compress and broadcast are both skipped and out stays
            // null, so there is nothing to close.
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Report report = DaggerInjector.get().getReport();
            report.broadcast(file.getAbsolutePath());
        } catch (FileNotFoundException e) {
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
