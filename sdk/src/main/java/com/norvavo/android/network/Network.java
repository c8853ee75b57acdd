/*
 * Builds API and upload requests over URLConnection. sendRequest POSTs JSON to a path under the
 * configured server URL and parses the reply into a JSONObject. The upload methods post multipart
 * file bodies to absolute URLs. Each method opens a fresh connection, gets its request object from
 * requestProvider, then runs setConnectionParams, connect and the write, and disconnects in a
 * finally block. Depending on the method, failures become an IOException, an ApiException or a
 * false return.
 */
package com.norvavo.android.network;

import android.net.Uri;
import android.text.TextUtils;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.model.ImageAttachmentModel;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.attachment.AttachmentResponse;
import com.norvavo.android.session.Attachment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provides networking methods for HTTP processing. Networking requests for sending
 * and uploading data are created through a RequestProvider.
 */
public final class Network {

  private static final String TAG = Network.class.getSimpleName();
  public static final String ENCODING = "UTF-8";

  private static String getURL(String target) {
    String urlPrefix = DaggerInjector.get().getConfiguration().serverURL;

    if (TextUtils.isEmpty(target)) return urlPrefix;

    if (target.startsWith("/")) {
      target = target.substring(1);
    }
    return urlPrefix + "/" + target;
  }

  public static Uri getUri(String url) {
    if (url == null) return null;

    if (!(url.startsWith("http://") || url.startsWith("https://"))) {
      url = "http://" + url;
    }

    return Uri.parse(url);
  }

  /**
   * Creates the AbstractRequest instances used by Network.
   */
  public static class RequestProvider {
    public AbstractRequest getApiRequest(URLConnection connection, String login, String password) {
      return new JsonRequest(connection, login, password);
    }

    public AbstractRequest getUploadRequest(URLConnection connection) {
      return new FileUploadRequest(connection);
    }
  }

  /**
   * This field is package-visible and can be replaced, so the request objects Network uses can be
   * swapped after construction.
   */
  RequestProvider requestProvider;

  public Network() {
    this.requestProvider = new RequestProvider();
  }

  /**
   * The cast assumes requestProvider returns a JsonRequest for API calls. Throws IOException for a
   * non-HTTP URL, a transport failure, or a body that is not a JSON object; in the last case the
   * message carries the raw body.
   */
  public JSONObject sendRequest(String target, String data, String login, String password) throws IOException {
    URL url = new URL(getURL(target));
    URLConnection conn = url.openConnection();

    JsonRequest request = (JsonRequest) requestProvider.getApiRequest(conn, login, password);
    if (!request.isValid()) {
      throw new IOException("Protocol failed. HTTP(S) only supported");
    }

    String response;
    try {
      request.setConnectionParams();
      request.connect();
      request.writeData(data);

      response = request.readData();
    } finally {
      request.disconnect();
    }

    if (response == null) throw new IOException("Empty response");

    try {
      return new JSONObject(response);
    } catch (JSONException e) {
      throw new IOException("Could not parse response: " + response);
    }
  }

  /**
   * Uploads each attachment's screenshot to the URL at the matching position in
   * screenshotUploadUrl, one request per file. Returns false on empty input or on the first
   * failure, and later files are then not sent. A URL array shorter than the file list fails with
   * a JSONException.
   */
  public boolean uploadFiles(JSONArray screenshotUploadUrl, List<Attachment> files) {
    if (screenshotUploadUrl == null || screenshotUploadUrl.length() == 0) {
      LibLog.d(TAG, "URL must not be null or empty");
      return false;
    }
    if (files == null || files.size() == 0) {
      LibLog.d(TAG, "No files specified for upload");
      return false;
    }

    for (Attachment entry : files) {
      FileUploadRequest uploadRequest = null;
      try {
        String url = screenshotUploadUrl.getString(files.indexOf(entry));
        File file = entry.getScreenshot();
        String param = "screenshot";

        URLConnection conn = new URL(url).openConnection();

        uploadRequest = (FileUploadRequest) requestProvider.getUploadRequest(conn);
        uploadRequest.setConnectionParams();
        uploadRequest.connect();
        // The returned response stream is not read here; success means only that writeData
        // finished without an exception.
        uploadRequest.writeData(param, file, null);

      } catch (IOException e) {
        LibLog.d(TAG, "Exception occurred while uploading files", e);
        return false;
      } catch (JSONException e) {
        LibLog.d(TAG, "Exception occurred while uploading files", e);
        return false;
      } finally {
        try {
          if (uploadRequest != null) uploadRequest.disconnect();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    return true;
  }

  /**
   * Legacy upload: the attachment's merged file as the "screenshot" part of a multipart POST to its
   * upload URL.
   */
  public void uploadFile(ImageAttachmentModel attachment, FileUploadRequest.FileUploadProgressCallback callback) throws ApiInterface.ApiException {
    upload(attachment.getUploadUrl(), null, "screenshot", attachment, callback);
  }

  /**
   * API v2 upload: a multipart POST to the URL the attachment metadata call returned, with each
   * entry of its data as a form field before the file. Returns the response body.
   */
  public String uploadFilesV2(AttachmentResponse attachmentResponse, ImageAttachmentModel attachment,
      FileUploadRequest.FileUploadProgressCallback callback) throws ApiInterface.ApiException {
    return upload(attachmentResponse.uploadUrl, attachmentResponse.uploadData, "file", attachment, callback);
  }

  /**
   * Writes each entry of fields as a form part, with values taken through optString, before the
   * file part. It then reads the whole response as UTF-8 text. Any IOException, including an error
   * status, is logged and rethrown wrapped in an ApiException.
   */
  private String upload(String url, JSONObject fields, String param, ImageAttachmentModel attachment,
      FileUploadRequest.FileUploadProgressCallback callback) throws ApiInterface.ApiException {
    FileUploadRequest uploadRequest = null;
    try {
      URLConnection conn = new URL(url).openConnection();

      uploadRequest = (FileUploadRequest) requestProvider.getUploadRequest(conn);
      uploadRequest.setConnectionParams();
      uploadRequest.connect();
      if (fields != null) {
        for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
          String key = keys.next();
          uploadRequest.writeField(key, fields.optString(key));
        }
      }
      // An HTTP error status makes writeData throw, so only a successful upload returns.
      InputStream response = uploadRequest.writeData(param, new File(attachment.getMergedPath()), callback);

      StringWriter writer = new StringWriter();
      uploadRequest.pipe(new InputStreamReader(response, ENCODING), writer);
      return writer.toString();
    } catch (IOException e) {
      LibLog.d(TAG, "Exception occurred while uploading file", e);
      throw new ApiInterface.ApiException(e);
    } finally {
      try {
        // disconnect runs whether or not the upload succeeded. Its own IOException is only
        // printed, so it cannot replace the method's result.
        if (uploadRequest != null) uploadRequest.disconnect();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

}
