// Stand-in for com.github.mikephil.charting.renderer.YAxisRendererHorizontalBarChart (MPAndroidChart
// 3.x): the value axis of a horizontal bar chart, labels below (left axis) or above (right axis) the bars.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRendererHorizontalBarChart extends YAxisRenderer {

    public YAxisRendererHorizontalBarChart(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) {
            return;
        }
        setupPaints();
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        // the left axis is drawn below the bars, the right one above them
        boolean left = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        // MPAndroidChart's horizontal bar chart draws the left axis along the top and the right
        // axis along the bottom, the reverse of this stub. It also honours INSIDE_CHART label
        // positions, which this stub ignores.
        float y = left ? mViewPortHandler.contentBottom() + mYAxis.getYOffset() + mAxisLabelPaint.getTextSize()
                : mViewPortHandler.contentTop() - mYAxis.getYOffset();
        float[] pts = entryPixels(false);
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            c.drawText(mYAxis.getFormattedLabel(i), pts[i * 2], y, mAxisLabelPaint);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawGridLinesEnabled()) {
            return;
        }
        setupPaints();
        float[] pts = entryPixels(false);
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            c.drawLine(pts[i * 2], mViewPortHandler.contentTop(), pts[i * 2], mViewPortHandler.contentBottom(), mGridPaint);
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) {
            return;
        }
        setupPaints();
        float y = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT
                ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisLinePaint);
    }
}
