// Stand-in for com.github.mikephil.charting.renderer.AxisRenderer (MPAndroidChart 3.x): works out an
// axis' label values and draws its labels, grid lines and line.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer extends Renderer {

    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected Paint mGridPaint;
    protected Paint mAxisLabelPaint;
    protected Paint mAxisLinePaint;
    protected Paint mLimitLinePaint;

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        super(viewPortHandler);
        mTrans = trans;
        mAxis = axis;
        mGridPaint = new Paint();
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setStrokeWidth(1f);
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLinePaint = new Paint();
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLimitLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintAxisLabels() {
        return mAxisLabelPaint;
    }

    /**
     * Uses min and max as given, unlike MPAndroidChart, whose computeAxis also takes an inverted
     * flag and, when the chart is zoomed or scrolled, first takes min and max from the values at
     * the content edges.
     */
    public void computeAxis(float min, float max) {
        computeAxisValues(min, max);
    }

    /**
     * Label values: a round step near range / label count (not below the granularity), from the first
     * multiple of the step at or above min up to max; forced labels spread evenly from min to max.
     */
    protected void computeAxisValues(float min, float max) {
        double range = Math.abs(max - min);
        if (mAxis.getLabelCount() == 0 || range <= 0 || Double.isInfinite(range)) {
            mAxis.mEntries = new float[0];
            mAxis.mCenteredEntries = new float[0];
            mAxis.mEntryCount = 0;
            return;
        }
        if (mAxis.isForceLabelsEnabled()) {
            int n = mAxis.getLabelCount();
            mAxis.mEntries = new float[n];
            for (int i = 0; i < n; i++) {
                mAxis.mEntries[i] = min + (float) (range / (n - 1) * i);
            }
            mAxis.mEntryCount = n;
            double step = range / (n - 1);
            mAxis.mDecimals = step < 1 ? (int) Math.ceil(-Math.log10(step)) : 0;
            return;
        }
        // The step is not snapped further here, unlike MPAndroidChart, which turns a rounded step
        // whose leading digit is above 5 into the next power of ten, so 7 becomes 10;
        // mCenteredEntries is also never filled here, while MPAndroidChart fills it when centered
        // axis labels are enabled.
        double interval = Utils.roundToNextSignificant(range / mAxis.getLabelCount());
        if (mAxis.isGranularityEnabled() && interval < mAxis.getGranularity()) {
            interval = mAxis.getGranularity();
        }
        double first = Math.ceil(min / interval) * interval;
        int n = first > max ? 0 : (int) Math.floor((max - first) / interval + 1e-6) + 1;
        mAxis.mEntryCount = n;
        if (mAxis.mEntries.length < n) {
            mAxis.mEntries = new float[n];
        }
        for (int i = 0; i < n; i++) {
            // adding 0 turns -0 into 0
            mAxis.mEntries[i] = (float) (first + i * interval) + 0f;
        }
        mAxis.mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
    }

    /** Pixel positions of the label values, as (x, y) pairs; onX puts the values on the x slot. */
    protected float[] entryPixels(boolean onX) {
        float[] pts = new float[mAxis.mEntryCount * 2];
        for (int i = 0; i < mAxis.mEntryCount; i++) {
            pts[i * 2 + (onX ? 0 : 1)] = mAxis.mEntries[i];
        }
        mTrans.pointValuesToPixel(pts);
        return pts;
    }

    protected void setupPaints() {
        mAxisLabelPaint.setTextSize(mAxis.getTextSize());
        mAxisLabelPaint.setColor(mAxis.getTextColor());
        mGridPaint.setColor(mAxis.getGridColor());
        mAxisLinePaint.setColor(mAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mAxis.getAxisLineWidth());
    }

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderGridLines(Canvas c);

    public abstract void renderAxisLine(Canvas c);

}
