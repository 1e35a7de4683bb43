// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the gdt adapter's download confirmation screen
// (missing from the tree; written from DownloadApkConfirmListener's call): it shows the
// confirmation dialog and closes with it.
package cn.jiguang.jgssp.adapter.gdt.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;

public class DownloadApkConfirmDialogActivity extends Activity {

    private static final String EXTRA_URL = "infoUrl";

    /** One confirmation shows at a time; its callback waits here for the screen. */
    private static DownloadConfirmCallBack pending;

    public static void launch(Activity activity, String infoUrl, DownloadConfirmCallBack callBack) {
        pending = callBack;
        activity.startActivity(new Intent(activity, DownloadApkConfirmDialogActivity.class).putExtra(EXTRA_URL, infoUrl));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final DownloadConfirmCallBack callBack = pending;
        pending = null;
        if (callBack == null) {
            finish();
            return;
        }
        new DownloadConfirmDialog(this, getIntent().getStringExtra(EXTRA_URL), new DownloadConfirmCallBack() {
            @Override
            public void onConfirm() {
                callBack.onConfirm();
                finish();
            }

            @Override
            public void onCancel() {
                callBack.onCancel();
                finish();
            }
        }).show();
    }
}
