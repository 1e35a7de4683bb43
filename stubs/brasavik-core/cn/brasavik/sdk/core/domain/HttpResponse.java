// Stand-in for the core of the ad SDK renamed cn.brasavik in the tree (not served): an HTTP response.
package cn.brasavik.sdk.core.domain;

public class HttpResponse<T> {

    private final int code;
    private final T responseBody;

    public HttpResponse(int code, T responseBody) {
        this.code = code;
        this.responseBody = responseBody;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public T getResponseBody() {
        return responseBody;
    }
}
