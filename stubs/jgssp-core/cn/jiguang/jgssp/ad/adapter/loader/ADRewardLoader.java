// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the reward video loader the platform adapters extend
// (written like the tree's ADInterstitialLoader).
package cn.jiguang.jgssp.ad.adapter.loader;

import android.content.Context;

import cn.jiguang.jgssp.ad.ADJgRewardVodAd;
import cn.jiguang.jgssp.ad.adapter.bean.ADBaseInfo;
import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.listener.ADRewardListener;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import java.util.Map;

public class ADRewardLoader extends ADBaseLoader<ADJgRewardVodAd, ADJgRewardVodAdListener, ADRewardListener, ADBaseInfo> {

    /** Shows the loaded video. */
    public void adapterShow(Context context) {
    }

    public final void callVideoCache() {
        if (adListener != null) {
            adListener.onVideoCache(adInfo);
        }
    }

    public final void callVideoComplete() {
        if (adListener != null) {
            adListener.onVideoComplete(adInfo);
        }
    }

    public final void callReward(Map<String, Object> extra) {
        if (adListener != null) {
            adListener.onReward(adInfo, extra);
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
    protected final void createListener(ADJgRewardVodAdListener l) {
        adListener = new ADRewardListener(getPosId(), getPosName(), l);
    }

    @Override
    protected final void initListener(ADJgRewardVodAdListener l) {
        adListener = new ADRewardListener(getPosId(), getPosName(), l);
    }

    @Override
    protected final void createParallelListener(ADJgRewardVodAdListener l) {
        adListener = new ADRewardListener(getPosId(), getPosName(), l);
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
        extraData.setMute(mADSSPAd.isMute());
        extraData.setScreenOrientation(adapterParams.getPlatformPosId().getScreenOrientation());
        extraData.setAdCount(adapterParams.getCount());
        adapterLoadAd(mADSSPAd.getActivity(), getPosId().replaceAll("-", ""), extraData);
    }
}
