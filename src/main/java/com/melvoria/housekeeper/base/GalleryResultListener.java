/*
 * Receives the picker's gallery result and forwards at most one LocalMedia to the fragment.
 */
package com.melvoria.housekeeper.base;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

class GalleryResultListener implements OnResultCallbackListener<LocalMedia> {
    final BaseTakePhotoFragment fragment;

    GalleryResultListener(final BaseTakePhotoFragment collaborator) {
        this.fragment = collaborator;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        // openGallery4 uses single selection, so the first item is the chosen one; a null or empty
        // list is skipped.
        if (result != null && result.size() > 0) {
            fragment.onPhotoSelected(result.get(0));
        }
    }

    @Override
    public void onCancel() {

    }
}
