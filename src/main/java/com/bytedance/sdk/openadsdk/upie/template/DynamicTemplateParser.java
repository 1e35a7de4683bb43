/*
 * Evaluates a template that is one whole "${...}" expression against a JSON object and returns the
 * result as text. Any other input, a parse that yields null, or a thrown error gives back the
 * template unchanged.
 */
package com.bytedance.sdk.openadsdk.upie.template;

import methodresult.MethodResult;

import android.text.TextUtils;

import com.bytedance.adsdk.parser.FunctionRegistry;
import com.bytedance.adsdk.parser.ExpressionParser;

import org.json.JSONObject;

public class DynamicTemplateParser {


    public static String resolveTemplate(String template, JSONObject json) {
        if (TextUtils.isEmpty(template) || json == null) {
            return template;
        }
        try {
            // Only a template that is wholly one expression is evaluated, so "Hi ${name}" comes
            // back as is, while "${name}" yields the expression "name".
            if (template.startsWith("${") && template.endsWith("}")) {
                String expr = template.substring(2, template.length() - 1);
                ExpressionParser parser = ExpressionParser.parse(expr);
                if (parser != null) {
                    Object evaluatedValue = parser.evaluateObject(json);
                    if (evaluatedValue instanceof String) {
                        return (String) evaluatedValue;
                    } else if (evaluatedValue instanceof MethodResult) {
                        return String.valueOf(FunctionRegistry.resolveResult((MethodResult) evaluatedValue));
                    } else {
                        // Any other value, including null, goes through String.valueOf, so a null
                        // result becomes the text "null".
                        return String.valueOf(evaluatedValue);
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return template;
    }
}
