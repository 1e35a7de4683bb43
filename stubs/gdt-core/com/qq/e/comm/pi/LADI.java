// Stand-in for the Tencent GDT (YLH) ad SDK (com.qq.e, not served): an ad that has a price and takes bidding results.
package com.qq.e.comm.pi;

public interface LADI extends IBidding {

    int getECPM();
}
