// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the init config.
package cn.jiguang.jgssp.config;

public class ADJgInitConfig {

    private boolean canUseWifiState = true;

    public boolean isCanUseWifiState() {
        return canUseWifiState;
    }
}
