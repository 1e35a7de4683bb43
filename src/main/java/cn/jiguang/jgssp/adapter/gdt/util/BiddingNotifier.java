/*
 * Builds the key–value maps passed to a bidding object's sendWinNotification or
 * sendLossNotification after an auction. Prices in the percentile list are doubles scaled by 100
 * and truncated to ints. Index 1 feeds the win-side highestLossPrice and index 0 feeds the
 * loss-side winPrice. The LADI variants take the expected cost from the object's own getECPM,
 * while the IBidding variant takes a price from the caller. Every method does nothing when the
 * bidding object is null.
 */
package cn.jiguang.jgssp.adapter.gdt.util;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.LADI;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BiddingNotifier {

    /**
     * With two or more entries, highestLossPrice is entry 1 times 100, so 8.5 becomes 850. With
     * exactly one entry, or a null list, it is 0. A non-null empty list matches no branch, so no
     * win notification is sent at all.
     */
    public static void reportLadiWin(LADI bidding, ArrayList<Double> eCPMPercentileList) {
        Map<String, Object> winBundle;
        BigDecimal secondPriceFen = null;
        if (eCPMPercentileList != null) {
            if (eCPMPercentileList.size() > 1) {
                if (bidding!=null){
                    Double secondPrice = eCPMPercentileList.get(1);
                    // BigDecimal.valueOf goes through the double's decimal string, so 0.07 scales
                    // to exactly 7 rather than 6.99…; intValue then drops any fraction, so 12.345
                    // gives 1234.
                    secondPriceFen = BigDecimal.valueOf(secondPrice).multiply(new BigDecimal(100));
                    if (secondPriceFen != null) {
                        winBundle = new HashMap<>();
                        winBundle.put("expectCostPrice", bidding.getECPM());
                        winBundle.put("highestLossPrice", secondPriceFen.intValue());
                        bidding.sendWinNotification(winBundle);
                    } else {
                        winBundle = new HashMap<>();
                        winBundle.put("expectCostPrice", bidding.getECPM());
                        winBundle.put("highestLossPrice", 0);
                        bidding.sendWinNotification(winBundle);
                    }
                }
            } else if (eCPMPercentileList.size() == 1) {
                if (bidding!=null){
                    winBundle = new HashMap<>();
                    winBundle.put("expectCostPrice", bidding.getECPM());
                    winBundle.put("highestLossPrice", 0);
                    bidding.sendWinNotification(winBundle);
                }
            }
        } else {
            if (bidding != null) {
                winBundle = new HashMap<>();
                winBundle.put("expectCostPrice", bidding.getECPM());
                winBundle.put("highestLossPrice", 0);
                bidding.sendWinNotification(winBundle);
            }
        }
    }

    /**
     * Same branching and scaling as reportLadiWin. The only difference is that expectCostPrice is
     * the caller's selfPrice rather than the bidding object's ECPM, so the caller decides which
     * unit that price is in.
     */
    public static void reportBiddingWin(IBidding bidding, int selfPrice, ArrayList<Double> eCPMPercentileList) {
        Map<String, Object> winBundle;
        BigDecimal secondPriceFen = null;
        if (eCPMPercentileList != null) {
            if (eCPMPercentileList.size() > 1) {
                if (bidding!=null){
                    Double secondPrice = eCPMPercentileList.get(1);
                    secondPriceFen = BigDecimal.valueOf(secondPrice).multiply(new BigDecimal(100));
                    if (secondPriceFen != null) {
                        winBundle = new HashMap<>();
                        winBundle.put("expectCostPrice", selfPrice);
                        winBundle.put("highestLossPrice", secondPriceFen.intValue());
                        bidding.sendWinNotification(winBundle);
                    } else {
                        winBundle = new HashMap<>();
                        winBundle.put("expectCostPrice", selfPrice);
                        winBundle.put("highestLossPrice", 0);
                        bidding.sendWinNotification(winBundle);
                    }
                }
            } else if (eCPMPercentileList.size() == 1) {
                if (bidding!=null){
                    winBundle = new HashMap<>();
                    winBundle.put("expectCostPrice", selfPrice);
                    winBundle.put("highestLossPrice", 0);
                    bidding.sendWinNotification(winBundle);
                }
            }
        } else {
            if (bidding != null) {
                winBundle = new HashMap<>();
                winBundle.put("expectCostPrice", selfPrice);
                winBundle.put("highestLossPrice", 0);
                bidding.sendWinNotification(winBundle);
            }
        }
    }


    /**
     * winPrice is entry 0 of the list times 100, truncated (for example 3.21 gives 321), or 0 when
     * the list is null or empty. lossReason 1, 2 and 3 are sent as 1, 101 and 10001 respectively,
     * always with adnId 2. Any other lossReason sends nothing.
     */
    public static void reportLadiLoss(LADI bidding, int lossReason, ArrayList<Double> eCPMPercentileList) {
        Map<String, Object> lossBundle;
        int price = 0;
        if (eCPMPercentileList != null && eCPMPercentileList.size() > 0) {
            price = BigDecimal.valueOf(eCPMPercentileList.get(0)).multiply(new BigDecimal(100)).intValue();
        }
        if (bidding != null) {
            // Each branch builds a fresh three-entry map, so no map is shared between
            // notifications.
            if (lossReason == 1) {
                lossBundle = new HashMap<>(3);
                lossBundle.put("winPrice", price);
                lossBundle.put("lossReason", 1);
                lossBundle.put("adnId", 2);
                bidding.sendLossNotification(lossBundle);
            } else if (lossReason == 2) {
                lossBundle = new HashMap<>(3);
                lossBundle.put("winPrice", price);
                lossBundle.put("lossReason", 101);
                lossBundle.put("adnId", 2);
                bidding.sendLossNotification(lossBundle);
            } else if (lossReason == 3) {
                lossBundle = new HashMap<>(3);
                lossBundle.put("winPrice", price);
                lossBundle.put("lossReason", 10001);
                lossBundle.put("adnId", 2);
                bidding.sendLossNotification(lossBundle);
            }
        }

    }

    /**
     * Identical to reportLadiLoss except that it accepts an IBidding, so the same reason mapping
     * and the zero-price fallback apply.
     */
    public static void reportBiddingLoss(IBidding bidding, int lossReason, ArrayList<Double> eCPMPercentileList) {
        Map<String, Object> lossBundle;
        int price = 0;
        if (eCPMPercentileList != null && eCPMPercentileList.size() > 0) {
            price = BigDecimal.valueOf(eCPMPercentileList.get(0)).multiply(new BigDecimal(100)).intValue();
        }
        if (bidding != null) {
            if (lossReason == 1) {
                lossBundle = new HashMap<>(3);
                lossBundle.put("winPrice", price);
                lossBundle.put("lossReason", 1);
                lossBundle.put("adnId", 2);
                bidding.sendLossNotification(lossBundle);
            } else if (lossReason == 2) {
                lossBundle = new HashMap<>(3);
                lossBundle.put("winPrice", price);
                lossBundle.put("lossReason", 101);
                lossBundle.put("adnId", 2);
                bidding.sendLossNotification(lossBundle);
            } else if (lossReason == 3) {
                lossBundle = new HashMap<>(3);
                lossBundle.put("winPrice", price);
                lossBundle.put("lossReason", 10001);
                lossBundle.put("adnId", 2);
                bidding.sendLossNotification(lossBundle);
            }
        }

    }
}
