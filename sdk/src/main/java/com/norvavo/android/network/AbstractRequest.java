package com.norvavo.android.network;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URLConnection;

/**
 * One request over a URLConnection: subclasses set the connection up, write the body through
 * write/newline and read the reply.
 */
public abstract class AbstractRequest {

  protected static final int BUFFER_SIZE = 8192;

  protected URLConnection connection;
  protected OutputStream os;

  protected AbstractRequest(URLConnection connection) {
    this.connection = connection;
  }

  public abstract boolean isValid();

  public abstract void setConnectionParams();

  public abstract String readData() throws IOException;

  public void connect() throws IOException {
    connection.connect();
    os = connection.getOutputStream();
  }

  public void disconnect() throws IOException {
    if (os != null) os.close();
    if (connection instanceof HttpURLConnection) {
      ((HttpURLConnection) connection).disconnect();
    }
  }

  protected void write(String text) throws IOException {
    os.write(text.getBytes("UTF-8"));
  }

  protected void newline() throws IOException {
    write("\r\n");
  }

  protected void pipe(Reader reader, Writer writer) throws IOException {
    char[] buffer = new char[BUFFER_SIZE];
    int read;
    while ((read = reader.read(buffer)) != -1) {
      writer.write(buffer, 0, read);
    }
  }
}
