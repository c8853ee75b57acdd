/*
 * Static helpers for reading text and bytes from files and streams, copying files, and turning a
 * photo into a screen-sized image file. The text readers return null on an IOException, and
 * readMap builds on readLines, turning that null into an empty map. The public copy overloads open
 * the streams and hand them to the private stream copy, which closes both. copyAndTrim(File, File)
 * decodes the photo and reads its EXIF rotation through readRotation. It passes both to the bitmap
 * overload, which sizes the canvas with getBitmapSizeForPhoto.
 */
package com.norvavo.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides static methods for reading files.
 */
public final class Files {

  /**
   * These are public and mutable, so every later copyAndTrim call compresses with whatever format
   * and quality are set here. The quality is on Android's 0 to 100 scale.
   */
  public static Bitmap.CompressFormat FORMAT = Bitmap.CompressFormat.JPEG;
  public static int COMPRESS_QUALITY = 80;

  private Files() {
  }

  private static final String TAG = Files.class.getSimpleName();

  /**
   * Reads the stream line by line through a 1024-char buffer and drops the line terminators. An
   * empty stream gives an empty array, and any IOException gives null rather than a partial
   * result.
   */
  public static String[] readLines(InputStream is) {
    BufferedReader br = null;
    List<String> lines = new ArrayList<String>();

    try {
      br = new BufferedReader(
        new InputStreamReader(
          new DataInputStream(is)), 1024);

      String line;
      while ((line = br.readLine()) != null) {
        lines.add(line);
      }

    } catch (IOException e) {
      return null;

    } finally {
      // Closing the reader also closes the stream that was passed in, so callers must not read
      // that stream afterwards.
      try {
        if (br != null) br.close();

      } catch (IOException e) {
      }
    }

    return lines.toArray(new String[lines.size()]);
  }

  /**
   * Skips offset characters, not bytes, from the start and appends the rest in 1024-char chunks.
   * An offset past the end gives an empty string. Any IOException, including a missing file, gives
   * null.
   */
  public static String readFile(File file, long offset) {
    if (file == null) {
      throw new IllegalArgumentException("File must not be null.");
    }

    StringBuilder sb = new StringBuilder();
    BufferedReader br = null;

    try {
      char[] buf = new char[1024];
      br = new BufferedReader(new FileReader(file), buf.length);
      br.skip(offset);

      int c = 0;
      while ((c = br.read(buf)) >= 0) {
        sb.append(String.valueOf(buf, 0, c));
      }
    } catch (IOException e) {
      return null;
    } finally {
      try {
        if (br != null) br.close();
      } catch (IOException e) {
      }
    }

    return sb.toString();
  }

  /**
   * Fills bytes completely from the stream, looping because one read may return fewer bytes than
   * asked. Returns false if the stream ends first, which leaves the array partly filled. An empty
   * array returns true without reading.
   */
  public static boolean read(final InputStream is, final byte[] bytes) throws IOException {
    if (is == null) {
      throw new IllegalArgumentException("Stream must not be null");
    }
    if (bytes == null) {
      throw new IllegalArgumentException("Target array must not be null");
    }

    int n;
    for (int i = 0; i < bytes.length; i += n) {
      n = is.read(bytes, i, bytes.length - i);
      if (0 > n) {
        return false;
      }
    }
    return true;
  }

  /**
   * Reads the lines from the provided input stream and pours the entries
   * into a map. The part before the first ':' character is used as the
   * map key and the part after it as the value, while subsequent parts
   * get ignored.
   */
  public static Map<String, String> readMap(InputStream is) {
    Map<String, String> res = new HashMap<String, String>();

    String[] lines = readLines(is);
    if (lines == null) return res;
    for (String line : lines) {
      // split drops trailing empty strings, so "key:" gives one part and is skipped, like a line
      // without ':'. "time: 12:30" gives three parts, so key "time" maps to "12".
      String[] splitted = line.split(":");
      if (splitted.length >= 2) {
        for (int i = 0; i < splitted.length; i++) {
          splitted[i] = splitted[i].trim();
        }
        // A later line with the same key overwrites the earlier value.
        res.put(splitted[0], splitted[1]);
      }
    }

    return res;
  }

  /**
   * A missing file yields an empty map, the same result as an unreadable stream.
   */
  public static Map<String, String> readMap(File file) {
    try {
      return readMap(new FileInputStream(file));

    } catch (FileNotFoundException e) {
      return new HashMap<String, String>();
    }
  }

  /**
   * Returns the suffix from the last '.' with the dot included, so "a.tar.gz" gives ".gz". A name
   * with no dot gives "", and null gives null.
   */
  public static String getExtension(String file) {
    if (file == null) return null;

    int index = file.lastIndexOf('.');
    if (index == -1) {
      return "";
    } else {
      return file.substring(index);
    }
  }

  /**
   * A null prefix or extension counts as empty. The extension is appended as given, so it must
   * carry its own dot, which matches what getExtension returns.
   */
  public static String getRandomName(String prefix, String extension) {
    if (prefix == null) prefix = "";
    if (extension == null) extension = "";

    String randomPart = Strings.randomString();

    return prefix + randomPart + extension;
  }

  /**
   * Returns false when either file cannot be opened. In that case an already opened input stream
   * is closed here, because the stream copy that would close it never runs.
   */
  public static boolean copy(File src, File dst) {
    InputStream in = null;
    try {
      in = new FileInputStream(src);
      OutputStream out = new FileOutputStream(dst);
      return copy(in, out);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      closeQuietly(in);
      return false;
    }
  }

  /**
   * Works like the File overload, but reads from an already open descriptor.
   */
  public static boolean copy(FileDescriptor src, File dst) {
    try {
      InputStream in = new FileInputStream(src);
      OutputStream out = new FileOutputStream(dst);
      return copy(in, out);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Both streams are closed in every case; any exception returns false.
   */
  private static boolean copy(InputStream in, OutputStream out) {
    try {
      byte[] buf = new byte[1024];
      int len;

      // Copies 1024 bytes at a time until read reports no more data.
      while ((len = in.read(buf)) > 0) {
        out.write(buf, 0, len);
      }

      // Closing inside the try lets a failing close surface as false. The finally block closes
      // again quietly, which covers the error path.
      in.close();
      out.close();
      return true;
    } catch (Exception exc) {
      exc.printStackTrace();
      return false;
    } finally {
      closeQuietly(in);
      closeQuietly(out);
    }
  }

  private static void closeQuietly(Closeable c) {
    if (c == null) return;
    try {
      c.close();
    } catch (IOException e) {
    }
  }

  /**
   * Returns photo bitmap size taking orientation in account.
   * @param photoBitmap Bitmap representing the photo you want to create size for.
   * @return Bitmap size in Point form.
   */
  public static Point getBitmapSizeForPhoto(Bitmap photoBitmap) {
    // A photo wider than it is tall gets the portrait screen size swapped. With a 720x1280
    // portrait screen, a 4000x3000 photo gets 1280x720, while a square or portrait photo gets
    // 720x1280.
    Point size = DaggerInjector.get().getScreenSizePortrait();
    Point bitmapSize = new Point();
    if (photoBitmap.getWidth() > photoBitmap.getHeight()) {
      bitmapSize.set(size.y, size.x);
    } else {
      bitmapSize.set(size.x, size.y);
    }
    return bitmapSize;
  }

  /**
   * Copies a bitmap file, scaled to the screen size. Result bitmap is in RGB_565 format, and will not hold
   * alpha component (takes 2 bytes per px), take this in consideration when choosing its size.
   *
   * @param inputFile  Source file path.
   * @param outputFile Destination file path.
   */
  public static boolean copyAndTrim(File inputFile, File outputFile) {
    Bitmap photoBitmap = BitmapFactory.decodeFile(inputFile.getAbsolutePath());
    return copyAndTrim(photoBitmap, outputFile, readRotation(inputFile));
  }

  /**
   * Letterboxes the bitmap into the screen-sized canvas and writes it to outputFile. Returns false
   * for a null bitmap or an output file that cannot be opened. The input bitmap is recycled, so
   * callers must not use it afterwards.
   */
  static boolean copyAndTrim(Bitmap photoBitmap, File outputFile, int rotate) {
    if (photoBitmap == null) return false;

    Point size = getBitmapSizeForPhoto(photoBitmap);

    LibLog.d(TAG, "Screen portrait size " + size.x + "x" + size.y);

    float ratioX = (float) size.x / photoBitmap.getWidth();
    float ratioY = (float) size.y / photoBitmap.getHeight();
    // Taking the smaller ratio keeps the whole photo visible. With a 1280x720 canvas and a
    // 4000x3000 photo, ratioX is 0.32 and ratioY is 0.24. The ratio of 0.24 scales the photo to
    // 960x720, centered with a translation of 160x0.
    float ratio = Math.min(ratioX, ratioY);

    LibLog.d(TAG, "Ratio " + ratio);

    float scaledWidth = photoBitmap.getWidth() * ratio;
    float scaledHeight = photoBitmap.getHeight() * ratio;
    float translationX = (size.x - scaledWidth) / 2;
    float translationY = (size.y - scaledHeight) / 2;

    LibLog.d(TAG, "Translation   " + translationX + "x" + translationY);

    Bitmap output = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(output);

    // Transparent areas will be set to white
    canvas.drawColor(Color.WHITE);
    // Translating before scaling keeps the offsets in canvas pixels rather than in scaled units.
    canvas.translate(translationX, translationY);
    canvas.scale(ratio, ratio);
    canvas.drawBitmap(photoBitmap, 0, 0, null);
    photoBitmap.recycle();

    FileOutputStream outputStream = null;
    try {
      outputStream = new FileOutputStream(outputFile);
      // Rotation is applied to the already letterboxed output, so a 90 or 270 rotation writes an
      // image whose width and height are swapped relative to the canvas.
      if (rotate == 0) {
        output.compress(FORMAT, COMPRESS_QUALITY, outputStream);
      } else {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);

        Bitmap rotatedBitmap =
          Bitmap.createBitmap(output, 0, 0, output.getWidth(), output.getHeight(), matrix, true);
        rotatedBitmap.compress(FORMAT, COMPRESS_QUALITY, outputStream);
        rotatedBitmap.recycle();
      }
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      return false;
    } finally {
      // Runs on both success and failure, recycling the canvas bitmap and closing the file.
      output.recycle();
      closeQuietly(outputStream);
    }

    return true;
  }

  /**
   * Maps the EXIF orientation tag to degrees. Any other tag value, such as a mirrored orientation,
   * gives 0, and so does a file whose EXIF cannot be read.
   */
  static int readRotation(File inputFile) {
    try {
      ExifInterface exif = new ExifInterface(inputFile.getAbsolutePath());
      int orientation =
        exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
      switch (orientation) {
      case ExifInterface.ORIENTATION_NORMAL:
        return 0;
      case ExifInterface.ORIENTATION_ROTATE_90:
        return 90;
      case ExifInterface.ORIENTATION_ROTATE_180:
        return 180;
      case ExifInterface.ORIENTATION_ROTATE_270:
        return 270;
      }
    } catch (IOException e) {}

    return 0;
  }
}
