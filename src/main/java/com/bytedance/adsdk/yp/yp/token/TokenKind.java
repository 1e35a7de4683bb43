/*
 * Marker constants that tag what a node stands for, from operator results and brackets to
 * variables, properties, methods, strings, numbers, types, enums and constants.
 */
package com.bytedance.adsdk.yp.yp.token;

import markers.Marker;

/**
 * 标记值，用于标识节点的类型
 */
public enum TokenKind implements Marker {
    /**
     * 用于标识一个二元运算符的结果
     */
    OPERATOR_RESULT,

    /**
     * 括号信息
     */
    BRACKET,

    /**
     * 用于标识一个变量
     */
    VARIABLE,

    /**
     * 用于表示一个属性
     */
    PROPERTY,

    /**
     * 用于表示一个方法
     */
    METHOD,
    /**
     * 用于表示一个字符串
     */
    STRING,
    /**
     * 用于表示一个数字
     */
    NUMBER,
    /**
     * 用于表示一个类型
     */
    TYPE,
    TYPE_ENUM,
    /**
     * 用于表示一组枚举
     */
    ENUM,
    /**
     * 用于表示一个常量
     */
    CONSTANT,

    ;
}
