/*
 * Reads integer or decimal literals with an optional leading '-' and pushes their text as a
 * NumberNode. isNegativeNumberStart decides whether a '-' begins a number or is left for operator
 * parsing.
 */
package com.bytedance.adsdk.yp.yp.tokenizer;

import com.bytedance.adsdk.expression.core.parser.CharClassifier;
import com.bytedance.adsdk.yp.yp.token.Operator;
import nodes.Node;
import parsing.TokenParser;

import com.bytedance.adsdk.expression.node.NumberNode;

import java.util.Deque;

/**
 * 匹配当前字符串是否为数字
 */
public class NumberTokenizer extends Tokenizer {

    /** 判断是否为数字开头（包括负数），是则返回 true **/
    private boolean isNegativeNumberStart(String expression, int position, Deque<Node> nodeStack) {
        char c = peekChar(position, expression);
        if ('-' == c) {
            // 负号有可能 (-1) 这种形式，此种形式属于正常逻辑，但是也有可能是 100-9 这种形式，是合法的，此时需要检查此种形式
            boolean isNumberStart = false;
            // A '-' is a sign only when the stack is empty or the last node pushed is an operator.
            // In 100-9 the last node is the number 100, so false is returned and the '-' is handed
            // on; in 3*-2 it starts -2.
            if (null != nodeStack.peek()) {
                // 前一个是运算符时，负号属于数字
                if (Operator.isOperator(nodeStack.peek().asMarker())) {
                    isNumberStart = true;
                }
            } else {
                isNumberStart = true;
            }
            if (!isNumberStart) {
                // 方法调用，括号等判断
                return false;
            }
            // Once the '-' is taken as a sign, the next character must be a digit, so 3*-x throws.
            char next = peekChar(position + 1, expression);
            if (CharClassifier.isDigit(next)) {
                return true;
            } else {
                throw new IllegalArgumentException("Unrecognized - symbol, not a negative number or operator, problem range:" + expression.substring(0, position));
            }
        }
        return CharClassifier.isDigit(c);
    }

    @Override
    public int match(String expression, int position, Deque<Node> nodeStack, TokenParser tokenParser) {
        if (!isNegativeNumberStart(expression, position, nodeStack)) {
            return tokenParser.parse(expression, position, nodeStack);
        }

        char c;
        int index = position;

        if ((c = peekChar(index, expression)) == '-') {
            // 负数时跳过负号
            index++;
        }

        boolean numberValue = false;

        // Digits and at most one '.' are consumed; numberValue records that the dot has been used.
        while ((CharClassifier.isDigit((c = peekChar(index, expression))) || (!numberValue && c == '.'))) {
            index++;
            if (c == '.') {
                numberValue = true;
            }
        }

        // The loop can stop on a '.' only after a dot was already read, so 1.2.3 is rejected.
        if (',' != c && '.' == c) {
            throw new IllegalArgumentException("Illegal negative number format, problem interval:" + expression.substring(position, index));
        }
        // 负数时要把这一位加上
        String node = expression.substring(position, index);
        nodeStack.push(new NumberNode(node));
        return index;
    }
}
