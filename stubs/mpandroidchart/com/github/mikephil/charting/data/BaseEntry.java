// Stand-in for com.github.mikephil.charting.data.BaseEntry (MPAndroidChart 3.x): a y value with optional
// data and icon.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public abstract class BaseEntry {

    private final float y;
    private Object mData;
    private Drawable mIcon;

    public BaseEntry(float y, Object data) {
        this.y = y;
        mData = data;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return mData;
    }

    public Drawable getIcon() {
        return mIcon;
    }
}
