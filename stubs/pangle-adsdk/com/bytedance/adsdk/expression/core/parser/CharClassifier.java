// Stand-in for a part of the Pangle ad SDK's expression engine that the tree lacks (written from its callers): the
// character classes the tokenizers test.
package com.bytedance.adsdk.expression.core.parser;

public class CharClassifier {

    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    public static boolean isLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    public static boolean isWhitespace(char c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '\r';
    }

    /** The first characters of the operators. */
    public static boolean isOperatorChar(char c) {
        return "+-*/%<>=!&|?:".indexOf(c) >= 0;
    }
}
