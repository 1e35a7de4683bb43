/*
 * Receives one placement's load outcome from its controller and forwards it to the owning
 * ParallelAdLoader. Outcomes that arrive after the loader is cancelled or stopped are only logged.
 * A failure marks result 0 and removes the placement's key so the loader stops waiting for it,
 * while a success marks result 1 and hands the placement to handleSuccess.
 */
package cn.jiguang.jgssp.parallelload;

import android.text.TextUtils;

import cn.jiguang.jgssp.core.model.RequestInfo;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.parallel.interf.ADSuyiParallelCallback;
import cn.jiguang.jgssp.util.ADJgLogUtil;

class ParallelLoadCallback implements ADSuyiParallelCallback {

    final ADSuyiPlatformPosId posId;
    final ParallelAdLoader loader;

    ParallelLoadCallback(ParallelAdLoader loader,ADSuyiPlatformPosId posId) {
        this.posId = posId;
        this.loader = loader;
    }

    @Override
    public void onFailed(String errCode, String errMsg) {
        RequestInfo info = posId.getRequestInfo();
        if (loader.getCancelled() || loader.getStopped()) {
            ADJgLogUtil.d("Parallel(" + loader.hashCode() + ") 并发请求失败，已超时或HB返回出价第一，抛弃本次结果"
                    + "，platform = " + posId.getPlatform()
                    + " ，posid = " + posId.getPlatformPosId());
            return;
        }
        // Result 0 is set only when the round is still running; late failures leave the
        // RequestInfo unchanged.
        if (info != null) {
            info.setResult(0);
        }
        ADJgLogUtil.d("Parallel(" + loader.hashCode() + ") 并发请求失败，platform = " + posId.getPlatform() + " ，posid = " + posId.getPlatformPosId() + " msg = " + errMsg);
        String posId = this.posId.getPlatformPosId();
        // Without a pos id there is no key to remove, so that placement stays pending in the
        // loader's map.
        if (TextUtils.isEmpty(posId)) return;
        loader.platformPosIdMap.remove(posId);
        loader.tryDeliver();
    }

    @Override
    public void onSuccess() {
        RequestInfo info = posId.getRequestInfo();
        if (loader.getCancelled() || loader.getStopped()) {

            ADJgLogUtil.d("Parallel(" + loader.hashCode() + ") 并发请求成功，但已超时或HB返回出价第一，抛弃本次结果"
                    + " platform = " + posId.getPlatform()
                    + " ，posid = " + posId.getPlatformPosId());
        } else {
            if (info != null) {
                // Set before handleSuccess, which checks the cancelled and stopped flags again and
                // registers the placement only if it is still the first success for its pos id.
                info.setResult(1);
            }
            ADJgLogUtil.d("Parallel(" + loader.hashCode() + ") 并发请求成功，platform = " + posId.getPlatform() + " ，posid = " + posId.getPlatformPosId());

            loader.handleSuccess(posId);
        }
    }

}
