package net.xml.impl;

import android.util.Xml;

import net.parse.api.XmlWriter;

import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * XmlWriter over the platform's serializer (android.util.Xml), writing UTF-8.
 */
public final class XmlWriterImpl implements XmlWriter {
  private final XmlSerializer serializer = Xml.newSerializer();

  public void setOutput(OutputStream out) throws IOException {
    serializer.setOutput(out, "UTF-8");
  }

  public void setPrefix(String prefix, String namespace) throws IOException {
    serializer.setPrefix(prefix, namespace);
  }

  public void startTag(String namespace, String name) throws IOException {
    serializer.startTag(namespace, name);
  }

  public void attribute(String namespace, String name, String value) throws IOException {
    serializer.attribute(namespace, name, value);
  }

  public void text(String text) throws IOException {
    serializer.text(text);
  }

  public void endTag(String namespace, String name) throws IOException {
    serializer.endTag(namespace, name);
  }

  public void flush() throws IOException {
    serializer.flush();
  }
}
