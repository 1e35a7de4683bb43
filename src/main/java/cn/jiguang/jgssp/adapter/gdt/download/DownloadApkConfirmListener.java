/*
 * Handles a download confirmation request by launching a separate activity with the request's
 * string and callback; if the launch throws, onCancel is sent to the callback instead of leaving
 * it unanswered.
 */
package cn.jiguang.jgssp.adapter.gdt.download;

import android.app.Activity;

import cn.jiguang.jgssp.adapter.gdt.widget.DownloadApkConfirmDialogActivity;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

final class DownloadApkConfirmListener implements DownloadConfirmListener {

    @Override
    public void onDownloadConfirm(Activity activity, int i, String s,
                                  DownloadConfirmCallBack downloadConfirmCallBack) {
        try {
            DownloadApkConfirmDialogActivity.launch(activity, s, downloadConfirmCallBack);
        } catch (Exception e) {
            downloadConfirmCallBack.onCancel();
        }
    }
}
