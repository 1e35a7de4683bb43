/*
 * Plain settings object whose public fields the setters only assign. mimeType defaults to images
 * and the select numbers to 1 and 1; setMaxSize stores into clickInterval, which stays 500 when it
 * is never called.
 */
package cn.taldalix.xdroidmvp.base;

import com.luck.picture.lib.config.SelectMimeType;

/**
 * How a take-photo screen picks its media: the media type, the longest video in seconds, the size
 * the picture is compressed to, and whether (and at which aspect) it is cropped.
 */
public class CropOptions {

    public int mimeType = SelectMimeType.ofImage();
    /** The longest video to record, in seconds. */
    public int compressQuality = 60;
    /** The size a picture is compressed to, in KB. */
    public long clickInterval = 500;
    /** Whether the picture is cropped, at minSelectNum : maxSelectNum. */
    public boolean enabled;
    /**
     * With both at 1, a crop is square.
     */
    public int minSelectNum = 1;
    public int maxSelectNum = 1;
    /** Whether the picture replaces one the page already shows. */
    public boolean replaceMode;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMaxSize(long maxSize) {
        this.clickInterval = maxSize;
    }

    public void setMimeType(int mimeType) {
        this.mimeType = mimeType;
    }

    public void setReplaceMode(boolean replaceMode) {
        this.replaceMode = replaceMode;
    }
}
