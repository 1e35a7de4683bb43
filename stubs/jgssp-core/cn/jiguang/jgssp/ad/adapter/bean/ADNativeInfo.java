// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): a native ad the app renders itself from its material.
package cn.jiguang.jgssp.ad.adapter.bean;

import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.entity.ADJgAppInfo;

import java.util.List;

public abstract class ADNativeInfo<T> extends ADBaseNativeInfo<T> {

    private String title;
    private String desc;
    private String ctaText;
    private String iconUrl;
    private String imageUrl;
    private List<String> imageUrlList;
    private boolean hasMediaView;
    private int platformIcon;
    private ADJgAppInfo appInfo;

    public ADNativeInfo(T adInfo) {
        super(adInfo);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public void setActionType(int actionType) {
    }

    public void setHasMediaView(boolean hasMediaView) {
        this.hasMediaView = hasMediaView;
    }

    public void setPlatformIcon(int platformIcon) {
        this.platformIcon = platformIcon;
    }

    public void setAppInfo(ADJgAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public abstract void registerViewForInteraction(ViewGroup container, View... clickViews);

    public abstract View getMediaView(ViewGroup container);
}
