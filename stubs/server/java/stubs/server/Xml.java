/*
 * Part of the stand-in for the app's web services (test code, not the real service): a small
 * writer for the XML documents that the stand-in returns inside its SOAP results.
 */
package stubs.server;

import java.util.ArrayDeque;
import java.util.Deque;

/** Builds an XML string element by element; attributes are given as name, value pairs. */
final class Xml {

    private final StringBuilder sb = new StringBuilder();
    private final Deque<String> open = new ArrayDeque<>();

    Xml(String root, String... attrs) {
        open(root, attrs);
    }

    Xml open(String name, String... attrs) {
        start(name, attrs);
        sb.append('>');
        open.push(name);
        return this;
    }

    /** An element without children: attributes only. */
    Xml empty(String name, String... attrs) {
        start(name, attrs);
        sb.append("/>");
        return this;
    }

    /** An element holding text (null is written as empty text), with optional attributes. */
    Xml el(String name, Object text, String... attrs) {
        start(name, attrs);
        sb.append('>').append(esc(text == null ? "" : text.toString()))
                .append("</").append(name).append('>');
        return this;
    }

    Xml close() {
        sb.append("</").append(open.pop()).append('>');
        return this;
    }

    /** Closes what is still open and returns the document. */
    String done() {
        while (!open.isEmpty()) close();
        return sb.toString();
    }

    private void start(String name, String[] attrs) {
        sb.append('<').append(name);
        for (int i = 0; i + 1 < attrs.length; i += 2) {
            sb.append(' ').append(attrs[i]).append("=\"").append(esc(attrs[i + 1] == null ? "" : attrs[i + 1])).append('"');
        }
    }

    static String esc(String s) {
        StringBuilder out = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
