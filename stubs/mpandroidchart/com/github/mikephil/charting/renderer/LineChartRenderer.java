// Stand-in for com.github.mikephil.charting.renderer.LineChartRenderer (MPAndroidChart 3.x): draws lines
// (straight, stepped or smoothed), their fill, circles, values and highlight lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends BarLineScatterCandleBubbleRenderer {

    protected LineDataProvider mChart;
    protected Paint mCirclePaintInner;
    /** Smoothed and dashed lines are drawn on this bitmap first, then the bitmap onto the chart. */
    protected Bitmap mDrawBitmap;
    protected Canvas mBitmapCanvas;
    protected Path cubicPath = new Path();
    protected Path cubicFillPath = new Path();
    protected Path mGenerateFilledPathBuffer = new Path();
    private final Path mLinePath = new Path();
    private final float[] mPoint = new float[2];

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaintInner.setStyle(Paint.Style.FILL);
        mCirclePaintInner.setColor(Color.WHITE);
    }

    @Override
    public void drawData(Canvas c) {
        int width = (int) mViewPortHandler.getChartWidth();
        int height = (int) mViewPortHandler.getChartHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        if (mDrawBitmap == null || mDrawBitmap.getWidth() != width || mDrawBitmap.getHeight() != height) {
            mDrawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mBitmapCanvas = new Canvas(mDrawBitmap);
        }
        mDrawBitmap.eraseColor(Color.TRANSPARENT);
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
        c.drawBitmap(mDrawBitmap, 0, 0, null);
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setPathEffect(dataSet.getDashPathEffect());
        LineDataSet.Mode mode = dataSet.getMode();
        // CUBIC_BEZIER is drawn as the horizontal bezier here, unlike MPAndroidChart, which draws
        // it with control points set by the data set's cubic intensity.
        if (mode == LineDataSet.Mode.HORIZONTAL_BEZIER || mode == LineDataSet.Mode.CUBIC_BEZIER) {
            drawHorizontalBezier(dataSet);
        } else {
            drawLinear(c, dataSet);
        }
        mRenderPaint.setPathEffect(null);
    }

    /** A smooth line: between two entries the curve leaves and arrives level, bending at the middle x. */
    protected void drawHorizontalBezier(ILineDataSet dataSet) {
        float phaseY = mAnimator.getPhaseY();
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);
        cubicPath.reset();
        Entry prev = dataSet.getEntryForIndex(mXBounds.min);
        cubicPath.moveTo(prev.getX(), prev.getY() * phaseY);
        for (int j = mXBounds.min + 1; j <= mXBounds.min + mXBounds.range; j++) {
            Entry cur = dataSet.getEntryForIndex(j);
            float midX = (prev.getX() + cur.getX()) / 2f;
            cubicPath.cubicTo(midX, prev.getY() * phaseY, midX, cur.getY() * phaseY, cur.getX(), cur.getY() * phaseY);
            prev = cur;
        }
        if (dataSet.isDrawFilledEnabled()) {
            cubicFillPath.reset();
            cubicFillPath.addPath(cubicPath);
            drawCubicFill(mBitmapCanvas, dataSet, cubicFillPath, trans, mXBounds);
        }
        mRenderPaint.setColor(dataSet.getColor());
        mRenderPaint.setStyle(Paint.Style.STROKE);
        trans.pathValueToPixel(cubicPath);
        mBitmapCanvas.drawPath(cubicPath, mRenderPaint);
    }

    /** Closes the curve down to the fill line and fills it. */
    protected void drawCubicFill(Canvas c, ILineDataSet dataSet, Path spline, Transformer trans, XBounds bounds) {
        float fillMin = dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart);
        spline.lineTo(dataSet.getEntryForIndex(bounds.min + bounds.range).getX(), fillMin);
        spline.lineTo(dataSet.getEntryForIndex(bounds.min).getX(), fillMin);
        spline.close();
        trans.pathValueToPixel(spline);
        fill(c, dataSet, spline);
    }

    protected void drawLinear(Canvas c, ILineDataSet dataSet) {
        float phaseY = mAnimator.getPhaseY();
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);
        if (dataSet.isDrawFilledEnabled()) {
            drawLinearFill(c, dataSet, trans, mXBounds);
        }
        mLinePath.reset();
        Entry prev = null;
        for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range; j++) {
            Entry e = dataSet.getEntryForIndex(j);
            if (prev == null) {
                mLinePath.moveTo(e.getX(), e.getY() * phaseY);
            } else {
                if (dataSet.isDrawSteppedEnabled()) {
                    mLinePath.lineTo(e.getX(), prev.getY() * phaseY);
                }
                mLinePath.lineTo(e.getX(), e.getY() * phaseY);
            }
            prev = e;
        }
        trans.pathValueToPixel(mLinePath);
        mRenderPaint.setColor(dataSet.getColor());
        mRenderPaint.setStyle(Paint.Style.STROKE);
        (dataSet.isDashedLineEnabled() ? mBitmapCanvas : c).drawPath(mLinePath, mRenderPaint);
    }

    /** Fills the area between the line and the fill line. */
    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, XBounds bounds) {
        float phaseY = mAnimator.getPhaseY();
        float fillMin = dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart);
        Path filled = mGenerateFilledPathBuffer;
        filled.reset();
        Entry prev = null;
        for (int j = bounds.min; j <= bounds.min + bounds.range; j++) {
            Entry e = dataSet.getEntryForIndex(j);
            if (prev == null) {
                filled.moveTo(e.getX(), fillMin);
            } else if (dataSet.isDrawSteppedEnabled()) {
                filled.lineTo(e.getX(), prev.getY() * phaseY);
            }
            filled.lineTo(e.getX(), e.getY() * phaseY);
            prev = e;
        }
        filled.lineTo(prev.getX(), fillMin);
        filled.close();
        trans.pathValueToPixel(filled);
        fill(c, dataSet, filled);
    }

    private void fill(Canvas c, ILineDataSet dataSet, Path path) {
        Drawable drawable = dataSet.getFillDrawable();
        if (drawable != null) {
            drawFilledPath(c, path, drawable);
        } else {
            drawFilledPath(c, path, dataSet.getFillColor(), dataSet.getFillAlpha());
        }
    }

    /** Draws the drawable over the content area, cut to the path. */
    protected void drawFilledPath(Canvas c, Path filledPath, Drawable drawable) {
        int save = c.save();
        c.clipPath(filledPath);
        drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
        drawable.draw(c);
        c.restoreToCount(save);
    }

    /** Fills the path with the color at the given alpha (0 to 255). */
    protected void drawFilledPath(Canvas c, Path filledPath, int fillColor, int fillAlpha) {
        Paint.Style style = mRenderPaint.getStyle();
        int color = mRenderPaint.getColor();
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setColor((fillAlpha << 24) | (fillColor & 0xffffff));
        c.drawPath(filledPath, mRenderPaint);
        mRenderPaint.setColor(color);
        mRenderPaint.setStyle(style);
    }

    protected void drawCircles(Canvas c) {
        float phaseY = mAnimator.getPhaseY();
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (!set.isVisible() || !set.isDrawCirclesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mXBounds.set(mChart, set);
            float radius = set.getCircleRadius();
            float holeRadius = set.getCircleHoleRadius();
            boolean drawHole = set.isDrawCircleHoleEnabled() && holeRadius > 0 && holeRadius < radius;
            mCirclePaintInner.setColor(set.getCircleHoleColor());
            for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range; j++) {
                Entry e = set.getEntryForIndex(j);
                mPoint[0] = e.getX();
                mPoint[1] = e.getY() * phaseY;
                trans.pointValuesToPixel(mPoint);
                if (!mViewPortHandler.isInBoundsLeft(mPoint[0]) || !mViewPortHandler.isInBoundsRight(mPoint[0])
                        || !mViewPortHandler.isInBoundsY(mPoint[1])) {
                    continue;
                }
                mRenderPaint.setColor(set.getCircleColor(j));
                c.drawCircle(mPoint[0], mPoint[1], radius, mRenderPaint);
                if (drawHole) {
                    c.drawCircle(mPoint[0], mPoint[1], holeRadius, mCirclePaintInner);
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        float phaseY = mAnimator.getPhaseY();
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            applyValueTextStyle(set);
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            // The lift is the circle radius plus 4 dp here, unlike MPAndroidChart, which lifts
            // values by 1.75 times the circle radius, halved when circles are off, and also skips
            // values whose point lies outside the content area.
            float lift = (set.isDrawCirclesEnabled() ? set.getCircleRadius() : 0f) + Utils.convertDpToPixel(4f);
            mXBounds.set(mChart, set);
            for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range; j++) {
                Entry e = set.getEntryForIndex(j);
                mPoint[0] = e.getX();
                mPoint[1] = e.getY() * phaseY;
                trans.pointValuesToPixel(mPoint);
                drawValue(c, set.getValueFormatter().getFormattedValue(e.getY()), mPoint[0], mPoint[1] - lift,
                        set.getValueTextColor(j));
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        drawCircles(c);
    }

    /** A vertical and a horizontal line through each highlighted entry. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        for (Highlight h : indices) {
            ILineDataSet set = mChart.getLineData().getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(h.getX(), h.getY());
            if (e == null) {
                continue;
            }
            mPoint[0] = e.getX();
            mPoint[1] = e.getY() * mAnimator.getPhaseY();
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(mPoint);
            // Both lines are always drawn here with the paint's default 1 dp stroke, unlike
            // MPAndroidChart, which draws each only when its vertical or horizontal highlight
            // indicator is enabled and uses the data set's highlight line width and dash effect.
            mHighlightPaint.setColor(set.getHighLightColor());
            c.drawLine(mPoint[0], mViewPortHandler.contentTop(), mPoint[0], mViewPortHandler.contentBottom(), mHighlightPaint);
            c.drawLine(mViewPortHandler.contentLeft(), mPoint[1], mViewPortHandler.contentRight(), mPoint[1], mHighlightPaint);
        }
    }
}
