/*
 * Captures the default display's size, density, color depth, orientation and rotation into a JSON
 * object. The constructor reads the display metrics and pixel-format info once. acquire() then
 * writes every field into screenJson, which toJson() returns. The static helpers turn raw platform
 * values into strings or degrees. ScreenConditionWatcher calls fetchOrientation alone to refresh
 * just orientation and rotation.
 */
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

public class ScreenCondition implements ConditionModel {
    DisplayMetrics displayMetrics;
    Display defaultDisplay;
    PixelFormat pixelFormat;
    JSONObject screenJson;

    public ScreenCondition(Context context) {
        screenJson = new JSONObject();
        displayMetrics = new DisplayMetrics();
        // Metrics and pixel format are read once here, so fetchResolution reports values from
        // construction time rather than from the acquire() call.
        createObjects(context);
    }

    private void createObjects(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        defaultDisplay = windowManager.getDefaultDisplay();
        defaultDisplay.getMetrics(displayMetrics);
        pixelFormat = new PixelFormat();
        // Fills pixelFormat.bitsPerPixel from the display's pixel format code; the color count in
        // fetchResolution depends on it.
        PixelFormat.getPixelFormatInfo(defaultDisplay.getPixelFormat(), pixelFormat);
    }

    void fetchScreenConditionInfo() {
        fetchResolution();
        fetchOrientation();
    }

    void fetchResolution() {
        JsonUtils.safePut(screenJson, "width", displayMetrics.widthPixels);
        JsonUtils.safePut(screenJson, "height", displayMetrics.heightPixels);
        JsonUtils.safePut(screenJson, "density", mapDensityToString(displayMetrics));
        // Subtraction binds tighter than shift, so this is 2 << (bits - 1), which is 2 to the
        // power of bits. For example, 32 bits gives 2 << 31 = 4294967296, and the long literal
        // keeps that from overflowing an int.
        JsonUtils.safePut(screenJson, "colors", (2L << pixelFormat.bitsPerPixel - 1));
    }

    void fetchOrientation() {
        // Width and height are read from the Display at call time, so they follow the current
        // rotation, unlike the cached metrics.
        JsonUtils.safePut(screenJson, "orientation", getScreenOrientation(defaultDisplay.getWidth(), defaultDisplay.getHeight()));
        JsonUtils.safePut(screenJson, "rotation", getScreenRotation(defaultDisplay.getRotation()));
    }

    @Override
    public void acquire() {
        fetchScreenConditionInfo();
    }

    @Override
    public JSONObject toJson() {
        return screenJson;
    }

    /**
     * Known bucket values map to their names; any other dpi is rendered as the number plus a
     * suffix, so 400 becomes "400dpi".
     */
    static String mapDensityToString(DisplayMetrics metrics) {
        String density;
        switch (metrics.densityDpi) {
            case 120:
                density = "ldpi";
                break;
            case 160:
                density = "mdpi";
                break;
            case 213:
                density = "tvdpi";
                break;
            case 240:
                density = "hdpi";
                break;
            case 320:
                density = "xhdpi";
                break;
            case 480:
                density = "xxhdpi";
                break;
            case 640:
                density = "xxxhdpi";
                break;
            default:
                density = metrics.densityDpi + "dpi";
                break;
        }
        return density;
    }

    static String mapScreenOrientation(int orientation) {
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                return "landscape";
            case Configuration.ORIENTATION_PORTRAIT:
                return "portrait";
            case Configuration.ORIENTATION_SQUARE:
                return "square";
            case Configuration.ORIENTATION_UNDEFINED:
            default:
                return "undefined";
        }
    }

    /**
     * Compares the two sides directly rather than reading the configuration: 1080 by 1920 yields
     * "portrait", 1920 by 1080 yields "landscape", and equal sides yield "square".
     */
    static String getScreenOrientation(int width, int height) {
        int orientation;
        if (width > height) {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        } else if (height > width) {
            orientation = Configuration.ORIENTATION_PORTRAIT;
        } else {
            orientation = Configuration.ORIENTATION_SQUARE;
        }
        return mapScreenOrientation(orientation);
    }

    /**
     * Converts a Surface rotation constant to degrees; any value outside the four constants falls
     * through and reports 0.
     */
    static int getScreenRotation(int rotation) {
        int mappedRotation = 0;

        switch (rotation) {
            case Surface.ROTATION_0:
                mappedRotation = 0;
                break;
            case Surface.ROTATION_90:
                mappedRotation = 90;
                break;
            case Surface.ROTATION_180:
                mappedRotation = 180;
                break;
            case Surface.ROTATION_270:
                mappedRotation = 270;
                break;
        }

        return mappedRotation;
    }
}
