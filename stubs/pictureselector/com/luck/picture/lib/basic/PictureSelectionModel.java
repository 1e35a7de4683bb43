// Stand-in for com.luck.picture.lib.basic.PictureSelectionModel (PictureSelector v3): the settings of a
// gallery pick. The system picker shows its own grid, so grid settings are kept but not drawn.
package com.luck.picture.lib.basic;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public class PictureSelectionModel {

    private final SelectorRequest request;
    private boolean displayCamera = true;
    private int imageSpanCount = 4;

    PictureSelectionModel(SelectorRequest request) {
        this.request = request;
    }

    public PictureSelectionModel setRecordVideoMaxSecond(int seconds) {
        request.recordVideoMaxSecond = seconds;
        return this;
    }

    public PictureSelectionModel isDisplayCamera(boolean display) {
        displayCamera = display;
        return this;
    }

    public PictureSelectionModel setImageSpanCount(int count) {
        imageSpanCount = count;
        return this;
    }

    /** SelectModeConfig.SINGLE or MULTIPLE. */
    public PictureSelectionModel setSelectionMode(int mode) {
        request.selectionMode = mode;
        return this;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        request.imageEngine = engine;
        return this;
    }

    public PictureSelectionModel setCompressEngine(CompressFileEngine engine) {
        request.compressEngine = engine;
        return this;
    }

    public PictureSelectionModel setCropEngine(CropFileEngine engine) {
        request.cropEngine = engine;
        return this;
    }

    public PictureSelectionModel setOutputCameraDir(String dir) {
        request.outputCameraDir = dir;
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        request.start(listener);
    }
}
