package net.parse.api;

import java.io.IOException;
import java.io.OutputStream;

/**
 * XML writer (the calls of org.xmlpull.v1.XmlSerializer) with a one-argument setOutput, UTF-8.
 */
public interface XmlWriter {
  void setOutput(OutputStream out) throws IOException;

  void setPrefix(String prefix, String namespace) throws IOException;

  void startTag(String namespace, String name) throws IOException;

  void attribute(String namespace, String name, String value) throws IOException;

  void text(String text) throws IOException;

  void endTag(String namespace, String name) throws IOException;

  void flush() throws IOException;
}
