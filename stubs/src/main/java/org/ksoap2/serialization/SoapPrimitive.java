// Stand-in for ksoap2-android (org.ksoap2), written from the app's calls (webservices/WebServices).
package org.ksoap2.serialization;

/** A reply element holding only text; toString() gives that text. */
public class SoapPrimitive {
    private final String namespace;
    private final String name;
    private final String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    public String getNamespace() { return namespace; }

    public String getName() { return name; }

    @Override
    public String toString() {
        return value;
    }
}
