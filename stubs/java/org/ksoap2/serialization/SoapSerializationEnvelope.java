package org.ksoap2.serialization;

import net.calnetra.SoapBodyWriter;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

/**
 * Stands in for kSOAP2's SoapSerializationEnvelope, SOAP 1.1: bodyOut (a SoapObject), dotNet,
 * getResponse(). Values are written as text; a reply element with child elements is read as a
 * SoapObject (named "anyType" below the top), one without as its String text.
 */
public class SoapSerializationEnvelope extends SoapBodyWriter {
    public Object bodyOut;
    public boolean dotNet;
    private SoapObject bodyIn;

    protected void writeBody(XmlSerializer writer) throws IOException {
        SoapObject body = (SoapObject) bodyOut;
        // .NET reads the parameters in the method's namespace: make it the default one
        String ns = dotNet ? body.namespace : "";
        if (dotNet) {
            writer.setPrefix("", body.namespace);
        }
        writer.startTag(body.namespace, body.name);
        for (int n = 0; n < body.keys.size(); n++) {
            writer.startTag(ns, body.keys.get(n));
            Object value = body.values.get(n);
            if (value == null) {
                writer.attribute(XSI, "nil", "true");
            } else {
                writer.text(value.toString());
            }
            writer.endTag(ns, body.keys.get(n));
        }
        writer.endTag(body.namespace, body.name);
    }

    protected void parseBody(XmlPullParser parser) throws XmlPullParserException, IOException {
        bodyIn = null;
        if (parser.nextTag() == XmlPullParser.START_TAG) {
            String name = parser.getName();
            Object value = readElement(parser, name);
            bodyIn = value instanceof SoapObject ? (SoapObject) value : new SoapObject(parser.getNamespace(), name).addProperty(name, value);
        }
    }

    /** On a start tag: reads the element to its end tag. */
    private Object readElement(XmlPullParser parser, String name) throws XmlPullParserException, IOException {
        String ns = parser.getNamespace();
        SoapObject object = null;
        StringBuilder text = new StringBuilder();
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(ns, name);
                }
                String child = parser.getName();
                object.addProperty(child, readElement(parser, "anyType"));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_TAG) {
                return object != null ? object : text.toString();
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document");
            }
        }
    }

    /** The reply's first value; a SOAP Fault is thrown as an IOException with its faultstring. */
    public Object getResponse() throws IOException {
        if (bodyIn == null) {
            return null;
        }
        if ("Fault".equals(bodyIn.name)) {
            int at = bodyIn.keys.indexOf("faultstring");
            throw new IOException(at < 0 ? bodyIn.toString() : String.valueOf(bodyIn.values.get(at)));
        }
        return bodyIn.values.isEmpty() ? null : bodyIn.values.get(0);
    }
}
