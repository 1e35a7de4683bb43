/*
 * Shows an in-app confirmation dialog built from the request's string and callback when a download
 * needs confirming; if building or showing the dialog throws, the callback's onCancel is called so
 * the request still gets an answer.
 */
package cn.jiguang.jgssp.adapter.gdt.download;

import android.app.Activity;

import cn.jiguang.jgssp.adapter.gdt.widget.DownloadConfirmDialog;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

final class DialogConfirmListener implements DownloadConfirmListener {

    @Override
    public void onDownloadConfirm(Activity activity, int i, String s,
                                  DownloadConfirmCallBack downloadConfirmCallBack) {
        try {
            DownloadConfirmDialog downloadConfirmDialog = new DownloadConfirmDialog(activity, s, downloadConfirmCallBack);
            downloadConfirmDialog.show();
        } catch (Exception e) {
            downloadConfirmCallBack.onCancel();
        }
    }
}
