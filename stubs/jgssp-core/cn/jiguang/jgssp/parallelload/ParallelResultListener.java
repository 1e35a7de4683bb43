// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): how the parallel loader reports its round (its class
// is missing from the tree; written from ParallelAdLoader's calls).
package cn.jiguang.jgssp.parallelload;

import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;

public interface ParallelResultListener {

    void onSuccess(ADSuyiPlatformPosId winner);

    void onFailed();
}
