// Stand-in for com.github.mikephil.charting.data.BarEntry (MPAndroidChart 3.x): a bar, plain or stacked
// from several values.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private float[] mYVals;

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    /** A stacked bar: its y is the sum of the values. */
    public BarEntry(float x, float[] vals, Object data) {
        super(x, sum(vals), data);
        mYVals = vals;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        for (float v : vals) {
            sum += v;
        }
        return sum;
    }

    public float[] getYVals() {
        return mYVals;
    }

    public boolean isStacked() {
        return mYVals != null;
    }
}
