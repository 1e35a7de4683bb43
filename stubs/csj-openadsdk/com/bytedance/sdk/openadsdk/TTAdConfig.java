// Stand-in for the Pangle (CSJ) open ad SDK (com.bytedance.sdk.openadsdk, not served): the SDK config.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    private final String data;

    private TTAdConfig(Builder builder) {
        this.data = builder.data;
    }

    public String getData() {
        return data;
    }

    public static class Builder {
        private String data;

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
