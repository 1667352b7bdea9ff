package net.parse.api;

import java.io.IOException;
import java.io.InputStream;

/**
 * Pull parser (the event types and calls of org.xmlpull.v1.XmlPullParser) with one-argument
 * setFeature and setInput.
 */
public interface XmlParser {
  int START_DOCUMENT = 0;
  int END_DOCUMENT = 1;
  int START_TAG = 2;
  int END_TAG = 3;
  int TEXT = 4;

  /** Turns the named feature on. */
  void setFeature(String name) throws SoapFaultException;

  /** Reads from the stream, its encoding taken from the document. */
  void setInput(InputStream in) throws SoapFaultException;

  int getEventType() throws SoapFaultException;

  int next() throws SoapFaultException, IOException;

  int nextTag() throws SoapFaultException, IOException;

  String nextText() throws SoapFaultException, IOException;

  String getName();

  String getNamespace();

  String getText();

  String getAttributeValue(String namespace, String name);

  void require(int type, String namespace, String name) throws SoapFaultException, IOException;

  /** From a start tag, moves to its matching end tag. */
  void skipElement() throws SoapFaultException, IOException;
}
