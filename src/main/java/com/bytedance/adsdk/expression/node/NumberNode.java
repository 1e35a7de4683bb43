/*
 * Numeric literal node that parses its text once at construction and returns the same boxed value
 * on every resolve.
 */
package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.yp.yp.token.TokenKind;

import java.util.Map;

import org.json.JSONObject;

public class NumberNode implements nodes.Node {
    private Number value;

    public NumberNode(final String literal) {
        // A dot selects Float, widened to Double only when the float overflows; "3.5e39" is
        // infinite as a Float, so Double 3.5E39 is kept.
        if (literal.indexOf('.') >= 0) {
            this.value = Float.valueOf(literal);
            if (Float.isInfinite(this.value.floatValue())) {
                this.value = Double.valueOf(literal);
            }
        } else {
            // Without a dot, Integer is tried first; "3000000000" is outside int range and becomes
            // a Long, and text outside long range still throws.
            try {
                this.value = Integer.valueOf(literal);
            } catch (final NumberFormatException e) {
                // for large integers, use a long
                this.value = Long.valueOf(literal);
            }
        }
    }

    @Override
    public Object resolve(Map<String, JSONObject> request) {
        return this.value;
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public String getName() {
        return value.toString();
    }

    @Override
    public markers.Marker asMarker() {
        return TokenKind.NUMBER;
    }

}
