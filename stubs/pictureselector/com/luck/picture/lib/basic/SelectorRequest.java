// Part of the PictureSelector v3 stand-in (no counterpart in the library): what a pick or capture asks for.
package com.luck.picture.lib.basic;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

class SelectorRequest {

    final Context context;
    final FragmentManager fragmentManager;
    final boolean camera;
    final int mimeType;
    int selectionMode = SelectModeConfig.MULTIPLE;
    int recordVideoMaxSecond;
    String outputCameraDir;
    ImageEngine imageEngine;
    CompressFileEngine compressEngine;
    CropFileEngine cropEngine;

    SelectorRequest(Context context, FragmentManager fragmentManager, boolean camera, int mimeType) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.camera = camera;
        this.mimeType = mimeType;
    }

    /** Adds the headless fragment that runs the request and reports to listener. */
    void start(OnResultCallbackListener<LocalMedia> listener) {
        SelectorRequestFragment fragment = new SelectorRequestFragment();
        fragment.request = this;
        fragment.listener = listener;
        fragmentManager.beginTransaction().add(fragment, SelectorRequestFragment.TAG).commitNowAllowingStateLoss();
    }
}
