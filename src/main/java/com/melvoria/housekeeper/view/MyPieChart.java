/*
 * Swaps the pie chart's renderer right after the base init builds the default one; PieChart
 * constructors call init, so every instance draws through the replacement.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

/**
 * Pie chart whose slice labels are drawn by PieChartFixCoveRenderer, in columns beside the pie so
 * they do not cover each other.
 */
public class MyPieChart extends PieChart {

    public MyPieChart(Context context) {
        super(context);
    }

    public MyPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // Must follow super.init, which would otherwise assign its own renderer over this one.
        mRenderer = new PieChartFixCoveRenderer(this, mAnimator, mViewPortHandler);
    }
}
