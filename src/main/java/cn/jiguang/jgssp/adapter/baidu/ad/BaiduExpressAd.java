/*
 * Adapts a Baidu ExpressResponse to the framework's native express ad type. getNativeExpressAdView
 * builds one RelativeLayout. It registers this object as the SDK's interaction, dislike and close
 * listener, then places the SDK's express view in the layout with a 20dp close icon pinned
 * top-right. SDK callbacks are passed on to the base class's expose, click, close and
 * render-failure calls, while render-success and dislike-window-show do nothing. Bidding outcomes
 * are reported through BiddingHelper, using an ExpressResponseBidding wrapper around the same
 * response.
 */
package cn.jiguang.jgssp.adapter.baidu.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jiguang.jgssp.ad.adapter.bean.ADNativeExpressInfo;
import cn.jiguang.jgssp.adapter.baidu.R;
import cn.jiguang.jgssp.adapter.baidu.bidding.impl.ExpressResponseBidding;
import cn.jiguang.jgssp.adapter.baidu.util.BiddingHelper;
import cn.jiguang.jgssp.util.ADJgDisplayUtil;

import com.baidu.mobads.sdk.api.ExpressResponse;

import java.util.ArrayList;

public class BaiduExpressAd extends ADNativeExpressInfo<ExpressResponse> implements ExpressResponse.ExpressInteractionListener, ExpressResponse.ExpressDislikeListener, ExpressResponse.ExpressCloseListener {

    /**
     * Built on the first call to getNativeExpressAdView and returned as-is on every later call, so
     * the framework keeps getting the same wrapper.
     */
    private RelativeLayout container;
    private View expressView;

    public BaiduExpressAd(ExpressResponse nativeAD) {
        super(nativeAD);
    }

    @Override
    public void adapterBiddingResult(int adnCode, ArrayList<Double> arrayList) {
        // Wraps the response so BiddingHelper can work through the generic BiddingAdapter; a new
        // wrapper is made on each call.
        ExpressResponseBidding biddingAdapter = new ExpressResponseBidding(this.getAdInfo());
        // 结果码 10009 单独上报，其余结果码连同结果码一起上报
        if (adnCode == 10009) {
            BiddingHelper.reportBiddingPrices(biddingAdapter, arrayList);
        } else {
            BiddingHelper.reportBiddingResult(biddingAdapter, adnCode, arrayList);
        }
    }

    @Override
    public View getNativeExpressAdView(ViewGroup container) {
        // The passed container only supplies the Context; it is not added to, and a later call
        // with a different container still returns the first wrapper.
        if (this.container == null) {
            this.container = new RelativeLayout(container.getContext());
            if (expressView == null && this.getAdInfo() != null) {
                // Listeners are attached here rather than in the constructor, so this class routes
                // SDK events to itself only once the view has been requested.
                this.getAdInfo().setInteractionListener(this);
                this.getAdInfo().setAdDislikeListener(this);
                this.getAdInfo().setAdCloseListener(this);
                expressView = this.getAdInfo().getExpressAdView();
            }
            this.container.addView(expressView);

            ImageView close = new ImageView(container.getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ADJgDisplayUtil.dp2px(20), ADJgDisplayUtil.dp2px(20));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = ADJgDisplayUtil.dp2px(10);
            layoutParams.rightMargin = ADJgDisplayUtil.dp2px(10);
            close.setImageResource(R.drawable.adsuyi_baidu_round_icon_close);

            this.container.addView(close, layoutParams);
            // The icon is handed to the base class as a close view, and the click listener below
            // reports the close itself.
            this.registerCloseView(close);
            close.setOnClickListener(new CloseClickListener(BaiduExpressAd.this));
        }
        return this.container;
    }

    @Override
    public boolean hasExpired() {
        // A missing response counts as expired; otherwise expiry follows the SDK's isAdAvailable.
        return this.getAdInfo() != null ? !this.getAdInfo().isAdAvailable() : true;
    }

    @Override
    public void render(ViewGroup adContainer) {
        if (this.getAdInfo() != null) {
            // With no response, render does nothing.
            this.getAdInfo().render();
        }
    }

    @Override
    public void onAdExposed() {
        callExpose();
    }

    @Override
    public void onAdClick() {
        callClick();
    }

    /**
     * A union click is reported the same way as an ordinary click.
     */
    @Override
    public void onAdUnionClick() {
        callClick();
    }

    @Override
    public void onAdRenderFail(View view, String message, int code) {
        callRenderFailed(code, message);
    }

    @Override
    public void onAdRenderSuccess(View view, float width, float height) {

    }

    @Override
    public void onAdClose(ExpressResponse expressResponse) {
        callClose();
    }

    @Override
    public void onDislikeWindowClose() {
        // Closing the dislike window reports a close even if no dislike item was picked.
        callClose();
    }

    @Override
    public void onDislikeWindowShow() {

    }

    @Override
    public void onDislikeItemClick(String s) {
        callClose();
    }
}
