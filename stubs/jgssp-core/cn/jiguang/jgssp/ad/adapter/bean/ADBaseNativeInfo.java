// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the base of one native (feed) ad that an adapter
// wraps; it reports its events to the native listener.
package cn.jiguang.jgssp.ad.adapter.bean;

import android.view.View;

import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.adapter.listener.ADNativeListener;
import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;
import cn.jiguang.jgssp.util.ADJgLogUtil;

import java.util.ArrayList;

public abstract class ADBaseNativeInfo<T> implements ADJgNativeAdInfo {

    private T adInfo;
    private ADSuyiAdapterParams adapterParams;
    private ADNativeListener adListener;
    private ADSuyiBidAdapterCallback bidCallback;
    private String posName;
    private String posId;
    private boolean video;

    public ADBaseNativeInfo(T adInfo) {
        this.adInfo = adInfo;
    }

    public T getAdInfo() {
        return adInfo;
    }

    public void setAdapterParams(ADSuyiAdapterParams adapterParams) {
        this.adapterParams = adapterParams;
    }

    public void setAdListener(ADNativeListener adListener) {
        this.adListener = adListener;
    }

    public void setBidCallback(ADSuyiBidAdapterCallback bidCallback) {
        this.bidCallback = bidCallback;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public boolean isVideo() {
        return video;
    }

    public void setIsVideo(boolean video) {
        this.video = video;
    }

    /** Adapters report a bidding result to their platform here. */
    public void adapterBiddingResult(int code, ArrayList<Double> prices) {
    }

    public boolean hasExpired() {
        return false;
    }

    public void callClick() {
        if (adListener != null) {
            adListener.onAdClick(this);
        }
    }

    public void callExpose() {
        if (adListener != null) {
            adListener.onAdExpose(this);
        }
    }

    public void callClose() {
        if (adListener != null) {
            adListener.onAdClose(this);
        }
    }

    public void callRenderFailed(int code, String message) {
        if (adListener != null) {
            adListener.onRenderFailed(this, code, message);
        }
    }

    // The app sets no video listener on an ad, so the video events are only logged.
    public void callVideoLoad() {
        ADJgLogUtil.d(posName + " " + posId + " video load");
    }

    public void callVideoStart() {
        ADJgLogUtil.d(posName + " " + posId + " video start");
    }

    public void callVideoPause() {
        ADJgLogUtil.d(posName + " " + posId + " video pause");
    }

    public void callVideoFinish() {
        ADJgLogUtil.d(posName + " " + posId + " video finish");
    }

    public void callVideoError(int code, String message) {
        ADJgLogUtil.d(posName + " " + posId + " video error " + code + " " + message);
    }

    /** A click on the close view closes the ad. */
    public void registerCloseView(View closeView) {
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callClose();
                }
            });
        }
    }

    /** Adapters free their platform ad here. */
    public void releaseAdapter() {
    }

    public void release() {
        releaseAdapter();
        adListener = null;
        bidCallback = null;
        adapterParams = null;
        adInfo = null;
    }
}
