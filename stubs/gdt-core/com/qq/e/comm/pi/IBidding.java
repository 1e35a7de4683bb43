// Stand-in for the Tencent GDT (YLH) ad SDK (com.qq.e, not served): an ad that takes bidding results.
package com.qq.e.comm.pi;

import java.util.Map;

public interface IBidding {

    void sendWinNotification(Map<String, Object> params);

    void sendLossNotification(Map<String, Object> params);
}
