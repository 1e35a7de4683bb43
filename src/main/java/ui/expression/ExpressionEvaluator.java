/*
 * Resolves a "${...}" placeholder against JSON data using the parser held by WidgetManager. Empty
 * input, null data, no parser, a null evaluator or any error all return the input string
 * unchanged.
 */
package ui.expression;

import android.text.TextUtils;

import org.json.JSONObject;

import widget.WidgetManager;

public class ExpressionEvaluator {
    public static String evaluate(String input, JSONObject data) {
        if (TextUtils.isEmpty(input) || data == null) {
            return input;
        }

        try {
            // Only a whole-string placeholder is evaluated: "${price}" passes "price" to the
            // parser, while "x${price}" is returned as is.
            if (input.startsWith("${") && input.endsWith("}")) {
                ExpressionParser parser = WidgetManager.getInstance().getCallback();
                if (parser == null) {
                    return input;
                }

                ExpressionParser.Evaluator evaluator =
                        parser.parse(input.substring(2, input.length() - 1));

                return evaluator == null ? input : evaluator.evaluate(data);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return input;
    }
}
