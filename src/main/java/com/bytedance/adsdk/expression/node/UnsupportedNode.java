/*
 * Stands for a token that cannot be evaluated: resolve always throws
 * UnsupportedOperationException, the token's text is the name, and the token itself is the marker.
 */
package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.yp.yp.token.TokenType;

import java.util.Map;

import org.json.JSONObject;

public class UnsupportedNode implements nodes.Node {
	private TokenType token;

	public UnsupportedNode(TokenType token) {
		this.token = token;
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
		return token.getText();
	}

	@Override
	public markers.Marker asMarker() {
		return token;
	}

}
