/*
 * Turns a Kuaishou native-ad load result into the list the NativeAdLoader reports. Each KsNativeAd
 * is wrapped in a NativeAdInfoWrapper built from the loader's context and adInfoParams, and is
 * tagged with its own eCPM. Every returned ad is kept, and a null or empty list is passed on as an
 * empty success, not a failure.
 */
package cn.jiguang.jgssp.adapter.ksad;

import android.app.Activity;

import androidx.annotation.Nullable;

import cn.jiguang.jgssp.ad.adapter.bean.ADBaseNativeInfo;
import cn.jiguang.jgssp.adapter.ksad.nativead.NativeAdInfoWrapper;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;

class NativeAdListener implements KsLoadManager.NativeAdListener {
    final NativeAdLoader loader;

    NativeAdListener(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int i, String s) {
        loader.callFailed(i, s);
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {

        List result = new ArrayList<>();

        if (list != null && list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {
                // The cast requires loader.context to be an Activity; any other Context throws
                // ClassCastException here.
                ADBaseNativeInfo<KsNativeAd> ksFeedAdInfo = new NativeAdInfoWrapper((Activity) loader.context, list.get(i), loader.adInfoParams);
                ksFeedAdInfo.setEcpm(list.get(i).getECPM());
                result.add(ksFeedAdInfo);
            }
        }

        loader.callSuccess(result);
    }
}
