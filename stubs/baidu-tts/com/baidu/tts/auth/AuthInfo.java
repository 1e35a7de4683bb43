// Stand-in for com.baidu.tts.auth.AuthInfo (Baidu TTS SDK): the outcome of the licence check.
package com.baidu.tts.auth;

public class AuthInfo {

    private final boolean success;
    public AuthInfo(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
