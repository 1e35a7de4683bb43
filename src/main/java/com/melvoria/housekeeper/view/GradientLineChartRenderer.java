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
import com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.HashMap;
import java.util.List;

/**
 * Renders the line in hard color bands set by setThresholdColors, draws highlight markers as
 * ringed dots, and leaves out entries whose y is exactly 0 when it draws circles and linear
 * segments.
 */
public class GradientLineChartRenderer extends LineChartRenderer {

    private Paint pointPaint;

    public GradientLineChartRenderer(OoooOO0.o00Ooo_2 chart, ChartAnimator animator, ViewPortHandler chartView) {
        super(chart, animator, chartView);
        OooO = chart;
        // Flag 1 is anti-aliasing. This white fill paint draws the inner circle of the point
        // bitmaps.
        OooOO0 = new Paint(1);
        OooOO0.setStyle(Paint.Style.FILL);
        OooOO0.setColor(Color.WHITE);
        pointPaint = new Paint();
    }

    /**
     * Builds a closed fill shape for entries startX..stopX inclusive. It drops to fillMin at the
     * first x, follows the values, then drops to fillMin again at the last x. When startX equals
     * stopX, current stays null and the shape is only a vertical segment.
     */
    private void buildFillPath(o000oOoO.OooOO0_2 dataSet, int startX, int stopX, Path outputPath) {

        float fillMin = dataSet.o0OoOo0().OooO00o(dataSet, OooO);
        float phaseY = OooO0O0.OooO();
        final boolean isStepped = dataSet.getMode() == LineDataSet.Mode.STEPPED;

        outputPath.reset();

        Entry e = dataSet.OooOoO(startX);

        outputPath.moveTo(e.OooO(), fillMin);
        outputPath.lineTo(e.OooO(), e.OooO0OO() * phaseY);

        // create a new path
        Entry current = null;
        for (int x = startX + 1; x <= stopX; x++) {
            current = dataSet.OooOoO(x);
            if (isStepped) {
                // A stepped set runs flat at the previous y first, so the fill follows the step
                // outline.
                outputPath.lineTo(current.OooO(), e.OooO0OO() * phaseY);
            }

            outputPath.lineTo(current.OooO(), current.OooO0OO() * phaseY);
            e = current;
        }

        // close up
        if (current != null) {
            outputPath.lineTo(current.OooO(), fillMin);
        }

        outputPath.close();

    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        // The library highlight is drawn first and the markers go on top. Markers always read from
        // data set 0 of the line data.
        super.drawHighlighted(c, indices);
        float phaseY = OooO0O0.OooO();
        o000oOoO.OooOO0_2 dataSet = OooO.getLineData().OooOO0O(0);
        Transformer trans = OooO.OooO00o(dataSet.OoooOO0());
        pointBuffer[0] = 0;
        pointBuffer[1] = 0;
        for (Highlight highlight : indices) {
            Entry e = dataSet.o00Ooo(highlight.OooO0oo(), highlight.OooOO0());
            pointBuffer[0] = e.OooO();
            pointBuffer[1] = e.OooO0OO() * phaseY;
            trans.OooOOOO(pointBuffer);

            pointPaint.setColor(dataSet.o0000OoO());
            // Bands: y at or above thresholds[0] takes color 0, from thresholds[1] up to
            // thresholds[0] takes color 2, from thresholds[2] up to thresholds[1] takes color 4,
            // and anything lower takes color 6. Only even indexes are used because each band color
            // is stored twice.
            if (useColorThresholds) {
                // marker color follows the threshold band of the value
                if (e.OooO0OO() >= thresholds[0]) {
                    pointPaint.setColor(gradientColors[0]);
                } else if (e.OooO0OO() < thresholds[0] && e.OooO0OO() >= thresholds[1]) {
                    pointPaint.setColor(gradientColors[2]);
                } else if (e.OooO0OO() >= thresholds[2] && e.OooO0OO() < thresholds[1]) {
                    pointPaint.setColor(gradientColors[4]);
                } else {
                    pointPaint.setColor(gradientColors[6]);
                }

            }

            // A 10 px ring in the band color, then a 5 px white center.
            c.drawCircle(pointBuffer[0], pointBuffer[1], 10.0f, pointPaint);
            pointPaint.setColor(Color.WHITE);
            c.drawCircle(pointBuffer[0], pointBuffer[1], 5.0f, pointPaint);

        }
    }

    @Override
    protected void OooOOo(Canvas c) {

        OooO0OO.setStyle(Paint.Style.FILL);

        float phaseY = OooO0O0.OooO();

        pointBuffer[0] = 0;
        pointBuffer[1] = 0;

        List<o000oOoO.OooOO0_2> dataSets = OooO.getLineData().OooOOo0();

        for (int i = 0; i < dataSets.size(); i++) {
            o000oOoO.OooOO0_2 dataSet = dataSets.get(i);

            // Skips hidden sets, sets where o0000o() is false, and sets with no entries.
            if (!dataSet.isVisible() || !dataSet.o0000o() || dataSet.o0000o0O() == 0)
                continue;

            OooOO0.setColor(dataSet.OooO());

            Transformer trans = OooO.OooO00o(dataSet.OoooOO0());

            OooO0oO.set(OooO, dataSet);

            float radius = dataSet.o000OOo();
            float holeRadius = dataSet.o0000oOO();
            boolean drawHole = dataSet.o000O0o() && holeRadius < radius && holeRadius > 0.f;
            // The transparent hole is used only when the color is exactly 0x112233.
            boolean drawTransparentHole = drawHole && (dataSet.OooO() == 0x112233);

            GradientLineChartRenderer.PointBitmaps pointBitmaps;
            if (pointBitmapCache.containsKey(dataSet)) {
                pointBitmaps = pointBitmapCache.get(dataSet);
            } else {
                pointBitmaps = new GradientLineChartRenderer.PointBitmaps();
                pointBitmapCache.put(dataSet, pointBitmaps);
            }
            // Bitmaps are rebuilt only on first use or when the color count changes. A change of
            // radius alone keeps the old bitmaps.
            if (pointBitmaps.resizeIfNeeded(dataSet)) {
                pointBitmaps.renderBitmaps(dataSet, drawHole, drawTransparentHole);
            }

            final int end = OooO0oO.OooO0OO + OooO0oO.OooO00o;

            for (int j = OooO0oO.OooO00o; j <= end; j++) {

                Entry entry = dataSet.OooOoO(j);

                // A null entry ends the pass. A zero y gets no circle.
                if (entry == null) break;
                if (entry.OooO0OO() == 0) continue;

                pointBuffer[0] = entry.OooO();
                pointBuffer[1] = entry.OooO0OO() * phaseY;
                trans.OooOOOO(pointBuffer);

                // Failing this x check ends the whole pass. Failing the checks below only skips
                // this point.
                if (!OooO00o_5.Oooo0O0(pointBuffer[0]))
                    break;


                if (!OooO00o_5.Oooo0(pointBuffer[0]) || !OooO00o_5.Oooo0o(pointBuffer[1]))
                    continue;

                Bitmap circleBitmap = pointBitmaps.getBitmap(j);

                if (circleBitmap != null) {
                    // Offsetting by radius places the circle's center on the point.
                    c.drawBitmap(circleBitmap, pointBuffer[0] - radius, pointBuffer[1] - radius, null);
                }
            }
        }
    }

    @Override
    protected void drawLinearFill(Canvas c, o000oOoO.OooOO0_2 dataSet, Transformer trans, BarLineScatterCandleBubbleRenderer.XBounds bounds) {
        // The shared path is reset and rebuilt for every chunk.
        Path filled = OooOOo0;

        final int startingIndex = bounds.OooO00o;
        final int endingIndex = bounds.OooO0OO + bounds.OooO00o;
        final int indexInterval = 128;

        int iterations = 0;
        int currentStartIndex;
        int currentEndIndex;

        // fill in chunks of at most 128 entries
        do {
            // Chunks share their end entry, so the fill has no gaps. For indexes 0 to 300 the
            // chunks are 0-128, 128-256 and 256-300. The next start, 384, is past 300, so nothing
            // is drawn and the loop stops.
            currentStartIndex = startingIndex + (iterations * indexInterval);
            currentEndIndex = currentStartIndex + indexInterval;
            currentEndIndex = currentEndIndex > endingIndex ? endingIndex : currentEndIndex;

            if (currentStartIndex <= currentEndIndex) {
                buildFillPath(dataSet, currentStartIndex, currentEndIndex, filled);

                trans.pathValueToPixel(filled);

                // draw the filled path
                Drawable drawable = dataSet.OooOO0o();
                // A fill drawable takes precedence over the two-value fill.
                if (drawable != null) {
                    drawFilledPath(c, filled, drawable);
                } else {
                    drawFilledPath(c, filled, dataSet.OooooOo(), dataSet.OooO0OO());
                }
            }

            iterations++;
        } while (currentStartIndex <= currentEndIndex);
    }

    @Override
    public void OooOo0O(o000oOoO.OooOO0_2 dataSet) {
        float phaseY = OooO0O0.OooO();

        Transformer trans = OooO.OooO00o(dataSet.OoooOO0());

        OooO0oO.set(OooO, dataSet);

        OooOOO.reset();

        // Needs OooO0OO of at least 1, meaning two or more entries in range. Otherwise the path
        // stays empty.
        if (OooO0oO.OooO0OO >= 1) {

            Entry prev = dataSet.OooOoO(OooO0oO.OooO00o);

            // let the spline start
            OooOOO.moveTo(prev.OooO(), prev.OooO0OO() * phaseY);

            for (int j = OooO0oO.OooO00o + 1; j <= OooO0oO.OooO0OO + OooO0oO.OooO00o; j++) {

                Entry cur = dataSet.OooOoO(j);

                // control points sit halfway between the two entries
                final float cpx = prev.OooO() + (cur.OooO() - prev.OooO()) / 2.0f;

                OooOOO.cubicTo(cpx, prev.OooO0OO() * phaseY, cpx, cur.OooO0OO() * phaseY,
                        cur.OooO(), cur.OooO0OO() * phaseY);

                prev = cur;
            }
        }

        // if filled is enabled, close the path
        if (dataSet.o000000()) {
            // The fill works on a copy, so the stroke path stays open.
            OooOOOO.reset();
            OooOOOO.addPath(OooOOO);
            // The fill goes to OooOO0o, not to c.
            drawCubicFill(OooOO0o, dataSet, OooOOOO, trans, OooO0oO);
        }

        OooO0OO.setColor(dataSet.OoooOo0());
        OooO0OO.setStyle(Paint.Style.STROKE);

        trans.pathValueToPixel(OooOOO);

        if (useColorThresholds) {
            // The gradient spans the top to bottom of OooOOo0(), so the band positions map onto
            // that height. The shader stays set on OooO0OO after this call.
            OooO0OO.setShader(new LinearGradient(0, OooO00o_5.OooOOo0().top, 0, OooO00o_5.OooOOo0().bottom, gradientColors, gradientPositions, Shader.TileMode.CLAMP));
        }

        OooOO0o.drawPath(OooOOO, OooO0OO);

        OooO0OO.setPathEffect(null);
    }

    @Override
    protected void OooOo0o(Canvas c, o000oOoO.OooOO0_2 dataSet) {

        int entryCount = dataSet.o0000o0O();

        final boolean isDrawSteppedEnabled = dataSet.OoooOoo();
        // One segment takes 2 points (4 floats), or 4 points (8 floats) when stepped.
        final int pointsPerEntryPair = isDrawSteppedEnabled ? 4 : 2;

        Transformer trans = OooO.OooO00o(dataSet.OoooOO0());

        float phaseY = OooO0O0.OooO();

        OooO0OO.setStyle(Paint.Style.STROKE);

        Canvas canvas = null;

        if (dataSet.OooO0oo()) {
            canvas = OooOO0o;
        } else {
            canvas = c;
        }

        OooO0oO.set(OooO, dataSet);

        // if drawing filled is enabled
        if (dataSet.o000000() && entryCount > 0) {
            drawLinearFill(c, dataSet, trans, OooO0oO);
        }

        // more than 1 color
        if (dataSet.Oooo0().size() > 1) {

            // Holds 8 or 16 floats, enough for one segment.
            if (linesBuffer.length <= pointsPerEntryPair * 2) {
                linesBuffer = new float[pointsPerEntryPair * 4];
            }

            for (int j = OooO0oO.OooO00o; j <= OooO0oO.OooO0OO + OooO0oO.OooO00o; j++) {

                Entry e = dataSet.OooOoO(j);
                // A zero y skips this entry. A zero y on the next entry ends the pass at 314.
                if (e == null || e.OooO0OO() == 0) continue;

                linesBuffer[0] = e.OooO();
                linesBuffer[1] = e.OooO0OO() * phaseY;

                // The last entry in range gets a zero-length segment to itself.
                if (j < OooO0oO.OooO0O0) {

                    Entry ec = dataSet.OooOoO(j + 1);

                    if (ec == null || ec.OooO0OO() == 0) break;

                    if (isDrawSteppedEnabled) {
                        linesBuffer[2] = ec.OooO();
                        linesBuffer[3] = linesBuffer[1];
                        linesBuffer[4] = linesBuffer[2];
                        linesBuffer[5] = linesBuffer[3];

                        linesBuffer[6] = ec.OooO();
                        linesBuffer[7] = ec.OooO0OO() * phaseY;
                    } else {
                        linesBuffer[2] = ec.OooO();
                        linesBuffer[3] = ec.OooO0OO() * phaseY;
                    }
                } else {
                    linesBuffer[2] = linesBuffer[0];
                    linesBuffer[3] = linesBuffer[1];
                }

                trans.OooOOOO(linesBuffer);

                if (!OooO00o_5.Oooo0O0(linesBuffer[0]))
                    break;

                // Skips the segment when the end x fails Oooo0, or when both y checks fail.
                if (!OooO00o_5.Oooo0(linesBuffer[2])
                        || !OooO00o_5.Oooo0OO(linesBuffer[1]) && !OooO00o_5.Oooo00o(linesBuffer[3]))
                    continue;

                // Each segment takes the color at its own index j.
                OooO0OO.setColor(dataSet.OooOOo0(j));
                canvas.drawLines(linesBuffer, 0, pointsPerEntryPair * 2, OooO0OO);
            }
        } else { // only one color per dataset

            // Sized from the total entry count with double headroom. For 100 plain entries 400
            // floats are needed and 800 are allocated.
            if (linesBuffer.length < Math.max((entryCount) * pointsPerEntryPair, pointsPerEntryPair) * 2)
                linesBuffer = new float[Math.max((entryCount) * pointsPerEntryPair, pointsPerEntryPair) * 4];

            Entry e1, e2;
            e1 = dataSet.OooOoO(OooO0oO.OooO00o);

            int j = 0;
            if (e1 != null) {

                for (int x = OooO0oO.OooO00o; x <= OooO0oO.OooO0OO + OooO0oO.OooO00o; x++) {

                    // At x = 0 entry 0 is paired with itself. Any pair with a zero y at either end
                    // is dropped, which leaves a gap.
                    e1 = dataSet.OooOoO(x == 0 ? 0 : (x - 1));
                    e2 = dataSet.OooOoO(x);

                    if (e1.OooO0OO() == 0 || e2.OooO0OO() == 0) continue;

                    linesBuffer[j++] = e1.OooO();
                    linesBuffer[j++] = e1.OooO0OO() * phaseY;

                    if (isDrawSteppedEnabled) {
                        linesBuffer[j++] = e2.OooO();
                        linesBuffer[j++] = e1.OooO0OO() * phaseY;
                        linesBuffer[j++] = e2.OooO();
                        linesBuffer[j++] = e1.OooO0OO() * phaseY;
                    }

                    linesBuffer[j++] = e2.OooO();
                    linesBuffer[j++] = e2.OooO0OO() * phaseY;
                }

                if (j > 0) {
                    trans.OooOOOO(linesBuffer);

                    final int size = Math.max((OooO0oO.OooO0OO + 1) * pointsPerEntryPair, pointsPerEntryPair) * 2;

                    OooO0OO.setColor(dataSet.OoooOo0());
                    if (useColorThresholds) {
                        OooO0OO.setShader(new LinearGradient(0, OooO00o_5.OooOOo0().top, 0, OooO00o_5.OooOOo0().bottom, gradientColors, gradientPositions, Shader.TileMode.CLAMP));
                    }
                    canvas.drawLines(linesBuffer, 0, size, OooO0OO);
                }
            }
        }

        OooO0OO.setPathEffect(null);
    }

    int[] thresholds;
    float[] gradientPositions;
    int[] gradientColors;
    private boolean useColorThresholds;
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

        float[] positions = new float[4];

        // Positions are fractions measured down from OooOo0O. With OooOo0O 100, OooOo0o 0 and
        // thresholds 80, 50, 20, the positions are 0.2, 0.5, 0.8 and 1.
        positions[0] = (((LineChart) OooO).getAxisLeft().OooOo0O() - highThreshold) / (((LineChart) OooO).getAxisLeft().OooOo0O() - ((LineChart) OooO).getAxisLeft().OooOo0o());

        positions[1] = positions[0] + (highThreshold - lowThreshold) / (((LineChart) OooO).getAxisLeft().OooOo0O() - ((LineChart) OooO).getAxisLeft().OooOo0o());

        positions[2] = positions[1] + (lowThreshold - lowLowThreshold) / (((LineChart) OooO).getAxisLeft().OooOo0O() - ((LineChart) OooO).getAxisLeft().OooOo0o());

        positions[3] = 1f;


        gradientPositions = new float[8];
        // colors needs at least four entries. Only the first four are read.
        gradientColors = new int[colors.length * 2];

        // each band gets its color twice so the gradient changes in hard steps
        int index = 0;
        // Colors c0..c3 become stops c0@0, c0@p0, c1@p0, c1@p1 and so on. The repeated positions
        // make hard edges at each threshold.
        for (int i = 0; i < 4; i++) {
            gradientColors[index++] = colors[i];
            gradientColors[index++] = colors[i];

            if (i == 0) {
                gradientPositions[index - 2] = 0f;
                gradientPositions[index - 1] = positions[i];
            } else {
                gradientPositions[index - 2] = positions[i - 1];
                gradientPositions[index - 1] = positions[i];
            }
        }
    }

    /**
     * One entry per data set. Entries are never removed.
     */
    private HashMap<o000oOoO.OooO_2, PointBitmaps> pointBitmapCache = new HashMap<>();
    private float[] pointBuffer = new float[2];

    private class PointBitmaps {
        private Bitmap[] bitmaps;

        private Path circlePath = new Path();

        protected void renderBitmaps(o000oOoO.OooOO0_2 dataSet, boolean drawCircleBorder, boolean drawCircleHole) {

            int length = dataSet.OooooOO();

            float radius = dataSet.o000OOo();
            float holeRadius = dataSet.o0000oOO();

            for (int j = 0; j < length; j++) {
                Bitmap.Config conf = Bitmap.Config.ARGB_4444;
                // The side is radius * 2.1, truncated. A radius of 4 gives 8 px, and the circle is
                // centered at (radius, radius).
                Bitmap bitmap = Bitmap.createBitmap((int) (radius * 2.1), (int) (radius * 2.1), conf);
                Canvas canvas = new Canvas(bitmap);
                bitmaps[j] = bitmap;

                OooO0OO.setColor(dataSet.o0000o0(j));
                if (drawCircleHole) {

                    circlePath.reset();
                    circlePath.addCircle(radius, radius, radius, Path.Direction.CW);
                    // The inner circle runs the opposite direction, so the default winding fill
                    // leaves it as a hole.
                    circlePath.addCircle(radius, radius, holeRadius, Path.Direction.CCW);
                    canvas.drawPath(circlePath, OooO0OO);
                } else {
                    canvas.drawCircle(radius, radius, radius, OooO0OO);
                    if (drawCircleBorder) {
                        // The white inner circle comes from the paint set up in the constructor.
                        canvas.drawCircle(radius, radius, holeRadius, OooOO0);
                    }
                }
            }
        }

        protected Bitmap getBitmap(int index) {
            // Bitmaps repeat by color count. With 3 colors, entry 7 uses bitmap 1.
            return bitmaps[index % bitmaps.length];
        }

        protected boolean resizeIfNeeded(o000oOoO.OooOO0_2 dataSet) {
            // Returns true when the array is new and must be rendered.
            int size = dataSet.OooooOO();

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
