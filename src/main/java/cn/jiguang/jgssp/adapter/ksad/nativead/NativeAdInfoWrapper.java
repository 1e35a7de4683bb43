/*
 * Turns a Kuaishou native ad into the host's ADNativeInfo. The constructor copies title,
 * description, call-to-action, app details, icon, images and the video flag into the base fields,
 * and attaches download and video listeners. The host then wires views through
 * registerViewForInteraction, getMediaView and registerCloseView. Each of these registers this
 * object with the SDK, so clicks and shows come back as click and expose events. downloadState,
 * kept by KsDownloadStateListener, decides whether a click shows a start-download toast.
 */
package cn.jiguang.jgssp.adapter.ksad.nativead;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.jiguang.jgssp.ad.adapter.bean.ADNativeInfo;
import cn.jiguang.jgssp.ad.entity.ADJgActionType;
import cn.jiguang.jgssp.ad.entity.ADJgAppInfo;
import cn.jiguang.jgssp.adapter.kuaishou.R;
import cn.jiguang.jgssp.adapter.ksad.bidding.wrapper.KsNativeAdWrapper;
import cn.jiguang.jgssp.adapter.ksad.report.BiddingResultReporter;
import cn.jiguang.jgssp.util.ADJgToastUtil;
import cn.jiguang.jgssp.util.ADJgViewUtil;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAdInfoWrapper extends ADNativeInfo<KsNativeAd> implements KsNativeAd.AdInteractionListener {

    /**
     * Starts at 1, so a download ad clicked before any download callback still counts as not yet
     * started. It is package-private so the download listener can write it.
     */
    int downloadState = 1;
    private boolean muted;

    private Activity activity;

    public NativeAdInfoWrapper(Activity activity, KsNativeAd ksNativeAd, boolean muted) {
        super(ksNativeAd);
        this.activity = activity;
        this.muted = muted;
        if (getAdInfo() != null) {

            // appName falls back to productName, and the title is the description unless that is
            // empty, in which case appName is used. For example, an empty description, an empty
            // app name and product name X give the title X.
            String appName = "";
            String productName = "";
            if (!TextUtils.isEmpty(getAdInfo().getProductName()))
                productName = getAdInfo().getProductName();
            if (!TextUtils.isEmpty(getAdInfo().getAppName()))
                appName = getAdInfo().getAppName();
            else {
                appName = productName;
            }

            String title;
            if (!TextUtils.isEmpty(getAdInfo().getAdDescription()))
                title = getAdInfo().getAdDescription();
            else {
                title = appName;
            }
            setTitle(title);

            String desc = getAdInfo().getAdDescription();
            setDesc(desc);

            // Interaction type 1 maps to action type 2, which onAdClicked checks before showing
            // the download toast; every other type gives -1.
            int actionType = -1;
            if (getAdInfo().getInteractionType() == 1)
                actionType = 2;
            setActionType(actionType);

            String callToAction = ADJgActionType.getActionTex(getActionType(), getAdInfo() != null ? getAdInfo().getActionDescription() : null);
            setCtaText(callToAction);

            //设置应用信息
            if (getAdInfo() != null && getAdInfo().getInteractionType() == 1) {
                ADJgAppInfo appInfo = new ADJgAppInfo();
                //应用名称
                appInfo.setName(getAdInfo().getAppName());
                //开发者
                appInfo.setDeveloper(getAdInfo().getCorporationName());
                //版本号
                appInfo.setVersion(getAdInfo().getAppVersion());
                //权限地址
                appInfo.setPermissionsUrl(getAdInfo().getPermissionInfoUrl());
                //隐私协议
                appInfo.setPrivacyUrl(getAdInfo().getAppPrivacyUrl());
                //详情url
                appInfo.setDescriptionUrl(getAdInfo().getIntroductionInfoUrl());
                //安装包大小
                appInfo.setSize(getAdInfo().getAppPackageSize());
                setAppInfo(appInfo);
            }

            //设置图标
            setIconUrl(getAdInfo().getAppIconUrl());

            //设置图片素材
            List<String> imgList = new ArrayList<>();
            // Only non-null images that report themselves valid are kept. The first kept URL
            // becomes the main image; when none is kept, the main image stays unset and an empty
            // list is still stored.
            for (int i = 0; i < getAdInfo().getImageList().size(); i++) {
                KsImage image = (KsImage) getAdInfo().getImageList().get(i);
                if (image != null && image.isValid()) {
                    imgList.add(image.getImageUrl());
                }
            }
            if (imgList.size() > 0) {
                setImageUrl(imgList.get(0));
            }
            setImageUrlList(imgList);

            //设置视频素材
            setIsVideo(getAdInfo().getMaterialType() == 1);
            // Material type 1 marks the ad as video, and only then does getMediaView build a
            // player.
            setHasMediaView(getAdInfo().getMaterialType() == 1);

            setPlatformIcon(R.drawable.adsuyi_kuaishou_platform_icon);

            // The download listener is attached only for interaction type 1, so other ads keep
            // downloadState at 1.
            if (getAdInfo().getInteractionType() == 1)
                getAdInfo().setDownloadListener(new KsDownloadStateListener(this));

            getAdInfo().setVideoPlayListener(new KsVideoPlayListener(this));

        }
    }

    /**
     * Code 10009 is routed to reportPrices and anything else to reportResult, wrapped in a
     * KsNativeAdWrapper.
     */
    @Override
    public void adapterBiddingResult(int code, ArrayList<Double> secondPrice) {
        if (getAdInfo() == null) {
            return;
        }
        KsNativeAdWrapper wrapper = new KsNativeAdWrapper(getAdInfo());
        if (code == 10009) {
            BiddingResultReporter.reportPrices(wrapper, secondPrice);
        } else {
            BiddingResultReporter.reportResult(wrapper, code, secondPrice);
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

    //广告点击回调，本次请求获取的广告信息
    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        //下载类广告在未开始下载时点击，提示开始下载
        if (view != null && ksNativeAd != null && downloadState == 1
                && getActionType() == 2) {
            // The toast shows only while downloadState is still 1 and the action type is 2. Once
            // progress, finish or install has been reported, a click only reports the click.
            ADJgToastUtil.show(view.getContext(), ksNativeAd.getAppName() + "开始下载");
        }
        callClick();
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {
        callExpose();
    }

    @Override
    public void registerCloseView(View view) {
        if (view != null) {
            // CloseViewClickListener receives this wrapper, replacing the view's existing click
            // listener.
            view.setOnClickListener(new CloseViewClickListener(this));
        }
    }

    @Override
    public void registerViewForInteraction(@NonNull ViewGroup clickContainer, View... clickViewList) {
        // Every given view plus the container itself is mapped to the value 3. Duplicates collapse
        // into one map entry, and a null array leaves only the container.
        ADJgViewUtil.releaseClickTouchListener(clickContainer, clickViewList);
        if (getAdInfo() != null) {
            List<View> viewList = new ArrayList<>();
            if (clickViewList != null) {
                viewList.addAll(Arrays.asList(clickViewList));
            }
            viewList.add(clickContainer);
            Map<View, Integer> viewMaps = new HashMap<>();
            for (int i = 0; i < viewList.size(); i++) {
                viewMaps.put(viewList.get(i), 3);
            }
            // The activity given to the constructor is handed to the SDK here and again in
            // getMediaView.
            getAdInfo().registerViewForInteraction(this.activity, clickContainer, viewMaps, this);
        }
    }

    @Override
    public View getMediaView(@NonNull ViewGroup videoContainer) {
        ADJgViewUtil.releaseClickTouchListener(videoContainer);
        // Returns null for non-video ads. Otherwise the player uses auto-play type 1 and sound
        // follows the muted flag; for example, muted true turns sound off.
        if (videoContainer != null && isVideo()) {
            KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                    .videoAutoPlayType(1)
                    .videoSoundEnable(!muted)
                    .build();
            View videoView = getAdInfo().getVideoView(videoContainer.getContext(), videoPlayConfig);
            Map<View, Integer> viewMaps = new HashMap<>();
            // Only the video view is mapped here, with the same value 3 used for the click views.
            viewMaps.put(videoView, 3);
            //将视频view注册为可点击区域
            getAdInfo().registerViewForInteraction(activity, videoContainer, viewMaps, this);
            return videoView;
        }
        return null;
    }
}
