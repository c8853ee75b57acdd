/*
 * Copies a camera photo into a fresh local image file when run. The constructor adds the
 * attachment to the shared attachment model straight away, and run removes it again if the copy
 * fails. On either outcome run then calls finished on the image operation manager.
 */
package com.norvavo.android.report;

import android.net.Uri;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.AbstractAttachmentModel;
import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.util.Files;
import com.norvavo.android.util.bitmap.BitmapUtils;

import java.io.File;

public class CameraImporter implements Runnable {
    
    Uri photoUri;
    
    File screenshotFile;
    ImageAttachmentModel attachment;
    
    /**
     * The attachment is listed before any copying happens, so run must follow to either fill the
     * file or withdraw the attachment.
     */
    public CameraImporter(Uri photoUri) {
        this.photoUri = photoUri;
        screenshotFile = Files.getRandomImageFile();
        attachment = new ImageAttachmentModel(screenshotFile.getAbsolutePath());
        AbstractAttachmentModel report = DaggerInjector.get().getAttachmentModel();
        report.addAttachment(attachment);
    }

    @Override
    public void run() {
        BitmapUtils bitmapUtils = DaggerInjector.get().getBitmapUtils();
        boolean ret = bitmapUtils.copyAndTrim(photoUri,screenshotFile);
        AbstractAttachmentModel report = DaggerInjector.get().getAttachmentModel();
        if (ret){
            DaggerInjector.get().getImageOperationManager().finished();    
        }else{
            report.removeAttachment(attachment);
            DaggerInjector.get().getImageOperationManager().finished();
        }
    }

}
