/*
 * Reads a literal enclosed in single quotes and pushes its inner text as a StringNode.
 */
package com.bytedance.adsdk.yp.yp.tokenizer;

import com.bytedance.adsdk.parser.exception.ExpressionException;
import nodes.Node;
import parsing.TokenParser;

import com.bytedance.adsdk.expression.node.StringNode;

import java.util.Deque;

/**
 * 整理出来一个字符串类型的内容，需要使用 ' 符号包裹，如 'sssd'，'32asds'
 */
public class StringTokenizer extends Tokenizer {
    @Override
    public int match(String expression, int position, Deque<Node> nodeStack, TokenParser tokenParser) {
        char c = peekChar(position, expression);
        if ('\'' != c) {
            return tokenParser.parse(expression, position, nodeStack);
        }
        int checkStart = position;
        int step = checkStart + 1;
        final int len = expression.length();
        /** 匹配结束的 ' 符号 **/
        while (step < len && peekChar(step, expression) != '\'') {
            step++;
        }
        // If the scan reaches the end, peekChar returns the char 26 filler, which fails this test
        // and raises ExpressionException with the text from the opening quote onward.
        if (peekChar(step, expression) != '\'') {
            throw new ExpressionException("String expression not surrounded by '", expression.substring(checkStart));
        }
        // For 'ab' at 0, step stops at 3, the node gets ab and 4 is returned.
        String inner = expression.substring(checkStart + 1, step);
        nodeStack.push(new StringNode(inner));
        // 跳过结束的 ' 符号
        return ++step;
    }
}
