// Stand-in for com.luck.picture.lib.config.SelectMimeType (PictureSelector v3): which kind of media to pick.
package com.luck.picture.lib.config;

public final class SelectMimeType {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }

    /** The MIME pattern the system picker is asked for. */
    public static String toMimePattern(int type) {
        return type == TYPE_IMAGE ? "image/*" : type == TYPE_VIDEO ? "video/*" : "*/*";
    }
}
