/*
 * Evaluates greater-than through GreaterThanOps with the left operand unchanged and the right cast
 * to Number; a null on either side yields null.
 */
package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.yp.yp.token.Operator;

import java.util.Map;

import org.json.JSONObject;

public class GreaterNode extends BinaryOperatorNode {

	public GreaterNode() {
		super(Operator.GT);
	}

	@Override
	public Object resolve(Map<String, JSONObject> request) {
		Object left = this.left.resolve(request);
		if (left == null) return null;

		Object right = this.right.resolve(request);
		if (right == null) return null;

		return caldedor.GreaterThanOps.greaterThan(left, (Number) right);
	}

}
