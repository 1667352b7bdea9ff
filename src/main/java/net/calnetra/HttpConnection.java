/*
 * Wraps one HttpURLConnection behind the HttpTransport interface that SoapCall uses. The
 * constructor opens the connection object without contacting the server. The method and headers
 * must be set before connect or before the output stream is opened. openErrorStream returns null
 * when the server sent no error body.
 */
package net.calnetra;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

public final class HttpConnection
    implements HttpTransport {
  private HttpURLConnection httpConn;

  public HttpConnection(String url) throws IOException {
    httpConn = (HttpURLConnection) (new URL(url)).openConnection();
    httpConn.setUseCaches(false);
    // Output is enabled so a request body can be written, and caching is off so each call reaches
    // the server.
    httpConn.setDoOutput(true);
    httpConn.setDoInput(true);
  }

  @Override
  public final void connect() throws IOException {
    httpConn.connect();
  }

  @Override
  public final void setMethod(String method) throws ProtocolException {
    httpConn.setRequestMethod(method);
  }

  @Override
  public final void setHeader(String name, String value) {
    httpConn.setRequestProperty(name, value);
  }

  @Override
  public final void disconnect() {
    httpConn.disconnect();
  }

  @Override
  public final OutputStream openOutputStream() throws IOException {
    return httpConn.getOutputStream();
  }

  @Override
  public final InputStream openInputStream() throws IOException {
    return httpConn.getInputStream();
  }

  @Override
  public final InputStream openErrorStream() {
    return httpConn.getErrorStream();
  }
}
