/*
 * Loads, shows, bids for and releases a Baidu splash ad on behalf of the ADSplashLoader framework.
 * adapterLoadAd builds request extras, creates a SplashAd with a SplashAdListener that reports
 * back into this loader, and starts loading. adapterShow places the ad in the given container, and
 * adapterRelease destroys it.
 */
package cn.jiguang.jgssp.adapter.baidu;

import android.content.Context;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADSplashLoader;
import cn.jiguang.jgssp.adapter.baidu.bidding.impl.SplashBidding;
import cn.jiguang.jgssp.adapter.baidu.util.BiddingHelper;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;

import java.util.ArrayList;

public class SplashAdLoader extends ADSplashLoader {
    /**
     * Null until loadAd runs; SplashAdListener reads it for the ECPM level.
     */
    SplashAd splashAd;

    @Override
    public void adapterBiddingResult(int i, ArrayList<Double> arrayList) {
        if (this.splashAd == null) {
            return;
        }
        SplashBidding splashBidding = new SplashBidding(this.splashAd);
        // Code 10009 reports the prices only; any other code reports the outcome with the code and
        // prices, and nothing is sent before a load.
        if (i == 10009) {
            BiddingHelper.reportBiddingPrices(splashBidding, arrayList);
        } else {
            BiddingHelper.reportBiddingResult(splashBidding, i, arrayList);
        }
    }

    @Override
    public void adapterLoadAd(Context context, String slotId, ADExtraData extraData) {
        loadAd(context, slotId, extraData);
    }

    @Override
    public void adapterRelease() {
        SplashAd splashAd = this.splashAd;
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    public boolean hasExpired() {
        return false;
    }

    @Override
    public void adapterShow(ViewGroup container) {
        SplashAd splashAd = this.splashAd;
        if (splashAd != null) {
            splashAd.show(container);
        }
    }

    private void loadAd(Context context, String slotId, ADExtraData extraData) {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // Request extras are passed as strings, so the 5000 timeout is converted with
        // String.valueOf.
        builder.addExtra("timeout", String.valueOf(5000));
        builder.addExtra("displayDownloadInfo", "true");
        builder.addExtra("use_dialog_frame", "true");
        builder.addExtra("loadAfterCacheEnd", "true");
        this.splashAd = new SplashAd(context, slotId, builder.build(), new SplashAdListener(this));
        this.splashAd.load();
    }
}
