/*
 * Evaluates division: resolves the left operand, then the right, returns null as soon as either is
 * null, and otherwise casts both to Number for DivideOps.
 */
package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.yp.yp.token.Operator;

import java.util.Map;

import org.json.JSONObject;

public class DivideNode extends BinaryOperatorNode {
    public DivideNode() {
        super(Operator.DIVISION);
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
        return caldedor.DivideOps.divide((Number) left, (Number) right);
    }
}
