// Stand-in for com.luck.picture.lib.engine.CropFileEngine (PictureSelector v3).
package com.luck.picture.lib.engine;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public interface CropFileEngine {

    /** Crops srcUri into destinationUri, then answers fragment.onActivityResult with requestCode. */
    void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode);
}
