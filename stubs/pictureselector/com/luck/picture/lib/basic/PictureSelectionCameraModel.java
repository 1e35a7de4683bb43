// Stand-in for com.luck.picture.lib.basic.PictureSelectionCameraModel (PictureSelector v3): the settings of
// a camera capture.
package com.luck.picture.lib.basic;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public class PictureSelectionCameraModel {

    private final SelectorRequest request;

    PictureSelectionCameraModel(SelectorRequest request) {
        this.request = request;
        request.selectionMode = com.luck.picture.lib.config.SelectModeConfig.SINGLE;
    }

    /** The longest video the camera may record, in seconds. */
    public PictureSelectionCameraModel setRecordVideoMaxSecond(int seconds) {
        request.recordVideoMaxSecond = seconds;
        return this;
    }

    public PictureSelectionCameraModel setCompressEngine(CompressFileEngine engine) {
        request.compressEngine = engine;
        return this;
    }

    public PictureSelectionCameraModel setCropEngine(CropFileEngine engine) {
        request.cropEngine = engine;
        return this;
    }

    /** Where the capture is written; the app's cache dir when not set. */
    public PictureSelectionCameraModel setOutputCameraDir(String dir) {
        request.outputCameraDir = dir;
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        request.start(listener);
    }
}
