/*
 * Evaluates subtraction: a null on either side yields null, the right is skipped when the left is
 * null, and otherwise both are cast to Number for MinusOps.
 */
package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.yp.yp.token.Operator;

import java.util.Map;

import org.json.JSONObject;

public class SubtractNode extends BinaryOperatorNode {

	public SubtractNode() {
		super(Operator.MINUS);
	}

	@Override
	public Object resolve(Map<String, JSONObject> request) {
		Object left = this.left.resolve(request);
		if (left == null) return null;

		Object right = this.right.resolve(request);
		if (right == null) return null;

		return caldedor.MinusOps.subtract((Number) left, (Number) right);
	}
}
