package com.norvavo.android.util.bitmap;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * BitmapUtils for Applause which offers the bitmap operations
 * used for screenshots and imported photos.
 */
public class BitmapUtils {
    private static final String TAG = BitmapUtils.class.getSimpleName();
    Resources resources;
    BitmapCreator bitmapCreator;

    /**
     * this should only be called with a valid resources
     * that is currently attached to the application or activity.
     *
     * @param resources Resources to pass for locating resources
     * @return BitmapUtils
     */
    public static BitmapUtils newInstance(Resources resources) {
        return new BitmapUtils(resources);
    }

    private BitmapUtils(Resources resources) {
        bitmapCreator = new BitmapCreator();
        this.resources = resources;
    }

    /**
     * write a PNG bitmap to file.
     *
     * @param bitmap Bitmap to write out
     * @param file   File to write to
     * @return boolean
     */
    boolean writeBitmap(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * reads the EXIF snapshot for rotation information.
     *
     * @param imageFile the original photo image file to
     *                  read the EXIF of.
     * @return Integer indicating degrees of photo rotation
     */
    int readExifRotation(File imageFile) {
        try {
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            int exifRotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (exifRotation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
            return 0;
        } catch (IOException e) {
            return 0;
        }
    }

    public int getBitmapRotation(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        int height = options.outHeight;
        int width = options.outWidth;
        return width < height ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    /**
     * this method provides a proper size for all photos being
     * pasted into the app.
     *
     * @param photoBitmap original photo bitmap to obtain the
     *                    size from
     * @return Point with new size to resize
     */
    Point getBitmapSizeForPhoto(Bitmap photoBitmap) {
        Point screenSize = DaggerInjector
                .get()
                .getHardwareProxy()
                .provideScreenSizePortrait();
        Point photoSize = new Point();
        if (photoBitmap.getWidth() > photoBitmap.getHeight()) {
            photoSize.set(screenSize.y, screenSize.x);
        } else {
            photoSize.set(screenSize.x, screenSize.y);
        }
        return photoSize;
    }

    /**
     * safely copies a bitmap provided by the photo import
     * using trim method. we have a method of centering
     * the image against a white background vs having to crop.
     *
     * @param bitmap   Bitmap of the photo being imported
     * @param dst      File we are writing to
     * @param rotation Number of degrees rotated.
     * @return boolean True if copy success
     */
    boolean safeCopyAndTrim(Bitmap bitmap, File dst, int rotation) {

        Point screenSize = getBitmapSizeForPhoto(bitmap);
        LibLog.log(TAG, "Screen portrait size " + screenSize.x + "x" + screenSize.y);
        float widthRatio = (float) screenSize.x / bitmap.getWidth();
        float heightRatio = (float) screenSize.y / bitmap.getHeight();
        float ratio = Math.min(widthRatio, heightRatio);

        LibLog.log(TAG, "Ratio " + ratio);

        float width = bitmap.getWidth() * ratio;
        float height = bitmap.getHeight() * ratio;
        float offsetX = (screenSize.x - width) / 2;
        float offsetY = (screenSize.y - height) / 2;

        LibLog.log(TAG, "Translation " + offsetX + "x" + offsetY);

        try {
            Bitmap target = Bitmap.createBitmap(screenSize.x, screenSize.y, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(target);
            canvas.drawColor(Color.WHITE);
            canvas.translate(offsetX, offsetY);
            canvas.scale(ratio, ratio);
            canvas.drawBitmap(bitmap, 0, 0, null);
            bitmap.recycle();

            return BitmapCompressor.rotateAndCompress(dst, rotation, target);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * effectively copy and trim a photo from a file path or content uri.
     *
     * @param path        String path to image
     * @param photoTarget File to write to.
     * @return boolean True if copy success
     */
    public boolean copyAndTrim(String path, File photoTarget) {
        Uri uri = Uri.parse(path);
        return uri.getScheme() == null ?
                copyAndTrim(new File(uri.toString()), photoTarget)
                : copyAndTrim(uri, photoTarget);
    }

    /**
     * this is used to copy from a photo import.
     *
     * @param photoUri    Uri of the photo
     * @param photoTarget File being written to
     * @return boolean. True if copy and trim success.
     */
    public boolean copyAndTrim(Uri photoUri, File photoTarget) {
        try {
            Bitmap bitmap = bitmapCreator.decodeFromUri(photoUri);
            return safeCopyAndTrim(bitmap, photoTarget,
                    0);
        } catch (BitmapCreatorException ex) {
            LibLog.log(TAG, "Cannot import " + photoUri);
            return false;
        }
    }

    /**
     * this is used to copy from an existing photo file,
     * applying the rotation stored in its EXIF data.
     *
     * @param photoSource File of the photo
     * @param photoTarget File being written to
     * @return boolean True if we have written
     */
    public boolean copyAndTrim(File photoSource, File photoTarget) {

        if (photoSource.length() == 0)
            return false;
        try {
            Bitmap photoBitmap = bitmapCreator.fromFile(photoSource.getAbsolutePath());
            int rotation = readExifRotation(photoSource);
            return safeCopyAndTrim(photoBitmap, photoTarget, rotation);
        } catch (BitmapCreatorException e) {
            return false;
        }
    }

    /**
     * Merges two bitmap files together by drawing the overlay on top of
     * the screenshot. the canvas size is determined by the screenshot file.
     *
     * @param overlay    the annotation boxes from the photo editing mode
     * @param screenshot the source bitmap file for the photo
     * @param merge      the File we are writing
     * @return boolean True if the merge was a success
     */
    public boolean mergeBitmaps(File overlay, File screenshot, File merge) {
        Bitmap bitmap = null;
        Bitmap overlayBitmap = null;
        boolean result;
        try {
            bitmap = bitmapCreator.mutableFromFile(screenshot.getAbsolutePath());
            overlayBitmap = bitmapCreator.fromFile(overlay.getAbsolutePath());

            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(overlayBitmap, 0, 0, new Paint());

            result = writeBitmap(bitmap, merge);
        } catch (BitmapCreatorException e) {
            result = false;
        }

        // Make sure to recycle the bitmaps to free up memory
        bitmapCreator.safeRecycle(bitmap);
        bitmapCreator.safeRecycle(overlayBitmap);
        return result;
    }

    /**
     * Decode a file to a bitmap.
     *
     * @param file Make sure a file exists before trying this
     * @return Bitmap decoded from the file
     */
    public Bitmap decode(File file) {
        if (file == null) {
            return null;
        }

        try {
            return bitmapCreator.fromFile(file.getAbsolutePath());
        } catch (BitmapCreatorException exception) {
            return null;
        }
    }

    /**
     * Decode a resource id to a bitmap.
     *
     * @return Bitmap decoded from the resource
     */
    public Bitmap decode(int resourceId) {
        try {
            return BitmapFactory.decodeResource(resources, resourceId);
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Decode an input stream to a bitmap.
     *
     * @return Bitmap decoded from the stream
     */
    public Bitmap decode(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(inputStream);
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Helper method to help create a bitmap scaled
     * to the screenshot height dimension
     *
     * @param bitmap the original bitmap.
     * @return Properly sized bitmap scaled
     */
    Bitmap scale(Bitmap bitmap) throws BitmapCreatorException {
        float height = resources
                .getDimension(R.dimen.applause_screenshot_height);
        float width = (height / bitmap.getHeight())
                * bitmap.getWidth();
        return bitmapCreator.createScaledBitmap(bitmap, (int) width, (int) height);
    }

    public Bitmap decodeScaled(String filePath) throws BitmapCreatorException {
        Bitmap bitmap = bitmapCreator.fromFile(filePath);
        Bitmap scaleBitmap = scale(bitmap);
        bitmapCreator.safeRecycle(bitmap);
        return scaleBitmap;
    }

    public Bitmap decodeVideo(String filePath) throws BitmapCreatorException {
        Bitmap bitmap = bitmapCreator.createVideoThumbnail(filePath);
        Bitmap scaleBitmap = scale(bitmap);
        bitmapCreator.safeRecycle(bitmap);
        return scaleBitmap;
    }

    /**
     * Create a pixelated bitmap 24 pixels wide from the original image
     * and then scale it back up to the original image size
     *
     * @param bitmap Bitmap to pixelate
     * @return Pixelated bitmap of the same size as the original
     */
    public Bitmap createNoiseBitmap(Bitmap bitmap) throws BitmapCreatorException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int pixelWidth = 24;
        int pixelHeight = (int) (((float) height) / width * pixelWidth);
        Bitmap pixelatedBitmap = bitmapCreator.createScaledBitmap(bitmap, pixelWidth, pixelHeight, false);
        Bitmap scaledBitmap = bitmapCreator.createScaledBitmap(pixelatedBitmap, width, height, false);
        pixelatedBitmap.recycle();
        return scaledBitmap;
    }

    /**
     * Create bitmap shaders on the fly.
     *
     * @param noiseBitmap noisyBitmap is a scaled bitmap of the image
     *                    bitmap being provided.
     * @param tileMode    TileMode of how shading will occur
     * @return BitmapShader to render the noise
     */
    public BitmapShader createBitmapShader(Bitmap noiseBitmap, Shader.TileMode tileMode) {
        BitmapShader bitmapShader = new BitmapShader(noiseBitmap, tileMode, tileMode);
        return bitmapShader;
    }

    static class BitmapCreator {
        Bitmap decodeFromFile(String filePath, BitmapFactory.Options options) throws BitmapCreatorException {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
                return nullCheck(bitmap);
            } catch (OutOfMemoryError outOfMemoryError) {
                throw new BitmapCreatorException(outOfMemoryError);
            }
        }

        Bitmap decodeFromUri(Uri photoUri) throws BitmapCreatorException {
            try {
                Context context = DaggerInjector.get().getContext();
                Bitmap photoBitmap = MediaStore.Images.Media.getBitmap(
                        context.getContentResolver(), photoUri);
                return nullCheck(photoBitmap);
            } catch (OutOfMemoryError outOfMemoryError) {
                throw new BitmapCreatorException(outOfMemoryError);
            } catch (IOException photoError) {
                throw new BitmapCreatorException(photoError);
            } catch (BitmapCreatorException bitmapException) {
                throw new BitmapCreatorException(bitmapException);
            }
        }

        public Bitmap mutableFromFile(String filePath) throws BitmapCreatorException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            return decodeFromFile(filePath, options);
        }

        public Bitmap fromFile(String filePath) throws BitmapCreatorException {
            return decodeFromFile(filePath, new BitmapFactory.Options());
        }

        public Bitmap copy(Bitmap bitmap) throws BitmapCreatorException {
            try {
                Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                return nullCheck(copy);
            } catch (OutOfMemoryError outOfMemoryError) {
                throw new BitmapCreatorException(outOfMemoryError);
            }
        }

        public void safeRecycle(Bitmap bitmap) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

        Bitmap createScaledBitmap(Bitmap pixelatedBitmap, int width, int height) throws BitmapCreatorException {
            return createScaledBitmap(pixelatedBitmap, width, height, true);
        }

        Bitmap createScaledBitmap(Bitmap pixelatedBitmap, int width, int height, boolean filter) throws BitmapCreatorException {
            try {
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(pixelatedBitmap, width, height, filter);
                return nullCheck(scaledBitmap);
            } catch (OutOfMemoryError outOfMemoryError) {
                throw new BitmapCreatorException(outOfMemoryError);
            }
        }

        public Bitmap createVideoThumbnail(String filePath) throws BitmapCreatorException {
            try {
                Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(filePath, 2);
                return nullCheck(videoThumbnail);
            } catch (OutOfMemoryError outOfMemoryError) {
                throw new BitmapCreatorException(outOfMemoryError);

            }
        }

        Bitmap nullCheck(Bitmap bitmap) throws BitmapCreatorException {
            if (bitmap == null) {
                throw new BitmapCreatorException("Bitmap is empty");
            }
            return bitmap;
        }
    }

    public static class BitmapCreatorException extends Exception {

        public BitmapCreatorException(String detailMessage) {
            super(detailMessage);
        }

        public BitmapCreatorException(Throwable throwable) {
            super(throwable);
        }
    }
}
