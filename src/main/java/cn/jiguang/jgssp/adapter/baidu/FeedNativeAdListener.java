/*
 * Adapts Baidu feed-ad callbacks for the native loader, keeping the extra data and context needed
 * to wrap each response. A load replaces nativeAdInfoList with one NativeAdHolder per response,
 * built with the mute flag from extraData, and reports the list as success even when it is empty.
 * A no-fill fails the load, and onNativeFail marks the matching holder, looked up by
 * NativeAdLoader.findNativeAdInfo, as render-failed.
 */
package cn.jiguang.jgssp.adapter.baidu;

import android.content.Context;

import cn.jiguang.jgssp.ad.adapter.bean.ADBaseNativeInfo;
import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.adapter.baidu.ad.NativeAdHolder;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;

import java.util.ArrayList;
import java.util.List;

class FeedNativeAdListener implements BaiduNativeManager.FeedAdListener {

    final NativeAdLoader loader;

    final ADExtraData extraData;

    final Context context;

    FeedNativeAdListener(NativeAdLoader nativeAdLoader, ADExtraData aDExtraData, Context context) {
        this.loader = nativeAdLoader;
        this.extraData = aDExtraData;
        this.context = context;
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        this.loader.nativeAdInfoList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // extraData must be non-null whenever the list has responses, since isMute is read
                // from it for each holder.
                NativeAdHolder nativeAdHolder = new NativeAdHolder(list.get(i), this.extraData.isMute(), this.context);
                try {
                    // An unparsable ECPM level leaves the holder's ecpm unset, but the holder is
                    // still kept.
                    nativeAdHolder.setEcpm(Integer.parseInt(list.get(i).getECPMLevel()));
                } catch (Exception unused) {
                }
                this.loader.nativeAdInfoList.add(nativeAdHolder);
            }
        }
        NativeAdLoader nativeAdLoader = this.loader;
        nativeAdLoader.callSuccess(nativeAdLoader.nativeAdInfoList);
    }

    @Override
    public void onLpClosed() {
    }

    @Override
    public void onNativeFail(int code, String message, NativeResponse nativeResponse) {
        ADBaseNativeInfo nativeInfo = NativeAdLoader.findNativeAdInfo(this.loader, this.loader.nativeAdInfoList, nativeResponse);
        if (nativeInfo != null) {
            nativeInfo.callRenderFailed(-1, "unknown");
        }
    }

    @Override
    public void onNoAd(int code, String message, NativeResponse nativeResponse) {
        this.loader.callFailed(code, message);
    }

    @Override
    public void onVideoDownloadFailed() {
    }

    @Override
    public void onVideoDownloadSuccess() {
    }
}
