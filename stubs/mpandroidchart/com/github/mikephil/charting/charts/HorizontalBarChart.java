// Stand-in for com.github.mikephil.charting.charts.HorizontalBarChart (MPAndroidChart 3.x): bars grow to
// the right, x runs from bottom to top with its labels on the left.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.XAxisRendererHorizontalBarChart;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRendererHorizontalBarChart;

public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        mXAxisRenderer = new XAxisRendererHorizontalBarChart(mViewPortHandler, mXAxis, mLeftAxisTransformer, this);
        mAxisRendererLeft = new YAxisRendererHorizontalBarChart(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRendererHorizontalBarChart(mViewPortHandler, mAxisRight, mRightAxisTransformer);
    }

    @Override
    protected void calculateOffsets() {
        float xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? mXAxis.mLabelWidth + mXAxis.getXOffset() * 2f : 0f;
        // The room for the x labels always goes on the left, whatever the x axis position is,
        // while the library puts it on the right for TOP and on both sides for BOTH_SIDED.
        applyOffsets(xLabels, labelHeight(mAxisRight, mAxisRendererRight), 0f, labelHeight(mAxisLeft, mAxisRendererLeft));
    }

    private float labelHeight(YAxis axis, YAxisRenderer renderer) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled() ? axis.getRequiredHeightSpace(renderer.getPaintAxisLabels()) : 0f;
    }

    @Override
    protected void prepareValuePxMatrix() {
        mLeftAxisTransformer.prepareMatrixHorizontal(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisMinimum, mAxisLeft.mAxisRange);
        mRightAxisTransformer.prepareMatrixHorizontal(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisMinimum, mAxisRight.mAxisRange);
    }

    @Override
    protected float touchDistance(float[] pt, float x, float y) {
        return Math.abs(pt[1] - y);
    }
}
