// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): what a loader passes on to its adapter with a request.
package cn.jiguang.jgssp.ad.adapter.bean;

import java.util.Map;

public class ADExtraData {

    private boolean adShakeDisable;
    private boolean immersive;
    private int adWidth;
    private int adHeight;
    private int adCount = 1;
    private int contentSize;
    private int screenOrientation;
    private String adType;
    private String rewardUserId;
    private String rewardCustom;
    private Map<String, Object> extraMap;

    public boolean isAdShakeDisable() {
        return adShakeDisable;
    }

    public void setAdShakeDisable(boolean adShakeDisable) {
        this.adShakeDisable = adShakeDisable;
    }

    public void setMute(boolean mute) {
    }

    public boolean isImmersive() {
        return immersive;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public void setAdWidth(int adWidth) {
        this.adWidth = adWidth;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public void setAdHeight(int adHeight) {
        this.adHeight = adHeight;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public void setContentSize(int contentSize) {
        this.contentSize = contentSize;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getRewardUserId() {
        return rewardUserId;
    }

    public String getRewardCustom() {
        return rewardCustom;
    }

    public void setExtraMap(Map<String, Object> extraMap) {
        this.extraMap = extraMap;
    }
}
