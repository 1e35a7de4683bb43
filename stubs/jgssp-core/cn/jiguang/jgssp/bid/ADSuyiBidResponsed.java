// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): a bidding adapter's answer.
package cn.jiguang.jgssp.bid;

public interface ADSuyiBidResponsed {

    double getCPM();

    ADSuyiBidNotice getNotice();

    String getPlatform();

    String getPlatformPosId();

    String getToken();
}
