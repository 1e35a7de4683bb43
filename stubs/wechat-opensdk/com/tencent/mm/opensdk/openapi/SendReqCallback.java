// Stand-in for com.tencent.mm.opensdk.openapi.SendReqCallback (WeChat open SDK 6.8.2x), which the served
// 6.8.0 lacks: told whether a request was handed to WeChat.
package com.tencent.mm.opensdk.openapi;

public interface SendReqCallback {

    void onSendFinish(boolean success);
}
