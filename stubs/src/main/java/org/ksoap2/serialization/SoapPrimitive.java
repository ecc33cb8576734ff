// Stand-in for ksoap2-android (org.ksoap2), written from the app's calls (webservices/WebServices).
package org.ksoap2.serialization;

/** A reply element holding only text; toString() gives that text. */
public class SoapPrimitive {
    private final String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
