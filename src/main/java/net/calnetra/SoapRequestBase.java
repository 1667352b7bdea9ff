/*
 * Holds the endpoint and the capture fields shared by SOAP requests, and serializes a request body
 * into bytes. buildRequestBody writes envelopePrefix, then the XML that the SoapBodyWriter emits
 * as UTF-8, then CRLF.
 */
package net.calnetra;

import android.util.Xml;

import net.calnetra.SoapBodyWriter;

import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Utility base class for SOAP requests.
 */
public abstract class SoapRequestBase {
  protected String url;
  public boolean captureResponse;
  public String requestText;
  public String responseText;
  private String envelopePrefix = "";

  public SoapRequestBase() {
  }

  public SoapRequestBase(String url) {
    this.url = url;
  }

  protected final byte[] buildRequestBody(SoapBodyWriter bodyWriter) throws IOException {
    ByteArrayOutputStream bodyBuffer = new ByteArrayOutputStream();
    // envelopePrefix is private and only ever empty, so this writes no bytes.
    bodyBuffer.write(envelopePrefix.getBytes());
    XmlSerializer xmlWriter = Xml.newSerializer();
    xmlWriter.setOutput(bodyBuffer, "UTF-8");
    bodyWriter.write(xmlWriter);
    xmlWriter.flush();
    bodyBuffer.write('\r');
    bodyBuffer.write('\n');
    bodyBuffer.flush();
    return bodyBuffer.toByteArray();
  }
}
