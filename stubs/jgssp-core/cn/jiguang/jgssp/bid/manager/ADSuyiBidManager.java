// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): what the bidder calls on a bidding adapter.
package cn.jiguang.jgssp.bid.manager;

import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.bid.ADSuyiBidAdapterCallback;
import cn.jiguang.jgssp.bid.ADSuyiBidParams;

public interface ADSuyiBidManager {

    boolean checkAdapterBid();

    void init(ADSuyiPlatformPosId posId, String platform, ADSuyiBidParams bidParams);

    void bid(ADSuyiBidAdapterCallback bidCallback);
}
