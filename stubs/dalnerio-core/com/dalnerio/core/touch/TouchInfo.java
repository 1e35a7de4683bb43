// Stand-in for the core of the ad SDK renamed com.dalnerio in the tree (not served): a click's touch points (relative
// to the ad view and absolute) and the view's size.
package com.dalnerio.core.touch;

public class TouchInfo {

    private int downX;
    private int downY;
    private int upX;
    private int upY;
    private int absDownX;
    private int absDownY;
    private int absUpX;
    private int absUpY;
    private int width;
    private int height;

    public int getDownX() {
        return downX;
    }

    public int getDownY() {
        return downY;
    }

    public int getUpX() {
        return upX;
    }

    public int getUpY() {
        return upY;
    }

    public int getAbsDownX() {
        return absDownX;
    }

    public int getAbsDownY() {
        return absDownY;
    }

    public int getAbsUpX() {
        return absUpX;
    }

    public int getAbsUpY() {
        return absUpY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
