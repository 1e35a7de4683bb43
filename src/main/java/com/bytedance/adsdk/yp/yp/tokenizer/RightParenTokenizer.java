/*
 * On ')', turns everything pushed since the matching opener into one node through
 * ExpressionBuilder.build, either as the argument list of a function call or as a plain bracketed
 * group.
 */
package com.bytedance.adsdk.yp.yp.tokenizer;

import com.bytedance.adsdk.yp.yp.parser.ExpressionBuilder;
import com.bytedance.adsdk.yp.yp.token.MethodKind;
import com.bytedance.adsdk.yp.yp.token.TokenType;
import nodes.Node;
import parsing.TokenParser;

import com.bytedance.adsdk.expression.node.FunctionNode;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

/**
 * 右括号，如果匹配上时把所有数据拿出来按照运算符进行计算
 */
public class RightParenTokenizer extends Tokenizer {
    @Override
    public int match(String expression, int position, Deque<Node> nodeStack, TokenParser tokenParser) {
        char c = peekChar(position, expression);
        if (')' != c) {
            return tokenParser.parse(expression, position, nodeStack);
        }
        /** 开始匹配前一个 ( **/
        LinkedList<Node> nodes = new LinkedList<>();
        Node first;
        while (true) {
            first = nodeStack.pollFirst();
            if (null != first && (first.asMarker() == MethodKind.METHOD || first.asMarker() == TokenType.LEFT_PAREN)) {
                break;
            }
            if (null == first) {
                break;
            }
            nodes.addFirst(first);
        }
        // Running out of nodes before an opener means an unmatched ')', reported with the text
        // before it.
        if (first == null) {
            throw new IllegalArgumentException(expression.substring(0, position));
        }
        if (first.asMarker() == MethodKind.METHOD) {
            FunctionNode methodNode = (FunctionNode) first;
            List<Node> parameters = new LinkedList<>();
            LinkedList<Node> paramsList = new LinkedList<>();
            // Arguments are split at COMMA markers, and each group is built into one node. f()
            // gets no arguments and f(a,b) gets two, while an empty group, such as the first one
            // in f(,a), makes build throw.
            for (Node node : nodes) {
                if (node.asMarker() == TokenType.COMMA) {
                    parameters.add(ExpressionBuilder.build(paramsList, expression, position));
                    paramsList.clear();
                } else {
                    paramsList.addLast(node);
                }
            }
            // The last group has no comma after it, so it is built here unless it is empty; f(a,)
            // therefore gets one argument.
            if (!paramsList.isEmpty()) {
                parameters.add(ExpressionBuilder.build(paramsList, expression, position));
            }
            Node[] running = new Node[parameters.size()];
            for (int i = 0; i < running.length; i++) {
                running[i] = parameters.get(i);
            }
            methodNode.setParameters(running);
            // The function node goes back on the stack as a single operand.
            nodeStack.push(methodNode);
            return ++position;
        }
        List<Node> middleBracketValue = new LinkedList<>();
        middleBracketValue.addAll(nodes);
        // A plain group is reduced to one node and pushed in place of the parentheses, so later
        // folding never sees a parenthesised subexpression; () alone makes build throw.
        Node node = ExpressionBuilder.build(middleBracketValue, expression, position);
        nodeStack.push(node);
        return ++position;
    }
}
