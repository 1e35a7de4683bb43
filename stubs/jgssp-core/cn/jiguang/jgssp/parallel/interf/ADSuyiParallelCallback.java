// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): how a parallel-loading adapter hands back its result.
package cn.jiguang.jgssp.parallel.interf;

public interface ADSuyiParallelCallback {

    void onSuccess();

    void onFailed(String platform, String error);
}
