package com.norvavo.android.conditions.screen;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.norvavo.android.conditions.ConditionModel;
import com.norvavo.android.protocol.JsonUtils;

import org.json.JSONObject;

/**
 * Condition for screen information.
 * Queries information about the screen attached to the android runtime
 */
public class ScreenCondition implements ConditionModel {

    /** Current metrics snapshot of the device's display */
    DisplayMetrics displayMetrics = new DisplayMetrics();
    /** Default display interface as built from the activity's display service */
    Display defaultDisplay;
    /** JSON representing this condition */
    JSONObject screenJson = new JSONObject();

    /** Create a snapshot view of the device's display */
    public ScreenCondition(Context context) {
        super();
        createObjects(context);
    }

    /** Create the display metrics and information views */
    private void createObjects(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        defaultDisplay = windowManager.getDefaultDisplay();
        // Metrics are captured once here, so width, height and density reflect construction time
        // even if acquire runs later.
        defaultDisplay.getMetrics(displayMetrics);
    }

    /** Fill the json object with general screen information */
    void fetchScreenConditionInfo() {
        fetchResolution();
        fetchOrientation();
        fetchColors();
    }

    /** Fill the json object with information about this display's supported colors */
    void fetchColors() {
        PixelFormat pixelFormat = new PixelFormat();
        // Fills pixelFormat with the bit and byte sizes of the display's current format.
        PixelFormat.getPixelFormatInfo(defaultDisplay.getPixelFormat(), pixelFormat);

        boolean hasTransparency = PixelFormat.formatHasAlpha(defaultDisplay.getPixelFormat());
        // With alpha, one byte's worth of bits is removed: RGBA_8888 has 32 bits in 4 bytes,
        // leaving 32 - 32/4 = 24. The bytesPerPixel > 0 test avoids a division by zero. 1L << n
        // equals 2^n, so 24 bits gives 16777216 colors.
        long bitsPerPixel = pixelFormat.bitsPerPixel;

        // compensate for transparency bits in colors
        if (hasTransparency && pixelFormat.bytesPerPixel > 0)
            bitsPerPixel = pixelFormat.bitsPerPixel - (pixelFormat.bitsPerPixel / pixelFormat.bytesPerPixel);

        // number of colors is 2^bitsPerPixel
        JsonUtils.safePut(screenJson, "colors", 1L << (int) bitsPerPixel);
    }

    /** Fill the json object with information about this display's supported resolutions */
    void fetchResolution() {
        JsonUtils.safePut(screenJson, "width", displayMetrics.widthPixels);
        JsonUtils.safePut(screenJson, "height", displayMetrics.heightPixels);

        // Known densities map to bucket names. Any other value falls back to its raw number.
        String densityName = mapDensityToString(displayMetrics);
        JsonUtils.safePut(screenJson, "density", densityName);
    }

    /**
     * Fill the json with info about this display's orientation.
     * Uses the WindowManager and Display interface
     */
    void fetchOrientation() {
        // Reads the display size at call time rather than the metrics snapshot, so the watcher
        // sees the orientation after a change.
        JsonUtils.safePut(screenJson, "orientation", getScreenOrientation(defaultDisplay.getWidth(),
                defaultDisplay.getHeight()));
        JsonUtils.safePut(screenJson, "rotation", getScreenRotation(defaultDisplay.getRotation()));
    }

    @Override
    public void acquire() {
        // Writes resolution, orientation and colors into the same json, overwriting earlier
        // values.
        fetchScreenConditionInfo();
    }

    @Override
    public JSONObject toJson() {
        return screenJson;
    }

    /** Maps a density integer ( DPI ) to a string supported by the API */
    static String mapDensityToString(DisplayMetrics displayMetrics) {
        String densityName;
        //CHECKSTYLE OFF: MagicNumber
        switch (displayMetrics.densityDpi) {
            case 120:
                densityName = "ldpi";
                break;
            case 160:
                densityName = "mdpi";
                break;
            case 213:
                densityName = "tvdpi";
                break;
            case 240:
                densityName = "hdpi";
                break;
            case 320:
                densityName = "xhdpi";
                break;
            case 480:
                densityName = "xxhdpi";
                break;
            case 640:
                densityName = "xxxhdpi";
                break;
            default:
                // Unlisted densities pass through as a number, e.g. 420 becomes "420dpi".
                densityName = displayMetrics.densityDpi + "dpi";
                break;
        }
        //CHECKSTYLE ON: MagicNumber
        return densityName;
    }

    /** Maps the screen orientation to a string supported by the API */
    static String mapScreenOrientation(int orientation) {
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT: {
                return "portrait";
            }
            case Configuration.ORIENTATION_LANDSCAPE: {
                return "landscape";
            }
            case Configuration.ORIENTATION_SQUARE: {
                return "square";
            }
            // ORIENTATION_UNDEFINED and any unknown value map to "undefined". getScreenOrientation
            // never produces either.
            case Configuration.ORIENTATION_UNDEFINED:
            default: {
                return "undefined";
            }
        }
    }

    /** Gets the screen orientation from the display's width and height. */
    static String getScreenOrientation(int width, int height) {
        int orientation;
        // Equal width and height give "square".
        if (width > height) {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        } else if (height > width) {
            orientation = Configuration.ORIENTATION_PORTRAIT;
        } else {
            orientation = Configuration.ORIENTATION_SQUARE;
        }
        return mapScreenOrientation(orientation);
    }

    /** Gets the angle in degrees from the screen rotation. */
    @SuppressWarnings("deprecation")
    static int getScreenRotation(int screenRotation) {
        //CHECKSTYLE OFF: MagicNumber
        switch (screenRotation) {
            // Any value other than these four constants is reported as 0, which cannot be told
            // apart from no rotation.
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
        }
        //CHECKSTYLE ON: MagicNumber
        //return something safe
        return 0;
    }
}
