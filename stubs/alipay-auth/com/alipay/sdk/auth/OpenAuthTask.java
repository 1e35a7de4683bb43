// Stand-in for com.alipay.sdk.auth.OpenAuthTask (Alipay SDK): there is no Alipay to authorize with, so
// every authorization comes back cancelled, on the main thread, with an empty result bundle.
package com.alipay.sdk.auth;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class OpenAuthTask {

    public static final int CANCEL = 6001;

    public enum BizType {
        AccountAuth
    }

    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bundle);
    }

    public OpenAuthTask(Activity activity) {
    }

    /**
     * scheme, bizType, params and isShowLoading are ignored, and no Alipay app or page opens.
     */
    public void execute(String scheme, BizType bizType, Map<String, String> params, Callback callback, boolean isShowLoading) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(CANCEL, "用户取消", new Bundle()));
        }
    }
}
