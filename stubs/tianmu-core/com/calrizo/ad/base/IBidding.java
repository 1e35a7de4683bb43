// Stand-in for the Tianmu ad SDK (renamed com.calrizo in the tree, not served): an ad that takes
// bidding results.
package com.calrizo.ad.base;

public interface IBidding {

    void sendWin();

    /** reason 1 = lost on price. */
    void sendLossNotice(int winPriceFen, int reason);
}
