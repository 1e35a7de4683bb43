// Stand-in for a part of the Pangle ad SDK's expression engine that the tree lacks (written from its callers): the
// operators, with their text and precedence (5 binds tightest; the ternary's ? and : have none).
package com.bytedance.adsdk.yp.yp.token;

import markers.Marker;

public enum Operator implements Marker {
    MULTI("*", 5),
    DIVISION("/", 5),
    MOD("%", 5),
    PLUS("+", 4),
    MINUS("-", 4),
    GT(">", 3),
    LT("<", 3),
    GT_EQ(">=", 3),
    LT_EQ("<=", 3),
    EQ("==", 2),
    NOT_EQ("!=", 2),
    DOUBLE_AMP("&&", 1),
    DOUBLE_BAR("||", 1),
    QUESTION("?", 0),
    COLON(":", 0);

    private final String text;
    private final int precedence;

    Operator(String text, int precedence) {
        this.text = text;
        this.precedence = precedence;
    }

    public String getText() {
        return text;
    }

    public int getPrecedence() {
        return precedence;
    }

    /** Null when no operator is written so. */
    public static Operator fromSymbol(String symbol) {
        for (Operator operator : values()) {
            if (operator.text.equals(symbol)) {
                return operator;
            }
        }
        return null;
    }

    public static boolean isOperator(Marker marker) {
        return marker instanceof Operator;
    }
}
