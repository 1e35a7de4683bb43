// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the baidu adapter's bidding reports (missing
// from the tree; written from its calls): a win reports the second price, a loss its reason.
package cn.jiguang.jgssp.adapter.baidu.util;

import cn.jiguang.jgssp.adapter.baidu.bidding.BiddingAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;

public class BiddingHelper {

    /** prices holds yuan, highest first; the second one, in fen, is what the winner pays. */
    public static void reportBiddingPrices(BiddingAdapter adapter, ArrayList<Double> prices) {
        int price = adapter.getECPM();
        if (prices != null && prices.size() > 1 && prices.get(1) != null) {
            price = BigDecimal.valueOf(prices.get(1)).multiply(new BigDecimal(100)).intValue();
        }
        adapter.reportBiddingSuccess(price);
    }

    public static void reportBiddingResult(BiddingAdapter adapter, int code, ArrayList<Double> prices) {
        adapter.reportBiddingFail(String.valueOf(code));
    }
}
