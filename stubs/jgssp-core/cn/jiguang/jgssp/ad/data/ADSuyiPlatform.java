// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): an ad platform of the server config.
package cn.jiguang.jgssp.ad.data;

public class ADSuyiPlatform {

    private String platform;

    public String getPlatform() {
        return platform;
    }
}
