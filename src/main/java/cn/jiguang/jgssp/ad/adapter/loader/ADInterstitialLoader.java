/*
 * Prepares and issues an interstitial request for one platform ad slot, reusing the base loader's
 * bid, parallel and direct flows. requestAd takes the shake setting and extra map from the ad's
 * local params and the mute flag from the ad. It takes the content size, screen orientation and
 * count from the slot, then calls the adapterLoadAd hook. On success the created
 * ADInterstitialInfo reaches the listener through notifyReceive, and adapterShow is the hook the
 * adapter overrides to display it.
 */
package cn.jiguang.jgssp.ad.adapter.loader;

import android.content.Context;

import cn.jiguang.jgssp.ad.ADJgInterstitialAd;
import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.bean.ADInterstitialInfo;
import cn.jiguang.jgssp.ad.adapter.listener.ADInterstitialListener;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import java.util.Map;

/**
 * describe：插屏广告加载器，适配器使用
 */
public class ADInterstitialLoader extends ADBaseLoader<ADJgInterstitialAd, ADJgInterstitialAdListener, ADInterstitialListener, ADInterstitialInfo> {

    /**
     * 展示广告，适配器回调
     *
     * @param activity
     */
    public void adapterShow(Context activity) {

    }

    @Override
    public final void callFailed(int code, String msg) {
        super.callFailed(code, msg);
    }

    @Override
    protected final void notifyReceive() {
        if (adInfo != null) {
            if (adListener != null) {
                adListener.onAdReceive((ADInterstitialInfo) adInfo);
            }
        }
    }

    @Override
    public final void release() {

        // Runs before super.release clears adapterParams and the listener, so the adapter still
        // sees them while it releases.
        adapterRelease();

        if (adInfo != null) {
            ((ADInterstitialInfo) adInfo).release();
        }

        super.release();
    }

    @Override
    protected final void createListener(ADJgInterstitialAdListener l) {
        adListener = new ADInterstitialListener(getPosId(), getPosName(), l);
    }

    @Override
    protected final void initListener(ADJgInterstitialAdListener l) {
        adListener = new ADInterstitialListener(getPosId(), getPosName(), l);
    }

    @Override
    protected final void createParallelListener(ADJgInterstitialAdListener l) {
        adListener = new ADInterstitialListener(getPosId(), getPosName(), l);
    }

    @Override
    protected void createInfo() {
        adInfo = new ADInterstitialInfo(adapterParams, this);
    }

    @Override
    protected final void requestAd() {
        if (ADJgAdUtil.isReleased(mADSSPAd)) {
            return;
        }

        // Unset params or an unset listener drop the request with no failure callback, so init,
        // loadAd or parallelLoad must have run first.
        if (adapterParams == null || adapterParams.getPlatform() == null || adapterParams.getPlatformPosId() == null || adListener == null) {
            return;
        }

        ADJgExtraParams params = mADSSPAd.getLocalExtraParams();
        Map<String, Object> extra = null;
        boolean shake = false;
        if (params != null) {
            // Shake stays false and the extra map stays null when the ad has no local params.
            shake = params.isAdShakeDisable();
            extra = params.getExtraMap();
        }

        ADExtraData extraData = new ADExtraData();
        extraData.setAdShakeDisable(shake);
        extraData.setMute(mADSSPAd.isMute());
        extraData.setContentSize(adapterParams.getPlatformPosId().getContentSize());
        extraData.setExtraMap(extra);
        extraData.setScreenOrientation(adapterParams.getPlatformPosId().getScreenOrientation());
        extraData.setAdCount(adapterParams.getCount());

        // Dashes are removed from the slot id before it is passed on, so "ab-cd" becomes "abcd".
        adapterLoadAd(mADSSPAd.getActivity(), getPosId().replaceAll("-", ""), extraData);
    }
}
