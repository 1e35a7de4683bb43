/*
 * Evaluates addition; a null left operand returns null before the right is evaluated, a string on
 * either side means concatenation, and anything else is cast to Number and passed to AddOps.
 */
package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.yp.yp.token.Operator;

import java.util.Map;

import org.json.JSONObject;

public class AddNode extends BinaryOperatorNode {

    public AddNode() {
        super(Operator.PLUS);
    }

    /**
     * Each thread gets its own builder on its first get, so threads never share a buffer.
     */
    private static final ThreadLocal<StringBuilder> builderCache
            = new ThreadLocal<StringBuilder>() {
        protected StringBuilder newBuilder() {
            return new StringBuilder();
        }

        @Override
        protected StringBuilder initialValue() {
            return newBuilder();
        }
    };

    @Override
    public Object resolve(Map<String, JSONObject> request) {
        Object left = this.left.resolve(request);
        if (left == null) {
            return null;
        }
        Object right = this.right.resolve(request);
        if (right == null) {
            return null;
        }
        if (left instanceof String || right instanceof String) {
            // string concatenation reuses a per-thread builder
            StringBuilder buffer = builderCache.get();
            buffer.append(left).append(right);
            String result = buffer.toString();
            // The builder is reused, so it is reset to empty here; "a" + 1 returns "a1" and leaves
            // nothing for the next call.
            buffer.setLength(0);
            return result;
        }
        return caldedor.AddOps.add((Number) left, (Number) right);
    }

}
