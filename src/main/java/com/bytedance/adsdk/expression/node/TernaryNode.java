/*
 * Picks one of two branches by a Boolean condition and evaluates only that branch; the three
 * listener callbacks set the parts, and all three must run before getName.
 */
package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.yp.yp.token.TokenKind;

import java.util.Map;

import org.json.JSONObject;

public class TernaryNode implements nodes.NodeListener {
	private nodes.Node condition;
	private nodes.Node trueBranch;
	private nodes.Node falseBranch;

	/**
	 * Callback mapping: added sets the true branch, removed sets the false branch, and updated
	 * sets the condition.
	 */
	@Override
	public void onNodeAdded(nodes.Node n) {
		this.trueBranch = n;
	}

	@Override
	public void onNodeRemoved(nodes.Node n) {
		this.falseBranch = n;
	}

	@Override
	public void onNodeUpdated(nodes.Node n) {
		this.condition = n;
	}

	@Override
	public Object resolve(Map<String, JSONObject> request) {
		Object condition = this.condition.resolve(request);
		if (condition == null) {
			return null;
		}

		// A null condition has already returned null; a condition that is not a Boolean fails at
		// this cast.
		if ((Boolean) condition) {
			return trueBranch.resolve(request);
		} else {
			return falseBranch.resolve(request);
		}
	}

	@Override
	public String toString() {
		return getName();
	}

	@Override
	public String getName() {
		return condition.getName()
				+ "?"
				+ trueBranch.getName()
				+ ":"
				+ falseBranch.getName();
	}

	@Override
	public markers.Marker asMarker() {
		return TokenKind.OPERATOR_RESULT;
	}

}
