// Stand-in for com.luck.picture.lib.entity.LocalMedia (PictureSelector v3): one picked or captured file.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final String realPath;
    private final String fileName;
    private final boolean cameraSource;
    private String cutPath;
    private String compressPath;

    /**
     * path is a content Uri string for picked items and camera photos, and a plain file path for camera
     * videos (XTakePhotoActivity reads them so); realPath is the file path where one is known.
     */
    public LocalMedia(String path, String realPath, String fileName, boolean cameraSource) {
        this.path = path;
        // realPath stays null for picked items whose Uri is not a file Uri. The library's
        // LocalMedia carries the media's file path for those too.
        this.realPath = realPath;
        this.fileName = fileName;
        this.cameraSource = cameraSource;
    }

    public String getPath() {
        return path;
    }

    public String getRealPath() {
        return realPath;
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isCameraSource() {
        return cameraSource;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
