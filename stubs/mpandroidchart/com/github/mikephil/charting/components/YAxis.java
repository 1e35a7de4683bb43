// Stand-in for com.github.mikephil.charting.components.YAxis (MPAndroidChart 3.x).
package com.github.mikephil.charting.components;

import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    /** Adds 10 % of the range above; below it starts at zero unless the data goes lower. */
    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        if (range == 0f) {
            range = Math.max(1f, Math.abs(dataMax));
        }
        if (!mCustomAxisMin) {
            // The minimum never goes above zero in this stub; the library's YAxis puts it 10 % of
            // the range below the data minimum, whether or not that reaches zero.
            mAxisMinimum = Math.min(0f, dataMin - range / 10f);
        }
        if (!mCustomAxisMax) {
            mAxisMaximum = dataMax + range / 10f;
        }
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    /** The width the labels take beside the content, offsets included. */
    public float getRequiredWidthSpace(Paint paint) {
        paint.setTextSize(mTextSize);
        return Utils.calcTextWidth(paint, getLongestLabel()) + getXOffset() * 2f;
    }

    public float getRequiredHeightSpace(Paint paint) {
        paint.setTextSize(mTextSize);
        return Utils.calcTextHeight(paint, "Q") + getYOffset() * 2f;
    }
}
