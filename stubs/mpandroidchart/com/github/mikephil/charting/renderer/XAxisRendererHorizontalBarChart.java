// Stand-in for com.github.mikephil.charting.renderer.XAxisRendererHorizontalBarChart (MPAndroidChart 3.x):
// the x axis of a horizontal bar chart, labels left of the bars.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRendererHorizontalBarChart extends XAxisRenderer {

    protected BarChart mChart;

    public XAxisRendererHorizontalBarChart(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, BarChart chart) {
        super(viewPortHandler, xAxis, trans);
        mChart = chart;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        setupPaints();
        mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
        // Labels always sit left of the content in this stub, whatever the axis position. In
        // MPAndroidChart's horizontal bar chart, TOP puts them right of the content and BOTH_SIDED
        // on both sides.
        float x = mViewPortHandler.contentLeft() - mXAxis.getXOffset();
        float[] pts = entryPixels(true);
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            if (mViewPortHandler.isInBoundsY(pts[i * 2 + 1])) {
                c.drawText(mXAxis.getFormattedLabel(i), x, pts[i * 2 + 1] + mXAxis.mLabelHeight / 2f, mAxisLabelPaint);
            }
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        setupPaints();
        float[] pts = entryPixels(true);
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            c.drawLine(mViewPortHandler.contentLeft(), pts[i * 2 + 1], mViewPortHandler.contentRight(), pts[i * 2 + 1], mGridPaint);
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) {
            return;
        }
        setupPaints();
        c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(), mViewPortHandler.contentLeft(),
                mViewPortHandler.contentBottom(), mAxisLinePaint);
    }
}
