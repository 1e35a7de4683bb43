/*
 * Receives the picker's camera result and forwards at most one LocalMedia to the fragment.
 */
package com.melvoria.housekeeper.base;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

class CameraResultListener implements OnResultCallbackListener<LocalMedia> {
    final BaseTakePhotoFragment fragment;

    CameraResultListener(final BaseTakePhotoFragment collaborator) {
        this.fragment = collaborator;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        // A null or empty list is skipped, and cancelling does nothing, so onImageReady is not
        // called in either case.
        if (result != null && result.size() > 0) {
            fragment.onPhotoSelected(result.get(0));
        }
    }

    @Override
    public void onCancel() {

    }
}
