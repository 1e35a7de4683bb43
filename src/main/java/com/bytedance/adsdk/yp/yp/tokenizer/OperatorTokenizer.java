/*
 * Reads operator symbols, preferring a two-character match over a single character, and pushes an
 * OperatorTypeNode holding the resolved Operator.
 */
package com.bytedance.adsdk.yp.yp.tokenizer;

import com.bytedance.adsdk.expression.core.parser.CharClassifier;
import com.bytedance.adsdk.yp.yp.token.Operator;
import nodes.Node;
import parsing.TokenParser;

import com.bytedance.adsdk.expression.node.OperatorTypeNode;

import java.util.Deque;

/**
 * 识别运算符，先尝试两个字符的运算符，再尝试单个字符的运算符
 */
public class OperatorTokenizer extends Tokenizer {
    @Override
    public int match(String expression, int position, Deque<Node> nodeStack, TokenParser tokenParser) {
        char c = peekChar(position, expression);
        if (!CharClassifier.isOperatorChar(c)) {
            return tokenParser.parse(expression, position, nodeStack);
        }
        // Both characters come from peekChar, so when the operator is the last character of the
        // input the second one is the char 26 filler.
        char twoC = peekChar(position, expression);
        char twoCNext = peekChar(position + 1, expression);
        // Trying the pair first keeps a two-character symbol whose first character is itself an
        // operator from being split into two tokens; a pair match advances by 2.
        Operator operator = Operator.fromSymbol(String.valueOf(new char[]{twoC, twoCNext}));
        if (null != operator) {
            nodeStack.push(new OperatorTypeNode(operator));
            return position + 2;
        } else {
            char sC = peekChar(position, expression);
            operator = Operator.fromSymbol(String.valueOf(sC));
            if (null != operator) {
                nodeStack.push(new OperatorTypeNode(operator));
                return position + 1;
            } else {
                // A character that CharClassifier counts as an operator character but that
                // fromSymbol does not know fails with that character and the text before it.
                String dInfo = "Unrecognized:" + sC + "examine:" + expression.substring(0, position);
                throw new IllegalArgumentException(dInfo);
            }
        }
    }
}
