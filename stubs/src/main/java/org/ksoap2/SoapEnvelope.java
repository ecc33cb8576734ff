// Stand-in for ksoap2-android (org.ksoap2), written from the app's calls (webservices/WebServices).
package org.ksoap2;

/** A SOAP envelope (1.1 only): its envelope namespace and encoding style. */
public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    /** Written as the Body's soap:encodingStyle attribute when set. */
    public String encodingStyle;

    public SoapEnvelope(int version) {
    }
}
