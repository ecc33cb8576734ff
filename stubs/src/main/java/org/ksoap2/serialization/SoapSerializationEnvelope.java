// Stand-in for ksoap2-android (org.ksoap2), written from the app's calls (webservices/WebServices).
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Writes the request SoapObject as a SOAP 1.1 envelope and reads the reply body back into
 * SoapObject / SoapPrimitive trees (or a SoapFault).
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET style: the method's children are in the method's (default) namespace too. */
    public boolean dotNet;
    public Object bodyOut;
    public Object bodyIn;

    /**
     * The version is ignored and only SOAP 1.1 is written here, while ksoap2 also takes VER10 and
     * VER12.
     */
    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The first child of the reply's method response element; null when it has none. */
    public Object getResponse() throws SoapFault {
        // With more than one child, this stub returns only the first, where ksoap2 returns a
        // Vector of them all.
        if (bodyIn instanceof SoapFault) throw (SoapFault) bodyIn;
        SoapObject result = (SoapObject) bodyIn;
        return result == null || result.getPropertyCount() == 0 ? null : result.getProperty(0);
    }

    public void write(XmlSerializer xml) throws IOException {
        xml.setPrefix("i", XSI);
        xml.setPrefix("d", XSD);
        xml.setPrefix("v", ENV);
        xml.startTag(ENV, "Envelope");
        xml.startTag(ENV, "Body");
        if (encodingStyle != null) xml.attribute(ENV, "encodingStyle", encodingStyle);
        SoapObject method = (SoapObject) bodyOut;
        xml.setPrefix(dotNet ? "" : "n0", method.getNamespace());
        xml.startTag(method.getNamespace(), method.getName());
        writeProperties(xml, method, dotNet ? method.getNamespace() : "");
        xml.endTag(method.getNamespace(), method.getName());
        xml.endTag(ENV, "Body");
        xml.endTag(ENV, "Envelope");
        xml.endDocument();
    }

    private void writeProperties(XmlSerializer xml, SoapObject object, String ns) throws IOException {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            Object value = object.getProperty(i);
            // No i:type attribute is written here, where ksoap2 adds one unless implicitTypes is
            // set.
            xml.startTag(ns, object.getPropertyName(i));
            if (value == null) xml.attribute(XSI, "nil", "true");
            else if (value instanceof SoapObject) writeProperties(xml, (SoapObject) value, ns);
            else xml.text(value.toString());
            xml.endTag(ns, object.getPropertyName(i));
        }
    }

    /** Reads a whole envelope; the parser must process namespaces. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = null;
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            if (!"Body".equals(parser.getName())) {
                readElement(parser);
                continue;
            }
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                boolean fault = ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName());
                String ns = parser.getNamespace(), name = parser.getName();
                Object element = readElement(parser);
                if (bodyIn != null) continue;
                if (fault) bodyIn = toFault(element);
                else bodyIn = element instanceof SoapObject ? element : new SoapObject(ns, name);
            }
        }
    }

    private static SoapFault toFault(Object element) {
        SoapFault fault = new SoapFault();
        if (element instanceof SoapObject) {
            SoapObject o = (SoapObject) element;
            for (int i = 0; i < o.getPropertyCount(); i++) {
                String name = o.getPropertyName(i), value = String.valueOf(o.getProperty(i));
                // Here detail is kept as text, where ksoap2's SoapFault holds it as a kdom Node.
                if (name.equals("faultcode")) fault.faultcode = value;
                else if (name.equals("faultstring")) fault.faultstring = value;
                else if (name.equals("faultactor")) fault.faultactor = value;
                else if (name.equals("detail")) fault.detail = value;
            }
        }
        return fault;
    }

    /** From a START_TAG to its END_TAG: a SoapObject when it has child elements, else a SoapPrimitive. */
    private static Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        String ns = parser.getNamespace(), name = parser.getName();
        SoapObject object = new SoapObject(ns, name);
        StringBuilder text = new StringBuilder();
        for (int event = parser.next(); event != XmlPullParser.END_TAG; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) object.addProperty(parser.getName(), readElement(parser));
            else if (event == XmlPullParser.TEXT) text.append(parser.getText());
            else if (event == XmlPullParser.END_DOCUMENT) throw new XmlPullParserException("unexpected end of document");
        }
        return object.getPropertyCount() > 0 ? object : new SoapPrimitive(ns, name, text.toString());
    }
}
