/*
 * Adapts Baidu express-ad callbacks for the native loader. A load replaces the loader's
 * expressAdInfoList with one BaiduExpressAd per response and reports the whole list as success. A
 * no-fill fails the load, while onNativeFail marks the matching ad, found through
 * NativeAdLoader.findExpressAdInfo, as render-failed.
 */
package cn.jiguang.jgssp.adapter.baidu;

import cn.jiguang.jgssp.ad.adapter.bean.ADBaseNativeInfo;
import cn.jiguang.jgssp.adapter.baidu.ad.BaiduExpressAd;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;

import java.util.ArrayList;
import java.util.List;

class ExpressNativeAdListener implements BaiduNativeManager.ExpressAdListener {

    final NativeAdLoader loader;

    ExpressNativeAdListener(NativeAdLoader nativeAdLoader) {
        this.loader = nativeAdLoader;
    }

    @Override
    public void onNativeLoad(List<ExpressResponse> list) {
        // The list is rebuilt before the null check, so a null or empty response still passes an
        // empty, non-null list to callSuccess.
        this.loader.expressAdInfoList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                BaiduExpressAd baiduExpressAd = new BaiduExpressAd(list.get(i));
                try {
                    // A price that fails to parse is ignored, and the ad is still added without an
                    // ecpm.
                    baiduExpressAd.setEcpm(Integer.parseInt(list.get(i).getECPMLevel()));
                } catch (Exception unused) {
                }
                this.loader.expressAdInfoList.add(baiduExpressAd);
            }
        }
        NativeAdLoader nativeAdLoader = this.loader;
        nativeAdLoader.callSuccess(nativeAdLoader.expressAdInfoList);
    }

    @Override
    public void onNativeFail(int code, String message, ExpressResponse expressResponse) {
        ADBaseNativeInfo nativeInfo = NativeAdLoader.findExpressAdInfo(this.loader, this.loader.expressAdInfoList, expressResponse);
        // A failure for a response that is not in the current list is dropped.
        if (nativeInfo != null) {
            nativeInfo.callRenderFailed(-1, "unknown");
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onVideoDownloadFailed() {
    }

    @Override
    public void onLpClosed() {
    }

    @Override
    public void onNoAd(int code, String message, ExpressResponse expressResponse) {
        this.loader.callFailed(code, message);
    }
}
