/*
 * Wraps a self-rendered TTFeedAd as an ADNativeInfo. The constructor copies the title,
 * description, mapped action type, button text, compliance app info, icon and image URLs and the
 * video flags from the ad. The object then acts as its own render, interaction and video listener
 * once registerViewForInteraction hands it to the ad. Those SDK events become the base class call*
 * callbacks. Video ads expose the SDK's ad view as their media view, and releaseAdapter destroys
 * the wrapped ad.
 */
package cn.jiguang.jgssp.adapter.toutiao.ad;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jiguang.jgssp.ad.adapter.bean.ADNativeInfo;
import cn.jiguang.jgssp.ad.entity.ADJgAppInfo;
import cn.jiguang.jgssp.adapter.toutiao.R;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExpressAd extends
        ADNativeInfo<TTFeedAd> implements TTNativeAd.ExpressRenderListener, TTNativeAd.AdInteractionListener, TTFeedAd.VideoAdListener {

    /**
     * Filled lazily by getImageUrls from the ad's image list; it stays null while that list is
     * absent or empty.
     */
    private List<String> imageUrls;


    public ExpressAd(TTFeedAd ad) {
        super(ad);
        if (ad != null) {
            setTitle(ad.getTitle());
            setDesc(ad.getDescription());
            // 按穿山甲的交互类型映射动作类型
            setActionType(ad.getInteractionType() == 4 ? 2 :
                    ad.getInteractionType() == 3 ? 0 :
                    ad.getInteractionType() == 2 ? 1 : -1);
            setCtaText(ad.getButtonText());
            if (ad.getComplianceInfo() != null){
                ADJgAppInfo appInfo = new ADJgAppInfo();
                ComplianceInfo complianceInfo = ad.getComplianceInfo();
                appInfo.setName(complianceInfo.getAppName());
                appInfo.setDeveloper(complianceInfo.getDeveloperName());
                appInfo.setVersion(complianceInfo.getAppVersion());
                appInfo.setPermissionsUrl(complianceInfo.getPermissionUrl());
                appInfo.setPrivacyUrl(complianceInfo.getPrivacyUrl());
                appInfo.setDescriptionUrl(complianceInfo.getFunctionDescUrl());
                setAppInfo(appInfo);
            }

            // The icon falls back to the first image when the ad has no icon or its icon URL is
            // empty. For example, no icon and images [a, b] give icon a and image a. With neither
            // icon nor images, both stay empty strings.
            String iconUrl = "";
            if (ad.getIcon() != null && !TextUtils.isEmpty(ad.getIcon().getImageUrl())){
                iconUrl = ad.getIcon().getImageUrl();
            }else if (getImageUrls() != null && getImageUrls().size() > 0){
                iconUrl = getImageUrls().get(0);
            }

            String imageUrl = "";
            if (getImageUrls() != null && getImageUrls().size() > 0){
                imageUrl = getImageUrls().get(0);
            }
            setIconUrl(iconUrl);
            setImageUrl(imageUrl);
            setImageUrlList(getImageUrls());
            // Image mode 5 sets both the video flag and the media view flag, and getMediaView
            // relies on the video flag to decide whether to return a view.
            setIsVideo(5 == ad.getImageMode());
            setHasMediaView(5 == ad.getImageMode());
            setPlatformIcon(R.drawable.adsuyi_toutiao_platform_icon);
        }
    }

    /**
     * Builds the URL list once from the ad's image list and caches it, so later calls return the
     * same list. A missing or empty image list returns null and is checked again on the next call.
     */
    private List<String> getImageUrls() {
        if (imageUrls != null) {
            return imageUrls;
        }
        if (getAdInfo() != null && getAdInfo().getImageList() != null
                && getAdInfo().getImageList().size() > 0) {
            imageUrls = new ArrayList<>();
            for (int i = 0; i < getAdInfo().getImageList().size(); i++) {
                imageUrls.add(getAdInfo().getImageList().get(i).getImageUrl());
            }
            return imageUrls;
        }
        return null;
    }


    @Override
    public void registerViewForInteraction(@NonNull ViewGroup container, @Nullable View... clickViews) {
        // Old click and touch listeners are released first, even when the method then returns
        // early because the container or the ad is null.
        ADJgViewUtil.releaseClickTouchListener(container,clickViews);
        if (container == null || getAdInfo() == null) return;
        // The same list is passed as both the click views and the creative views. With no click
        // views, null is passed for both, and this object receives the interaction events.
        List<View> clickViewList = clickViews != null && clickViews.length > 0 ? Arrays.asList(clickViews) : null;
        getAdInfo().registerViewForInteraction(container, clickViewList, clickViewList, this);
    }

    @Nullable
    @Override
    public View getMediaView(@NonNull ViewGroup container) {
        // Non-video ads return null, and the container argument is not used.
        if (!isVideo()) return null;
        if (getAdInfo() != null) {
            return getAdInfo().getAdView();
        }
        return null;
    }

    @Override
    public void registerCloseView(@Nullable View closeView) {
        if (closeView != null){
            // Close clicks go through a single-click listener that calls callClose.
            closeView.setOnClickListener(new CloseClickListener(this));
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height, boolean b) {

    }

    /**
     * Plain clicks and creative clicks both report the same callClick.
     */
    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        callClick();
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        callExpose();
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        callClick();
    }

    @Override
    public void onVideoAdStartPlay(TTFeedAd ad) {
        callVideoStart();
    }

    @Override
    public void onVideoAdPaused(TTFeedAd ad) {
        callVideoPause();
    }

    /**
     * Resume and progress events are ignored; only start, pause, load, error and completion reach
     * the base class.
     */
    @Override
    public void onVideoAdContinuePlay(TTFeedAd ad) {
    }

    @Override
    public void onProgressUpdate(long current, long duration) {

    }

    @Override
    public void onVideoLoad(TTFeedAd ad) {
        callVideoLoad();
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
        // The extra code has no slot of its own, so it is folded into the message text; for
        // example, extraCode 7 gives "extraCode : 7".
        callVideoError(errorCode, "extraCode : " + extraCode);
    }

    @Override
    public void onVideoAdComplete(TTFeedAd ad) {
        callVideoFinish();
    }

    @Override
    public void releaseAdapter() {
        if (getAdInfo() != null){
            getAdInfo().destroy();
        }
    }
}
