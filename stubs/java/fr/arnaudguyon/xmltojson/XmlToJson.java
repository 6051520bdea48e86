// Stand-in for XmlToJson (fr.arnaudguyon.xmltojson): converts an XML string to a JSONObject with Android's XmlPullParser.
package fr.arnaudguyon.xmltojson;

import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * An element with only text becomes a string; attributes and child elements become keys of an
 * object (text beside them goes under "content"); repeated sibling names become an array.
 */
public class XmlToJson {

    private final JSONObject json;

    private XmlToJson(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }

    @Override
    public String toString() {
        return json != null ? json.toString() : null;
    }

    public static class Builder {
        private final String xml;

        /**
         * Takes only a string, while the library's Builder also reads an InputStream and has path
         * options such as forceList.
         */
        public Builder(String xml) {
            this.xml = xml;
        }

        public XmlToJson build() {
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(new StringReader(xml));
                JSONObject root = new JSONObject();
                int event = parser.getEventType();
                while (event != XmlPullParser.END_DOCUMENT) {
                    if (event == XmlPullParser.START_TAG) {
                        String name = parser.getName();
                        add(root, name, readElement(parser));
                    }
                    event = parser.next();
                }
                return new XmlToJson(root);
            } catch (Exception e) {
                return new XmlToJson(null);
            }
        }

        /** Reads from a START_TAG to its END_TAG. */
        private static Object readElement(XmlPullParser parser) throws Exception {
            JSONObject object = new JSONObject();
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                object.put(parser.getAttributeName(i), parser.getAttributeValue(i));
            }
            StringBuilder text = new StringBuilder();
            int event = parser.next();
            while (event != XmlPullParser.END_TAG) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    add(object, name, readElement(parser));
                } else if (event == XmlPullParser.TEXT) {
                    text.append(parser.getText());
                }
                event = parser.next();
            }
            String content = text.toString().trim();
            if (object.length() == 0) {
                return content;
            }
            if (content.length() > 0) {
                object.put("content", content);
            }
            return object;
        }

        private static void add(JSONObject parent, String name, Object value) throws JSONException {
            Object old = parent.opt(name);
            if (old == null) {
                parent.put(name, value);
            } else if (old instanceof JSONArray) {
                ((JSONArray) old).put(value);
            } else {
                JSONArray array = new JSONArray();
                array.put(old);
                array.put(value);
                parent.put(name, array);
            }
        }
    }
}
