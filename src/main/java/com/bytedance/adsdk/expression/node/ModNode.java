/*
 * Evaluates the remainder: resolves the left operand, then the right, returns null as soon as
 * either is null, and otherwise casts both to Number for ModOps.
 */
package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.yp.yp.token.Operator;

import java.util.Map;

import org.json.JSONObject;

public class ModNode extends BinaryOperatorNode {
    public ModNode() {
        super(Operator.MOD);
    }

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
        return caldedor.ModOps.mod((Number) left, (Number) right);
    }
}
