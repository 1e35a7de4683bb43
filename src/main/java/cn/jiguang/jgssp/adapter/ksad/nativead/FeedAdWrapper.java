/*
 * Adapts a Kuaishou feed ad to the host's native express ad type. render() applies the mute choice
 * and attaches this object as the SDK listener, whose click, show and dislike callbacks become the
 * base class's click, expose and close events. getNativeExpressAdView() builds the ad view once
 * and caches it. Bidding outcomes are passed to BiddingResultReporter through a KsFeedAdWrapper.
 */
package cn.jiguang.jgssp.adapter.ksad.nativead;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.jiguang.jgssp.ad.adapter.bean.ADNativeExpressInfo;
import cn.jiguang.jgssp.adapter.kuaishou.R;
import cn.jiguang.jgssp.adapter.ksad.bidding.wrapper.KsFeedAdWrapper;
import cn.jiguang.jgssp.adapter.ksad.report.BiddingResultReporter;
import cn.jiguang.jgssp.util.ADJgDisplayUtil;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.kwad.sdk.api.KsFeedAd;

import java.util.ArrayList;

public class FeedAdWrapper extends ADNativeExpressInfo<KsFeedAd> implements KsFeedAd.AdInteractionListener {

    private FrameLayout feedContainer;
    private boolean closeButtonVisible;
    private boolean muted;

    /**
     * muted is stored here and only read in render(), where sound is enabled as its inverse.
     */
    public FeedAdWrapper(KsFeedAd ksFeedAd, boolean muted) {
        super(ksFeedAd);
        this.muted = muted;
    }

    //用于标记feed广告的关闭按钮是否可见
    public void setCloseButtonVisible(boolean isVisible) {
        // Only read when the view is first built, so it must be set before the first
        // getNativeExpressAdView call; later changes do not affect the cached view.
        this.closeButtonVisible = isVisible;
    }

    /**
     * Code 10009 goes to reportPrices and every other code to reportResult, both with the same
     * price list. Nothing is reported when there is no ad.
     */
    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> secondPrice) {
        if (getAdInfo() == null) {
            return;
        }
        KsFeedAdWrapper ksFeedAdWrapper = new KsFeedAdWrapper(getAdInfo());
        if (code == 10009) {
            BiddingResultReporter.reportPrices(ksFeedAdWrapper, secondPrice);
        } else {
            BiddingResultReporter.reportResult(ksFeedAdWrapper, code, secondPrice);
        }
    }

    @Override
    public void onAdClicked() {
        callClick();
    }

    @Override
    public void onAdShow() {
        callExpose();
    }

    @Override
    public void onDislikeClicked() {
        callClose();
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }

    /**
     * The container argument is not used here; the visible view comes from getNativeExpressAdView.
     */
    @Override
    public void render(@NonNull ViewGroup container) {
        if (getAdInfo() != null) {
            getAdInfo().setVideoSoundEnable(!muted);
            getAdInfo().setAdInteractionListener(this);
        }
    }

    @Override
    public View getNativeExpressAdView(@NonNull ViewGroup addClickContainer) {
        ADJgViewUtil.releaseClickTouchListener(addClickContainer);
        //避免重复生成view
        if (feedContainer == null && getAdInfo() != null && addClickContainer != null) {
            feedContainer = new FrameLayout(addClickContainer.getContext());
            FrameLayout.LayoutParams feedContainerParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            feedContainer.setLayoutParams(feedContainerParams);
            //从sdk获取信息流view
            View feedView = getAdInfo().getFeedView(addClickContainer.getContext());
            //用于显示信息流内容
            feedContainer.addView(feedView);
            // The close icon is 20dp square, pinned to the top end corner with 10dp top and right
            // margins, and a tap on it is handled by FeedCloseClickListener.
            if (closeButtonVisible) {  //关闭按钮显示时
                ImageView dislike = new ImageView(addClickContainer.getContext());
                dislike.setImageResource(R.drawable.adsuyi_kuaishou_icon_round_close);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ADJgDisplayUtil.dp2px(20),
                        ADJgDisplayUtil.dp2px(20)
                );
                layoutParams.gravity = Gravity.END;
                layoutParams.topMargin = ADJgDisplayUtil.dp2px(10);
                layoutParams.rightMargin = ADJgDisplayUtil.dp2px(10);
                feedContainer.addView(dislike, layoutParams);
                dislike.setOnClickListener(new FeedCloseClickListener(this));
            }
        }
        // Returns null if no ad is present or the container was null on the first build; otherwise
        // every call returns the same cached container.
        return feedContainer;
    }
}
