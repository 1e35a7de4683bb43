/*
 * Lazily creates one IWXAPI bound to the application context and sends login authorization
 * requests through it. getInstance builds the instance on the first call without locking, so that
 * first call must not race across threads.
 */
package com.melvoria.housekeeper.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.SendReqCallback;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melvoria.housekeeper.MyApplication;

public class WxApiManager {
    private static String APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI api;
    /**
     * Set on the first getInstance call and reused afterwards.
     */
    static WxApiManager instance;

    private String bundleToString(Bundle bundle){
        // Writes one "key=>value" line per entry, and a null bundle yields "null".
        if(bundle == null) return "null";
        StringBuilder sb = new StringBuilder();
        for(String key: bundle.keySet()){
            sb.append(key).append("=>").append(bundle.get(key)).append("\n");
        }
        return sb.toString();
    }
    public static WxApiManager getInstance() {
        if(instance == null){
            instance = new WxApiManager();
            instance.api = WXAPIFactory.createWXAPI(MyApplication.getContext().getApplicationContext(), APP_ID, true);
        }

        return instance;
    }

    public void sendAuthRequest(SendReqCallback respCallback) {
        // send oauth request
        final SendAuth.Req req = new SendAuth.Req();
        // The scope asks for user info, and state is echoed back in the authorization response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // 6.8.0 has no sendReq(req, callback): send, then report on the main thread whether it went out
        final boolean sent = api.sendReq(req);
        // sent is captured before posting, so the callback receives it on the main thread even
        // when this method runs on a worker thread.
        new Handler(Looper.getMainLooper()).post(() -> respCallback.onSendFinish(sent));
    }
}
