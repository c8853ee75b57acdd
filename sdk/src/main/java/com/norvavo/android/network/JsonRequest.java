/*
 * Sends a JSON body by POST over HTTP and reads the response as UTF-8 text. isValid must be
 * checked before setConnectionParams, which casts the connection to HttpURLConnection. writeData
 * then writes the body, and readData returns the server's reply, including error bodies.
 */
package com.norvavo.android.network;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URLConnection;

class JsonRequest extends AbstractRequest {
  private String login;
  private String password;

  JsonRequest(URLConnection connection, String login, String password) {
    super(connection);
    this.login = login;
    this.password = password;
  }

  public boolean isValid() {
    return connection instanceof HttpURLConnection;
  }

  /**
   * Both timeouts are 30 seconds. A ProtocolException from setRequestMethod is printed, and the
   * remaining settings are still applied.
   */
  public void setConnectionParams() {
    HttpURLConnection httpConn = (HttpURLConnection)connection;

    try {
      httpConn.setRequestMethod("POST");
    } catch(ProtocolException e) {
      e.printStackTrace();
    }

    httpConn.setDoInput(true);
    httpConn.setDoOutput(true);
    httpConn.setRequestProperty("Content-Type", "application/json");
    httpConn.setRequestProperty("Accept", "application/json");

    httpConn.setReadTimeout(30000);
    httpConn.setConnectTimeout(30000);

    // Basic authentication is added only when both login and password are set. NO_WRAP keeps the
    // encoded value on one line, as the header requires.
    if (login != null && password != null) {
      String basicAuth = "Basic " + Base64.encodeToString((login + ":" + password).getBytes(), Base64.NO_WRAP);
      httpConn.setRequestProperty ("Authorization", basicAuth);
    }
  }

  public void writeData(String data) throws IOException {
    write(data);
  }

  public String readData() throws IOException {
    InputStream inputStream;
    try {
      inputStream = connection.getInputStream();

    } catch (IOException e) {
      // getInputStream throws for an HTTP error status, so the error body is read instead. If
      // there is no error body either, an empty string is returned.
      inputStream = ((HttpURLConnection) connection).getErrorStream();
    }

    if (inputStream == null) return "";

    Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
    Writer writer = new StringWriter();

    pipe(reader, writer);

    return writer.toString();
  }
}
