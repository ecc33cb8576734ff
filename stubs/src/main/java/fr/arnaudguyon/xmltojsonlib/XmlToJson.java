// Stand-in for XmlToJson (fr.arnaudguyon.xmltojsonlib), written from the app's calls
// (webservices/AsyncTaskManager and the view models).
package fr.arnaudguyon.xmltojsonlib;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Converts an XML document to org.json: the root element becomes the one top key. A text-only
 * element gives its text as a string ("" when empty). Attributes give string keys, and text beside
 * attributes or child elements goes under "content". Repeated sibling elements give a JSONArray,
 * whose text-only items become {"content": text}. toJson() is null when the XML does not parse.
 */
public class XmlToJson {
    private static final String CONTENT = "content";
    private final JSONObject json;

    private XmlToJson(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }

    @Override
    public String toString() {
        return json == null ? null : json.toString();
    }

    public static class Builder {
        private final String xml;

        public Builder(String xml) {
            this.xml = xml;
        }

        public XmlToJson build() {
            try {
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(new StringReader(xml));
                JSONObject root = new JSONObject();
                if (parser.nextTag() == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    root.put(name, toValue(readElement(parser), false));
                }
                return new XmlToJson(root);
            } catch (Exception e) {
                return new XmlToJson(null);
            }
        }
    }

    /** One parsed element: attributes, children grouped by name in document order, text. */
    private static class Node {
        final Map<String, String> attributes = new LinkedHashMap<>();
        final Map<String, List<Node>> children = new LinkedHashMap<>();
        final StringBuilder text = new StringBuilder();
    }

    private static Node readElement(XmlPullParser parser) throws Exception {
        Node node = new Node();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            node.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        for (int event = parser.next(); event != XmlPullParser.END_TAG; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                List<Node> list = node.children.get(name);
                if (list == null) node.children.put(name, list = new ArrayList<>());
                list.add(readElement(parser));
            } else if (event == XmlPullParser.TEXT) {
                node.text.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new IllegalStateException("unexpected end of XML");
            }
        }
        return node;
    }

    private static Object toValue(Node node, boolean inArray) throws JSONException {
        String text = node.text.toString().trim().isEmpty() ? "" : node.text.toString();
        if (node.attributes.isEmpty() && node.children.isEmpty() && !inArray) return text;
        JSONObject object = new JSONObject();
        for (Map.Entry<String, String> attribute : node.attributes.entrySet()) {
            object.put(attribute.getKey(), attribute.getValue());
        }
        for (Map.Entry<String, List<Node>> child : node.children.entrySet()) {
            List<Node> nodes = child.getValue();
            if (nodes.size() == 1) {
                object.put(child.getKey(), toValue(nodes.get(0), false));
            } else {
                JSONArray array = new JSONArray();
                for (Node item : nodes) array.put(toValue(item, true));
                object.put(child.getKey(), array);
            }
        }
        if (!text.isEmpty() || (node.children.isEmpty() && inArray)) object.put(CONTENT, text);
        return object;
    }
}
