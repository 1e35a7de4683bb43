// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): one platform's slot of an ad position, as the server
// config sends it; the config is never fetched here, so no instance is made.
package cn.jiguang.jgssp.ad.data;

import cn.jiguang.jgssp.ad.entity.ADJgAdSize;
import cn.jiguang.jgssp.core.model.RequestInfo;

public class ADSuyiPlatformPosId {

    private String platform;
    private String platformPosId;
    private ADJgAdSize adSize;
    private String adType;
    private int renderType;
    private int count = 1;
    private int contentSize;
    private int screenOrientation;
    private double ecpm;
    private RequestInfo requestInfo;

    public String getPlatform() {
        return platform;
    }

    public String getPlatformPosId() {
        return platformPosId;
    }

    public ADJgAdSize getAdSize() {
        return adSize;
    }

    public String getAdType() {
        return adType;
    }

    /** 1 template render, 2 self render. */
    public int getRenderType() {
        return renderType;
    }

    public int getCount() {
        return count;
    }

    public int getContentSize() {
        return contentSize;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public double getECPM() {
        return ecpm;
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }
}
