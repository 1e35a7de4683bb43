/*
 * Evaluates greater-or-equal as the negation of LessThanOps, passing the left operand unchanged
 * and the right cast to Number; a null on either side yields null.
 */
package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.yp.yp.token.Operator;

import java.util.Map;

import org.json.JSONObject;

public class GreaterEqualNode extends BinaryOperatorNode {

	public GreaterEqualNode() {
		super(Operator.GT_EQ);
	}

	@Override
	public Object resolve(Map<String, JSONObject> request) {
		Object left = this.left.resolve(request);
		if (left == null) return null;

		Object right = this.right.resolve(request);
		if (right == null) return null;
		return !((Boolean) caldedor.LessThanOps.lessThan(left, (Number) right));
	}

}
