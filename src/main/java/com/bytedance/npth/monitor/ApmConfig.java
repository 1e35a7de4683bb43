/*
 * Holds collector endpoints and limits for crash and session reporting in fields with fixed
 * starting values, exposed only through getters.
 */
package com.bytedance.npth.monitor;

public class ApmConfig {
    private static ApmConfig sInstance = null;
    private String crashUrl = "https://crash-collector.example/apm/collect/crash";
    private String sessionUrl = "https://crash-collector.example/monitor/collect/c/session";
    /**
     * maxSize starts at 512 and sampleRate at 1, and nothing shown here changes either value.
     */
    private int maxSize = 512;
    private int sampleRate = 1;
    private boolean flagOne = false;
    private boolean flagTwo = false;

    public ApmConfig() {
        super();
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean getFlagTwo() {
        return flagTwo;
    }

    public String getCrashUrl() {
        return crashUrl;
    }

    public String getSessionUrl() {
        return sessionUrl;
    }

    /**
     * Although declared after the getters, it is still set to true when an instance is
     * constructed.
     */
    private boolean enabled = true;
}
