package com.bytedance.adsdk.yp.yp.tokenizer;

import com.bytedance.adsdk.expression.core.parser.CharClassifier;
import nodes.Node;
import parsing.TokenParser;

import java.util.Deque;

/**
 * Each tokenizer either consumes a token and returns the position after it, or passes the
 * unchanged position on to tokenParser.
 */
public abstract class Tokenizer {

    /** 返回当前 position 处的字符内容，如果下一步越界了，返回 Ctrl Z 内容 **/
    protected char peekChar(int position, String expression) {
        // Past the end, char 26 is returned instead of throwing, so scanning loops may read one
        // past the last character.
        if (position >= expression.length()) {
            return (char) 26;
        }
        return expression.charAt(position);
    }

    protected int skipSpaces(int position, String expression) {
        char c;
        while (CharClassifier.isWhitespace(c = peekChar(position, expression))) {
            position++;
        }
        return position;
    }

    /**
     * 如果指定 position 处是字母或是数字，记录并跳过
     * @param position 当前字符最开始 position
     * @return 当不满足是 字母 或是 数字时返回的 position
     */
    protected int getIdentifier(int position, String expression) {
        int step = 0;
        char c;
        // Returns position itself when the first character is neither letter nor digit.
        while ((CharClassifier.isLetter((c = peekChar((step + position), expression))) || CharClassifier.isDigit(c))) {
            step++;
        }
        return step + position;
    }

    /**
     * 使用当前解析器进行匹配，如果能匹配上则加入指定标识
     * @param expression 匹配的表达式
     * @param nodeStack 加入表达式匹配之后的逻辑内容
     * @param tokenParser 表达式匹配功能
     * @param position 当前匹配到的最开始 position
     * @return 匹配之后的 position
     */
    public abstract int match(String expression, int position, Deque<Node> nodeStack, TokenParser tokenParser);
}
