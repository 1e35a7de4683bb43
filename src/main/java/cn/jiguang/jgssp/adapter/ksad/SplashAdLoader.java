/*
 * Loads and shows a Kuaishou splash ad for the adapter framework. adapterLoadAd records the slot
 * id and extra data. It then either loads at once or starts SDK initialization and registers
 * itself as the init callback, continuing the load from onSuccess. SplashAdListener fills
 * splashAd, which adapterShow, hasExpired and adapterBiddingResult read, and
 * SplashAdInteractionListener relays show-time events back to this loader.
 */
package cn.jiguang.jgssp.adapter.ksad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.adapter.bean.ADExtraData;
import cn.jiguang.jgssp.ad.adapter.loader.ADSplashLoader;
import cn.jiguang.jgssp.adapter.ksad.bidding.wrapper.SplashAdWrapper;
import cn.jiguang.jgssp.adapter.ksad.init.KsInitManager;
import cn.jiguang.jgssp.adapter.ksad.util.BiddingResultReporter;
import cn.jiguang.jgssp.adapter.ksad.util.SlotIdParser;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.SplashAdExtraData;

import java.util.ArrayList;

/**
 * 快手开屏广告接入
 */
public class SplashAdLoader extends ADSplashLoader implements KsInitCallback {

    /**
     * Set by SplashAdListener after a successful load and null until then; each method that reads
     * it checks for null first.
     */
    KsSplashScreenAd splashAd;

    /**
     * Becomes true in the first onSuccess, after which later loads skip the init step and request
     * the ad directly.
     */
    private boolean initialized;
    private String posId;
    private ADExtraData extraData;

    private void initAndLoad() {
        if (initialized) {
            loadAfterInit();
            return;
        }
        // init() runs before register(this); the load then continues in onSuccess, or stops with
        // callFailed in onFail.
        KsInitManager.getInstance().init();
        KsInitManager.getInstance().register(this);
    }

    private void loadAfterInit() {
        loadSplashAd();
    }

    private void loadSplashAd() {
        long posId = SlotIdParser.parse(this.posId);
        // A parsed id of 0 is treated as a parse failure, so it is reported without sending any
        // request.
        if (posId == 0) {
            callFailed(-1, "广告位ID解析失败");
            return;
        }
        KsScene.Builder builder = new KsScene.Builder(posId);
        ADExtraData extraData = this.extraData;
        // When the extra data disables shake, both the shake and rotate triggers are switched off;
        // otherwise no splash extra data is attached.
        if (extraData != null && extraData.isAdShakeDisable()) {
            SplashAdExtraData splashExtraData = new SplashAdExtraData();
            splashExtraData.setDisableShakeStatus(true);
            splashExtraData.setDisableRotateStatus(true);
            builder.setSplashExtraData(splashExtraData);
        }
        KsScene ksScene = builder.build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(ksScene, new SplashAdListener(this));
    }

    @Override
    public void adapterBiddingResult(int i, ArrayList<Double> arrayList) {
        // Without a loaded ad there is nothing to report a bidding result against, so the call is
        // ignored.
        if (splashAd == null) {
            return;
        }

        SplashAdWrapper splashAdWrapper = new SplashAdWrapper(splashAd);
        // result code 10009 is reported without the code itself
        if (i != 10009) {
            BiddingResultReporter.reportBidding(splashAdWrapper, i, arrayList);
        } else {
            BiddingResultReporter.reportBidding(splashAdWrapper, arrayList);
        }

    }

    @Override
    public void adapterLoadAd(Context context, String posId, final ADExtraData extraData) {
        this.posId = posId;
        this.extraData = extraData;
        initAndLoad();
    }

    @Override
    public void adapterRelease() {

    }

    @Override
    public void adapterShow(final ViewGroup adParent) {

        // Nothing is shown before a successful load or when no container is given.
        if (splashAd != null && adParent != null) {

            // Existing children are removed before the splash view, sized to fill the parent, is
            // added.
            adParent.removeAllViews();
            View root = splashAd.getView(adParent.getContext(), new SplashAdInteractionListener(this));

            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ADJgViewUtil.addAdViewToAdContainer(adParent, root);

        }
    }

    @Override
    public boolean hasExpired() {

        // Expiry follows the SDK's isAdEnable, and with no ad loaded the splash counts as expired.
        if (splashAd != null) {
            return !splashAd.isAdEnable();
        }

        return true;
    }

    @Override
    public void onFail(int code, String msg) {
        // An SDK initialization failure is reported as a load failure, with the init code and
        // message.
        callFailed(code, msg);
    }

    @Override
    public void onSuccess() {
        // The flag makes sure that a repeated onSuccess does not start a second load.
        if (!initialized) {
            initialized = true;
            loadAfterInit();
        }
    }
}
