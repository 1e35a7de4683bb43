/*
 * Evaluates a named function call: each resolve evaluates the parameter nodes left to right,
 * records the name and arguments in a new MethodResult, and invokes the FunctionRegistry entry for
 * the name with the JSON object under "default_key" and the argument array.
 */
package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.parser.FunctionRegistry;
import com.bytedance.adsdk.yp.yp.token.MethodKind;

import java.util.Map;

import org.json.JSONObject;

public class FunctionNode implements nodes.Node {
    private nodes.Node[] parameters;
    /**
     * Replaced on every resolve, so it holds only the latest call.
     */
    private methodresult.MethodResult context;
    private String name;

    public FunctionNode(String name) {
        this.name = name;
    }

    public void setParameters(nodes.Node[] params) {
        this.parameters = params;
    }

    @Override
    public Object resolve(Map<String, JSONObject> request) {
        //创建函数上下文
        context = new methodresult.MethodResult();
        context.setMethodName(name);

        //解析参数
        Object[] params = new Object[parameters.length];
        // setParameters must run before resolve; a null slot stays null in the argument array.
        for (int i = 0; i < parameters.length; ++i) {
            nodes.Node pNode = parameters[i];
            if (pNode != null) {
                params[i] = pNode.resolve(request);
            }
        }
        context.setArgs(params);
        JSONObject values = request.get("default_key");
        return FunctionRegistry.get(name).invoke(values, params);
    }

    @Override
    public String getName() {
        StringBuilder functionSb = new StringBuilder();
        functionSb.append(name).append("(");
        if (parameters != null && parameters.length > 0) {
            for (int i = 0; i < parameters.length; i++) {
                // A comma follows every parameter, so f with a and 1 gives "f(a,1,)".
                functionSb.append(parameters[i].getName()).append(",");
            }
        }
        functionSb.append(")");
        return functionSb.toString();
    }

    @Override
    public markers.Marker asMarker() {
        return MethodKind.METHOD;
    }

}
