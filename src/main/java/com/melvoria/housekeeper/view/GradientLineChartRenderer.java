/*
 * Draws line charts with optional threshold coloring: setThresholdColors turns three left-axis
 * thresholds and four colors into a stepped vertical LinearGradient, which the linear and
 * horizontal-bezier line draws apply as a shader, and which also picks the color of highlight
 * markers. Circles come from per-data-set cached bitmaps, one per circle color. Entries whose y is
 * exactly 0 get no circle and leave gaps in linear lines. The draws share mRenderPaint,
 * pointBuffer and linesBuffer, so each draw that sets a shader clears it afterwards.
 * setThresholdColors must run after the left axis range is set, since it reads the axis maximum
 * and minimum once.
 */
package com.melvoria.housekeeper.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.HashMap;
import java.util.List;

public class GradientLineChartRenderer extends LineChartRenderer {

    /**
     * Paint for highlight markers; its color is set before each circle it draws.
     */
    private Paint pointPaint;

    /**
     * Replaces the inherited inner circle paint with an anti-aliased (flag 1 is
     * Paint.ANTI_ALIAS_FLAG) white fill; drawCircles later recolors it per data set with the hole
     * color.
     */
    public GradientLineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler chartView) {
        super(chart, animator, chartView);
        mChart = chart;
        mCirclePaintInner = new Paint(1);
        mCirclePaintInner.setStyle(Paint.Style.FILL);
        mCirclePaintInner.setColor(Color.WHITE);
        pointPaint = new Paint();
    }

    /**
     * Builds a closed polygon in value coordinates over entry indices startX to stopX inclusive:
     * up from the fill line at the first entry, through each entry's y scaled by the animation
     * phase, then down to the fill line at the last entry. With startX equal to stopX the loop
     * never runs and the path is a single vertical edge.
     */
    private void buildFillPath(ILineDataSet dataSet, int startX, int stopX, Path outputPath) {

        float fillMin = dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart);
        float phaseY = mAnimator.getPhaseY();
        final boolean isStepped = dataSet.getMode() == LineDataSet.Mode.STEPPED;

        outputPath.reset();

        Entry e = dataSet.getEntryForIndex(startX);

        outputPath.moveTo(e.getX(), fillMin);
        outputPath.lineTo(e.getX(), e.getY() * phaseY);

        // create a new path
        Entry current = null;
        for (int x = startX + 1; x <= stopX; x++) {
            current = dataSet.getEntryForIndex(x);
            if (isStepped) {
                // Stepped mode first runs level at the previous y to the new x, then rises or
                // falls to the new y.
                outputPath.lineTo(current.getX(), e.getY() * phaseY);
            }

            outputPath.lineTo(current.getX(), current.getY() * phaseY);
            e = current;
        }

        // close up
        if (current != null) {
            outputPath.lineTo(current.getX(), fillMin);
        }

        outputPath.close();

    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        // The library draws its highlight lines first, so the marker dots below end up on top of
        // them.
        super.drawHighlighted(c, indices);
        float phaseY = mAnimator.getPhaseY();
        // Markers always look up entries in the first data set, whichever set a highlight belongs
        // to.
        ILineDataSet dataSet = mChart.getLineData().getDataSetByIndex(0);
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        pointBuffer[0] = 0;
        pointBuffer[1] = 0;
        for (Highlight highlight : indices) {
            // Finds the entry nearest the highlight's x, using its y to choose among entries with
            // equal x.
            Entry e = dataSet.getEntryForXValue(highlight.getX(), highlight.getY());
            pointBuffer[0] = e.getX();
            pointBuffer[1] = e.getY() * phaseY;
            trans.pointValuesToPixel(pointBuffer);

            pointPaint.setColor(dataSet.getHighLightColor());
            // Each color sits twice in gradientColors, so indices 0, 2, 4 and 6 are the four band
            // colors. With thresholds 80, 50 and 20, a y of 65 takes index 2 and a y of 10 takes
            // index 6.
            if (useColorThresholds) {
                // marker color follows the threshold band of the value
                if (e.getY() >= thresholds[0]) {
                    pointPaint.setColor(gradientColors[0]);
                } else if (e.getY() < thresholds[0] && e.getY() >= thresholds[1]) {
                    pointPaint.setColor(gradientColors[2]);
                } else if (e.getY() >= thresholds[2] && e.getY() < thresholds[1]) {
                    pointPaint.setColor(gradientColors[4]);
                } else {
                    pointPaint.setColor(gradientColors[6]);
                }

            }

            // A radius-10 dot in the marker color with a radius-5 white dot over it forms a ring.
            c.drawCircle(pointBuffer[0], pointBuffer[1], 10.0f, pointPaint);
            // The white set here is undone at the top of the next pass, which sets the marker
            // color again.
            pointPaint.setColor(Color.WHITE);
            c.drawCircle(pointBuffer[0], pointBuffer[1], 5.0f, pointPaint);

        }
    }

    /**
     * For each visible data set with circles on, draws a cached circle bitmap centered on each
     * entry in the visible x range.
     */
    @Override
    protected void drawCircles(Canvas c) {

        // Must be FILL before renderBitmaps, which draws the circles with mRenderPaint.
        mRenderPaint.setStyle(Paint.Style.FILL);

        float phaseY = mAnimator.getPhaseY();

        pointBuffer[0] = 0;
        pointBuffer[1] = 0;

        List<ILineDataSet> dataSets = mChart.getLineData().getDataSets();

        for (int i = 0; i < dataSets.size(); i++) {
            ILineDataSet dataSet = dataSets.get(i);

            // Skips hidden sets, sets with circles off, and sets with no entries.
            if (!dataSet.isVisible() || !dataSet.isDrawCirclesEnabled() || dataSet.getEntryCount() == 0)
                continue;

            // The inner paint takes this set's hole color before any bitmaps are rendered with it.
            mCirclePaintInner.setColor(dataSet.getCircleHoleColor());

            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

            // mXBounds is shared with the line draws and is recomputed here for each data set.
            mXBounds.set(mChart, dataSet);

            float radius = dataSet.getCircleRadius();
            float holeRadius = dataSet.getCircleHoleRadius();
            // A hole needs a radius above 0 and below the circle radius.
            boolean drawHole = dataSet.isDrawCircleHoleEnabled() && holeRadius < radius && holeRadius > 0.f;
            boolean drawTransparentHole = drawHole && (dataSet.getCircleHoleColor() == 0x112233);

            GradientLineChartRenderer.PointBitmaps pointBitmaps;
            if (pointBitmapCache.containsKey(dataSet)) {
                pointBitmaps = pointBitmapCache.get(dataSet);
            } else {
                pointBitmaps = new GradientLineChartRenderer.PointBitmaps();
                pointBitmapCache.put(dataSet, pointBitmaps);
            }
            // Bitmaps are rendered only when resizeIfNeeded allocates a new array, which happens
            // on a set's first draw or when its circle color count changes.
            if (pointBitmaps.resizeIfNeeded(dataSet)) {
                // The flags map by position: drawHole becomes drawCircleBorder and
                // drawTransparentHole becomes drawCircleHole.
                pointBitmaps.renderBitmaps(dataSet, drawHole, drawTransparentHole);
            }

            // Inclusive last index; min 3 and range 5 cover indices 3 to 8.
            final int end = mXBounds.range + mXBounds.min;

            for (int j = mXBounds.min; j <= end; j++) {

                Entry entry = dataSet.getEntryForIndex(j);

                // A null entry ends this set's loop; an entry with y of 0 gets no circle.
                if (entry == null) break;
                if (entry.getY() == 0) continue;

                pointBuffer[0] = entry.getX();
                pointBuffer[1] = entry.getY() * phaseY;
                trans.pointValuesToPixel(pointBuffer);

                // Stops at the first point past the right edge, while points off the left edge or
                // outside the vertical range are skipped one by one.
                if (!mViewPortHandler.isInBoundsRight(pointBuffer[0]))
                    break;


                if (!mViewPortHandler.isInBoundsLeft(pointBuffer[0]) || !mViewPortHandler.isInBoundsY(pointBuffer[1]))
                    continue;

                // Bitmaps repeat per color: with 3 colors, entry 7 uses bitmap 1.
                Bitmap circleBitmap = pointBitmaps.getBitmap(j);

                if (circleBitmap != null) {
                    // Circles are drawn at (radius, radius) inside their bitmap, so offsetting by
                    // radius centers them on the point.
                    c.drawBitmap(circleBitmap, pointBuffer[0] - radius, pointBuffer[1] - radius, null);
                }
            }
        }
    }

    /**
     * Fills the visible range in chunks of 128 indices, each built, transformed to pixels and
     * drawn on its own. A chunk's end index is the next chunk's start, so adjacent fills meet.
     * With min 0 and range 300 the chunks are 0 to 128, 128 to 256 and 256 to 300; the fourth
     * starts at 384, past the clamped end of 300, which ends the loop.
     */
    @Override
    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, BarLineScatterCandleBubbleRenderer.XBounds bounds) {
        Path filled = mGenerateFilledPathBuffer;

        final int startingIndex = bounds.min;
        final int endingIndex = bounds.range + bounds.min;
        final int indexInterval = 128;

        int iterations = 0;
        int currentStartIndex;
        int currentEndIndex;

        // fill in chunks of at most 128 entries
        do {
            currentStartIndex = startingIndex + (iterations * indexInterval);
            currentEndIndex = currentStartIndex + indexInterval;
            currentEndIndex = currentEndIndex > endingIndex ? endingIndex : currentEndIndex;

            if (currentStartIndex <= currentEndIndex) {
                buildFillPath(dataSet, currentStartIndex, currentEndIndex, filled);

                trans.pathValueToPixel(filled);

                // draw the filled path
                Drawable drawable = dataSet.getFillDrawable();
                // A fill drawable, when set, takes precedence over the fill color and alpha.
                if (drawable != null) {
                    drawFilledPath(c, filled, drawable);
                } else {
                    drawFilledPath(c, filled, dataSet.getFillColor(), dataSet.getFillAlpha());
                }
            }

            iterations++;
        } while (currentStartIndex <= currentEndIndex);
    }

    /**
     * Builds one cubic path through the visible entries, fills under it when enabled, then strokes
     * it onto mBitmapCanvas, with the threshold gradient as shader when enabled. Unlike the linear
     * draw, entries with y equal to 0 are kept.
     */
    @Override
    public void drawHorizontalBezier(ILineDataSet dataSet) {
        float phaseY = mAnimator.getPhaseY();

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        mXBounds.set(mChart, dataSet);

        cubicPath.reset();

        // Needs mXBounds.range of at least 1, meaning two or more entries in range. Otherwise the path
        // stays empty.
        if (mXBounds.range >= 1) {

            Entry prev = dataSet.getEntryForIndex(mXBounds.min);

            // let the spline start
            cubicPath.moveTo(prev.getX(), prev.getY() * phaseY);

            for (int j = mXBounds.min + 1; j <= mXBounds.range + mXBounds.min; j++) {

                Entry cur = dataSet.getEntryForIndex(j);

                // control points sit halfway between the two entries
                final float cpx = prev.getX() + (cur.getX() - prev.getX()) / 2.0f;

                // Both control points share the midpoint x, so each entry is met with a flat
                // tangent: from (0, 10) to (4, 20) the control points are (2, 10) and (2, 20).
                cubicPath.cubicTo(cpx, prev.getY() * phaseY, cpx, cur.getY() * phaseY,
                        cur.getX(), cur.getY() * phaseY);

                prev = cur;
            }
        }

        // if filled is enabled, close the path
        if (dataSet.isDrawFilledEnabled()) {
            cubicFillPath.reset();
            // The fill copy is taken while cubicPath still holds value coordinates; the pixel
            // transform below comes after it.
            cubicFillPath.addPath(cubicPath);
            // The fill goes to mBitmapCanvas, not to c.
            drawCubicFill(mBitmapCanvas, dataSet, cubicFillPath, trans, mXBounds);
        }

        mRenderPaint.setColor(dataSet.getColor());
        mRenderPaint.setStyle(Paint.Style.STROKE);

        trans.pathValueToPixel(cubicPath);

        if (useColorThresholds) {
            // The gradient spans the top to bottom of the content rect, so the band positions map onto
            // that height.
            mRenderPaint.setShader(new LinearGradient(0, mViewPortHandler.getContentRect().top, 0, mViewPortHandler.getContentRect().bottom, gradientColors, gradientPositions, Shader.TileMode.CLAMP));
        }

        mBitmapCanvas.drawPath(cubicPath, mRenderPaint);
        // mRenderPaint is shared with the circle bitmaps and later data sets, so the gradient is
        // removed right after this stroke.
        mRenderPaint.setShader(null);

        mRenderPaint.setPathEffect(null);
    }

    /**
     * Draws straight or stepped lines for one data set, fill first so the line lies over it.
     * Dashed sets draw into mBitmapCanvas, others straight onto c. Sets with several colors draw
     * segment by segment; single-color sets gather all segments into one drawLines call, where the
     * threshold gradient can apply.
     */
    @Override
    protected void drawLinear(Canvas c, ILineDataSet dataSet) {

        int entryCount = dataSet.getEntryCount();

        final boolean isDrawSteppedEnabled = dataSet.isDrawSteppedEnabled();
        // A stepped pair needs two segments, four points, instead of one segment of two points.
        final int pointsPerEntryPair = isDrawSteppedEnabled ? 4 : 2;

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        float phaseY = mAnimator.getPhaseY();

        mRenderPaint.setStyle(Paint.Style.STROKE);

        Canvas canvas = null;

        if (dataSet.isDashedLineEnabled()) {
            canvas = mBitmapCanvas;
        } else {
            canvas = c;
        }

        mXBounds.set(mChart, dataSet);

        // if drawing filled is enabled
        if (dataSet.isDrawFilledEnabled() && entryCount > 0) {
            drawLinearFill(c, dataSet, trans, mXBounds);
        }

        // more than 1 color
        if (dataSet.getColors().size() > 1) {

            // Grows to hold one pair's floats: from the initial 4, a plain pair gets 8 and a
            // stepped pair 16, of which 4 and 8 are used.
            if (linesBuffer.length <= pointsPerEntryPair * 2) {
                linesBuffer = new float[pointsPerEntryPair * 4];
            }

            for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {

                Entry e = dataSet.getEntryForIndex(j);
                // A zero y skips this entry. A zero y on the next entry skips this segment.
                if (e == null || e.getY() == 0) continue;

                linesBuffer[0] = e.getX();
                linesBuffer[1] = e.getY() * phaseY;

                // The last entry in range has no next entry and gets a zero-length segment on
                // itself.
                if (j < mXBounds.max) {

                    Entry ec = dataSet.getEntryForIndex(j + 1);

                    if (ec == null || ec.getY() == 0) continue;

                    if (isDrawSteppedEnabled) {
                        linesBuffer[2] = ec.getX();
                        // The corner point (next x, this y) ends the level segment and starts the
                        // vertical one.
                        linesBuffer[3] = linesBuffer[1];
                        linesBuffer[4] = linesBuffer[2];
                        linesBuffer[5] = linesBuffer[3];

                        linesBuffer[6] = ec.getX();
                        linesBuffer[7] = ec.getY() * phaseY;
                    } else {
                        linesBuffer[2] = ec.getX();
                        linesBuffer[3] = ec.getY() * phaseY;
                    }
                } else {
                    linesBuffer[2] = linesBuffer[0];
                    linesBuffer[3] = linesBuffer[1];
                }

                trans.pointValuesToPixel(linesBuffer);

                if (!mViewPortHandler.isInBoundsRight(linesBuffer[0]))
                    break;

                // Skips the segment when the end x fails isInBoundsLeft, or when both y checks fail.
                if (!mViewPortHandler.isInBoundsLeft(linesBuffer[2])
                        || !mViewPortHandler.isInBoundsTop(linesBuffer[1]) && !mViewPortHandler.isInBoundsBottom(linesBuffer[3]))
                    continue;

                // Each segment takes the color at its start index.
                mRenderPaint.setColor(dataSet.getColor(j));
                canvas.drawLines(linesBuffer, 0, pointsPerEntryPair * 2, mRenderPaint);
            }
        } else { // only one color per dataset

            // With 10 entries and plain lines, a buffer shorter than 40 floats is replaced by one
            // of 80; the loop writes at most 4 floats per entry in range.
            if (linesBuffer.length < Math.max((entryCount) * pointsPerEntryPair, pointsPerEntryPair) * 2)
                linesBuffer = new float[Math.max((entryCount) * pointsPerEntryPair, pointsPerEntryPair) * 4];

            Entry e1, e2;
            e1 = dataSet.getEntryForIndex(mXBounds.min);

            int j = 0;
            if (e1 != null) {

                for (int x = mXBounds.min; x <= mXBounds.range + mXBounds.min; x++) {

                    // Each x pairs its entry with the one before it; at x equal to 0 the entry
                    // pairs with itself, giving a zero-length segment, and for min above 0 the
                    // first pair reaches back to min minus 1.
                    e1 = dataSet.getEntryForIndex(x == 0 ? 0 : (x - 1));
                    e2 = dataSet.getEntryForIndex(x);

                    // Since each pair is a separate segment, dropping pairs that touch a y of 0
                    // leaves gaps in the line.
                    if (e1.getY() == 0 || e2.getY() == 0) continue;

                    linesBuffer[j++] = e1.getX();
                    linesBuffer[j++] = e1.getY() * phaseY;

                    if (isDrawSteppedEnabled) {
                        // Stepped pairs write the corner (e2 x, e1 y) twice, ending one segment
                        // and starting the next.
                        linesBuffer[j++] = e2.getX();
                        linesBuffer[j++] = e1.getY() * phaseY;
                        linesBuffer[j++] = e2.getX();
                        linesBuffer[j++] = e1.getY() * phaseY;
                    }

                    linesBuffer[j++] = e2.getX();
                    linesBuffer[j++] = e2.getY() * phaseY;
                }

                // j counts floats written; nothing is drawn when every pair was dropped.
                if (j > 0) {
                    trans.pointValuesToPixel(linesBuffer);

                    final int size = j;

                    mRenderPaint.setColor(dataSet.getColor());
                    if (useColorThresholds) {
                        mRenderPaint.setShader(new LinearGradient(0, mViewPortHandler.getContentRect().top, 0, mViewPortHandler.getContentRect().bottom, gradientColors, gradientPositions, Shader.TileMode.CLAMP));
                    }
                    canvas.drawLines(linesBuffer, 0, size, mRenderPaint);
                    // Clears the gradient so later users of the shared paint draw in plain color.
                    mRenderPaint.setShader(null);
                }
            }
        }

        mRenderPaint.setPathEffect(null);
    }

    /**
     * Thresholds in descending order: high, low, lowLow, as stored by setThresholdColors.
     */
    int[] thresholds;
    /**
     * Eight gradient stops as fractions of the content height from the top, paired one to one with
     * gradientColors.
     */
    float[] gradientPositions;
    int[] gradientColors;
    /**
     * Set only by setThresholdColors, which builds the threshold and gradient arrays in the same
     * call.
     */
    private boolean useColorThresholds;
    /**
     * Reused across drawLinear calls and only ever grown.
     */
    private float[] linesBuffer = new float[4];

    /**
     * Splits the left axis range into four bands at the three thresholds and colors the line
     * with one of the first four given colors per band, the highest band first.
     */
    public void setThresholdColors(boolean useThresholds, int lowLowThreshold, int lowThreshold, int highThreshold, int[] colors) {

        useColorThresholds = useThresholds;

        thresholds = new int[3];
        thresholds[0] = highThreshold;
        thresholds[1] = lowThreshold;
        thresholds[2] = lowLowThreshold;

        // Needs axis maximum and minimum to differ; they are read now, so later axis changes do
        // not move the bands.
        float[] positions = new float[4];

        // Positions are fractions measured down from the axis maximum. With maximum 100, minimum 0 and
        // thresholds 80, 50, 20, the positions are 0.2, 0.5, 0.8 and 1.
        positions[0] = (((LineChart) mChart).getAxisLeft().getAxisMaximum() - highThreshold) / (((LineChart) mChart).getAxisLeft().getAxisMaximum() - ((LineChart) mChart).getAxisLeft().getAxisMinimum());

        // The int difference is divided by the float axis range, so the division is floating
        // point.
        positions[1] = positions[0] + (highThreshold - lowThreshold) / (((LineChart) mChart).getAxisLeft().getAxisMaximum() - ((LineChart) mChart).getAxisLeft().getAxisMinimum());

        positions[2] = positions[1] + (lowThreshold - lowLowThreshold) / (((LineChart) mChart).getAxisLeft().getAxisMaximum() - ((LineChart) mChart).getAxisLeft().getAxisMinimum());

        positions[3] = 1f;


        // With the example above the stop positions become 0, 0.2, 0.2, 0.5, 0.5, 0.8, 0.8 and 1.
        gradientPositions = new float[8];
        gradientColors = new int[8];

        // each band gets its color twice so the gradient changes in hard steps
        int index = 0;
        // Reads colors[0] to colors[3], so colors needs at least four entries.
        for (int i = 0; i < 4; i++) {
            gradientColors[index++] = colors[i];
            gradientColors[index++] = colors[i];

            if (i == 0) {
                // The first band starts at the top of the gradient.
                gradientPositions[index - 2] = 0f;
                gradientPositions[index - 1] = positions[i];
            } else {
                gradientPositions[index - 2] = positions[i - 1];
                gradientPositions[index - 1] = positions[i];
            }
        }
    }

    /**
     * Keyed by data set instance; an entry is created on a set's first circle draw and reused
     * after that.
     */
    private HashMap<IDataSet, PointBitmaps> pointBitmapCache = new HashMap<>();
    /**
     * Scratch point shared by drawHighlighted and drawCircles.
     */
    private float[] pointBuffer = new float[2];

    /**
     * Holds one rendered circle bitmap per circle color of a data set.
     */
    private class PointBitmaps {
        private Bitmap[] bitmaps;

        private Path circlePath = new Path();

        /**
         * Draws one square bitmap per circle color into the array that resizeIfNeeded must have
         * sized first.
         */
        protected void renderBitmaps(ILineDataSet dataSet, boolean drawCircleBorder, boolean drawCircleHole) {

            int length = dataSet.getCircleColorCount();

            float radius = dataSet.getCircleRadius();
            float holeRadius = dataSet.getCircleHoleRadius();

            for (int j = 0; j < length; j++) {
                Bitmap.Config conf = Bitmap.Config.ARGB_4444;
                // Side is radius times 2.1, truncated: radius 10 gives 21, leaving a one-unit
                // margin beyond the circle at (10, 10).
                Bitmap bitmap = Bitmap.createBitmap((int) (radius * 2.1), (int) (radius * 2.1), conf);
                Canvas canvas = new Canvas(bitmap);
                bitmaps[j] = bitmap;

                mRenderPaint.setColor(dataSet.getCircleColor(j));
                if (drawCircleHole) {

                    circlePath.reset();
                    // Outer and inner circles wind in opposite directions, so under the default
                    // winding fill the inner disc stays transparent.
                    circlePath.addCircle(radius, radius, radius, Path.Direction.CW);
                    circlePath.addCircle(radius, radius, holeRadius, Path.Direction.CCW);
                    canvas.drawPath(circlePath, mRenderPaint);
                } else {
                    canvas.drawCircle(radius, radius, radius, mRenderPaint);
                    if (drawCircleBorder) {
                        // Otherwise the hole is painted over in mCirclePaintInner, which
                        // drawCircles set to the hole color.
                        canvas.drawCircle(radius, radius, holeRadius, mCirclePaintInner);
                    }
                }
            }
        }

        protected Bitmap getBitmap(int index) {
            // Wraps the entry index round the colors; needs at least one circle color, as modulo
            // by zero throws.
            return bitmaps[index % bitmaps.length];
        }

        /**
         * Allocates a fresh, empty array when none exists or the color count changed, and returns
         * true so the caller renders the bitmaps again.
         */
        protected boolean resizeIfNeeded(ILineDataSet dataSet) {
            int size = dataSet.getCircleColorCount();

            if (bitmaps == null) {
                bitmaps = new Bitmap[size];
                return true;
            } else if (bitmaps.length != size) {
                bitmaps = new Bitmap[size];
                return true;
            }

            return false;
        }
    }
}
