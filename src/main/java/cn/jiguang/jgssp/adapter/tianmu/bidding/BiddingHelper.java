/*
 * Forwards bidding results to an IBidding object and does nothing for a null bidder; a loss report
 * turns the first competing price into a whole number of hundredths.
 */
package cn.jiguang.jgssp.adapter.tianmu.bidding;

import com.calrizo.ad.base.IBidding;

import java.math.BigDecimal;
import java.util.ArrayList;

public class BiddingHelper {
	public static void sendWin(IBidding calriZoBid){
		if (calriZoBid == null){
			return;
		}
		calriZoBid.sendWin();
	}

	/** 上报竞败
	 */
	public static void sendLoss(IBidding pbidding, int rtbBid, ArrayList<Double> otherPrices){
		if (pbidding == null){
			return;
		}
		BigDecimal bd;
		int mPrice = 0;
		// Only the first price counts, and with no prices 0 is sent. For example, 12.345 times 100
		// is 1234.5, which intValue truncates to 1234.
		if (otherPrices != null && otherPrices.size() > 0) {
			bd = BigDecimal.valueOf(otherPrices.get(0).doubleValue());

			bd = bd.multiply(new BigDecimal(100));

			mPrice = bd.intValue();
		}
		if(rtbBid == 1){
			pbidding.sendLossNotice(mPrice, 1);
		} else {
			pbidding.sendLossNotice(mPrice, 0);
		}
	}

}
