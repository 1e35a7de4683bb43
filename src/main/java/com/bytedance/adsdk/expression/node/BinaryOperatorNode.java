package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.yp.yp.token.Operator;
import com.bytedance.adsdk.yp.yp.token.TokenKind;

/**
 * Subclasses require left and right to be set before resolve or getName. Names print without
 * spaces, for example a+1.
 */
public abstract class BinaryOperatorNode implements Nodes.Node {
    protected Nodes.Node left;
    protected Nodes.Node right;
    protected Operator operator;

    protected BinaryOperatorNode(Operator token) {
        this.operator = token;
    }

    public void setRight(Nodes.Node value) {
        this.right = value;
    }

    public void setLeft(Nodes.Node value) {
        this.left = value;
    }

    @Override
    public Markers.Marker asMarker() {
        return TokenKind.OPERATOR_RESULT;
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public String getName() {
        return left.getName() + operator.getText() + right.getName();
    }
}
