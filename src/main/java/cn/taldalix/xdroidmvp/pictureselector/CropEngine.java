/*
 * Called by the picker with a source and a destination Uri; it opens the uCrop screen from the
 * fragment, using the ratio fixed at construction.
 */
package cn.taldalix.xdroidmvp.pictureselector;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;

/**
 * The picker's crop engine: crops with uCrop to the given aspect ratio.
 */
public class CropEngine implements CropFileEngine {

    private final int aspectX;
    private final int aspectY;

    public CropEngine(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        // The crop screen is started for requestCode from the given fragment, so its result comes
        // back to that fragment.
        UCrop.of(srcUri, destinationUri)
                .withAspectRatio(aspectX, aspectY)
                .start(fragment.requireContext(), fragment, requestCode);
    }
}
