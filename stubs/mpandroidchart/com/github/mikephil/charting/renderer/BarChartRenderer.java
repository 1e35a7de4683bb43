// Stand-in for com.github.mikephil.charting.renderer.BarChartRenderer (MPAndroidChart 3.x): draws bars,
// stacked bars in one color per stack part, and their values. Also serves the horizontal bar chart, whose
// transformer turns the bars sideways.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends BarLineScatterCandleBubbleRenderer {

    protected BarChart mChart;
    private final RectF mBarRect = new RectF();

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setColor(Color.BLACK);
        mHighlightPaint.setAlpha(120);
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        float phaseY = mAnimator.getPhaseY();
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mXBounds.set(mChart, set);
            for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range; j++) {
                BarEntry e = set.getEntryForIndex(j);
                if (!e.isStacked()) {
                    barRect(trans, e.getX(), 0f, e.getY() * phaseY);
                    mRenderPaint.setColor(set.getColor(j));
                    c.drawRect(mBarRect, mRenderPaint);
                    continue;
                }
                // Every part is stacked onto the running total here, so a negative part goes down
                // from the top of the parts before it, unlike MPAndroidChart, which stacks
                // negative parts downward from zero apart from the positive ones.
                float bottom = 0f;
                float[] vals = e.getYVals();
                for (int k = 0; k < vals.length; k++) {
                    float top = bottom + vals[k];
                    barRect(trans, e.getX(), bottom * phaseY, top * phaseY);
                    mRenderPaint.setColor(set.getColor(k));
                    c.drawRect(mBarRect, mRenderPaint);
                    bottom = top;
                }
            }
        }
    }

    /** Sets mBarRect to the pixels of a bar at x reaching from y0 to y1. */
    private void barRect(Transformer trans, float x, float y0, float y1) {
        float half = mChart.getBarData().getBarWidth() / 2f;
        mBarRect.set(x - half, Math.min(y0, y1), x + half, Math.max(y0, y1));
        trans.rectValueToPixel(mBarRect);
    }

    @Override
    public void drawValues(Canvas c) {
        boolean horizontal = mChart instanceof HorizontalBarChart;
        float space = Utils.convertDpToPixel(4f);
        for (IBarDataSet set : mChart.getBarData().getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            applyValueTextStyle(set);
            mValuePaint.setTextAlign(horizontal ? Paint.Align.LEFT : Paint.Align.CENTER);
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mXBounds.set(mChart, set);
            for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range; j++) {
                BarEntry e = set.getEntryForIndex(j);
                barRect(trans, e.getX(), 0f, e.getY() * mAnimator.getPhaseY());
                String text = set.getValueFormatter().getFormattedValue(e.getY());
                if (horizontal) {
                    drawValue(c, text, mBarRect.right + space,
                            mBarRect.centerY() + Utils.calcTextHeight(mValuePaint, text) / 2f, set.getValueTextColor(j));
                } else {
                    // The value always sits above the rect's top, so a negative bar's value sits
                    // above the zero line, unlike MPAndroidChart, which draws negative values
                    // below the bar.
                    drawValue(c, text, mBarRect.centerX(), mBarRect.top - space, set.getValueTextColor(j));
                }
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    /** Darkens each highlighted bar. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        for (Highlight h : indices) {
            IBarDataSet set = mChart.getBarData().getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            BarEntry e = set.getEntryForXValue(h.getX(), h.getY());
            if (e != null) {
                barRect(mChart.getTransformer(set.getAxisDependency()), e.getX(), 0f, e.getY() * mAnimator.getPhaseY());
                // The paint keeps the fixed black at alpha 120 from the constructor, unlike
                // MPAndroidChart, which first sets it to the data set's highlight color and
                // highlight alpha.
                c.drawRect(mBarRect, mHighlightPaint);
            }
        }
    }
}
