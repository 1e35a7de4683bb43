package com.brivono.core;

public final class SdkConfig {
    /**
     * Volatile so an executor set on one thread is visible to getConfig on others. It stays null
     * until a non-null one is set.
     */
    private static volatile HttpExecutor config;
    public static boolean enabled = false;

    public static void init() {
    }

    public static void setConfig(HttpExecutor cfg) {
        if (cfg != null) {
            config = cfg;
        }
    }

    public static HttpExecutor getConfig() {
        return config;
    }
}
