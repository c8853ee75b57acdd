/*
 * Pairs a screenshot file with an optional overlay file and handles them on disk. moveToDirectory
 * renames both into a session directory under the screenshot_ and overlay_ naming scheme, and
 * createFromScreenshotFile reverses it: it splits such a name into three underscore-separated
 * parts and looks for the overlay with the same position and id beside it. mergeOverlay decodes
 * both images, draws the overlay onto a mutable copy of the screenshot and rewrites the screenshot
 * file as PNG. delete removes whichever files are set.
 */
package com.norvavo.android.session;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.norvavo.android.log.LibLog;
import com.norvavo.android.util.Files;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Class representing attachment to message: a screenshot and an optional overlay drawn on it.
 */
public class Attachment {
    private static final String TAG = Attachment.class.getSimpleName();

    /** File with screenshot taken by application. */
    private File screenshot;

    /** File with overlay (drawing). May be null. */
    private File overlay;

    /**
     * Used only by createFromScreenshotFile, to return an attachment with both files null when a
     * file does not qualify.
     */
    private Attachment() {

    }

    public Attachment(File screenshot, File overlay) {
        this.screenshot = screenshot;
        this.overlay = overlay;
    }

    public File getScreenshot() {
        return screenshot;
    }

    public File getOverlay() {
        return overlay;
    }

    /**
     * @return true if all files were (successfully) deleted, false otherwise
     */
    public boolean delete() {
        //a missing attachment file counts as deleted
        boolean screenshotSuccess = true;
        boolean overlaySuccess = true;
        if (screenshot != null) {
            screenshotSuccess = screenshot.delete();
        }
        if (overlay != null) {
            overlaySuccess = overlay.delete();
        }
        // Both deletes are attempted even if the first fails, because the results are combined
        // only here.
        return screenshotSuccess && overlaySuccess;
    }

    public boolean hasOverlay() {
        return overlay != null;
    }

    @Override
    public String toString() {
        return "Attachment{" +
                "screenshot=" + screenshot +
                ", overlay=" + overlay +
                '}';
    }

    /**
     * Creates new file name according to attachment file name convention:
     * <type>_<messagePosition>_<messageId>.extension
     * @param file - file to create name for. may be screenshot or overlay.
     */
    public static String createNameForFile(File file, String type, int position, String messageId) {
        // For type "screenshot", position 3 and id "abc" the name begins screenshot_3_abc and ends
        // with whatever Files.getExtension returns for the file's current name.
        return type + "_" + position + "_" + messageId + Files.getExtension(file.getName());
    }

    /**
     * Moves screenshot and overlay to session directory using following
     * convention:
     *      screenshot_<MessagePosition>_<MessageId>.extension
     *      overlay_<MessagePosition>_<MessageId>.extension
     * @see com.norvavo.android.session.Attachment#createNameForFile(java.io.File, String, int, String)
     */
    public void moveToDirectory(File storageDirectory, int position, String messageId) {
        moveFile(screenshot, storageDirectory, "screenshot",
                position, messageId);
        // A null overlay returns early inside moveFile, so an attachment without one moves only
        // its screenshot.
        moveFile(overlay, storageDirectory, "overlay",
                position, messageId);
    }

    private void moveFile(File file,
                          File directory,
                          String prefix,
                          int num,
                          String messageId
    ) {
        if (file == null) {
            return;
        }

        String outFileName = createNameForFile(file, prefix, num, messageId);
        File outFile = new File(directory, outFileName);

        // A missing source or an existing target only logs and returns, so no file is overwritten
        // and the caller gets no failure signal.
        if (!file.exists()) {
            LibLog.e(TAG, "File " + file + " does not exist");
            return;
        }
        if (outFile.exists()) {
            LibLog.e(TAG, "File " + outFile + " already exists");
            return;
        }

        if (!file.renameTo(outFile)) {
            LibLog.e(TAG, "Failed to move attachment file from " + file + " to " +
                    outFile.getAbsolutePath());
        }
    }

    /**
     * Parses local filename and creates attachment object from it if it is a screenshot file name,
     * otherwise returns an empty attachment
     */
    public static Attachment createFromScreenshotFile(File file) {
        Attachment attachment = new Attachment();
        if (file.isDirectory()) {
            LibLog.d(TAG, "File " + file + " is a directory");
            return attachment;
        }
        String s = file.getName();
        // Exactly three parts are required, so an id containing an underscore makes the name
        // invalid; screenshot_3_abc.png splits into screenshot, 3 and abc.png.
        String[] splitted = s.split("_");
        if (splitted.length != 3) {
            LibLog.d(TAG, "Not valid file name " + file.getName());
            return attachment;
        }
        String type = splitted[0];
        if (!type.equals("screenshot")) {
            LibLog.d(TAG, "File " + file + " is not a screenshot");
            return attachment;
        }
        String position = splitted[1];
        String idAndExtension = splitted[2];
        // The third part still carries the extension, so the overlay is looked for with the
        // screenshot's extension, for example overlay_3_abc.png.
        String overlayName = "overlay" + "_" +
                position + "_" + idAndExtension;
        File overlay = new File(file.getParentFile(), overlayName);
        // The overlay is kept only if it exists as a regular file; otherwise the attachment holds
        // the screenshot alone.
        if (!overlay.exists() || !overlay.isFile()) {
            overlay = null;
        }

        attachment = new Attachment(file, overlay);
        LibLog.d(TAG, "From " + file + " got " + attachment);
        return attachment;
    }

    public boolean mergeOverlay() {
        if (!hasOverlay()) {
            return false;
        } else {
            Bitmap bitmap = mergeBitmaps();
            return writeBitmap(bitmap, getScreenshot());
        }
    }

    private Bitmap mergeBitmaps() {
        Bitmap bitmap = BitmapFactory.decodeFile(screenshot.getAbsolutePath());
        // The decoded bitmap is copied as mutable ARGB_8888 because a Canvas needs a mutable
        // bitmap to draw on; both decoded bitmaps are recycled afterwards and only the copy is
        // returned.
        Bitmap mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap overlayBitmap = BitmapFactory.decodeFile(overlay.getAbsolutePath());
        Canvas canvas = new Canvas(mutableBitmap);
        // The overlay is drawn at the top-left corner without scaling.
        canvas.drawBitmap(overlayBitmap, 0, 0, new Paint());
        bitmap.recycle();
        overlayBitmap.recycle();

        return mutableBitmap;
    }

    private boolean writeBitmap(Bitmap bitmap, File outputFile) {
        FileOutputStream fileOutputStream = null;
        boolean result = true;
        try {
            fileOutputStream = new FileOutputStream(outputFile);
            // PNG is lossless, so the quality value 100 has no effect; false comes back if
            // compression fails or the stream cannot be opened.
            result = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            try {
                // Closing happens in finally; a close failure is printed but does not change the
                // result.
                if (fileOutputStream != null) fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public boolean hasScreenshot() {
        return screenshot != null;
    }

}
