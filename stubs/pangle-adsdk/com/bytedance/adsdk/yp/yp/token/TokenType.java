// Stand-in for a part of the Pangle ad SDK's expression engine that the tree lacks (written from its callers): the
// punctuation tokens that must be gone once an expression is built.
package com.bytedance.adsdk.yp.yp.token;

import markers.Marker;

public enum TokenType implements Marker {
    LEFT_PAREN("("),
    COMMA(",");

    private final String text;

    TokenType(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public static boolean isToken(Marker marker) {
        return marker instanceof TokenType;
    }
}
