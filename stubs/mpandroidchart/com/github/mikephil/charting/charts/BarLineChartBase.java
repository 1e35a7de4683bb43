// Stand-in for com.github.mikephil.charting.charts.BarLineChartBase (MPAndroidChart 3.x): a chart with an
// x axis and two y axes; lays out the content area, draws axes, data and markers, highlights on tap.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * Unlike the library, this stub never draws the legend or description and keeps no room for them,
 * and it has no drag, pinch or double-tap zoom: the drag, scale and zoom flags below are only
 * stored, and onTouchEvent reacts to taps alone.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T>
        implements BarLineScatterCandleBubbleDataProvider {

    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    protected XAxisRenderer mXAxisRenderer;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected boolean mDrawGridBackground;
    protected boolean mDragEnabled;
    protected boolean mScaleEnabled;
    protected boolean mDoubleTapToZoomEnabled;
    protected boolean mHighlightPerDragEnabled;
    /** Offsets in pixels set by setViewPortOffsets, or null to work them out. */
    private float[] mCustomViewPortOffsets;
    private Paint mGridBackgroundPaint;
    private float mDownX;
    private float mDownY;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        if (mLogEnabled) {
            Log.i(LOG_TAG, "Preparing " + mData.getEntryCount() + " entries");
        }
        calcMinMax();
        mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
        mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum);
        calculateOffsets();
    }

    /**
     * Both y axes get the range of all data sets together, whichever axis a set depends on, while
     * the library gives each axis only the range of the sets bound to it.
     */
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    /** Room for the y labels left and right and for the x labels above or below. */
    protected void calculateOffsets() {
        float left = labelWidth(mAxisLeft, mAxisRendererLeft);
        float right = labelWidth(mAxisRight, mAxisRendererRight);
        float xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? mXAxis.mLabelHeight + mXAxis.getYOffset() * 2f : 0f;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        applyOffsets(left, bottom ? 0f : xLabels, right, bottom ? xLabels : 0f);
    }

    protected float labelWidth(YAxis axis, YAxisRenderer renderer) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled() ? axis.getRequiredWidthSpace(renderer.getPaintAxisLabels()) : 0f;
    }

    /** Sets the content area from the label room plus the extra offsets, unless setViewPortOffsets fixed it. */
    protected void applyOffsets(float left, float top, float right, float bottom) {
        float min = Utils.convertDpToPixel(10f);
        if (mCustomViewPortOffsets != null) {
            mViewPortHandler.restrainViewPort(mCustomViewPortOffsets[0], mCustomViewPortOffsets[1],
                    mCustomViewPortOffsets[2], mCustomViewPortOffsets[3]);
        } else {
            mViewPortHandler.restrainViewPort(Math.max(min, left + mExtraLeftOffset), Math.max(min, top + mExtraTopOffset),
                    Math.max(min, right + mExtraRightOffset), Math.max(min, bottom + mExtraBottomOffset));
        }
        prepareValuePxMatrix();
    }

    protected void prepareValuePxMatrix() {
        mLeftAxisTransformer.prepareMatrix(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisMinimum, mAxisLeft.mAxisRange);
        mRightAxisTransformer.prepareMatrix(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisMinimum, mAxisRight.mAxisRange);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        // axis settings may have changed since the data was set
        notifyDataSetChanged();
        if (mDrawGridBackground) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mAxisRendererLeft.renderLimitLines(canvas);
        mAxisRendererRight.renderLimitLines(canvas);
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        if (mIndicesToHighlight != null) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        canvas.restoreToCount(save);
        mRenderer.drawExtras(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        mRenderer.drawValues(canvas);
        drawMarkers(canvas);
    }

    /** The marker at each highlighted value. */
    protected void drawMarkers(Canvas canvas) {
        if (mMarker == null || mIndicesToHighlight == null) {
            return;
        }
        float[] pt = new float[2];
        for (Highlight h : mIndicesToHighlight) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = set == null ? null : set.getEntryForXValue(h.getX(), h.getY());
            if (e == null) {
                continue;
            }
            pt[0] = e.getX();
            pt[1] = e.getY();
            getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
            mMarker.refreshContent(e, h);
            mMarker.draw(canvas, pt[0], pt[1]);
        }
    }

    /** A tap highlights the entry nearest to it; a tap beside every entry takes the highlight away. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && mHighLightPerTapEnabled
                && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) < Utils.convertDpToPixel(8f)) {
            // A tap on the value that is already highlighted keeps it highlighted here, whereas
            // the library takes the highlight away on such a tap.
            highlightValues(nearest(event.getX(), event.getY()));
            performClick();
        }
        return true;
    }

    private Highlight[] nearest(float x, float y) {
        Highlight best = null;
        // A tap more than 40 dp from every entry highlights nothing, and the highlight goes away;
        // the library's default reach is 500 dp.
        float bestDistance = Utils.convertDpToPixel(40f);
        float[] pt = new float[2];
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                pt[0] = e.getX();
                pt[1] = e.getY();
                getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
                float distance = touchDistance(pt, x, y);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best == null ? null : new Highlight[]{best};
    }

    /** How far a tap is from an entry at pixel pt, measured along the x axis. */
    protected float touchDistance(float[] pt, float x, float y) {
        return Math.abs(pt[0] - x);
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    @Override
    public float getYChartMin() {
        return Math.min(mAxisLeft.mAxisMinimum, mAxisRight.mAxisMinimum);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    /** Fixes the content area's distance to the edges, in pixels. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPortOffsets = new float[]{left, top, right, bottom};
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }
}
