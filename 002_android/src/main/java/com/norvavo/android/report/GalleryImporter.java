/*
 * Copies an image picked from the gallery, given as a content Uri, into a fresh private screenshot
 * file and adds that file to the report. The constructor injects report, context and handler
 * before anything else, and run uses all three. After a successful copy, run adds a ReportItem and
 * broadcasts the path. When the copy fails, it posts an error toast through the injected handler
 * instead of showing it directly.
 */
package com.norvavo.android.report;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.Toast;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.messages.Report;
import com.norvavo.android.util.Files;

import javax.inject.Inject;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

public class GalleryImporter implements Runnable {

    private Uri selectedImage;
    private File screenshotPath;

    @Inject
    Report report;

    @Inject
    Context context;

    @Inject
    Handler handler;

    public GalleryImporter(Uri selectedImage) {
        DaggerInjector.get().inject(this);
        this.selectedImage = selectedImage;
        screenshotPath = ScreenshotHelper.getScreenshotFile();
    }

    public void run() {
        boolean ret = false;
        try {
           // Below API 19 the Uri is resolved to a file path through the MediaStore DATA column;
           // from 19 on, the content is streamed through a read-only file descriptor into a temp
           // file.
           if (Build.VERSION.SDK_INT < 19) {
                String[] filePathColumn = { MediaStore.Images.Media.DATA };
                Cursor cursor = context.getContentResolver().query(
                        selectedImage, filePathColumn, null, null, null);

                if(cursor != null) {
                    String picturePath = null;
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        picturePath = cursor.getString(columnIndex);
                    }
                    cursor.close();
                    // A null cursor, an empty result or a null path all leave ret false, which
                    // leads to the error toast.
                    if (picturePath != null) {
                        ret = Files.copyAndTrim(new File(picturePath), screenshotPath);
                    }
                }
            } else {
               // A FileNotFoundException here is caught below, leaving ret false.
               ParcelFileDescriptor parcelFileDescriptor =
                       context.getContentResolver().openFileDescriptor(selectedImage, "r");
               File tmp = DaggerInjector.get().getTempFile();
               try {
                   FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                   Files.copy(fileDescriptor, tmp);
               } finally {
                   try {
                       parcelFileDescriptor.close();
                   } catch (IOException e) {
                   }
               }
               // Trimming reads the temp copy, which is deleted once copyAndTrim returns,
               // whichever result it gave.
               ret = Files.copyAndTrim(tmp, screenshotPath);
               tmp.delete();
            }
        } catch (FileNotFoundException e) {
        }
        // Unlike CameraImporter, the item is added only after the copy succeeded.
        if(ret){
            Report.ReportItem reportItem = new Report.ReportItem();
            reportItem.screenshotPath = screenshotPath.getAbsolutePath();
            report.addReportItem(reportItem);
            report.broadcast(screenshotPath.getAbsolutePath());
        }
        else
        {
            handler.post(new Runnable(){
                @Override
                public void run() {
                    Toast.makeText(context, R.string.applause_adding_from_gallery_error, Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
