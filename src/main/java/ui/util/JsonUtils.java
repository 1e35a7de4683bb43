/*
 * Null-tolerant JSON helpers. The parsers return a caller-supplied default on empty or malformed
 * text, and the array and object helpers copy entries into existing containers in place.
 */
package ui.util;

import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static JSONArray parseJsonArray(String src, JSONArray defaultValue) {
        if (TextUtils.isEmpty(src)) {
            return defaultValue;
        }
        try {
            return new JSONArray(src);
        } catch (JSONException e) {
            // Malformed text returns the default silently, whereas parseJsonObject also prints the
            // stack trace.
            return defaultValue;
        }
    }

    public static JSONObject parseJsonObject(String src, JSONObject defaultValue) {
        if (TextUtils.isEmpty(src)) {
            return defaultValue;
        }
        try {
            return new JSONObject(src);
        } catch (JSONException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static void appendArray(JSONArray save, JSONArray src) {
        // Skips null elements and appends the rest in index order; nothing happens when src is
        // null or empty.
        if (src != null && src.length() > 0) {
            if (save == null) {
                save = new JSONArray();
            }
            for (int i = 0; i < src.length(); i++) {
                Object opt = src.opt(i);
                if (opt != null) {
                    save.put(opt);
                }
            }
        }
    }

    /**
     * Copies every key of extraData into newData, overwriting keys already there, and leaves
     * extraData unchanged. A key whose put fails is logged and skipped.
     */
    public static void mergeJsonObject(JSONObject extraData, JSONObject newData) {
        if (extraData == null || newData == null) {
            return;
        }
        Iterator<String> iterator = extraData.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                newData.put(key, extraData.opt(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
