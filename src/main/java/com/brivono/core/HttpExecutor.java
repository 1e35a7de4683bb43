package com.brivono.core;

/**
 * Executes a request and produces its response.
 */
public interface HttpExecutor {
    /**
     * Returns the response holder for the request.
     */
    HttpResponse3 execute(HttpRequest request);
}
