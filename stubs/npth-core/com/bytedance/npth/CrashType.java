// Stand-in for the npth crash SDK's crash kinds (not served).
package com.bytedance.npth;

public enum CrashType {
    JAVA("java");

    private final String name;

    CrashType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
