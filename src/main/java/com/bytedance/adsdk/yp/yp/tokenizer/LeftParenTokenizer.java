/*
 * Consumes one '(' and pushes a LEFT_PAREN-marked placeholder, where RightParenTokenizer stops
 * when gathering a bracketed group; any other character is passed on unchanged.
 */
package com.bytedance.adsdk.yp.yp.tokenizer;

import com.bytedance.adsdk.yp.yp.token.TokenType;
import nodes.Node;
import parsing.TokenParser;

import com.bytedance.adsdk.expression.node.UnsupportedNode;

import java.util.Deque;

/**
 * 左括号
 */
public class LeftParenTokenizer extends Tokenizer {
    @Override
    public int match(String expression, int position, Deque<Node> nodeStack, TokenParser tokenParser) {
        char c = peekChar(position, expression);
        if ('(' != c) {
            return tokenParser.parse(expression, position, nodeStack);
        }
        nodeStack.push(new UnsupportedNode(TokenType.LEFT_PAREN));
        return ++position;
    }
}
