package net.calnetra;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

/**
 * SOAP 1.1 envelope: write(XmlSerializer) puts out Envelope and Body around writeBody,
 * parse(XmlPullParser) reads an Envelope, skips any Header and hands the Body's content to parseBody.
 */
public abstract class SoapBodyWriter {
  public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
  public static final String XSD = "http://www.w3.org/2001/XMLSchema";
  public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

  public void write(XmlSerializer writer) throws IOException {
    writer.setPrefix("i", XSI);
    writer.setPrefix("d", XSD);
    writer.setPrefix("v", ENV);
    writer.startTag(ENV, "Envelope");
    writer.startTag(ENV, "Body");
    writeBody(writer);
    writer.endTag(ENV, "Body");
    writer.endTag(ENV, "Envelope");
  }

  public void parse(XmlPullParser parser) throws XmlPullParserException, IOException {
    parser.nextTag();
    parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
    parser.nextTag();
    if (parser.getEventType() == XmlPullParser.START_TAG && "Header".equals(parser.getName())) {
      skipElement(parser);
      parser.nextTag();
    }
    parser.require(XmlPullParser.START_TAG, ENV, "Body");
    parseBody(parser);
  }

  /** From a start tag, moves to its matching end tag. */
  private static void skipElement(XmlPullParser parser) throws XmlPullParserException, IOException {
    parser.require(XmlPullParser.START_TAG, null, null);
    int depth = 1;
    while (depth > 0) {
      int event = parser.next();
      if (event == XmlPullParser.START_TAG) {
        depth++;
      } else if (event == XmlPullParser.END_TAG) {
        depth--;
      } else if (event == XmlPullParser.END_DOCUMENT) {
        throw new XmlPullParserException("unexpected end of document");
      }
    }
  }

  /** Writes the Body's content. */
  protected abstract void writeBody(XmlSerializer writer) throws IOException;

  /** Called on the Body's start tag; reads its content. */
  protected abstract void parseBody(XmlPullParser parser) throws XmlPullParserException, IOException;
}
