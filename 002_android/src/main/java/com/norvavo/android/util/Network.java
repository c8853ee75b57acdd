package com.norvavo.android.util;

import android.net.Uri;
import android.text.TextUtils;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.session.Attachment;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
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

  /**
   * Joins the configured server URL and the target with one "/", dropping a single leading slash
   * from the target. An empty target returns the prefix unchanged.
   */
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

  RequestProvider requestProvider;

  public Network() {
    this.requestProvider = new RequestProvider();
  }

  public JSONObject sendRequest(String target, String data, String login, String password) throws IOException {
    URL url = new URL(getURL(target));
    URLConnection conn = url.openConnection();

    JsonRequest request = (JsonRequest) requestProvider.getApiRequest(conn, login, password);
    if (!request.isValid()) {
      throw new IOException("Protocol failed. HTTP(S) only supported");
    }

    request.setConnectionParams();
    request.connect();
    request.writeData(data);

    String response = request.readData();
    request.disconnect();

    if (response == null) throw new IOException("Empty response");

    try {
      return new JSONObject(response);
    } catch (JSONException e) {
      // Non-JSON replies, including error bodies from readData, become an IOException that carries
      // the body text.
      throw new IOException("Could not parse response: " + response);
    }
  }

  /**
   * Uploads each attachment to the URL at its index. Returns false at the first failure, and
   * earlier uploads are not undone. Returns true only if every upload succeeded.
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
        // indexOf returns the first equal element, so duplicate attachments reuse the first one's
        // URL. Fewer URLs than files raises JSONException and returns false.
        String url = screenshotUploadUrl.getString(files.indexOf(entry));
        File file = entry.getScreenshot();
        String param = "screenshot";

        URLConnection conn = new URL(url).openConnection();

        uploadRequest = (FileUploadRequest) requestProvider.getUploadRequest(conn);
        uploadRequest.setConnectionParams();
        uploadRequest.connect();
        // The returned response stream is not read; writeData has already sent the request by
        // asking for it.
        uploadRequest.writeData(param, file);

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

}
