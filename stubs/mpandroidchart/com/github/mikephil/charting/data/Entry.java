// Stand-in for com.github.mikephil.charting.data.Entry (MPAndroidChart 3.x): one (x, y) value.
package com.github.mikephil.charting.data;

public class Entry extends BaseEntry {

    private final float x;

    public Entry(float x, float y, Object data) {
        super(y, data);
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
