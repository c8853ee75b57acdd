/*
 * Imports media chosen from the device gallery into a fresh local file as a report attachment. The
 * constructor injects dependencies, picks the target file and registers the attachment at once.
 * run then copies the content, by opening a stream from KitKat onward or by looking up the
 * MediaStore file path before that. processResult removes the attachment and posts an error toast
 * on failure. The copy and trim steps, and getNewLocalFile, are package-private hooks that
 * subclasses such as VideoImporter override.
 */
package com.norvavo.android.report;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.AbstractAttachmentModel;
import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.util.Files;
import com.norvavo.android.util.VersionProvider;
import com.norvavo.android.util.bitmap.BitmapUtils;

import javax.inject.Inject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class GalleryImporter implements Runnable {
    private static final String TAG = GalleryImporter.class.getSimpleName();

    @Inject
    Handler handler;

    @Inject
    BitmapUtils bitmapUtils;

    @Inject
    Context context;
    
    @Inject
    AbstractAttachmentModel attachmentModel;

    protected Uri selectedImage;
    protected File screenshotPath;

    VersionProvider versionProvider = new VersionProvider();

    ImageResolver imageResolver = new ImageResolver();

    public Files files = new Files();
    
    final ImageAttachmentModel attachment; 
    
    /**
     * Injection comes first because attachmentModel is used below. getNewLocalFile is overridable,
     * so a subclass's version picks the target here, before that subclass's own field initializers
     * have run.
     */
    public GalleryImporter(Uri selectedImage) {
        DaggerInjector.get().inject(this);
        
        this.selectedImage = selectedImage;
        screenshotPath = getNewLocalFile();
        attachment = new ImageAttachmentModel();
        attachment.setScreenshotPath(screenshotPath.getAbsolutePath());
        attachmentModel.addAttachment(attachment);
    }

    @Override
    public void run() {
        boolean ret;
        if (versionProvider.isAtLeastKitkat()) {
            ret = copyImageKitkat();
        } else {
            ret = copyImageNonKitkat();
        }

        // finalize transaction
        processResult(ret);
    }

    /**
     * The toast is posted through the injected handler, so it shows on that handler's thread
     * whatever thread run is on; finished is called on both outcomes.
     */
    void processResult(boolean ret) {
        if (!ret) {
            attachmentModel.removeAttachment(attachment);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, R.string.applause_adding_from_gallery_error, Toast.LENGTH_LONG).show();
                }
            });
        }

        DaggerInjector.get().getImageOperationManager().finished();
    }

    boolean copyImageKitkat() {
        try {
            InputStream inputStream = imageResolver.openInputStream(selectedImage);
            if (inputStream == null) {
                return false;
            }

            return trimImageKitkat(inputStream);
        } catch (FileNotFoundException e) {
            return false;
        }
    }

    /**
     * The stream is copied into a temporary file first, which is then trimmed into screenshotPath;
     * the temp file is deleted once copyAndTrim returns, whatever it returned.
     */
    boolean trimImageKitkat(InputStream inputStream) {
        File tmp = DaggerInjector.get().getTempFile();
        files.copy(inputStream, tmp);
        boolean ret = bitmapUtils.copyAndTrim(tmp, screenshotPath);
        tmp.delete();
        return ret;
    }

    boolean copyImageNonKitkat() {
        String[] filePathColumn = { MediaStore.Images.Media.DATA };

        Cursor cursor = imageResolver.query(selectedImage, filePathColumn);
        // Only the first row is read. A null cursor, an empty result or an empty DATA path each
        // give false, and each of these returns closes the cursor first.
        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();

            if (TextUtils.isEmpty(picturePath)) {
                return false;
            }

            return trimImageNonKitkat(picturePath);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
    }

    boolean trimImageNonKitkat(String picturePath) {
        return bitmapUtils.copyAndTrim(picturePath, screenshotPath);

    }

    File getNewLocalFile() {
        return Files.getRandomImageFile();
    }

    /**
     * Wraps the ContentResolver taken from the injector's context at construction, so both content
     * lookups go through one object.
     */
    static class ImageResolver {

        private final ContentResolver contentResolver;

        ImageResolver() {
            contentResolver = DaggerInjector.get().getContext().getContentResolver();
        }

        InputStream openInputStream(Uri uri) throws FileNotFoundException {
            return contentResolver.openInputStream(uri);
        }

        Cursor query(Uri uri, String[] columns) {
            return contentResolver.query(uri, columns, null, null, null);
        }
    }
}
