package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.yp.yp.parser.ExpressionBuilder;
import com.bytedance.adsdk.yp.yp.token.Operator;

import java.util.Map;

import org.json.JSONObject;

public class AndNode extends BinaryOperatorNode {

	public AndNode() {
		super(Operator.DOUBLE_AMP);
	}

	/**
	 * Always returns a Boolean, because each side passes through isTruthy first.
	 */
	@Override
	public Object resolve(Map<String, JSONObject> request) {
		// the right side is only evaluated when the left side is truthy
		return ExpressionBuilder.isTruthy(this.left.resolve(request))
				&& ExpressionBuilder.isTruthy(this.right.resolve(request));
	}

	@Override
	public String toString() {
		return getName();
	}

}
