// Stand-in for a part of the Pangle ad SDK's expression engine that the tree lacks (written from its callers): the
// error of an expression that cannot be parsed.
package com.bytedance.adsdk.parser.exception;

public class ExpressionException extends RuntimeException {

    public ExpressionException(String expression, Throwable cause) {
        super("cannot parse: " + expression, cause);
    }

    public ExpressionException(String message, String expression) {
        super(message + ": " + expression);
    }
}
