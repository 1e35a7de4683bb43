/*
 * Reads variable paths and keywords that start with a letter or '$', and pushes one node for each
 * run.
 */
package com.bytedance.adsdk.yp.yp.tokenizer;

import com.bytedance.adsdk.expression.core.parser.CharClassifier;
import com.bytedance.adsdk.yp.yp.token.Keyword;
import nodes.Node;
import parsing.TokenParser;

import com.bytedance.adsdk.expression.node.KeywordNode;
import com.bytedance.adsdk.expression.node.VariableNode;

import java.util.Deque;

/**
 * 识别 Variable 信息
 */
public class IdentifierTokenizer extends Tokenizer {

    private int identifierNamePosition(String expression, int position, Deque<Node> nodeStack) {
        int step = 0;
        char c;
        // Dots, brackets, '_', '-' and '$' belong to the run, so a.b[0] is one name, and a-b
        // written without spaces is also one name rather than a subtraction.
        while ((CharClassifier.isLetter((c = peekChar((step + position), expression))) || CharClassifier.isDigit(c) || '.' == c || '[' == c || ']' == c || '_' == c || '-' == c || '$' == c)) {
            step++;
        }
        // 截取对应内容
        String node = expression.substring(position, step + position);
        // A run equal to true, false or null in any case becomes a KeywordNode that keeps its
        // original spelling; every other run becomes a VariableNode.
        Keyword checkKeyword = Keyword.fromName(node);
        if (null != checkKeyword) {
            nodeStack.push(new KeywordNode(node));
        } else {
            nodeStack.push(new VariableNode(node));
        }
        return step + position;
    }

    @Override
    public int match(String expression, int position, Deque<Node> nodeStack, TokenParser tokenParser) {
        char c = peekChar(position, expression);
        if (!CharClassifier.isLetter(c) && '$' != c) {
            return tokenParser.parse(expression, position, nodeStack);
        }
        return identifierNamePosition(expression, position, nodeStack);
    }
}
