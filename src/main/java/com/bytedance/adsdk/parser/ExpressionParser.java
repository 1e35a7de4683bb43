/*
 * Parses an expression string into a node tree once, at construction, and evaluates that tree
 * later against JSON parameters. The static block builds one shared parser chain from nine
 * tokenizers, and each instance drives that chain across its own string. Tokenizers push nodes
 * onto the instance's deque. The nodes are then ordered into a list and passed to
 * ExpressionBuilder. Any failure during parsing is rethrown as an ExpressionException that carries
 * the source string.
 */
package com.bytedance.adsdk.parser;

import parsing.TokenParser;

import com.bytedance.adsdk.parser.exception.ExpressionException;
import com.bytedance.adsdk.yp.yp.parser.ExpressionBuilder;
import com.bytedance.adsdk.yp.yp.tokenizer.CommaTokenizer;
import com.bytedance.adsdk.yp.yp.tokenizer.FunctionNameTokenizer;
import com.bytedance.adsdk.yp.yp.tokenizer.IdentifierTokenizer;
import com.bytedance.adsdk.yp.yp.tokenizer.LeftParenTokenizer;
import com.bytedance.adsdk.yp.yp.tokenizer.NumberTokenizer;
import com.bytedance.adsdk.yp.yp.tokenizer.OperatorTokenizer;
import com.bytedance.adsdk.yp.yp.tokenizer.RightParenTokenizer;
import com.bytedance.adsdk.yp.yp.tokenizer.StringTokenizer;
import com.bytedance.adsdk.yp.yp.tokenizer.Tokenizer;
import com.bytedance.adsdk.yp.yp.tokenizer.WhitespaceTokenizer;

import nodes.Node;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ExpressionParser {
    private Deque<Node> nodeStack = new LinkedList<>();

    private final TokenParser matcher;
    /**
     * Shared by every instance; it holds no per-expression state, because all output goes into the
     * deque passed to each call.
     */
    private static final TokenParser rootMatcher;

    private String expression;
    private Node result;

    private ExpressionParser(String str, TokenParser sp) {
        matcher = sp;
        expression = str;
        try {
            parseTokens();
        } catch (Exception e) {
            // Wrapping means callers of parse see a single exception type, whether the cause was
            // an unrecognized character or a failure inside the builder.
            throw new ExpressionException(str, e);
        }
    }

    static {
        Tokenizer whitespaceMatcher = new WhitespaceTokenizer();
        Tokenizer parenthesesMatcher = new LeftParenTokenizer();
        Tokenizer rightParenMatcher = new RightParenTokenizer();
        Tokenizer stringMatcher = new StringTokenizer();
        Tokenizer funcMatcher = new FunctionNameTokenizer();
        Tokenizer commaMatcher = new CommaTokenizer();
        Tokenizer valueMatcher = new NumberTokenizer();
        Tokenizer identifierMatcher = new IdentifierTokenizer();
        Tokenizer operatorMatcher = new OperatorTokenizer();
        // End of the chain: it consumes nothing and returns start unchanged, which parseTokens
        // treats as "no tokenizer matched".
        TokenParser root = new TokenParser() {
            @Override
            public int parse(String str, int start, Deque<Node> list) {
                return start;
            }
        };
        TokenParser parser = root;
        Tokenizer[] parserList = new Tokenizer[]{
                whitespaceMatcher,
                parenthesesMatcher,
                rightParenMatcher,
                stringMatcher,
                funcMatcher,
                commaMatcher,
                valueMatcher,
                identifierMatcher,
                operatorMatcher,
        };
        // chain the tokenizers so each one falls back to the next
        for (int i = parserList.length - 1; i >= 0; i--) {
            final Tokenizer cla = parserList[i];
            // Captured per iteration so each link keeps its own successor rather than the final
            // value of parser.
            final TokenParser nextParser = parser;
            parser = new TokenParser() {
                @Override
                public int parse(String text, int start, Deque<Node> list) {
                    return cla.match(text, start, list, nextParser);
                }
            };
        }
        rootMatcher = parser;
    }

    private void parseTokens() {
        int start = 0;
        String str = expression;
        int end = str.length();

        while (start < end) {
            int nextStart = matcher.parse(str, start, nodeStack);
            // A call that consumes no characters would loop forever, so it is reported as an error
            // instead; the message shows the text consumed before the offending position.
            if (nextStart == start) {
                throw new IllegalArgumentException("Unrecognized expression, unrecognized characters encountered during parsing:" + str.substring(0, start));
            }
            start = nextStart;
        }
        List<Node> nodes = new ArrayList<>();
        // Draining from the head while inserting at index 0 builds the list in the reverse of the
        // deque's head-to-tail order.
        for (Node s = nodeStack.pollFirst(); s != null; s = nodeStack.pollFirst()) {
            nodes.add(0, s);
        }
        result = ExpressionBuilder.build(nodes, str, start);
        // The deque is dropped after building, so the parsed tree in result is the only state
        // evaluation uses.
        nodeStack = null;
    }

    public static ExpressionParser parse(String expr) {
        return new ExpressionParser(expr, rootMatcher);
    }

    public <T> T evaluate(Map<String, JSONObject> parameters) {
        // The cast is unchecked; a mismatch between the resolved value and the caller's T surfaces
        // as a ClassCastException where the result is assigned.
        return (T) result.resolve(parameters);
    }

    public <T> T evaluateObject(JSONObject object) {
        Map<String, JSONObject> map = new HashMap<>();
        // A single object is exposed to the expression under the fixed key default_key.
        map.put("default_key", object);
        return evaluate(map);
    }
}
