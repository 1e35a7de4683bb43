/*
 * Passes the aspect ratio to CropEngine unchanged and adds no behaviour.
 */
package cn.taldalix.xdroidmvp.pictureselector;

/**
 * The crop engine the fragments use; it works like CropEngine.
 */
public class ImageCropEngine extends CropEngine {

    public ImageCropEngine(int aspectX, int aspectY) {
        super(aspectX, aspectY);
    }
}
