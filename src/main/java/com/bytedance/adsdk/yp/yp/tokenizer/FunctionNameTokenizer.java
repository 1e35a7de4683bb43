/*
 * Recognises a function name directly followed by '(' and pushes a FunctionNode for it; the
 * arguments are collected only when the matching ')' is read.
 */
package com.bytedance.adsdk.yp.yp.tokenizer;

import com.bytedance.adsdk.expression.core.parser.CharClassifier;
import nodes.Node;
import parsing.TokenParser;

import com.bytedance.adsdk.expression.node.FunctionNode;

import java.util.Deque;

/**
 * 匹配方法调用，如 T(1,2)
 */
public class FunctionNameTokenizer extends Tokenizer {
    @Override
    public int match(String expression, int position, Deque<Node> nodeStack, TokenParser tokenParser) {
        char c;
        int index = position;
        /** 读取方法名中的字母和数字 **/
        while ((CharClassifier.isLetter((c = peekChar(index, expression))) || CharClassifier.isDigit(c))) {
            index++;
        }
        // Only a name immediately followed by '(' counts. For max(1,2) at 0 the scan stops on '('
        // at index 3, pushes max and returns 4, while max (1) with a space is handed on from the
        // original position.
        if ('(' == c) {
            final String str = expression.substring(position, index);
            // 表达式到此可以定为方法，参数在遇到右括号时再组合
            FunctionNode node = new FunctionNode(str);
            nodeStack.push(node);
            // 跳过 '(' 字符
            return ++index;
        }
        // 不是方法时交给下一个解析器匹配
        return tokenParser.parse(expression, position, nodeStack);
    }
}
