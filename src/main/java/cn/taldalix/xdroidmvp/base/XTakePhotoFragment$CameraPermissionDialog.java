package cn.taldalix.xdroidmvp.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AppUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

/**
 * Posted to the UI thread when camera permission is denied. The dialog offers to open the app's
 * system settings or to dismiss.
 */
class XTakePhotoFragment$CameraPermissionDialog implements Runnable {
    
    final XTakePhotoFragment fragment;

    XTakePhotoFragment$CameraPermissionDialog(final XTakePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The host activity must be an AppCompatActivity, or this cast throws ClassCastException.
        MessageDialog.show((AppCompatActivity) fragment.getActivity(), "提示"
                , "为了正常使用扫码、拍摄照片等服务，请允许" + AppUtils.getAppName() + "使用摄像头；您可以通过系统“设置”中开启权限。", "去开启", "取消")
                .setOkButton(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        fragment.openAppSettings();
                        return false;
                    }
                }).setCancelButton(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                baseDialog.doDismiss();
                return false;
            }
        });
    }
}
