/*
 * Base for two-operand nodes: the subclass constructor fixes the operator, both children are
 * attached later through setLeft and setRight, and every subclass reports OPERATOR_RESULT as its
 * marker.
 */
package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.yp.yp.token.Operator;
import com.bytedance.adsdk.yp.yp.token.TokenKind;

public abstract class BinaryOperatorNode implements nodes.Node {
    protected nodes.Node left;
    protected nodes.Node right;
    protected Operator operator;

    protected BinaryOperatorNode(Operator token) {
        this.operator = token;
    }

    public void setRight(nodes.Node value) {
        this.right = value;
    }

    public void setLeft(nodes.Node value) {
        this.left = value;
    }

    @Override
    public markers.Marker asMarker() {
        return TokenKind.OPERATOR_RESULT;
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public String getName() {
        // Needs both children set; joins them with no spaces, so a and b around an operator with
        // text "+" give "a+b".
        return left.getName() + operator.getText() + right.getName();
    }
}
