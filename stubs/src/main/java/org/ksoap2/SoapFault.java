// Stand-in for ksoap2-android (org.ksoap2), written from the app's calls (webservices/WebServices).
package org.ksoap2;

import java.io.IOException;

/** A SOAP 1.1 Fault read from a reply body; getResponse() throws it. */
public class SoapFault extends IOException {
    public String faultcode;
    public String faultstring;
    public String faultactor;
    public String detail;

    @Override
    public String getMessage() {
        return faultstring;
    }

    @Override
    public String toString() {
        return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring
                + "' faultactor: '" + faultactor + "' detail: " + detail;
    }
}
