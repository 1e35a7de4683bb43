// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): how a bidding adapter hands back its result.
package cn.jiguang.jgssp.bid;

public interface ADSuyiBidAdapterCallback {

    void onSuccess(ADSuyiBidResponsed response);

    void onFailed(String platformPosId, String platform, String error);
}
