/*
 * Renders a Kuaishou native ad as a fixed-size banner. render() clears the given container and
 * fills a KsExpressAdView with an image, title and description picked from the ad. It then
 * registers that view with the SDK, using this object as the interaction listener. The SDK's click
 * and show callbacks come back here and are forwarded to the listener given to
 * setInteractionListener, so that listener must be set before the ad is shown or those events are
 * dropped.
 */
package cn.jiguang.jgssp.adapter.ksad.nativead;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.listener.ADSuyiSingleClickListener;
import cn.jiguang.jgssp.adapter.ksad.widget.KsExpressAdView;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;

public class BannerAdWrapper implements KsNativeAd.AdInteractionListener {

    private KsNativeAd nativeAd;

    private AdInteractionListener interactionListener;
    private int width;
    private int height;
    ADSuyiSingleClickListener clickListener;

    /**
     * w and h size the KsExpressAdView and also become its layout params inside the container.
     */
    public BannerAdWrapper(KsNativeAd ksNativeAd, int w, int h) {
        this.nativeAd = ksNativeAd;
        this.width = w;
        this.height = h;
    }

    private KsNativeAd getNativeAd() {
        return nativeAd;
    }

    /**
     * Picks the first usable image in a fixed order: the first entry of the image list, then the
     * app icon, then the video cover. Returns null when the ad is null or none of these is
     * present.
     */
    private String getImageUrl2() {
        if (getNativeAd() != null && getNativeAd().getImageList() != null && getNativeAd().getImageList().size() > 0) {
            return ((KsImage) getNativeAd().getImageList().get(0)).getImageUrl();
        } else if (getNativeAd() != null && !TextUtils.isEmpty(getNativeAd().getAppIconUrl())) {
            return getNativeAd().getAppIconUrl();
        } else if (getNativeAd() != null && getNativeAd().getVideoCoverImage() != null && !TextUtils.isEmpty(getNativeAd().getVideoCoverImage().getImageUrl())) {
            return getNativeAd().getVideoCoverImage().getImageUrl();
        }
        return null;
    }

    /**
     * Falls back from product name to app name to the ad description. Only a null ad yields an
     * empty string; the last step returns whatever the SDK gives, empty included.
     */
    private String getTitle() {
        if (getNativeAd() == null) {
            return "";
        } else if (!TextUtils.isEmpty(getNativeAd().getProductName())) {
            return getNativeAd().getProductName();
        } else if (!TextUtils.isEmpty(getNativeAd().getAppName())) {
            return getNativeAd().getAppName();
        }
        return getNativeAd().getAdDescription();
    }

    private String getDescription() {
        if (getNativeAd() == null) {
            return "";
        }
        return getNativeAd().getAdDescription();
    }


    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        if (interactionListener != null) {
            interactionListener.onAdClicked(view, ksNativeAd);
        }
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {
        if (interactionListener != null) {
            interactionListener.onAdShow(ksNativeAd);
        }
    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        return false;
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    public void setInteractionListener(AdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void setClickListener(ADSuyiSingleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Does nothing when the ad is null. Otherwise each call discards the container's existing
     * children and builds a fresh view, so repeated calls do not stack banners.
     */
    public void render(ViewGroup container) {
        if (nativeAd != null) {
            container.removeAllViews();
            KsExpressAdView expressAdView = new KsExpressAdView(container.getContext(), width, height);
            expressAdView.bindData(getImageUrl2(), getTitle(), getDescription());
            expressAdView.setCloseListener(new RenderCloseListener(this));
            ADJgViewUtil.addAdViewToAdContainer(container, expressAdView, new ViewGroup.LayoutParams(width, height));
            // Registering with this as the listener is what routes the SDK's click and show events
            // to onAdClicked and onAdShow above.
            nativeAd.registerViewForInteraction(expressAdView.getViewGroup(), expressAdView.getClickViewList(), this);
        }
    }
}
