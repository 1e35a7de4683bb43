/*
 * Parses a string from a start index, working on a Node deque, returning an int.
 */
package parsing;

import nodes.Node;

import java.util.Deque;

public interface TokenParser {
    int parse(String str, int idx, Deque<Node> stack);
}
