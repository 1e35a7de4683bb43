/*
 * Receives the Baidu SDK initialization outcome: success is only logged, while failure is logged
 * and then reported to the owning ADSuyiIniter through callInitFailed.
 */
package cn.jiguang.jgssp.adapter.baidu;

import cn.jiguang.jgssp.util.ADJgLogUtil;

import com.baidu.mobads.sdk.api.BDAdConfig;

class BaiduInitListener implements BDAdConfig.BDAdInitListener {

    final ADSuyiIniter initer;

    BaiduInitListener(ADSuyiIniter aDSuyiIniter) {
        this.initer = aDSuyiIniter;
    }

    @Override
    public void success() {
        ADJgLogUtil.d("baiduadapter init success");
    }

    @Override
    public void fail() {
        ADJgLogUtil.d("baiduadapter init fail");
        this.initer.callInitFailed();
    }
}
