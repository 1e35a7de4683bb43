// Stand-in for the Baidu mobads ad SDK (com.baidu.mobads.sdk.api, not served): the extras of a request.
package com.baidu.mobads.sdk.api;

public class RequestParameters {

    /** Download policy: confirm every app download with the user. */
    public static final int DOWNLOAD_APP_CONFIRM_ALWAYS = 2;

    public static class Builder {
        public Builder addExtra(String key, String value) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
