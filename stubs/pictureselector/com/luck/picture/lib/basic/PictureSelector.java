// Stand-in for com.luck.picture.lib.basic.PictureSelector (PictureSelector v3): starts a gallery pick or a
// camera capture for an activity or a fragment.
package com.luck.picture.lib.basic;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class PictureSelector {

    private final FragmentActivity activity;
    private final Fragment fragment;

    private PictureSelector(FragmentActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(FragmentActivity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    /** Picks from the system's gallery; mimeType is a SelectMimeType value. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(request(false, mimeType));
    }

    /** Takes a photo or video with the system camera. */
    public PictureSelectionCameraModel openCamera(int mimeType) {
        return new PictureSelectionCameraModel(request(true, mimeType));
    }

    private SelectorRequest request(boolean camera, int mimeType) {
        return fragment != null
                ? new SelectorRequest(fragment.requireContext(), fragment.getChildFragmentManager(), camera, mimeType)
                : new SelectorRequest(activity, activity.getSupportFragmentManager(), camera, mimeType);
    }
}
