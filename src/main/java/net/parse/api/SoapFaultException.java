package net.parse.api;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Malformed or unexpected XML while reading a SOAP reply.
 */
public class SoapFaultException extends XmlPullParserException {
  public SoapFaultException(String message) {
    super(message);
  }
}
