// Stand-in for the Tencent GDT (YLH) ad SDK (com.qq.e, not served): the answer to a download confirmation.
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {

    void onConfirm();

    void onCancel();
}
