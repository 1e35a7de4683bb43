/*
 * Empty final class with only a public no-argument constructor.
 */
package com.bytedance.npth.monitor;

public final class LogStub {


    public LogStub() {
    }

}
