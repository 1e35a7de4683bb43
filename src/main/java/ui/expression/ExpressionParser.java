/*
 * Turns expression text into an evaluator that computes a value from JSON data.
 */
package ui.expression;

import org.json.JSONObject;

public interface ExpressionParser {
    Evaluator parse(String expr);

    interface Evaluator {
        <T> T evaluate(JSONObject data);
    }
}
