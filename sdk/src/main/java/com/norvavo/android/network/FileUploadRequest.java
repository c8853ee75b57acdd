/*
 * Builds a multipart/form-data POST on a URLConnection and streams a file into it.
 * setConnectionParams puts the boundary in the Content-Type header. Callers then write any
 * writeField parts, followed by one writeData call. writeData writes the file part and the closing
 * boundary, closes the output stream and returns the connection's response stream. Each part
 * starts with "--" plus this instance's boundary.
 */
package com.norvavo.android.network;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.Random;

public class FileUploadRequest extends AbstractRequest {

  /**
   * Told the number of file bytes written since the last call, while the file streams.
   */
  public interface FileUploadProgressCallback {
    /**
     * bytes is the count from a single read, at most BUFFER_SIZE, not a running total.
     */
    void uploadProgress(int bytes);
  }

  private static Random random = new Random();

  protected static String randomString() {
    // Gives a random long in base 36. Three of these together make the boundary unlikely to appear
    // inside the uploaded data.
    return Long.toString(random.nextLong(), 36);
  }

  // Multipart boundary separating the form parts
  String boundary = "---------------------------" + randomString() + randomString() + randomString();

  private void boundary() throws IOException {
    write("--");
    write(boundary);
  }

  public FileUploadRequest(URLConnection conn) {
    super(conn);
  }

  /**
   * Accepts any connection type; only the chunked streaming step below is limited to HTTP.
   */
  @Override public boolean isValid() {
    return true;
  }

  @Override public void setConnectionParams() {
    connection.setDoOutput(true);
    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
    if (connection instanceof HttpURLConnection) {
      // Sends the body as it is written instead of buffering it, so progress follows the upload.
      ((HttpURLConnection) connection).setChunkedStreamingMode(0);
    }
  }

  /**
   * Writes one plain form field part; call before writeData, which writes the file part and ends
   * the body.
   */
  public void writeField(String name, String value) throws IOException {
    boundary();
    newline();
    write(String.format("Content-Disposition: form-data; name=\"%s\"", name));
    newline();
    newline();
    write(value);
    newline();
  }

  private void writeContentDisposition(String name, File file) throws IOException {
    if (file == null) return;

    String contentDisposition = "Content-Disposition: form-data; name=\"%s\"; filename=\"%s\"";
    String formatted = String.format(contentDisposition, name, file.getName());
    write(formatted);
  }

  private void writeContentType(File file) throws IOException {
    String contentDisposition = "Content-Type: %s";
    String formatted = String.format(contentDisposition, MimeMap.get(file).mimeType);
    write(formatted);
  }

  /**
   * Returns null without writing anything when file is null. Otherwise the output stream is closed
   * on return, so no further parts can be written. The part's Content-Type comes from MimeMap,
   * based on the file extension.
   */
  public InputStream writeData(String name, File file, FileUploadProgressCallback callback) throws IOException {
    if (file == null) return null;

    boundary();
    newline();
    writeContentDisposition(name, file);
    newline();
    writeContentType(file);
    newline();
    newline();

    FileInputStream fileInputStream = null;
    try {
      fileInputStream = new FileInputStream(file);
      pipe(fileInputStream, os, callback);
    }
    finally {
      if (fileInputStream != null) {
        fileInputStream.close();
      }
    }
    newline();

    boundary();
    // The "--" after the boundary marks the end of the multipart body.
    write("--");
    newline();
    os.close();

    // Reading the input stream completes the request and gives access to the server's response.
    InputStream result = connection.getInputStream();
    return result;
  }

  private void pipe(InputStream in, OutputStream out, FileUploadProgressCallback callback) throws IOException {
    byte[] buffer = new byte[BUFFER_SIZE];
    int read;
    while ((read = in.read(buffer)) != -1) {
      out.write(buffer, 0, read);
      if (callback != null) callback.uploadProgress(read);
    }
  }

  /**
   * Returns an empty string; the response comes from the stream that writeData returns.
   */
  public String readData() {
    return "";
  }
}
