/*
 * Wraps a template TTNativeExpressAd as an ADNativeExpressInfo. The constructor sets the video
 * flag and registers this object as the ad's interaction and video listener. It also adds a
 * dislike callback when the context is an Activity, so SDK events become base class call*
 * callbacks. render starts the SDK render, getNativeExpressAdView wraps the SDK view in a sized
 * FrameLayout, and hasExpired asks the mediation manager whether the ad is still ready.
 */
package cn.jiguang.jgssp.adapter.toutiao.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import cn.jiguang.jgssp.ad.adapter.bean.ADNativeExpressInfo;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class FeedAd extends
        ADNativeExpressInfo<TTNativeExpressAd> implements TTNativeExpressAd.ExpressAdInteractionListener, TTNativeExpressAd.ExpressVideoAdListener {

    /**
     * Built on the first getNativeExpressAdView call and reused afterwards, so the SDK view is
     * added to only one parent.
     */
    private FrameLayout containerView;
    private int width;
    private int height;

    public FeedAd(TTNativeExpressAd ad, Context context, int width, int height) {
        super(ad);
        this.width = width;
        this.height = height;
        if (ad != null){
            // Image mode 5 or 15 counts as video.
            setIsVideo(5 == ad.getImageMode() || 15 == ad.getImageMode());
            ad.setExpressInteractionListener(this);
            ad.setVideoAdListener(this);
            if (context != null && context instanceof Activity){
                ad.setDislikeCallback((Activity) context,new FeedDislikeListener(this));
            }
        }
    }

    @Override
    public View getNativeExpressAdView(@NonNull ViewGroup container) {
        ADJgViewUtil.releaseClickTouchListener(container);
        // After the first build, the cached view is returned unchanged even if a different
        // container is passed. A null ad returns null unless a view is already cached.
        if (containerView != null || getAdInfo() == null) {
            return containerView;
        }
        View expressAdView = getAdInfo().getExpressAdView();
        if (expressAdView != null) {
            containerView = new FrameLayout(expressAdView.getContext());
            // Non-positive sizes fall back to layout constants; for example, width 0 and height
            // 300 give MATCH_PARENT by 300.
            int childViewWidth = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
            int childViewHeight = height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
            ViewGroup.LayoutParams childParam = new ViewGroup.LayoutParams(childViewWidth, childViewHeight);
            containerView.setLayoutParams(childParam);
            containerView.addView(expressAdView);
        }
        return containerView;
    }

    @Override
    public boolean hasExpired() {
        // With no ad or no mediation manager, the ad counts as expired.
        if (getAdInfo() != null && getAdInfo().getMediationManager() != null) {

            return !getAdInfo().getMediationManager().isReady();
        }
        return true;
    }

    @Override
    public void onAdClicked(View view, int type) {
        callClick();
    }

    @Override
    public void onAdShow(View view, int type) {
        callExpose();
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        //模板渲染失败时返回
        callVideoError(code, message);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
    }

    @Override
    public void onVideoAdStartPlay() {
        callVideoStart();
    }

    @Override
    public void onVideoAdPaused() {
        callVideoPause();
    }

    /**
     * Resume, progress and retry events are ignored.
     */
    @Override
    public void onVideoAdContinuePlay() {

    }

    @Override
    public void onProgressUpdate(long current, long duration) {

    }

    @Override
    public void onVideoLoad() {
        callVideoLoad();
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
        callVideoError(errorCode, "extraCode : " + extraCode);
    }

    @Override
    public void onVideoAdComplete() {
        callVideoFinish();
    }

    @Override
    public void onClickRetry() {

    }

    @Override
    public void releaseAdapter() {
        if (getAdInfo() != null) {
            getAdInfo().destroy();
        }
    }

    @Override
    public void render(@NonNull ViewGroup container) {
        if (getAdInfo() != null) {
            getAdInfo().render();
        }
    }
}
