/*
 * Wraps a bare operator as a node that cannot be evaluated, since resolve always throws; it
 * reports the operator's text as its name and the operator itself as its marker.
 */
package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.yp.yp.token.Operator;

import java.util.Map;

import org.json.JSONObject;

public class OperatorTypeNode implements nodes.Node {

	private final Operator operator;

	public OperatorTypeNode(Operator operator) {
		this.operator = operator;
	}

	@Override
	public Object resolve(Map<String, JSONObject> request) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String toString() {
		return getName();
	}

	@Override
	public String getName() {
		return operator.getText();
	}

	@Override
	public markers.Marker asMarker() {
		return operator;
	}
}
