/*
 * Skips any whitespace, pushes nothing and hands the new position to tokenParser, so spaces only
 * separate tokens.
 */
package com.bytedance.adsdk.yp.yp.tokenizer;

import nodes.Node;
import parsing.TokenParser;

import java.util.Deque;

public class WhitespaceTokenizer extends Tokenizer {
    @Override
    public int match(String expression, int position, Deque<Node> nodeStack, TokenParser tokenParser) {
        int num = skipSpaces(position, expression);
        return tokenParser.parse(expression, num, nodeStack);
    }
}
