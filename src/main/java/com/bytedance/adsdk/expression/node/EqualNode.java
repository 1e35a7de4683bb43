/*
 * Equality check that always evaluates both sides: two nulls are equal, a single null is unequal,
 * two Numbers go through EqualOps, and anything else uses equals.
 */
package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.yp.yp.token.Operator;

import java.util.Map;

import org.json.JSONObject;

public class EqualNode extends BinaryOperatorNode {

	public EqualNode() {
		super(Operator.EQ);
	}

	@Override
	public Object resolve(Map<String, JSONObject> request) {
		Object left = this.left.resolve(request);
		Object right = this.right.resolve(request);

		if (left == null && right == null) {
			return Boolean.TRUE;
		} else if (left == null && right != null) {
			return Boolean.FALSE;
		} else if (left != null && right == null) {
			return Boolean.FALSE;
		}

		// Numbers bypass equals, which gives false for Integer 1 against Float 1.0 only because
		// the boxed types differ.
		if (left instanceof Number && right instanceof Number) {
			return caldedor.EqualOps.isEqual((Number) left, (Number) right);
		}

		return left.equals(right);
	}

}
