/*
 * Static helpers for the SDK's files: reading text streams into lines or colon-separated key/value
 * maps, building random names and locations for screenshots, videos, overlays and merged images,
 * copying streams and files, and deleting by path. Random names are a fixed prefix, then
 * Strings.randomString(), then an extension. Image and video files go in an "applause" folder
 * under the app's internal files directory. Failures come back as return values (null, an empty
 * map, false) rather than as exceptions.
 */
package com.norvavo.android.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.norvavo.android.inject.DaggerInjector;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Files {
    public static final String SCREENSHOT_FILENAME_PREFIX = "screen_";
    public static final String SCREENSHOT_FILENAME_EXTENSION = ".png";
    public static final String VIDEO_FILENAME_PREFIX = "video_";
    public static final String VIDEO_FILENAME_EXTENSION = ".mp4";
    public static final String OVERLAY_FILENAME_PREFIX = "screen_overlay_";
    public static final String MERGED_FILENAME_PREFIX = "merged_";

    public static String[] readLines(InputStream inputStream) {
        BufferedReader br = null;
        List<String> lines = new ArrayList<>();
        try { 
            // Lines come back without their terminators; the reader is closed in finally, and
            // closing it also closes the caller's stream.
            br = new BufferedReader(new InputStreamReader(new DataInputStream(inputStream)), 1024);
            String line;

            while ((line = br.readLine()) != null) {
                lines.add(line);
            }
            
        } catch (IOException e) {
            // A read failure discards any lines already read and returns null; readMap treats that
            // as an empty map.
            return null;
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                //ignore
            }
        }
        return lines.toArray(new String[lines.size()]);
    }

    public static Map<String, String> readMap(InputStream inputStream) {
        Map<String, String> res = new HashMap<>();
        String[] lines = readLines(inputStream);
        if (lines == null) {
            return res;
        }
        for (String line : lines) {
            // The limit of 2 splits only at the first colon, so "time: 10:30" gives key "time" and
            // value "10:30"; a line with no colon is skipped, and a repeated key keeps its last
            // value.
            String[] splitted = line.split(":", 2);
            if (splitted.length >= 2) {
                for (int i = 0; i < splitted.length; i++) {
                    splitted[i] = splitted[i].trim();
                }
                res.put(splitted[0], splitted[1]);
            }
        }
        return res;
    }

    public static Map<String, String> readMap(File file) {
        try {
            return readMap(new FileInputStream(file));
        } catch (FileNotFoundException e) {
           // A missing file gives an empty map, the same result as an unreadable one.
           return new HashMap<>();
        }
    }
    
    public static String getExtension(String file) {
        if (file == null) {
            return null;
        }
        // The extension keeps its dot and starts at the last dot, so "a.b.png" gives ".png"; a
        // name with no dot gives "" and null gives null.
        int index = file.lastIndexOf('.');
        if (index == -1) {
            return "";
        }
        return file.substring(index);
    }

    public static String getRandomName(String prefix, String extension) {
        if (prefix == null) prefix = "";
        if (extension == null) extension = "";
        String randomPart = Strings.randomString();
        return prefix + randomPart + extension;
    }

    public static File getRandomImageFile() {
        return new File(getApplauseDir(), getScreenshotFilename());
    }

    public static File getRandomVideoFile() {
        return new File(getApplauseDir(), createRandomVideoName());
    }

    static File getApplauseDir() {
        Context context = DaggerInjector.get().getContext();
        File applause = new File(context.getFilesDir(), "applause");
        // mkdirs makes the folder on first use; its result is not checked, so callers get the File
        // either way.
        applause.mkdirs();
        return applause;
    }

    public static String getScreenshotFilename() {
        return getRandomName(SCREENSHOT_FILENAME_PREFIX, SCREENSHOT_FILENAME_EXTENSION);
    }

    public static File createOverlayFile(String screenshotPath) {
        File screenshot = new File(screenshotPath);
        // The overlay goes in the same directory as its screenshot, under its own random name.
        return new File(screenshot.getParent(), createRandomOverlayName());
    }

    public static String createRandomVideoName() {
        return getRandomName(VIDEO_FILENAME_PREFIX, VIDEO_FILENAME_EXTENSION);
    }

    public static String createRandomOverlayName() {
        return getRandomName(OVERLAY_FILENAME_PREFIX, SCREENSHOT_FILENAME_EXTENSION);
    }

    public static String createRandomMergedName() {
        return getRandomName(MERGED_FILENAME_PREFIX, SCREENSHOT_FILENAME_EXTENSION);
    }

    /**
     * Unlike the other helpers, the two file copy methods are instance methods, so they need a
     * Files object.
     */
    public boolean copy(File oldLocation, File newLocation)
    {
        boolean result = false;
        try {
            InputStream in = new FileInputStream(oldLocation);
            OutputStream out;
            try {
                // If the target can't be opened, the input that is already open is closed before
                // the exception reaches the outer catch, which leaves the result false.
                out = new FileOutputStream(newLocation);
            } catch (FileNotFoundException e) {
                closeQuietly(in);
                throw e;
            }
            result = copy(in, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean copy(InputStream src, File dst) {
        boolean result = false;
        try {
            OutputStream out = new FileOutputStream(dst);
            result = copy(src, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean copy(InputStream in, OutputStream out) {
        try {
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1 KB chunks until read returns -1 or 0. Both streams are closed here on
            // success and again quietly in finally, so they are closed on every path; any
            // exception gives false.
            while ((len = in.read(buf)) > 0){
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
        } catch (Exception exc) {
            exc.printStackTrace();
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        return true;
    }

    private static void closeQuietly(Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (IOException e) {
            //ignore
        }
    }

    public static boolean safeDelete(String absolutePath) {
        // A null or empty path counts as deleted and returns true without touching the disk;
        // otherwise the result is whatever File.delete returns.
        return TextUtils.isEmpty(absolutePath) || new File(absolutePath).delete();
    }

    public static File getCameraFile() {
        // Unlike the other files, this one points into the shared public Pictures directory, and
        // that directory is not created here.
        File storage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return new File(storage, getScreenshotFilename());
    }
}
