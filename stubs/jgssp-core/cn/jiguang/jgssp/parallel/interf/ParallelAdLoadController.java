// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): what the parallel loader calls on an adapter.
package cn.jiguang.jgssp.parallel.interf;

public interface ParallelAdLoadController {

    boolean checkAdapterParallelLoad();

    void parallelLoad(ADSuyiPreLoadParams preLoadParams, String dspName, ADSuyiParallelCallback callback);
}
