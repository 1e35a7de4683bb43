// Stand-in for com.github.mikephil.charting.renderer.PieChartRenderer (MPAndroidChart 3.x): draws the
// slices, their values and entry labels (inside, or outside at the end of a value line), and the hole.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {

    protected PieChart mChart;
    protected Paint mHolePaint;
    protected Paint mTransparentCirclePaint;
    protected Paint mValueLinePaint;
    protected Paint mEntryLabelsPaint;
    private final RectF mSliceBox = new RectF();

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setColor(Color.WHITE);
        mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setAlpha(105);
        mValueLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValueLinePaint.setStyle(Paint.Style.STROKE);
        mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(13f));
    }

    public Paint getPaintHole() {
        return mHolePaint;
    }

    public Paint getPaintTransparentCircle() {
        return mTransparentCirclePaint;
    }

    public Paint getPaintEntryLabels() {
        return mEntryLabelsPaint;
    }

    protected float getSliceSpace(IPieDataSet dataSet) {
        return dataSet.getSliceSpace();
    }

    @Override
    public void drawData(Canvas c) {
        IPieDataSet set = mChart.getData().getDataSet();
        if (set.isVisible() && set.getEntryCount() > 0) {
            drawSlices(c, set, mChart.getCircleBox(), -1);
        }
    }

    /** Draws every slice into box, or only slice onlyIndex when it is not -1. */
    private void drawSlices(Canvas c, IPieDataSet set, RectF box, int onlyIndex) {
        float[] drawAngles = mChart.getDrawAngles();
        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();
        float radius = box.width() / 2f;
        // the space between slices, as an angle at the outer edge
        float gap = radius > 0 ? (float) Math.toDegrees(getSliceSpace(set) / radius) : 0f;
        float angle = 0f;
        for (int j = 0; j < set.getEntryCount() && j < drawAngles.length; j++) {
            float sliceAngle = drawAngles[j];
            if ((onlyIndex == -1 || onlyIndex == j) && Math.abs(set.getEntryForIndex(j).getY()) > 0 && sliceAngle > gap) {
                mRenderPaint.setColor(set.getColor(j));
                c.drawArc(box, mChart.getRotationAngle() + (angle + gap / 2f) * phaseY, (sliceAngle - gap) * phaseY,
                        true, mRenderPaint);
            }
            angle += sliceAngle * phaseX;
        }
    }

    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        IPieDataSet set = data.getDataSet();
        boolean drawValues = set.isDrawValuesEnabled();
        boolean drawLabels = mChart.isDrawEntryLabelsEnabled();
        if (!drawValues && !drawLabels) {
            return;
        }
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float holeRadius = mChart.isDrawHoleEnabled() ? radius * mChart.getHoleRadius() / 100f : 0f;
        // inside texts sit in the middle of the ring, or at 64 % of the radius without a hole
        float labelRadius = mChart.isDrawHoleEnabled() ? (radius + holeRadius) / 2f : radius * 0.64f;
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float sum = data.getYValueSum();
        applyValueTextStyle(set);
        float lineHeight = Utils.calcTextHeight(mValuePaint, "Q") + Utils.convertDpToPixel(4f);
        float space = Utils.convertDpToPixel(2f);
        mValueLinePaint.setColor(set.getValueLineColor());
        mValueLinePaint.setStrokeWidth(Utils.convertDpToPixel(set.getValueLineWidth()));
        boolean valueOutside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        boolean labelOutside = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        for (int j = 0; j < set.getEntryCount() && j < drawAngles.length; j++) {
            PieEntry e = set.getEntryForIndex(j);
            float start = j == 0 ? 0f : absoluteAngles[j - 1] * mAnimator.getPhaseX();
            double rad = Math.toRadians(mChart.getRotationAngle() + (start + drawAngles[j] / 2f) * mAnimator.getPhaseY());
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            float value = mChart.isUsePercentValuesEnabled() && sum != 0 ? e.getY() / sum * 100f : e.getY();
            String valueText = drawValues ? set.getValueFormatter().getPieLabel(value, e) : null;
            String label = drawLabels ? e.getLabel() : null;
            float inX = center.x + labelRadius * cos;
            float inY = center.y + labelRadius * sin;
            float outX = 0f;
            float outY = 0f;
            Paint.Align outAlign = cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT;
            if ((valueText != null && valueOutside) || (label != null && labelOutside)) {
                // the value line runs out from inside the slice, then sideways
                float r0 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float r1 = radius * (1f + set.getValueLinePart1Length());
                float side = cos >= 0 ? 1f : -1f;
                float elbowX = center.x + r1 * cos;
                outY = center.y + r1 * sin;
                outX = elbowX + side * radius * set.getValueLinePart2Length();
                c.drawLine(center.x + r0 * cos, center.y + r0 * sin, elbowX, outY, mValueLinePaint);
                c.drawLine(elbowX, outY, outX, outY, mValueLinePaint);
                outX += side * space;
            }
            if (valueText != null) {
                mValuePaint.setTextAlign(valueOutside ? outAlign : Paint.Align.CENTER);
                drawValue(c, valueText, valueOutside ? outX : inX, valueOutside ? outY : inY, set.getValueTextColor(j));
            }
            if (label != null) {
                // below the value when both share a place
                float below = valueText != null && valueOutside == labelOutside ? lineHeight : 0f;
                mEntryLabelsPaint.setTextAlign(labelOutside ? outAlign : Paint.Align.CENTER);
                drawEntryLabel(c, label, labelOutside ? outX : inX, (labelOutside ? outY : inY) + below);
            }
        }
    }

    protected void drawEntryLabel(Canvas c, String label, float x, float y) {
        c.drawText(label, x, y, mEntryLabelsPaint);
    }

    /** The translucent ring and the hole in the middle. */
    @Override
    public void drawExtras(Canvas c) {
        if (!mChart.isDrawHoleEnabled()) {
            return;
        }
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        if (mChart.getTransparentCircleRadius() > mChart.getHoleRadius()) {
            c.drawCircle(center.x, center.y, radius * mChart.getTransparentCircleRadius() / 100f, mTransparentCirclePaint);
        }
        // Only the translucent ring and the hole are drawn here; MPAndroidChart's drawExtras also
        // draws the chart's center text over the hole, which this stub never draws.
        c.drawCircle(center.x, center.y, radius * mChart.getHoleRadius() / 100f, mHolePaint);
    }

    /** Draws each highlighted slice again, moved out by the selection shift. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        IPieDataSet set = mChart.getData().getDataSet();
        for (Highlight h : indices) {
            if (set.isHighlightEnabled()) {
                mSliceBox.set(mChart.getCircleBox());
                mSliceBox.inset(-set.getSelectionShift(), -set.getSelectionShift());
                drawSlices(c, set, mSliceBox, (int) h.getX());
            }
        }
    }
}
