package net.calnetra;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;

/**
 * One HTTP request/response exchange, as SoapCall drives it.
 */
public interface HttpTransport {
  void connect() throws IOException;

  void setMethod(String method) throws ProtocolException;

  void setHeader(String name, String value);

  void disconnect();

  OutputStream openOutputStream() throws IOException;

  InputStream openInputStream() throws IOException;

  InputStream openErrorStream();
}
