// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): an ad position of the server config.
package cn.jiguang.jgssp.ad.data;

public class ADSuyiPosId {

    private String posId;

    public String getPosId() {
        return posId;
    }
}
