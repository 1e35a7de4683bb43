/*
 * Receives the camera picker's result and hands only the first media item to the activity. A null
 * or empty list is ignored.
 */
package cn.taldalix.xdroidmvp.base;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

class CameraResultListener implements OnResultCallbackListener<LocalMedia> {

    final XTakePhotoActivity activity;

    CameraResultListener(final XTakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        if (result != null && result.size() > 0) {
            activity.onMediaSelected(result.get(0));
        }
    }

    /**
     * Cancelling does nothing, so onMediaSelected is not reached.
     */
    @Override
    public void onCancel() {
    }

}
