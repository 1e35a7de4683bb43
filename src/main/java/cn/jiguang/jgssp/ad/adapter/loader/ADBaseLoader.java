/*
 * Holds the shared state and control flow that every ad-type loader uses to drive one platform
 * adapter through three request modes. A bid starts with init, which stores the ad, params and
 * listener, and then bid, which sets bidCallback and calls requestAd. A parallel preload starts
 * with parallelLoad, which sets parallelCallback, and a direct load starts with loadAd. The active
 * mode is read only from whether bidCallback or parallelCallback is non-null, and callSuccess and
 * callFailed route the outcome by it. Subclasses fill in requestAd, createInfo, notifyReceive and
 * the listener factories, and the adapter overrides the adapter* hooks.
 */
package cn.jiguang.jgssp.ad.adapter.loader;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.jgssp.internal.util.EcpmUtil;
import cn.jiguang.jgssp.ad.ADSuyiAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterLoader;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.adapter.bean.ADBaseInfo;
import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.listener.ADBaseListener;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;
import cn.jiguang.jgssp.bid.ADSuyiBidNotice;
import cn.jiguang.jgssp.bid.ADSuyiBidParams;
import cn.jiguang.jgssp.bid.ADSuyiBidResponsed;
import cn.jiguang.jgssp.bid.manager.ADSuyiBidManager;
import cn.jiguang.jgssp.parallel.interf.ADSuyiParallelCallback;
import cn.jiguang.jgssp.parallel.interf.ADSuyiPreLoadParams;
import cn.jiguang.jgssp.parallel.interf.ParallelAdLoadController;

import java.util.ArrayList;

/**
 * describe：广告加载器基类，适配器使用
 */
public class ADBaseLoader<R extends ADSuyiAd, T extends ADJgAdListener, SB extends ADBaseListener, G extends ADBaseInfo>
        implements ADSuyiAdapterLoader<R, T>, ADSuyiBidManager, ParallelAdLoadController {

    /**
     * 广告对象
     */
    public R mADSSPAd;
    /**
     * 广告监听
     */
    protected SB adListener;
    /**
     * 渠道广告信息
     */
    protected G adInfo;
    /**
     * 广告平台和广告位id缓存
     */
    private String posName;
    /**
     * Cached by getPosId on the first non-empty lookup; release does not clear it or posName.
     */
    private String posId;

    protected ADSuyiAdapterParams adapterParams;

    /**
     * 竞价结果回调
     */
    protected ADSuyiBidAdapterCallback bidCallback;

    /**
     * Price in yuan, set by applyBidPrice from callSuccess(int) or directly by setEcpmYuan, and
     * read by the bid response when getCPM is called.
     */
    protected double ecpmYuan;

    /**
     * 并行预加载结果回调
     */
    protected ADSuyiParallelCallback parallelCallback;

    /**
     * 上报竞价结果
     *
     * @param code   竞价结果码
     * @param prices 价格集合
     */
    public void adapterBiddingResult(int code, ArrayList<Double> prices) {

    }

    /**
     * 检测是否可以请求广告
     *
     * @return
     */
    public boolean adapterCanLoad() {
        // The default allows every request; checkAdapterBid, checkAdapterLoad and
        // checkAdapterParallelLoad all return this value.
        return true;
    }

    /**
     * 获取广告，适配器回调
     *
     * @param activity
     * @param posId    广告位id
     * @param params   额外数据
     */
    public void adapterLoadAd(Context activity, String posId, ADExtraData params) {

    }

    /**
     * 竞价初始化时创建广告监听
     *
     * @param l
     */
    protected void initListener(T l) {
    }

    @Override
    public final void bid(ADSuyiBidAdapterCallback bidCallback) {
        // 表明是竞价
        this.bidCallback = bidCallback;
        // Needs init to have run first: the subclasses' requestAd returns without loading while
        // adapterParams or the listener is still unset.
        requestAd();
    }

    /**
     * 适配器广告请求
     */
    protected void requestAd() {

    }

    /**
     * 回调点击监听，适配器使用
     */
    public final void callClick() {
        if (adListener != null) {
            adListener.onAdClick(adInfo);
        }
    }

    /**
     * 回调关闭监听，适配器使用
     */
    public final void callClose() {
        if (adListener != null) {
            adListener.onAdClose(adInfo);
        }
    }

    /**
     * 回调曝光监听，适配器使用
     */
    public final void callExpose() {
        if (adListener != null) {
            adListener.onAdExpose(adInfo);
        }
    }

    /**
     * 回调失败，适配器使用
     *
     * @param error
     * @param message
     */
    public void callFailed(int error, String message) {
        // Bid mode takes priority over parallel mode, and the listener hears a failure only in a
        // direct load; the bid and parallel callbacks get the error as an ADJgError string instead
        // of a code and message.
        if (isBid()) {
            bidCallback.onFailed(getPosId(), getPosName(), (new ADJgError(error, message).toString()));
        } else if (isParallel()) {
            parallelCallback.onFailed(getPosName(), (new ADJgError(error, message).toString()));
        } else if (adListener != null) {
            adListener.onAdFailed(error, message);
        }
    }

    /**
     * 回调成功，适配器使用
     */
    public final void callSuccess() {
        callSuccess(0);
    }

    @Override
    public final boolean checkAdapterBid() {
        // 能否请求广告
        return adapterCanLoad();
    }

    @Override
    public final boolean checkAdapterLoad() {
        // 能否请求广告
        return adapterCanLoad();
    }

    @Override
    public boolean checkAdapterParallelLoad() {
        // 能否请求广告
        return adapterCanLoad();
    }

    /**
     * 回调成功，适配器使用
     *
     * @param ecpm 竞价价格
     */
    public final void callSuccess(int ecpm) {

        // The info is created before routing so that applyBidPrice can set the price on it and
        // notifyReceive has something to deliver.
        createInfo();

        // 判断是否是竞价
        if (isBid()) {
            applyBidPrice(ecpm);
            // applyBidPrice stores the converted price first, so the response built by
            // sendBidResponse reports it.
            sendBidResponse();
        } else if (isParallel()) {
            parallelCallback.onSuccess();
        } else {
            // 单独使用的返回
            notifyReceive();
        }
    }

    /**
     * Always false here; a loader that can expire overrides it.
     */
    public boolean hasExpired() {
        return false;
    }

    @Override
    public final void init(ADSuyiPlatformPosId posId, String platform, ADSuyiBidParams bidParams) {
        this.mADSSPAd = (R) bidParams.getSuyiAd();
        this.adapterParams = bidParams.getAdapterParams();
        initListener((T) bidParams.getListener());
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onResumed() {

    }

    @Override
    public void release() {
        // Clearing both callbacks makes isBid and isParallel return false afterwards; mADSSPAd,
        // adInfo and the cached slot id and name are kept.
        this.bidCallback = null;
        this.parallelCallback = null;
        this.adapterParams = null;
        this.adListener = null;
    }

    protected void applyBidPrice(int ecpm) {
        // Converts the reported ecpm with EcpmUtil.toYuan and copies it onto the info when one
        // exists.
        this.ecpmYuan = EcpmUtil.toYuan(ecpm);
        if (adInfo != null) {
            adInfo.setBidECPMYuan(this.ecpmYuan);
        }
    }

    /**
     * 赋值ecpm（元），适配器使用
     *
     * @param price
     */
    public final void setEcpmYuan(double price) {
        this.ecpmYuan = price;
    }

    /**
     * 创建广告信息
     */
    protected void createInfo() {

    }

    /**
     * 回调广告获取结果
     */
    protected void notifyReceive() {
    }

    /**
     * 渠道源释放
     */
    public void adapterRelease() {

    }

    /**
     * 创建广告监听
     *
     * @param l
     */
    protected void createListener(T l) {
    }

    /**
     * 获取广告对象
     *
     * @return
     */
    public final R getADSSPAd() {
        return mADSSPAd;
    }

    /**
     * 获取广告监听
     *
     * @return
     */
    public final SB getAdListener() {
        return adListener;
    }

    /**
     * 广告位id，适配器使用，无需重载
     */
    public final String getPosId() {
        // A null or empty cached value is looked up again on every call, so an id read before the
        // params are set does not stick.
        if (!TextUtils.isEmpty(posId)) {
            return posId;
        }
        if (adapterParams != null && adapterParams.getPlatformPosId() != null) {
            posId = adapterParams.getPlatformPosId().getPlatformPosId();
        }
        return posId;
    }

    /**
     * 广告平台，适配器使用，无需重载
     */
    public final String getPosName() {
        if (!TextUtils.isEmpty(posName)) {
            return posName;
        }
        if (adapterParams != null && adapterParams.getPlatform() != null) {
            posName = adapterParams.getPlatform().getPlatform();
        }
        return posName;
    }

    public final boolean isBid() {
        return bidCallback != null;
    }

    @Override
    public final void loadAd(R suyiAd, ADSuyiAdapterParams adapterParams, T listener) {
        this.mADSSPAd = suyiAd;
        this.adapterParams = adapterParams;

        // Once a bid or parallel preload has run, a later loadAd does not request again. It only
        // delivers the stored result, through the listener made in init or parallelLoad; the
        // listener passed here is ignored.
        if (isBid() || isParallel()) {
            notifyReceive();
        } else {

            // 创建广告监听
            createListener(listener);

            requestAd();
        }
    }

    // 发送竞价结果
    protected final void sendBidResponse() {
        // The response object reads ecpmYuan, the slot name and the slot id when it is asked, not
        // when it is built, so later changes to them show through.
        bidCallback.onSuccess(new ADSuyiBidResponsed() {
            @Override
            public double getCPM() {
                return ecpmYuan;
            }

            @Override
            public ADSuyiBidNotice getNotice() {
                return new ADSuyiBidNotice() {
                    @Override
                    public void sendLossNotice(int code,
                                               ArrayList<Double> prices) {
                        adapterBiddingResult(code, prices);
                    }

                    @Override
                    public void sendWinNotice(ArrayList<Double> prices) {
                        // A win reaches the adapter through the same hook as a loss, with the
                        // fixed code 10009.
                        adapterBiddingResult(10009, prices);
                    }

                };
            }

            @Override
            public String getPlatform() {
                return getPosName();
            }

            @Override
            public String getPlatformPosId() {
                return getPosId();
            }

            @Override
            public String getToken() {
                return "";
            }
        });

    }

    @Override
    public final void parallelLoad(ADSuyiPreLoadParams preLoadParams, String dspName, ADSuyiParallelCallback callback) {
        this.mADSSPAd = (R) preLoadParams.getSuyiAd();
        this.adapterParams = preLoadParams.getAdapterParams();
        // Setting the callback before requestAd makes callSuccess and callFailed route to it for
        // this request.
        this.parallelCallback = callback;

        // 创建广告监听
        createParallelListener((T) preLoadParams.getListener());

        requestAd();
    }

    protected final boolean isParallel() {
        return parallelCallback != null;
    }

    /**
     * 创建并行预加载的广告监听
     *
     * @param l
     */
    protected void createParallelListener(T l) {

    }
}
