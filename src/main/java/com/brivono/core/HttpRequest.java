/*
 * Carries headers, a body, a 10 s default timeout and a gzip flag for one request, plus static
 * helpers that build an id and user agent from GlobalConfig.
 */
package com.brivono.core;

import java.util.HashMap;
import java.util.Map;

/**
 * HTTP request
 */
public final class HttpRequest {
    public Map<String, String> headers = new HashMap<String, String>();
    public byte[] body;
    public int timeoutMillis = 10 * 1000;
    boolean useGzip = true;

    public String requestId;

    public static String createRequestId() {
        return "lc_" + (int) GlobalConfig.getState();
    }

    public static String getUserAgent() {
        return GlobalConfig.getDeviceId() + "*" + GlobalConfig.getBrand();
    }
}
