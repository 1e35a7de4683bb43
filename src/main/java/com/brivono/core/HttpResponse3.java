package com.brivono.core;

import java.util.List;
import java.util.Map;

/**
 * Plain mutable holder. Until assigned, statusCode is 0 and body and headers are null.
 */
public final class HttpResponse3 {
    /** The response status code */
    public int statusCode;
    /** The response body bytes */
    public byte[] body;
    /** The raw response headers */
    public Map<String, List<String>> headers;
}
