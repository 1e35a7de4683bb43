/*
 * Turns Baidu feed-ad load callbacks into banner loader results. The first response of a non-empty
 * list is stored on the loader and reported as a success. An empty or null list, a no-fill and a
 * native failure are each reported as a failure with their code and message.
 */
package cn.jiguang.jgssp.adapter.baidu;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;

import java.util.List;

class BannerFeedAdListener implements BaiduNativeManager.FeedAdListener {

    final BannerAdLoader loader;

    BannerFeedAdListener(BannerAdLoader bannerAdLoader) {
        this.loader = bannerAdLoader;
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        if (list != null && !list.isEmpty()) {
            this.loader.nativeResponse = list.get(0);
            try {
                // getECPMLevel is parsed as an integer price; if parsing throws, for example on a
                // non-numeric value, success is reported without a price.
                this.loader.callSuccess(Integer.parseInt(this.loader.nativeResponse.getECPMLevel()));
                return;
            } catch (Exception unused) {
                this.loader.callSuccess();
                return;
            }
        }
        this.loader.callFailed(-20110, "返回的广告数据为空");
    }

    @Override
    public void onNoAd(int code, String message, NativeResponse nativeResponse) {
        this.loader.callFailed(code, message);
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
    public void onNativeFail(int code, String message, NativeResponse nativeResponse) {
        this.loader.callFailed(code, message);
    }
}
