// Stand-in for a part of the Pangle ad SDK's expression engine that the tree lacks (written from its callers): the
// functions an expression may call. Nothing registers one, so a call evaluates to a MethodResult naming
// the call, and resolveResult has no function to run it with.
package com.bytedance.adsdk.parser;

import methodresult.MethodResult;

import org.json.JSONObject;

public class FunctionRegistry {

    public interface Function {
        Object invoke(JSONObject data, Object[] args);
    }

    public static Function get(final String name) {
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

    /** Null: no function is registered. */
    public static Object resolveResult(MethodResult result) {
        return null;
    }
}
