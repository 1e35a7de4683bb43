// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): how the bidder tells an adapter it won or lost.
package cn.jiguang.jgssp.bid;

import java.util.ArrayList;

public interface ADSuyiBidNotice {

    void sendLossNotice(int code, ArrayList<Double> prices);

    void sendWinNotice(ArrayList<Double> prices);
}
