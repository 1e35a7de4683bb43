/*
 * Prepares and issues a native feed request, then turns the adapter's list of results into the
 * list handed to the listener. requestAd builds the size and flags, then picks
 * adapterLoadExpressAd or adapterLoadNativeAd from the slot's render type; the generic
 * adapterLoadAd is sealed as a no-op. The adapter answers with callSuccess(List). That method tags
 * each item with the params, listener, slot name and id, and with the bid callback in bid mode. It
 * stores the items in nativeInfos, then signals parallel success or delivers the list. Unlike the
 * other loaders it builds no single info object.
 */
package cn.jiguang.jgssp.ad.adapter.loader;

import android.content.Context;

import cn.jiguang.jgssp.ADJgSdk;
import cn.jiguang.jgssp.internal.util.ScreenUtil;
import cn.jiguang.jgssp.ad.ADJgNativeAd;
import cn.jiguang.jgssp.ad.adapter.bean.ADBaseInfo;
import cn.jiguang.jgssp.ad.adapter.bean.ADBaseNativeInfo;
import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.listener.ADNativeListener;
import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.entity.ADJgAdSize;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;
import cn.jiguang.jgssp.util.ADJgAdUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * describe：信息流广告加载器，适配器使用
 */
public class ADNativeLoader extends ADBaseLoader<ADJgNativeAd, ADJgNativeAdListener, ADNativeListener, ADBaseInfo> {

    /**
     * 渠道信息流数据集合
     */
    private List<ADJgNativeAdInfo> nativeInfos;

    /**
     * Sealed as a no-op; requestAd calls adapterLoadExpressAd or adapterLoadNativeAd instead and
     * never this.
     */
    @Override
    public final void adapterLoadAd(Context activity, String posId, ADExtraData params) {

    }

    /**
     * 获取广告，适配器回调
     *
     * @param activity
     * @param posId    广告位id
     * @param params   额外数据
     */
    public void adapterLoadNativeAd(Context activity, String posId, ADExtraData params) {

    }

    /**
     * 获取广告，适配器回调
     *
     * @param activity
     * @param posId    广告位id
     * @param params   额外数据
     */
    public void adapterLoadExpressAd(Context activity, String posId, ADExtraData params) {

    }

    /**
     * 上报竞价结果
     *
     * @param code   竞价结果码
     * @param prices 价格集合
     */
    @Override
    @Deprecated
    public final void adapterBiddingResult(int code, ArrayList<Double> prices) {

    }

    @Override
    public final void callFailed(int code, String msg) {
        super.callFailed(code, msg);
    }

    /**
     * 回调成功，适配器使用
     */
    public <T extends ADBaseNativeInfo> void callSuccess(List<T> l) {

        try {
            // A fresh list replaces any earlier results on each call, so a null or empty input
            // leaves it empty.
            nativeInfos = new ArrayList<>();
            if (l != null && l.size() > 0) {
                for (int i = 0; i < l.size(); i++) {
                    l.get(i).setAdapterParams(adapterParams);
                    l.get(i).setAdListener(adListener);
                    l.get(i).setPosName(getPosName());
                    l.get(i).setPosId(getPosId());
                    if (isBid()) {
                        // In bid mode each item carries the bid callback itself, and no bid
                        // response is sent from this method.
                        l.get(i).setBidCallback(bidCallback);
                    }
                    nativeInfos.add(l.get(i));
                }
            }
        } catch (Exception e) {
            // Any exception while tagging the items becomes a failure with code -20135, and the
            // success routing below is skipped.
            callFailed(-20135, "\u6e20\u9053\u4fe1\u606f\u6d41\u6570\u636e\u5f02\u5e38infos\u5bf9\u8c61\u5df2\u6e05\u7a7a");
            return;
        }

        if (isBid()) {
            // 竞价时不在此回调
        } else if (isParallel()) {
            parallelCallback.onSuccess();
        } else {
            // 单独使用的返回
            notifyReceive();
        }
    }

    /**
     * 回调广告获取结果
     */
    @Override
    protected final void notifyReceive() {
        if (adListener != null) {
            // An empty list is never delivered, so an empty success in direct mode reaches the
            // listener as neither a receive nor a failure.
            if (null != nativeInfos && nativeInfos.size() > 0) {
                adListener.onAdReceive(nativeInfos);
            }
        }
    }

    @Override
    public void release() {
        // Clears the same fields as the base release after releasing the adapter; nativeInfos is
        // not cleared.
        adapterRelease();
        this.bidCallback = null;
        this.parallelCallback = null;
        this.adapterParams = null;
        this.adListener = null;
    }

    @Override
    protected final void createListener(ADJgNativeAdListener l) {
        adListener = new ADNativeListener(getPosId(), getPosName(), l);
    }

    @Override
    protected final void initListener(ADJgNativeAdListener l) {
        adListener = new ADNativeListener(getPosId(), getPosName(), l);
    }

    @Override
    protected final void createParallelListener(ADJgNativeAdListener l) {
        adListener = new ADNativeListener(getPosId(), getPosName(), l);
    }

    @Override
    protected final void requestAd() {
        if (ADJgAdUtil.isReleased(mADSSPAd)) {
            return;
        }

        if (adapterParams == null || adapterParams.getPlatform() == null || adapterParams.getPlatformPosId() == null || adListener == null) {
            return;
        }

        ADSuyiPlatformPosId posId = adapterParams.getPlatformPosId();

        ADJgExtraParams params = mADSSPAd.getLocalExtraParams();
        Map<String, Object> cExtra = null;
        int width = ScreenUtil.getScreenWidth(mADSSPAd.getActivity());
        // Height stays 0 unless the local size gives a positive one, while width falls back to the
        // screen width; each dimension falls back on its own.
        int height = 0;
        boolean shake = false;
        if (params != null) {
            shake = params.isAdShakeDisable();
            ADJgAdSize adSize = params.getAdSize();
            if (adSize != null) {
                width = adSize.getWidth() > 0 ? adSize.getWidth() : width;
                height = adSize.getHeight() > 0 ? adSize.getHeight() : height;
            }
            cExtra = params.getExtraMap();
        }
        ADExtraData extraData = new ADExtraData();

        ADJgSdk.getInstance().getConfig();

        extraData.setAdShakeDisable(shake);
        extraData.setMute(mADSSPAd.isMute());
        extraData.setAdWidth(width);
        extraData.setAdHeight(height);
        extraData.setExtraMap(cExtra);
        extraData.setAdCount(adapterParams.getCount());

        // 渲染类型：1 模板渲染，2 自渲染
        if (1 == posId.getRenderType()) {
            adapterLoadExpressAd(mADSSPAd.getActivity(), getPosId().replaceAll("-", ""), extraData);
        } else if (2 == posId.getRenderType()) {
            adapterLoadNativeAd(mADSSPAd.getActivity(), getPosId().replaceAll("-", ""), extraData);
        }
    }
}
