package com.norvavo.android.report.camera;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.report.CameraImporter;

/**
 * Keeps the Uri a camera app writes its photo to, and imports that photo once the camera returns.
 */
public class CameraImportManager {

    private static final String TAG = CameraImportManager.class.getSimpleName();

    final ContentResolver contentResolver;

    Uri currentUri;

    public CameraImportManager(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    /**
     * Creates a new media store entry for the next photo and remembers it until the camera
     * returns.
     */
    public Uri getCurrentUri() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            currentUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            LibLog.log(TAG, "Cannot create a file for the camera", e);
            currentUri = null;
        }
        return currentUri;
    }

    /**
     * Adds the photo as an attachment now and copies it on the image executor.
     */
    public void processCurrentFile() {
        if (currentUri == null) {
            return;
        }
        CameraImporter cameraImporter = new CameraImporter(currentUri);
        DaggerInjector.get().getImageExecutor().execute(cameraImporter);
        currentUri = null;
    }
}
