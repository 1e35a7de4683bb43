/*
 * Common contract through which bidding code reads a Baidu ad's eCPM and reports a win or a loss
 * back to the SDK.
 */
package cn.jiguang.jgssp.adapter.baidu.bidding;

/**
 * @desc:百度竞价通用接口
 */
public interface BiddingAdapter {

    void reportBiddingFail(String value);

    int getECPM();

    void reportBiddingSuccess(int value);

}
