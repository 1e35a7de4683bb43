/*
 * Wraps Java reflection to call methods, including non-public ones, and to read public static
 * fields by name. invokeMethod builds the parameter types from the runtime classes of its
 * arguments and swallows failures of the call itself, returning null. The remaining helpers
 * resolve classes by name or add unboxing on top of it.
 */
package com.brivono.core;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectUtil
{
    /**
     * Looks up only methods declared directly on clazz, and opens access before invoking with a
     * null target, as static methods need.
     */
    private static Object invokeStaticMethod(Class<?> clazz, String methodName, Object[] args, Class<?>[] paramTypes) throws Exception {
        Method m = clazz.getDeclaredMethod(methodName, paramTypes);
        if (m.isAccessible()) {
            return m.invoke(null, args);
        }
        m.setAccessible(true);
        return m.invoke(null, args);
    }

    /**
     * Lookup uses getDeclaredMethod, so methods inherited from superclasses are not found, and a
     * failed lookup throws. A null argument throws NullPointerException, since its class is read.
     */
    public static Object invokeMethod(Object target, Class<?> clazz, String methodName, Object... args) throws Exception {
        Class[] param = new Class[args.length];
        int len = args.length;
        // boxed arguments are matched against primitive parameter types
        for (int i = 0; i < len; i++)
        {
            param[i] = args[i].getClass();
            // Only Integer, Boolean and Double become primitives; for example a method taking an
            // Integer parameter will not be found, and Long stays boxed.
            if (param[i] == Integer.class)
            {
                param[i] = Integer.TYPE;
            }
            if (param[i] == Boolean.class)
            {
                param[i] = Boolean.TYPE;
            }
            if (param[i] == Double.class)
            {
                param[i] = Double.TYPE;
            }
        }
        Method m = clazz.getDeclaredMethod(methodName, param);
        if (!m.isAccessible())
        {
            m.setAccessible(true);
        }
        try
        {
            return m.invoke(target, args);
        }
        catch (Throwable e) {
            try {
                if (e instanceof InvocationTargetException) {
                    ErrorLogger.report(((InvocationTargetException)e).getTargetException(), "Reflect", "invokeMethod " + methodName);
                }
            } catch (Throwable ignored) {}
        }
        return null;
    }

    public static Object invokeMethodSafe(Object target, String methodName, Object... args)
    {
        try
        {
            // Searches the runtime class of the target only, and turns every failure, including a
            // missing method, into null.
            return invokeMethod(target, target.getClass(), methodName, args);
        }
        catch (Throwable ignored) {}
        return null;
    }

    public static Object getStaticField(String className, String fieldName) throws Exception {
        Class<?> clazz = Class.forName(className);
        // getField finds public fields only, including inherited ones; the object passed to get is
        // ignored for a static field.
        Field f = clazz.getField(fieldName);
        f.setAccessible(true);
        return f.get(clazz);
    }

    public static int invokeMethodAsInt(Object target, String methodName, Object... args) throws Exception {
        // A null result, from any failure, throws NullPointerException when unboxed, and a
        // non-Integer result throws ClassCastException.
        return ((Integer)invokeMethodSafe(target, methodName, args)).intValue();
    }

    public static Object invokeStaticMethodByName(String className, String methodName, Object[] args, Class<?>[] paramTypes) throws Exception {
        return invokeStaticMethod(Class.forName(className), methodName, args, paramTypes);
    }

    public static int getStaticFieldAsInt(String className, String fieldName) throws Exception {
        return ((Integer)getStaticField(className, fieldName)).intValue();
    }
}
