// Stand-in for com.github.mikephil.charting.renderer.XAxisRenderer (MPAndroidChart 3.x): the x axis of a
// vertical chart, labels below (or above) the content.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer extends AxisRenderer {

    protected XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
    }

    @Override
    protected void computeAxisValues(float min, float max) {
        super.computeAxisValues(min, max);
        computeSize();
    }

    /** Measures the widest label, for the room the chart leaves for the labels. */
    protected void computeSize() {
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        // Label rotation is ignored. The widest label is measured flat and labels are drawn
        // unrotated, while MPAndroidChart also works out the rotated label size and draws rotated
        // labels.
        mXAxis.mLabelWidth = Utils.calcTextWidth(mAxisLabelPaint, mXAxis.getLongestLabel());
        mXAxis.mLabelHeight = Utils.calcTextHeight(mAxisLabelPaint, "Q");
    }

    private boolean bottom() {
        // Every position but BOTTOM, BOTTOM_INSIDE and BOTH_SIDED among them, is treated as top in
        // this stub. MPAndroidChart places the inside positions within the content and draws
        // BOTH_SIDED labels and lines on both edges.
        return mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        setupPaints();
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        float y = bottom() ? mViewPortHandler.contentBottom() + mXAxis.getYOffset() + mXAxis.mLabelHeight
                : mViewPortHandler.contentTop() - mXAxis.getYOffset();
        float[] pts = entryPixels(true);
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            if (mViewPortHandler.isInBoundsLeft(pts[i * 2]) && mViewPortHandler.isInBoundsRight(pts[i * 2])) {
                c.drawText(mXAxis.getFormattedLabel(i), pts[i * 2], y, mAxisLabelPaint);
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
            c.drawLine(pts[i * 2], mViewPortHandler.contentTop(), pts[i * 2], mViewPortHandler.contentBottom(), mGridPaint);
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) {
            return;
        }
        setupPaints();
        float y = bottom() ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisLinePaint);
    }
}
