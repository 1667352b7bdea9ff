package net.xml.impl;

import android.util.Xml;

import net.parse.api.SoapFaultException;
import net.parse.api.XmlParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * XmlParser over the platform's pull parser (android.util.Xml).
 */
public final class XmlParserImpl implements XmlParser {
  private final XmlPullParser parser = Xml.newPullParser();

  private static SoapFaultException wrap(XmlPullParserException e) {
    SoapFaultException fault = new SoapFaultException(e.getMessage());
    fault.initCause(e);
    return fault;
  }

  public void setFeature(String name) throws SoapFaultException {
    try {
      parser.setFeature(name, true);
    } catch (XmlPullParserException e) {
      throw wrap(e);
    }
  }

  public void setInput(InputStream in) throws SoapFaultException {
    try {
      parser.setInput(in, null);
    } catch (XmlPullParserException e) {
      throw wrap(e);
    }
  }

  public int getEventType() throws SoapFaultException {
    try {
      return parser.getEventType();
    } catch (XmlPullParserException e) {
      throw wrap(e);
    }
  }

  public int next() throws SoapFaultException, IOException {
    try {
      return parser.next();
    } catch (XmlPullParserException e) {
      throw wrap(e);
    }
  }

  public int nextTag() throws SoapFaultException, IOException {
    try {
      return parser.nextTag();
    } catch (XmlPullParserException e) {
      throw wrap(e);
    }
  }

  public String nextText() throws SoapFaultException, IOException {
    try {
      return parser.nextText();
    } catch (XmlPullParserException e) {
      throw wrap(e);
    }
  }

  public String getName() {
    return parser.getName();
  }

  public String getNamespace() {
    return parser.getNamespace();
  }

  public String getText() {
    return parser.getText();
  }

  public String getAttributeValue(String namespace, String name) {
    return parser.getAttributeValue(namespace, name);
  }

  public void require(int type, String namespace, String name) throws SoapFaultException, IOException {
    try {
      parser.require(type, namespace, name);
    } catch (XmlPullParserException e) {
      throw wrap(e);
    }
  }

  public void skipElement() throws SoapFaultException, IOException {
    require(START_TAG, null, null);
    int depth = 1;
    while (depth > 0) {
      int event = next();
      if (event == START_TAG) {
        depth++;
      } else if (event == END_TAG) {
        depth--;
      } else if (event == END_DOCUMENT) {
        throw new SoapFaultException("unexpected end of document");
      }
    }
  }
}
