/*
 * Turns the flat node list made by the tokenizers into one expression tree. build first rejects
 * leftover tokens. reduceByPrecedence then folds binary operators pass by pass, from precedence 5
 * down to 1, creating the nodes through createOperator. resolveTernary finally folds the remaining
 * ? and : markers. RightParenTokenizer calls build for every parenthesised group and every
 * function argument, so nested groups arrive here already reduced to one node. isTruthy is a
 * separate helper for judging a value as a condition.
 */
package com.bytedance.adsdk.yp.yp.parser;

import com.bytedance.adsdk.expression.node.AddNode;
import com.bytedance.adsdk.expression.node.AndNode;
import com.bytedance.adsdk.expression.node.BinaryOperatorNode;
import com.bytedance.adsdk.expression.node.DivideNode;
import com.bytedance.adsdk.expression.node.EqualNode;
import com.bytedance.adsdk.expression.node.GreaterEqualNode;
import com.bytedance.adsdk.expression.node.GreaterNode;
import com.bytedance.adsdk.expression.node.LessEqualNode;
import com.bytedance.adsdk.expression.node.LessNode;
import com.bytedance.adsdk.expression.node.ModNode;
import com.bytedance.adsdk.expression.node.MultiplyNode;
import com.bytedance.adsdk.expression.node.NotEqualNode;
import com.bytedance.adsdk.expression.node.OrNode;
import com.bytedance.adsdk.expression.node.SubtractNode;
import com.bytedance.adsdk.expression.node.TernaryNode;
import com.bytedance.adsdk.yp.yp.token.Operator;
import com.bytedance.adsdk.yp.yp.token.TokenType;
import nodes.NodeListener;
import nodes.Node;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

public class ExpressionBuilder {
    /** 根据优先级合并成最终表达式 **/
    public static Node build(List<Node> rawNodes, String expression, int position) {
        // Fails with the expression text up to position if any node still carries a marker that
        // TokenType.isToken accepts.
        checkTokens(rawNodes, expression, position);
        // 先按照最基本的运算符优先级先进行一次计算
        Deque<Node> nodes = reduceByPrecedence(rawNodes, expression, position);
        // 按照目前的规则，此处只能合并处理为一个元素
        nodes = resolveTernary(nodes);
        // Anything other than exactly one node is malformed: an empty list leaves zero nodes, and
        // two operands with no operator between them, as in a b, leave two.
        if (nodes.size() != 1) {
            throw new IllegalStateException();
        }
        return nodes.getFirst();
    }

    // 将使用 ？：的表达式转为节点信息
    private static Deque<Node> resolveTernary(Deque<Node> nodes) {
        // Scans left to right with a stack and folds a ternary when the node after a COLON marker
        // arrives, popping the colon, the true branch, the QUESTION marker and the condition. For
        // a ? b : c ? d : e, a, b and c fold first, and that result becomes the condition of a
        // second fold with d and e.
        LinkedList<Node> stack = new LinkedList<>();
        for (Node node : nodes) {
            if (!stack.isEmpty() && stack.peekLast().asMarker() == Operator.COLON) {
                stack.pollLast();
                Node first = stack.pollLast();
                // A colon whose QUESTION marker is not two places further back is rejected.
                if (stack.pollLast().asMarker() != Operator.QUESTION)
                    throw new IllegalStateException();
                Node question = stack.pollLast();
                NodeListener result = new TernaryNode();
                // The condition, the branch before the colon and the arriving node go to the three
                // listener calls in that order.
                result.onNodeUpdated(question);
                result.onNodeAdded(first);
                result.onNodeRemoved(node);
                stack.addLast(result);
                continue;
            }
            stack.addLast(node);
        }
        return stack;
    }

    /**
     * Only null, Boolean false and a Number whose float value is below zero count as false; zero
     * and every other object count as true.
     */
    public static boolean isTruthy(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof Boolean && ((Boolean) value).booleanValue() == false) {
            return false;
        }
        if ((value instanceof Number && ((Number) value).floatValue() < 0)) {
            return false;
        }
        return true;
    }

    /** 根据运算符优先级合并 **/
    private static Deque<Node> reduceByPrecedence(List<Node> rawNodes, String expression, int position) {
        Deque<Node> nodeStack = new LinkedList<>(rawNodes);
        // Each pass walks the list left to right and folds only operators whose getPrecedence
        // equals i, so precedence 5 binds tightest. Equal precedence groups from the left, so a -
        // b - c becomes (a - b) - c. Markers whose precedence lies outside 1 to 5 are never folded
        // here and stay in the list for resolveTernary.
        for (int i = 5; i > 0; i--) {
            int precedence = i;
            LinkedList<Node> stack = new LinkedList<>();
            for (Node node : nodeStack) {
                // The fold fires when a node arrives right after a matching operator, so the left
                // operand is the node under the operator on the stack and the right operand is the
                // arriving node.
                if (!stack.isEmpty() && Operator.isOperator(stack.peekLast().asMarker()) && ((Operator) stack.peekLast().asMarker()).getPrecedence() == precedence) {
                    Node operator = stack.pollLast();
                    Node left = stack.pollLast();
                    // Two operators in a row, as in a + * b, leave an operator in an operand slot
                    // and are rejected with the text before position.
                    if (Operator.isOperator(left.asMarker()) || Operator.isOperator(node.asMarker())) {
                        throw new IllegalArgumentException(expression.substring(0, position));
                    }
                    // 此处整合之后不会有 (xxx) 这种作为参数存在的子表达式
                    Node result = createOperator(left, operator, node);
                    stack.addLast(result);
                } else {
                    stack.addLast(node);
                }
            }
            // The list built by this pass is the input of the next, lower-precedence pass.
            nodeStack = stack;
        }
        return nodeStack;
    }

    private static void checkTokens(List<Node> rawNodes, String expression, int position) {
        for (Node node : rawNodes) {
            if (TokenType.isToken(node.asMarker())) {
                throw new IllegalArgumentException(expression.substring(0, position));
            }
        }
    }

    /**
     * Maps the operator marker to its binary node and attaches left and right. Thirteen markers
     * are handled; any other, QUESTION and COLON included, throws UnsupportedOperationException
     * naming the marker.
     */
    private static Node createOperator(Node left, Node operator, Node right) {
        BinaryOperatorNode result;
        switch ((Operator) operator.asMarker()) {
            case MULTI: {
                result = new MultiplyNode();
                break;
            }
            case DIVISION: {
                result = new DivideNode();
                break;
            }
            case MOD: {
                result = new ModNode();
                break;
            }
            case PLUS: {
                result = new AddNode();
                break;
            }
            case MINUS: {
                result = new SubtractNode();
                break;
            }
            case EQ: {
                result = new EqualNode();
                break;
            }
            case NOT_EQ: {
                result = new NotEqualNode();
                break;
            }
            case GT: {
                result = new GreaterNode();
                break;
            }
            case LT: {
                result = new LessNode();
                break;
            }
            case GT_EQ: {
                result = new GreaterEqualNode();
                break;
            }
            case LT_EQ:
                result = new LessEqualNode();
                break;
            case DOUBLE_AMP: {
                result = new AndNode();
                break;
            }
            case DOUBLE_BAR: {
                result = new OrNode();
                break;
            }
            default:
                throw new UnsupportedOperationException(operator.asMarker().toString());
        }
        result.setLeft(left);
        result.setRight(right);
        return result;
    }
}
