package cn.taldalix.xdroidmvp.base;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * Delivers the gallery selection to the fragment.
 */
class XTakePhotoFragment$GalleryResultListener implements OnResultCallbackListener<LocalMedia> {
    
    final XTakePhotoFragment fragment;

    XTakePhotoFragment$GalleryResultListener(final XTakePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        // A null or empty result is ignored. Single selection mode means only the first item
        // matters.
        if (result == null || result.size() <= 0) {
            return;
        }

        LocalMedia media = result.get(0);
        fragment.onPhotoSelected(media);
    }

    /**
     * Cancelling does nothing, and no callback reaches the fragment.
     */
    @Override
    public void onCancel() {
    }
}
