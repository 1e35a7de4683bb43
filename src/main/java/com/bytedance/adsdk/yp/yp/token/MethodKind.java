package com.bytedance.adsdk.yp.yp.token;

import markers.Marker;

/**
 * 用于 token 标识是一个函数
 */
public enum MethodKind implements Marker {
    /**
     * 函数方法
     */
    METHOD,
    /**
     * RightParenTokenizer stops its backward scan at a node with this marker and casts it to
     * FunctionNode.
     */
    ;
}
