// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the parallel loader's timeout (its class is missing
// from the tree; written from ParallelAdLoader's use): when time is up, the round ends with the
// results that have come in.
package cn.jiguang.jgssp.parallelload;

import cn.jiguang.jgssp.util.ADJgLogUtil;

class ParallelTimeoutTask implements Runnable {

    private final ParallelAdLoader loader;

    ParallelTimeoutTask(ParallelAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        ADJgLogUtil.d("Parallel(" + loader.hashCode() + ") timeout");
        loader.deliverResult();
    }
}
