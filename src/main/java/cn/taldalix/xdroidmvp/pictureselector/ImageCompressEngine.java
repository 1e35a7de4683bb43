/*
 * Adds nothing to CompressEngine; the same limitKb is passed straight to it.
 */
package cn.taldalix.xdroidmvp.pictureselector;

/**
 * The compress engine the fragments use; it works like CompressEngine.
 */
public class ImageCompressEngine extends CompressEngine {

    /**
     * @param limitKb size limit in KB
     */
    public ImageCompressEngine(int limitKb) {
        super(limitKb);
    }
}
