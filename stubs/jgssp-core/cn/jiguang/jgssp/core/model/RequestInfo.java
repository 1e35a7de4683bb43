// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the report record of one platform request.
package cn.jiguang.jgssp.core.model;

public class RequestInfo {

    /** 1 success, 0 failure. */
    private int result;
    private boolean parallel;
    private int loadType;

    public void setResult(int result) {
        this.result = result;
    }

    public void setParallel(boolean parallel) {
        this.parallel = parallel;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }
}
