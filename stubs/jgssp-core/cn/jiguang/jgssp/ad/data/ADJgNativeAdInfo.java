// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the ad info a native ad hands the app.
package cn.jiguang.jgssp.ad.data;

public interface ADJgNativeAdInfo extends ADJgAdInfo {
}
