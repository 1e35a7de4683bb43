/*
 * Consumes a single comma and pushes a COMMA-marked placeholder, which RightParenTokenizer later
 * uses to split function arguments; any other character is passed to tokenParser at the same
 * position.
 */
package com.bytedance.adsdk.yp.yp.tokenizer;

import com.bytedance.adsdk.yp.yp.token.TokenType;
import nodes.Node;
import parsing.TokenParser;

import com.bytedance.adsdk.expression.node.UnsupportedNode;

import java.util.Deque;

/**
 * 识别逗号
 */
public class CommaTokenizer extends Tokenizer {
    @Override
    public int match(String expression, int position, Deque<Node> nodeStack, TokenParser tokenParser) {
        char c = peekChar(position, expression);
        if (',' != c) {
            return tokenParser.parse(expression, position, nodeStack);
        }
        nodeStack.push(new UnsupportedNode(TokenType.COMMA));
        return ++position;
    }
}
