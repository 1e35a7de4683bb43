// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the splash loader the platform adapters extend
// (written like the tree's ADBannerLoader).
package cn.jiguang.jgssp.ad.adapter.loader;

import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.ADJgSplashAd;
import cn.jiguang.jgssp.ad.adapter.bean.ADBaseInfo;
import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.listener.ADSplashListener;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;

public class ADSplashLoader extends ADBaseLoader<ADJgSplashAd, ADJgSplashAdListener, ADSplashListener, ADBaseInfo> {

    /** Shows the loaded ad in the container. */
    public void adapterShow(ViewGroup container) {
    }

    public final void callSkip() {
        if (adListener != null) {
            adListener.onAdSkip(adInfo);
        }
    }

    @Override
    protected final void notifyReceive() {
        if (adInfo != null && adListener != null) {
            adListener.onAdReceive(adInfo);
        }
    }

    @Override
    public final void release() {
        adapterRelease();
        super.release();
    }

    @Override
    protected final void createListener(ADJgSplashAdListener l) {
        adListener = new ADSplashListener(getPosId(), getPosName(), l);
    }

    @Override
    protected final void initListener(ADJgSplashAdListener l) {
        adListener = new ADSplashListener(getPosId(), getPosName(), l);
    }

    @Override
    protected final void createParallelListener(ADJgSplashAdListener l) {
        adListener = new ADSplashListener(getPosId(), getPosName(), l);
    }

    @Override
    protected void createInfo() {
        adInfo = new ADBaseInfo(adapterParams);
    }

    @Override
    protected final void requestAd() {
        if (ADJgAdUtil.isReleased(mADSSPAd) || adapterParams == null || adapterParams.getPlatform() == null
                || adapterParams.getPlatformPosId() == null || adListener == null) {
            return;
        }
        ADJgExtraParams params = mADSSPAd.getLocalExtraParams();
        ADExtraData extraData = new ADExtraData();
        extraData.setAdShakeDisable(params != null && params.isAdShakeDisable());
        extraData.setAdType(adapterParams.getPlatformPosId().getAdType());
        extraData.setAdCount(adapterParams.getCount());
        adapterLoadAd(mADSSPAd.getActivity(), getPosId().replaceAll("-", ""), extraData);
    }
}
