/*
 * Sends one SOAP request by HTTP POST and hands the reply to the caller's SoapBodyWriter to parse.
 * callSoap serializes the envelope through the base class, sets the headers and writes the body.
 * It then opens the response stream, falling back to the error stream so SOAP faults sent with an
 * error status still get parsed. When captureResponse is set, the request and reply text are kept
 * in requestText and responseText. Once sending starts, the finally block closes the input and
 * disconnects.
 */
package net.calnetra;

import android.util.Xml;

import net.calnetra.SoapBodyWriter;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * SOAP access implementation.
 */
public final class SoapCall
  extends SoapRequestBase {
  public SoapCall(String url) {
    super(url);
  }

  public final void callSoap(String soapAction,
                             SoapBodyWriter envelopeWriter) throws XmlPullParserException,
      IOException {
    if (soapAction == null) {
      // A null action is sent as two quote characters, which is an empty quoted SOAPAction value.
      soapAction = "\"\"";
    }
    byte[] requestData = buildRequestBody(envelopeWriter);
    requestText = captureResponse ? new String(requestData) : null;
    responseText = null;
    HttpTransport httpConn = new HttpConnection(url);
    httpConn.setHeader("User-Agent", "kSOAP/2.0");
    httpConn.setHeader("SOAPAction", soapAction);
    httpConn.setHeader("Content-Type", "text/xml");
    httpConn.setHeader("Connection", "close");
    // The length must match the bytes written below; the body is fully built beforehand, so its
    // size is known here.
    httpConn.setHeader("Content-Length", "" + requestData.length);
    httpConn.setMethod("POST");
    httpConn.connect();
    InputStream httpInput = null;
    try {
      OutputStream connOut = httpConn.openOutputStream();
      connOut.write(requestData, 0, requestData.length);
      connOut.flush();
      connOut.close();
      // read the response
      XmlPullParser xmlParser;
      try {
        httpConn.connect();
        httpInput = httpConn.openInputStream();
      }
      catch (IOException ioEx) {
        // fall back to the error stream; rethrow if there is none
        httpInput = httpConn.openErrorStream();
        if (httpInput == null) {
          throw ioEx;
        }
      }
      InputStream xmlStream;
      // Buffering the whole reply lets it be kept as text and still parsed from memory;
      // responseText is decoded with the platform default charset.
      if (captureResponse) {
        ByteArrayOutputStream responseData = new ByteArrayOutputStream();
        byte[] buffer = new byte[256];
        while (true) {
          int read = httpInput.read(buffer, 0, buffer.length);
          if (read == -1) {
            break;
          }
          responseData.write(buffer, 0, read);
        }
        responseData.flush();
        byte[] responseBytes = responseData.toByteArray();
        responseText = new String(responseBytes);
        xmlStream = new ByteArrayInputStream(responseBytes);
      }
      else {
        // Otherwise the parser reads the live stream, which is closed once parsing ends.
        xmlStream = httpInput;
      }
      xmlParser = Xml.newPullParser();
      // Namespace processing is on, so the writer sees element names with their namespaces
      // resolved.
      xmlParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
      xmlParser.setInput(xmlStream, null);
      envelopeWriter.parse(xmlParser);
    }
    finally {
      if (httpInput != null) {
        httpInput.close();
      }
      httpConn.disconnect();
    }
  }
}
