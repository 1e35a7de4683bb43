/*
 * Keyword constants true, false and null, found by name regardless of case through a lower-case
 * index built once when the enum loads.
 */
package com.bytedance.adsdk.yp.yp.token;

import markers.Marker;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于表示关键字常量
 */
public enum Keyword implements Marker {
    /**
     * 用于表示 true 值
     */
    TRUE,

    /**
     * 用于表示 false 值
     */
    FALSE,

    /**
     * 用于表示 null 值
     */
    NULL,
    ;

    private static final Map<String, Keyword> BY_NAME = new HashMap<>(128);
    static {
        for (Keyword keyword : Keyword.values()) {
            BY_NAME.put(keyword.name().toLowerCase(), keyword);
        }
    }

    /**
     * The argument is lower-cased, so TRUE and True both return TRUE; any other text returns null.
     */
    public static Keyword fromName(String name) {
        return BY_NAME.get(name.toLowerCase());
    }
}
