/*
 * Shows a message dialog explaining that album access is needed. XTakePhotoActivity posts it
 * through runOnUiThread when the album permission request is refused. The confirm button sends the
 * user to this app's settings through the activity, and the cancel button only closes the dialog.
 * The app name from AppUtils is placed inside the message text.
 */
package cn.taldalix.xdroidmvp.base;

import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

class GalleryPermissionDialog implements Runnable {

    /**
     * Supplies the dialog's context and handles the settings action.
     */
    final XTakePhotoActivity activity;

    GalleryPermissionDialog(final XTakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MessageDialog.show(activity.context, "\u63d0\u793a", "\u60a8\u672a\u5f00\u542f\u76f8\u518c\u6743\u9650\uff0c\u8bf7\u5141\u8bb8" + AppUtils.getAppName() + "\u4f7f\u7528\u76f8\u518c\u6743\u9650\uff1b\u60a8\u53ef\u4ee5\u901a\u8fc7\u7cfb\u7edf\u201c\u8bbe\u7f6e\u201d\u4e2d\u5f00\u542f\u6743\u9650\u3002", "\u53bb\u5f00\u542f", "\u53d6\u6d88").setOkButton(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                activity.openAppSettings();
                return false;
            }
        }).setCancelButton(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                // Cancel dismisses the dialog explicitly and takes no other action.
                baseDialog.doDismiss();
                return false;
            }
        });
    }
}
