package net.calnetra;

import net.parse.api.SoapFaultException;
import net.parse.api.XmlParser;
import net.parse.api.XmlWriter;

import java.io.IOException;

/**
 * SOAP 1.1 envelope: write(XmlWriter) puts out Envelope and Body around writeBody, write(XmlParser)
 * reads an Envelope, skips any Header and hands the Body's content to parseBody.
 */
public abstract class SoapBodyWriter {
  public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
  public static final String XSD = "http://www.w3.org/2001/XMLSchema";
  public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

  public void write(XmlWriter writer) throws IOException {
    writer.setPrefix("i", XSI);
    writer.setPrefix("d", XSD);
    writer.setPrefix("v", ENV);
    writer.startTag(ENV, "Envelope");
    writer.startTag(ENV, "Body");
    writeBody(writer);
    writer.endTag(ENV, "Body");
    writer.endTag(ENV, "Envelope");
  }

  public void write(XmlParser parser) throws SoapFaultException, IOException {
    parser.nextTag();
    parser.require(XmlParser.START_TAG, ENV, "Envelope");
    parser.nextTag();
    if (parser.getEventType() == XmlParser.START_TAG && "Header".equals(parser.getName())) {
      parser.skipElement();
      parser.nextTag();
    }
    parser.require(XmlParser.START_TAG, ENV, "Body");
    parseBody(parser);
  }

  /** Writes the Body's content. */
  protected abstract void writeBody(XmlWriter writer) throws IOException;

  /** Called on the Body's start tag; reads its content. */
  protected abstract void parseBody(XmlParser parser) throws SoapFaultException, IOException;
}
