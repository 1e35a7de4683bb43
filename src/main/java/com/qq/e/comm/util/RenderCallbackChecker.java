/*
 * Tells whether a callback object's own class declares a no-argument onRenderFail or
 * onRenderSuccess method, using reflection once per class and method and caching both found and
 * missing results in a static map.
 */
package com.qq.e.comm.util;

import java.util.HashMap;
import java.util.Map;

public class RenderCallbackChecker {

    // key: className#methodName_paramType1_paramType2... value: exists
    private static final Map<String, Boolean> methodExistsCache = new HashMap<>();

    /**
     * Keys look like "com.example.Cb#onRenderFail", with "_" and a type name appended for each
     * parameter; the public checks pass none.
     */
    private static String buildKey(Class<?> clazz, String methodName, Class<?>... paramTypes) {
        if (clazz == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(clazz.getName()).append("#").append(methodName);
        for (Class<?> paramType : paramTypes) {
            sb.append("_").append(paramType.getName());
        }
        return sb.toString();
    }

    private static boolean hasMethod(Class<?> clazz, String methodName, Class<?>... paramTypes) {
        String key = buildKey(clazz, methodName, paramTypes);
        Boolean cached = methodExistsCache.get(key);
        if (cached == null) {
            try {
                // getDeclaredMethod sees only methods declared on this class, not inherited ones,
                // so a callback that only inherits the method counts as lacking it.
                clazz.getDeclaredMethod(methodName, paramTypes);
                methodExistsCache.put(key, true);
                return true;
            } catch (NoSuchMethodException e) {
                methodExistsCache.put(key, false);
                return false;
            }
        } else {
            return Boolean.TRUE.equals(cached);
        }
    }

    /**
     * Checks whether the callback's class itself declares a no-argument onRenderFail method.
     */
    public static boolean hasOnRenderFail(Object callback) {
        // Null callbacks return early, which also keeps a null class from reaching hasMethod.
        if (callback == null) {
            return false;
        }
        return hasMethod(callback.getClass(), "onRenderFail");
    }

    /**
     * Checks whether the callback's class itself declares a no-argument onRenderSuccess method.
     */
    public static boolean hasOnRenderSuccess(Object callback) {
        if (callback == null) {
            return false;
        }
        return hasMethod(callback.getClass(), "onRenderSuccess");
    }
}
