/*
 * Prepares and issues a banner request for one platform ad slot, then hands the result back
 * through the shared base flow. requestAd works out the size it passes to the adapter. The width
 * is the local ad size width when that is positive, otherwise the screen width, and the height
 * keeps the slot's width-to-height ratio. adapterLoadAd and adapterShow are empty hooks that a
 * platform adapter overrides. The adapter reports back through callSuccess or callFailed, and
 * notifyReceive then hands the created ADBannerInfo to the listener. release frees the adapter
 * first, then the info, then the base fields.
 */
package cn.jiguang.jgssp.ad.adapter.loader;

import android.view.ViewGroup;

import cn.jiguang.jgssp.internal.util.ScreenUtil;
import cn.jiguang.jgssp.ad.ADJgBannerAd;
import cn.jiguang.jgssp.ad.adapter.bean.ADBannerInfo;
import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.listener.ADBannerListener;
import cn.jiguang.jgssp.ad.entity.ADJgAdSize;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.listener.ADJgBannerAdListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import java.util.Map;

/**
 * describe：横幅广告加载器，适配器使用
 */
public class ADBannerLoader extends ADBaseLoader<ADJgBannerAd, ADJgBannerAdListener, ADBannerListener, ADBannerInfo> {

    /**
     * 展示广告，适配器回调
     *
     * @param bannerViewGroup
     */
    public void adapterShow(ViewGroup bannerViewGroup) {

    }

    @Override
    public final void callFailed(int code, String msg) {
        super.callFailed(code, msg);
    }

    @Override
    protected final void notifyReceive() {
        // Delivers only when callSuccess has already built the info through createInfo and a
        // listener exists; otherwise nothing is sent.
        if (adInfo != null) {
            if (adListener != null) {
                adListener.onAdReceive((ADBannerInfo) adInfo);
            }
        }
    }

    @Override
    public final void release() {
        // The adapter is released first, while adapterParams and the listener are still set, and
        // super.release clears them last.
        adapterRelease();

        if (adInfo != null) {
            ((ADBannerInfo) adInfo).release();
        }

        super.release();
    }

    @Override
    protected final void createListener(ADJgBannerAdListener l) {
        adListener = new ADBannerListener(getPosId(), getPosName(), l);
    }

    @Override
    protected final void initListener(ADJgBannerAdListener l) {
        adListener = new ADBannerListener(getPosId(), getPosName(), l);
    }

    @Override
    protected final void createParallelListener(ADJgBannerAdListener l) {
        adListener = new ADBannerListener(getPosId(), getPosName(), l);
    }

    @Override
    protected void createInfo() {
        adInfo = new ADBannerInfo(adapterParams, this);
    }

    @Override
    protected final void requestAd() {
        if (ADJgAdUtil.isReleased(mADSSPAd)) {
            return;
        }

        // If init, loadAd or parallelLoad has not set these fields, the request is dropped
        // silently with no failure callback.
        if (adapterParams == null || adapterParams.getPlatform() == null || adapterParams.getPlatformPosId() == null || adListener == null) {
            return;
        }

        ADJgExtraParams params = mADSSPAd.getLocalExtraParams();
        Map<String, Object> extra = null;
        int width = ScreenUtil.getScreenWidth(mADSSPAd.getActivity());
        boolean shake = false;
        if (params != null) {
            ADJgAdSize localSize = params.getAdSize();
            width = localSize != null && localSize.getWidth() > 0 ? localSize.getWidth() : width;
            extra = params.getExtraMap();
        }

        ADJgAdSize adSize = adapterParams.getPlatformPosId().getAdSize();

        if (adSize == null) {
            // Example: a screen width of 1080 with this 640x100 fallback gives a ratio of 6.4 and
            // a height of (int)(1080 / 6.4) = 168.
            adSize = new ADJgAdSize(640, 100);
        }
        // 按广告位宽高比计算高度
        float r = (float) adSize.getWidth() / adSize.getHeight();
        int height = (int) (width / r);
        ADExtraData extraData = new ADExtraData();
        extraData.setAdShakeDisable(shake);
        extraData.setAdWidth(width);
        extraData.setAdHeight(height);
        extraData.setAdType(adapterParams.getPlatformPosId().getAdType());
        extraData.setExtraMap(extra);
        extraData.setAdCount(adapterParams.getCount());

        // Dashes are stripped from the slot id before it reaches the adapter, so "ab-cd" is passed
        // as "abcd".
        adapterLoadAd(mADSSPAd.getActivity(), getPosId().replaceAll("-", ""), extraData);
    }
}
