/*
 * Looks up a dotted path such as "a.b[1].c" in the JSON object stored under "default_key". The
 * path is split on dots and walked one segment per recursive step. A JSON null at the end becomes
 * Java null, and a missing step yields null.
 */
package com.bytedance.adsdk.expression.node;

import android.text.TextUtils;

import com.bytedance.adsdk.yp.yp.token.TokenKind;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VariableNode implements nodes.Node {
    private final String literals;

    public VariableNode(String literals) {
        this.literals = literals;
    }

    // Walks the dotted path one segment at a time; a segment may be "name[index]",
    // and a string value on the way is parsed as nested JSON.
    private Object resolvePath(String[] segments, int index, JSONObject jsonObject) {
        Object obj = null;
        int padding = 0;
        // Returns null when the segments run out or the current object is missing, including a
        // request without "default_key".
        if (segments != null && segments.length > 0 && index < segments.length && jsonObject != null) {
            String s = segments[index];
            padding = s.indexOf("[");
            int posl = s.indexOf("]");
            // Without a well-ordered bracket pair, the whole segment is a plain key, so "a]b[" is
            // looked up verbatim.
            if (padding < 0 || posl < 0 || padding > posl) {
                obj = jsonObject.opt(s);
            } else {
                String key = s.substring(0, padding);
                String num = s.substring(padding + 1, posl);
                try {
                    // padding changes here from the bracket position to the array index; a
                    // non-numeric index such as "b[x]" ends the lookup with null.
                    padding = Integer.parseInt(num);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return null;
                }
                obj = jsonObject.opt(key);
                if (obj instanceof JSONArray) {
                    // An index outside the array, or a key that holds something other than an
                    // array, gives null.
                    obj = ((JSONArray) obj).opt(padding);
                } else {
                    obj = null;
                }
            }

            if (index == segments.length - 1) {
                return obj;
            } else {

                // A string in mid-path is parsed as JSON: with a holding the text {"b":[1,2]}, the
                // path a.b[1] yields 2. If parsing fails, the string itself is returned.
                if (obj instanceof String) {
                    try {
                        jsonObject = new JSONObject((String) obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return obj;
                    }
                    return resolvePath(segments, index + 1, jsonObject);
                } else if (obj instanceof JSONObject) {
                    jsonObject = (JSONObject) obj;
                    return resolvePath(segments, index + 1, jsonObject);
                }
            }
        }
        // Also reached when a value in mid-path is neither a string nor an object, such as a
        // number.
        return null;
    }

    public Object resolve(String path, JSONObject value) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        String[] segments = path.split("\\.");
        return resolvePath(segments, 0, value);

    }

    @Override
    public Object resolve(Map<String, JSONObject> request) {
        if (request == null || request.size() <= 0) {
            return null;
        }
        JSONObject values = request.get("default_key");
        Object vars = resolve(literals, values);
        if (vars == JSONObject.NULL) {
            return null;
        }
        return vars;
    }

    @Override
    public String toString() {
        return "VariableNode [literals=" + literals + "]";
    }

    @Override
    public String getName() {
        return literals;
    }

    @Override
    public markers.Marker asMarker() {
        return TokenKind.VARIABLE;
    }

}
