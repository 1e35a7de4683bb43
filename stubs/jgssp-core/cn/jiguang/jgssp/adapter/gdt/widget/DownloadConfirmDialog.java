// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the gdt adapter's download confirmation dialog
// (missing from the tree; written from DialogConfirmListener's call).
package cn.jiguang.jgssp.adapter.gdt.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;

public class DownloadConfirmDialog {

    private final AlertDialog dialog;

    public DownloadConfirmDialog(Context context, String infoUrl, final DownloadConfirmCallBack callBack) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("下载确认")
                .setMessage(infoUrl)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callBack.onConfirm();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callBack.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        callBack.onCancel();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
