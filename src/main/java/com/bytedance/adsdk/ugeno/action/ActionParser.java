/*
 * Turns one action string into an EventBinding.Action: it evaluates the string against data,
 * parses it as a URI, then splits out the scheme, name, host and query parameters.
 */
package com.bytedance.adsdk.ugeno.action;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import ui.expression.ExpressionEvaluator;

public class ActionParser {

    public static EventBinding.Action parse(String action, JSONObject data) {
        // Returns null for a null or empty string, so a caller gets no Action for a missing key.
        if (TextUtils.isEmpty(action)) return null;

        EventBinding.Action actionEntity = new EventBinding.Action();
        // The whole string is evaluated before parsing, so the scheme, name and query can all come
        // from data.
        action = ExpressionEvaluator.evaluate(action, data);
        Uri uri = Uri.parse(action);
        if (uri == null) return null;

        actionEntity.setOrigin(action);
        if (!TextUtils.isEmpty(uri.getScheme())) {
            actionEntity.setScheme(uri.getScheme());
        }
        String authority = uri.getAuthority();
        actionEntity.setName(TextUtils.isEmpty(authority) ? uri.getPath() : authority);
        actionEntity.setHost(actionEntity.getScheme() + "://" + actionEntity.getName());
        Map<String, String> params = new HashMap<>();
        Set<String> queryKeys = uri.getQueryParameterNames();
        if (queryKeys != null && queryKeys.size() > 0) {
            for (String queryKey : queryKeys) {
                String queryValue = uri.getQueryParameter(queryKey);
                // Each decoded query value is evaluated again against data; for a repeated key
                // only its first value is kept.
                params.put(queryKey, ExpressionEvaluator.evaluate(queryValue, data));
            }
        }
        actionEntity.setParams(params);
        return actionEntity;
    }
}
