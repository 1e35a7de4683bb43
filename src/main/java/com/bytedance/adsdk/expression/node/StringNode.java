/*
 * String literal node: resolve ignores the request and returns the stored text, and getName wraps
 * it in single quotes without escaping, so it's prints as 'it's'.
 */
package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.yp.yp.token.TokenKind;

import java.util.Map;

import org.json.JSONObject;

public class StringNode implements nodes.Node {
    private final String value;

    public StringNode(String string) {
        this.value = string;
    }

    @Override
    public Object resolve(Map<String, JSONObject> values) {
        return this.value;
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public String getName() {
        return "'" + value + "'";
    }

    @Override
    public markers.Marker asMarker() {
        return TokenKind.STRING;
    }

}
