/*
 * Inverse of the equality check, with both sides always evaluated: two nulls give false, a single
 * null gives true, two Numbers go through EqualOps, and anything else negates equals.
 */
package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.yp.yp.token.Operator;

import java.util.Map;

import org.json.JSONObject;

public class NotEqualNode extends BinaryOperatorNode {

	public NotEqualNode() {
		super(Operator.NOT_EQ);
	}

	@Override
	public Object resolve(Map<String, JSONObject> request) {
		Object left = this.left.resolve(request);
		Object right = this.right.resolve(request);

		if (left == null && right == null) {
			return Boolean.FALSE;
		} else if (left == null && right != null) {
			return Boolean.TRUE;
		} else if (left != null && right == null) {
			return Boolean.TRUE;
		}

		if (left instanceof Number && right instanceof Number) {
			return !caldedor.EqualOps.isEqual((Number) left, (Number) right);
		}

		return !left.equals(right);
	}

}
