/*
 * Constant node for the keywords true, false and null, matched regardless of case; resolve returns
 * the same value whatever the request holds.
 */
package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.yp.yp.token.TokenKind;

import java.util.Map;

import org.json.JSONObject;

public class KeywordNode implements nodes.Node {
	private final Object value;

	public KeywordNode(String keywordLiteral) {
		if(keywordLiteral.equalsIgnoreCase("true")) {
			this.value = Boolean.TRUE;
		} else if(keywordLiteral.equalsIgnoreCase("false")) {
			this.value = Boolean.FALSE;
		} else if(keywordLiteral.equalsIgnoreCase("null")) {
			this.value = null;
		} else {
			// Any other literal, such as "yes", is rejected at construction.
			throw new IllegalArgumentException();
		}
	}

	@Override
	public Object resolve(Map<String, JSONObject> request) {
		return value;
	}

	@Override
	public String toString() {
		return "KeywordNode [keywordValue=" + value + "]";
	}

	@Override
	public String getName() {
		// A null keyword prints as "NULL"; booleans print in lowercase, so "TRUE" becomes "true".
		return (value!=null)?value.toString():"NULL";
	}

	@Override
	public markers.Marker asMarker() {
		return TokenKind.CONSTANT;
	}

}
