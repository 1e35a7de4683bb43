// Stand-in for a part of the Pangle ad SDK's expression engine that the tree lacks (written from its callers): the
// functions an expression may call. A call of a function nobody registered evaluates to a
// MethodResult naming the call, which resolveResult runs once the function is there.
package com.bytedance.adsdk.parser;

import methodresult.MethodResult;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class FunctionRegistry {

    public interface Function {
        Object invoke(JSONObject data, Object[] args);
    }

    private static final Map<String, Function> FUNCTIONS = new HashMap<>();

    public static synchronized void register(String name, Function function) {
        FUNCTIONS.put(name, function);
    }

    public static synchronized Function get(final String name) {
        Function function = FUNCTIONS.get(name);
        if (function != null) {
            return function;
        }
        return new Function() {
            @Override
            public Object invoke(JSONObject data, Object[] args) {
                MethodResult result = new MethodResult();
                result.setMethodName(name);
                result.setArgs(args);
                return result;
            }
        };
    }

    /** Null while the function is not registered. */
    public static synchronized Object resolveResult(MethodResult result) {
        Function function = FUNCTIONS.get(result.getMethodName());
        return function != null ? function.invoke(null, result.getArgs()) : null;
    }
}
