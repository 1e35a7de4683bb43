/*
 * Click handler for the success alert in ApplyPostActivity. Button 1 requests CALL_PHONE through
 * the activity's RxPermissions and opens the call dialog only if the permission is granted, while
 * button 0 returns to MainActivity.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;

import com.bigkoo.alertview.OnItemClickListener;
import com.melvoria.housekeeper.ui.activity.MainActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher2;

class CallPermissionListener implements OnItemClickListener{
    /**
     * Kept so the handler can reach the activity's package-visible permissions field and
     * showCallDialog.
     */
    final ApplyPostActivity activity;
    CallPermissionListener(ApplyPostActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onItemClick(Object o, int position) {
        if (position == 1) {
            // The subscription result is not kept, hence the CheckResult suppression; if the
            // permission is denied, nothing further happens.
            activity.permissions.request(Manifest.permission.CALL_PHONE)
                    .subscribe(granted -> {
                        if (granted) {
                            activity.showCallDialog();
                        }
                    });
        } else if (position == 0) {
            ActivityLauncher2.finishToActivity(MainActivity.class, false);
        }
    }
}
