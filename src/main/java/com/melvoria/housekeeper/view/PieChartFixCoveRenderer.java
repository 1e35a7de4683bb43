/*
 * Draws the value and entry-label text of a pie chart. Labels outside the slices are moved into
 * two columns beside the pie, each reached by a two-segment line, so that neighbouring labels do
 * not overlap. drawValues reads drawMode and picks a layout. The two-sided layout spreads each
 * side's labels evenly over the pie's height. The simple layout keeps each label near its slice
 * but pushes it at least one text height away from the previous label on the same side. Each
 * layout first walks a data set's entries to count outside labels by side and angle group, then
 * walks them again to place and draw each one.
 */
package com.melvoria.housekeeper.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Only drawValues is overridden, so slice drawing stays with PieChartRenderer; the two layout
 * methods are public and can also be called on their own.
 */
public class PieChartFixCoveRenderer extends PieChartRenderer {
    private static final String LOG_TAG = "PieChartRendererFixCove";
    /**
     * Read only in drawValuesTwoSided, for outside values drawn without entry labels; when true,
     * the value text shrinks to the smaller side's row spacing.
     */
    private boolean autoSizeText;
    /**
     * "2" selects drawValuesSimple; null, empty, "1" and any other string select
     * drawValuesTwoSided.
     */
    private String drawMode;
    /**
     * View height minus the pie diameter. The label columns start at half of it from the top and
     * end at half of it from the bottom. It goes negative when the diameter exceeds the measured
     * height.
     */
    private float freeSpace;
    /**
     * Measured height of the chart view, cached by drawValues and used by drawValuesTwoSided to
     * place left-side labels from the bottom.
     */
    private int viewHeight;
    String sampleText = "2.0%";


    public PieChartFixCoveRenderer(PieChart pieChart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(pieChart, animator, viewPortHandler);
    }

    @Override
    public void drawValues(Canvas canvas) {
        // Both fields are refreshed on every draw because the layout methods read them instead of
        // measuring. Calling a layout method before any drawValues leaves them at 0. Example:
        // height 800 and radius 300 give freeSpace 200, so the columns run from y 100 to y 700.
        viewHeight = mChart.getMeasuredHeight();
        freeSpace = viewHeight - mChart.getRadius() * 2;
        // TextUtils.isEmpty also covers null, so an unset mode falls through to the two-sided
        // layout without a null check.
        if (TextUtils.isEmpty(drawMode) || TextUtils.equals(drawMode, "1")) {
            drawValuesTwoSided(canvas);
        } else if (TextUtils.equals(drawMode, "2")) {
            drawValuesSimple(canvas);
        } else {
            drawValuesTwoSided(canvas);
        }
    }

    /**
     * Lays out labels near their slices. Outside labels on the left are pushed upward, and those
     * on the right pushed downward, whenever they come within textHeight of the previous label on
     * that side. pt2yL, pt2yR, leftFlag and rOrR carry that state between entries of one data set.
     */
    public void drawValuesSimple(Canvas c) {
        Rect textBounds = new Rect();
        // The height of sampleText, measured with the getPaintEntryLabels() paint, is the minimum vertical gap
        // between neighbouring labels.
        getPaintEntryLabels().getTextBounds(sampleText, 0, sampleText.length(), textBounds);
        int textHeight = textBounds.height();
        MPPointF center = mChart.getCenterCircleBox();

        float radius = mChart.getRadius();
        float rotationAngle = mChart.getRotationAngle();
        Log.d(LOG_TAG, "drawValuesSimple: " + rotationAngle);
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();
        float holeRadiusPercent = mChart.getHoleRadius() / 100.f;
        // Without a hole the labels sit at 64% of the radius. With a hole they sit midway across
        // the ring; for example, radius 200 and hole 50% give offset 50, so labelRadius is 150.
        float labelRadiusOffset = radius / 10f * 3.6f;

        if (mChart.isDrawHoleEnabled()) {
            labelRadiusOffset = (radius - (radius * holeRadiusPercent)) / 2f;
        }

        float labelRadius = radius - labelRadiusOffset;

        PieData data = mChart.getData();
        List<IPieDataSet> dataSets = data.getDataSets();

        float yValueSum = data.getYValueSum();

        boolean drawEntryLabels = mChart.isDrawEntryLabelsEnabled();

        // Paired with c.restore() at the end so that the canvas state the caller sees is unchanged
        // after drawing.
        c.save();
        // Horizontal gap in pixels between the end of a connector line and its text.
        float offset = Utils.convertDpToPixel(5);

        // Index into the chart-wide drawAngles and absoluteAngles arrays, advanced once per entry
        // in the counting pass.
        int point = 0;
        for (int part = 0; part < dataSets.size(); part++) {
            IPieDataSet dataSet = dataSets.get(part);

            boolean drawValues = dataSet.isDrawValuesEnabled();

            if (!drawValues && !drawEntryLabels) {
                continue;
            }

            PieDataSet.ValuePosition xPosition = dataSet.getXValuePosition();
            PieDataSet.ValuePosition yPosition = dataSet.getYValuePosition();

            // Sets mValuePaint's typeface and size from the data set; it has to come before
            // lineHeight is measured with that paint.
            applyValueTextStyle(dataSet);

            // Spacing used when a value and its entry label are stacked, or for half-offsetting a
            // single text. It is the height of "Q" plus 4dp.
            float lineHeight = Utils.calcTextHeight(mValuePaint, "Q") + Utils.convertDpToPixel(4);

            ValueFormatter formatter = dataSet.getValueFormatter();

            int entryCount = dataSet.getEntryCount();

            mValueLinePaint.setColor(dataSet.getValueLineColor());
            mValueLinePaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getValueLineWidth()));

            // Gap between slices in pixels, turned into an angle below so that each label's angle
            // is taken inside the visible part of its slice.
            float sliceSpace = getSliceSpace(dataSet);

            // Pooled point copied from the data set's offset and converted from dp to pixels; it
            // is returned to the pool once the data set is done.
            MPPointF iconsOffset = MPPointF.getInstance(dataSet.getIconsOffset());
            iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x);
            iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y);

            // count the outside labels on the right whose slice angle lies in (180, 360)
            int outSideLabelCount = 0;
            for (int i = 0; i < entryCount; i++) {
                float sliceAngle = drawAngles[point];
                // Arc length over radius gives radians; dividing by the degrees-to-radians factor
                // gives the gap in degrees at labelRadius.
                float sliceSpaceAngleOuter = (sliceSpace / (0.017453292F * labelRadius));
                float angleOffset = point == 0 ? 0.f : absoluteAngles[point - 1] * phaseX;
                // Mid-angle of the slice measured from the chart's start. For example, a previous
                // absolute angle of 90 and a 90 degree slice with no gap give 90 + 45 = 135.
                // Rotation 270 then gives 405, which is 45 mod 360, on the right side.
                float angle = angleOffset + ((sliceAngle - sliceSpaceAngleOuter / 2.f) / 2.f);
                angle *= phaseY;
                float transformedAngle = rotationAngle + angle;
                boolean hasOutside = drawEntryLabels && xPosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                boolean hasInvisible = drawValues && yPosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                if (hasOutside || hasInvisible) {
                    // On the Android canvas y grows downward, so angles from 90 to 270 point to
                    // the left half of the circle.
                    boolean leftSide = transformedAngle % 360.0 >= 90.0 && transformedAngle % 360.0 <= 270.0;
                    //右侧
                    if (!leftSide && rotationAngle != 270) {
                        // angle is taken before rotation, so this tests where the entry falls in
                        // the walk order, not where it is drawn.
                        double v = angle % 360.0;
                        if (v > 180 && v < 360) {
                            outSideLabelCount++;
                        }
                    }
                }
                point++;
            }

            Log.d(LOG_TAG, "drawValuesSimple: " + outSideLabelCount);


            // Entry index within this data set, used to read drawAngles and absoluteAngles in the
            // drawing pass.
            int j = 0;
            // last label y on the left and on the right side
            float pt2yL = 0;
            float pt2yR = 0;
            // Lets the first crowded label in the rotated left branch keep its own pt1y, since
            // pt2yL is still 0 then and the gap test would otherwise push it above the top.
            boolean leftFlag = true;
            // Row counter for right-side labels whose unrotated angle lies in (180, 360); they are
            // stacked one textHeight apart from freeSpace / 2 downward.
            int rOrR = 0;
            for (int i = 0; i < entryCount; i++) {
                PieEntry entry = dataSet.getEntryForIndex(i);
                float sliceAngle = drawAngles[j];
                float sliceAngleOuter = (sliceSpace / (0.017453292F * labelRadius));
                float angleOffset = j == 0 ? 0.f : absoluteAngles[j - 1] * phaseX;
                float angle = angleOffset + ((sliceAngle - sliceAngleOuter / 2.f) / 2.f);
                angle *= phaseY;
                float transformedAngle = rotationAngle + angle;

                // Shows a percentage when mChart.isUsePercentValuesEnabled() is true, otherwise the raw value. A
                // zero sum gives 0 and avoids dividing by it. For example, 25 out of 200 shows
                // 12.5.
                float value = yValueSum > 0 ? mChart.isUsePercentValuesEnabled() ? entry.getY() / yValueSum * 100f : entry.getY() : 0;

                String formattedValue = formatter.getPieLabel(value, entry);

                // Same degrees-to-radians factor as above; cos and sin give the bisector direction
                // used for the line points and the inside text.
                double sliceRadians = transformedAngle * 0.017453292F;
                float sliceXBase = (float) Math.cos(sliceRadians);
                float sliceYBase = (float) Math.sin(sliceRadians);
                boolean drawXOutside = drawEntryLabels && xPosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                boolean drawYOutside = drawValues && yPosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                boolean drawXInside = drawEntryLabels && xPosition == PieDataSet.ValuePosition.INSIDE_SLICE;
                boolean drawYInside = drawValues && yPosition == PieDataSet.ValuePosition.INSIDE_SLICE;
                if (drawXOutside || drawYOutside) {
                    float valueLineLength1 = dataSet.getValueLinePart1Length();
                    dataSet.getValueLinePart2Length();
                    float valueLinePart2Length1 = dataSet.getValueLinePart1OffsetPercentage() / 100.f;
                    // The line starts at this percentage of the radius. With a hole it is taken
                    // across the ring from the hole edge; for example, radius 200, hole 50% and
                    // 75% give 100 * 0.75 + 100 = 175.
                    float valueLineStart = radius * valueLinePart2Length1;
                    if (mChart.isDrawHoleEnabled()) {
                        valueLineStart = (radius - (radius * holeRadiusPercent)) * valueLinePart2Length1 + radius * holeRadiusPercent;
                    }
                    if (dataSet.isValueLineVariableLength()) {//valueLineVariableLength = true
                        Math.abs(Math.sin(sliceRadians));
                    }
                    float pt0x = valueLineStart * sliceXBase + center.x;
                    float pt0y = valueLineStart * sliceYBase + center.y;

                    // Elbow of the connector, the label radius stretched by part-1 length along
                    // the slice bisector.
                    float pt1x = labelRadius * (1 + valueLineLength1) * sliceXBase + center.x;
                    float pt1y = labelRadius * (1 + valueLineLength1) * sliceYBase + center.y;

                    float pt2x;
                    float pt2y;
                    float labelPtx;
                    //左侧
                    if (transformedAngle % 360.0 >= 90.0 && transformedAngle % 360.0 <= 270.0) {
                        // The horizontal segment ends 5 pixels beyond the pie's left edge, so all
                        // left labels share one column.
                        pt2x = center.x - radius - 5;
                        float v3 = rotationAngle % 360;
                        // Rotation 270 uses the generic push-up rule below; other rotations split
                        // by rotation half and by walk position.
                        if (v3 != 270) {
                            if (v3 >= 90 && v3 <= 270) {
                                double v5 = angle % 360.0;
                                if (v5 > 180 && v5 < 360) {
                                    // keep at least one text height below the previous left label
                                    float gap = pt2yL - pt1y;
                                    // A gap smaller than textHeight, including a negative gap when
                                    // this elbow lies below the last label, moves the label up to
                                    // exactly textHeight above pt2yL. The first such label keeps
                                    // pt1y because of leftFlag.
                                    if (gap < textHeight) {
                                        if (leftFlag) {
                                            leftFlag = false;
                                            pt2y = pt1y;
                                        } else {
                                            pt2y = pt1y - (textHeight - gap);
                                        }
                                    } else {
                                        pt2y = pt1y;
                                    }
                                    Log.d(LOG_TAG, "drawValuesSimple: 左 上右下左，左侧lastPositionOfLeft==" + pt2yL + "  pt2y==" + pt2y);

                                } else {
                                    pt2y = pt1y;
                                    // Example: pt2yL 300, pt1y 290 and textHeight 20 give gap 10,
                                    // so pt2y = 290 - 10 = 280, exactly one text height above.
                                    if (pt2yL != 0 && (pt2yL - pt1y) < textHeight) {
                                        pt2y = pt1y - (textHeight - (pt2yL - pt1y));
                                    }

                                    Log.d(LOG_TAG, "drawValuesSimple: 左 上右下左，右侧lastPositionOfLeft==" + pt2yL + "  pt2y==" + pt2y);
                                }
                            } else {
                                double v8 = angle % 360.0;
                                if (v8 > 180 && v8 < 360) {
                                    pt2y = pt1y;
                                    if (pt2yL != 0 && (pt2yL - pt1y) < textHeight) {
                                        pt2y = pt1y - (textHeight - (pt2yL - pt1y));
                                    }
                                } else {
                                    pt2y = pt1y;
                                    if (pt2yL != 0 && (pt2yL - pt1y) < textHeight) {
                                        pt2y = pt1y - (textHeight - (pt2yL - pt1y));
                                    }
                                }
                            }
                        } else {
                            pt2y = pt1y;
                            if (pt2yL != 0 && (pt2yL - pt1y) < textHeight) {
                                pt2y = pt1y - (textHeight - (pt2yL - pt1y));
                            }
                        }

                        // Right alignment makes left-side text end at labelPtx, so it grows away
                        // from the pie.
                        mValuePaint.setTextAlign(Paint.Align.RIGHT);
                        if (drawXOutside) {
                            getPaintEntryLabels().setTextAlign(Paint.Align.RIGHT);
                        }

                        labelPtx = pt2x - offset;
                        // Remembered so that the next left label is measured against this one.
                        pt2yL = pt2y;
                    } else {
                        //右侧
                        pt2x = center.x + radius + 5;
                        float v3 = rotationAngle % 360;
                        // At rotation 270 the walk starts at the top. The first right label sits
                        // at freeSpace / 2 and each later one is pushed down from the one before.
                        if (v3 == 270) {
                            if (pt2yR != 0) {
                                // keep at least one text height above the previous right label
                                float gap = pt1y - pt2yR;
                                // Example: pt2yR 100, pt1y 110 and textHeight 20 give gap 10, so
                                // pt2y = 120, one text height below.
                                pt2y = gap < textHeight ? pt1y + (textHeight - gap) : pt1y;
                            } else {
                                pt2y = freeSpace / 2;
                            }
                        } else if (!(v3 >= 90) || !(v3 <= 270)) {
                            double v = angle % 360.0;
                            if (v > 180 && v < 360) {
                                // Entries counted in outSideLabelCount take fixed rows from the
                                // top: rows 0, 1, 2 at freeSpace / 2 + 0, 20, 40 when textHeight
                                // is 20.
                                pt2y = textHeight * rOrR + freeSpace / 2;
                                rOrR++;
                            } else if (pt2yR == 0) {
                                // The first other right label starts below the reserved rows; for
                                // example, 3 rows, textHeight 20 and freeSpace 100 give 3 * 20 +
                                // 50 = 110.
                                pt2y = outSideLabelCount * textHeight + freeSpace / 2;
                            } else {
                                float gap = pt1y - pt2yR;
                                pt2y = gap < textHeight ? pt1y + (textHeight - gap) : pt1y;
                            }
                        } else {
                            double v = angle % 360.0;
                            if (v > 180 && v < 360) {
                                float gap = pt1y - pt2yR;
                                pt2y = gap < textHeight ? pt1y + (textHeight - gap) : pt1y;
                            } else if (pt2yR != 0) {
                                float gap = pt1y - pt2yR;
                                pt2y = gap < textHeight ? pt1y + (textHeight - gap) : pt1y;
                            } else {
                                pt2y = freeSpace / 2;
                            }
                        }

                        // Left alignment makes right-side text start at labelPtx.
                        mValuePaint.setTextAlign(Paint.Align.LEFT);
                        if (drawXOutside) {
                            getPaintEntryLabels().setTextAlign(Paint.Align.LEFT);
                        }
                        labelPtx = pt2x + offset;
                        // Remembered so that the next right label is measured against this one.
                        pt2yR = pt2y;
                    }

                    //不显示label 的数据扇子
                    if (dataSet.getValueLineColor() != 0x112233) {
                        // First segment runs along the slice bisector, and the second runs
                        // horizontally or slanted to the label column at pt2y.
                        c.drawLine(pt0x, pt0y, pt1x, pt1y, mValueLinePaint);
                        c.drawLine(pt1x, pt1y, pt2x, pt2y, mValueLinePaint);
                    }

                    // draw everything, depending on settings
                    if (drawXOutside && drawYOutside) {

                        // When both are shown the value sits at pt2y and the entry label one
                        // lineHeight below it; a single text is shifted by half a lineHeight
                        // instead.
                        drawValue(c, formattedValue, labelPtx, pt2y, dataSet.getValueTextColor(i));

                        if (j < data.getEntryCount() && entry.getLabel() != null) {
                            drawEntryLabel(c, entry.getLabel(), labelPtx, pt2y + lineHeight);
                        }

                    } else if (drawXOutside) {
                        if (j < data.getEntryCount() && entry.getLabel() != null) {
                            drawEntryLabel(c, entry.getLabel(), labelPtx, pt2y + lineHeight / 2f);
                        }

                    } else if (drawYOutside) {
                        drawValue(c, formattedValue, labelPtx, pt2y + lineHeight / 2f, dataSet.getValueTextColor(i));
                    }
                }

                // Inside texts are centred on the slice bisector at labelRadius, with no collision
                // handling.
                if (drawXInside || drawYInside) {
                    // calculate the text position
                    float x = labelRadius * sliceXBase + center.x;
                    float y = labelRadius * sliceYBase + center.y;
                    mValuePaint.setTextAlign(Paint.Align.CENTER);

                    // draw everything, depending on settings
                    if (drawXInside && drawYInside) {

                        drawValue(c, formattedValue, x, y, dataSet.getValueTextColor(i));

                        if (j < data.getEntryCount() && entry.getLabel() != null) {
                            drawEntryLabel(c, entry.getLabel(), x, y + lineHeight);
                        }

                    } else if (drawXInside) {
                        if (j < data.getEntryCount() && entry.getLabel() != null) {
                            drawEntryLabel(c, entry.getLabel(), x, y + lineHeight / 2f);
                        }

                    } else if (drawYInside) {
                        drawValue(c, formattedValue, x, y + lineHeight / 2f, dataSet.getValueTextColor(i));
                    }
                }

                if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {
                    Drawable icon = entry.getIcon();

                    // The icon's distance from the center uses iconsOffset.y, while
                    // iconsOffset.x is added only to y.
                    float iconPtx = (labelRadius + iconsOffset.y) * sliceXBase + center.x;
                    float iconPty = (labelRadius + iconsOffset.y) * sliceYBase + center.y + iconsOffset.x;

                    Utils.drawImage(c, icon, (int) (iconPtx), (int) iconPty, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                }
                // Only the drawing loop advances j, and it does so for every entry, whether or not
                // anything was drawn.
                j++;
            }

            // Returns the pooled point; it must not be used after this.
            MPPointF.recycleInstance(iconsOffset);
        }

        // center came from getCenterCircleBox as a pooled point and is returned here after every
        // data set is drawn.
        MPPointF.recycleInstance(center);
        c.restore();
    }

    /**
     * Returns this so that setters can be chained.
     */
    public PieChartFixCoveRenderer setAutoSizeText(boolean autoSizeText) {
        this.autoSizeText = autoSizeText;
        return this;
    }

    /**
     * Spreads outside labels evenly down each side. Right-side rows start at freeSpace / 2 and
     * grow downward; left-side rows start at viewHeight - freeSpace / 2 and grow upward. Counts
     * from the first pass reserve rows so that entries reached late in the walk still land in the
     * right vertical order.
     */
    public void drawValuesTwoSided(Canvas c) {
        MPPointF center = mChart.getCenterCircleBox();

        float radius = mChart.getRadius();
        float rotationAngle = mChart.getRotationAngle();
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();
        float holeRadiusPercent = mChart.getHoleRadius() / 100.f;
        float labelRadiusOffset = radius / 10f * 3.6f;

        if (mChart.isDrawHoleEnabled()) {
            labelRadiusOffset = (radius - (radius * holeRadiusPercent)) / 2f;
        }

        float labelRadius = radius - labelRadiusOffset;

        PieData data = mChart.getData();
        List<IPieDataSet> dataSets = data.getDataSets();

        float yValueSum = data.getYValueSum();

        boolean drawEntryLabels = mChart.isDrawEntryLabelsEnabled();

        c.save();
        float offset = Utils.convertDpToPixel(5);

        int point = 0;
        for (int part = 0; part < dataSets.size(); part++) {
            IPieDataSet dataSet = dataSets.get(part);

            boolean drawValues = dataSet.isDrawValuesEnabled();

            if (!drawValues && !drawEntryLabels) {
                continue;
            }

            PieDataSet.ValuePosition xPosition = dataSet.getXValuePosition();
            PieDataSet.ValuePosition yPosition = dataSet.getYValuePosition();

            applyValueTextStyle(dataSet);

            float lineHeight = Utils.calcTextHeight(mValuePaint, "Q") + Utils.convertDpToPixel(4);

            ValueFormatter formatter = dataSet.getValueFormatter();

            int entryCount = dataSet.getEntryCount();

            mValueLinePaint.setColor(dataSet.getValueLineColor());
            mValueLinePaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getValueLineWidth()));

            float sliceSpace = getSliceSpace(dataSet);

            MPPointF iconsOffset = MPPointF.getInstance(dataSet.getIconsOffset());
            iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x);
            iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y);

            /************ 算画了外侧多少个label 集合起来 平均分配 间距 ***************/
            int leftNumCount = 0, rightNumCount = 0, rightFirstCount = 0, rightRotatedCount = 0, leftRotatedCount = 0;
            for (int i = 0; i < entryCount; i++) {
                float sliceAngle = drawAngles[point];
                float sliceSpaceAngleOuter = (sliceSpace / (0.017453292F * labelRadius));
                float angleOffset = point == 0 ? 0.f : absoluteAngles[point - 1] * phaseX;
                float angle = angleOffset + ((sliceAngle - sliceSpaceAngleOuter / 2.f) / 2.f);
                angle *= phaseY;
                float transformedAngle = rotationAngle + angle;
                boolean hasOutside = drawEntryLabels && xPosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                boolean hasInvisible = drawValues && yPosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                if (hasOutside || hasInvisible) {
                    if (transformedAngle % 360.0 >= 90.0 && transformedAngle % 360.0 <= 270.0) {//左侧
                        leftNumCount++;
                        boolean rotated = rotationAngle % 360 >= 90 && rotationAngle % 360 <= 270;
                        double v = angle % 360.0;
                        // Left-side entries in the second half of the walk, when the rotation is
                        // in the left half but is not 270; they take the bottom rows.
                        if (rotated && rotationAngle != 270 && v > 180 && v < 360) {
                            leftRotatedCount++;
                        }
                    } else {//右侧
                        rightNumCount++;
                        double v = angle % 360.0;
                        // Right-side entries in the second half of the walk. For example, at
                        // rotation 0 these are the upper-right slices, reached after the left
                        // side, which need the top rows.
                        if (rotationAngle != 270 && v > 180 && v < 360) {
                            rightFirstCount++;
                        } else {
                            boolean rotated = rotationAngle % 360 >= 90 && rotationAngle % 360 <= 270;
                            // Right-side entries in the first half of the walk when the rotation
                            // is in the left half; they take rows above the rightFirstCount group.
                            if (rotated && rotationAngle != 270 && v <= 180 && v >= 0) {
                                rightRotatedCount++;
                            }
                        }
                    }
                }
                point++;
            }

            // vertical spacing between stacked labels on the right and on the left side
            float averageDistance1 = rightNumCount > 1 ? radius * 2 / (rightNumCount - 1) : radius / 2;
            float averageDistance2 = leftNumCount > 1 ? radius * 2 / (leftNumCount - 1) : radius / 2;

            int j = 0;
            // rightRow and leftRow count placed labels on each side; the four counters below index
            // each reserved row group separately.
            int rightRow = 0, leftRow = 0;
            int leftFirstRow = 0, leftRotatedRow = 0, rightFirstRow = 0, rightRotatedRow = 0;
            for (int i = 0; i < entryCount; i++) {
                PieEntry entry = dataSet.getEntryForIndex(i);
                float sliceAngle = drawAngles[j];
                float sliceAngleOuter = (sliceSpace / (0.017453292F * labelRadius));
                float angleOffset = j == 0 ? 0.f : absoluteAngles[j - 1] * phaseX;
                float angle = angleOffset + ((sliceAngle - sliceAngleOuter / 2.f) / 2.f);
                angle *= phaseY;
                float transformedAngle = rotationAngle + angle;

                float value = yValueSum > 0 ? mChart.isUsePercentValuesEnabled() ? entry.getY() / yValueSum * 100f : entry.getY() : 0;

                String formattedValue = formatter.getPieLabel(value, entry);

                double sliceRadians = transformedAngle * 0.017453292F;
                float sliceXBase = (float) Math.cos(sliceRadians);
                float sliceYBase = (float) Math.sin(sliceRadians);
                boolean drawXOutside = drawEntryLabels && xPosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                boolean drawYOutside = drawValues && yPosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                boolean drawXInside = drawEntryLabels && xPosition == PieDataSet.ValuePosition.INSIDE_SLICE;
                boolean drawYInside = drawValues && yPosition == PieDataSet.ValuePosition.INSIDE_SLICE;
                if (drawXOutside || drawYOutside) {
                    float valueLineLength1 = dataSet.getValueLinePart1Length();
                    dataSet.getValueLinePart2Length();
                    float valueLinePart2Length1 = dataSet.getValueLinePart1OffsetPercentage() / 100.f;
                    float valueLineStart1 = radius * valueLinePart2Length1;
                    if (mChart.isDrawHoleEnabled()) {//霍尔饼
                        valueLineStart1 = (radius - (radius * holeRadiusPercent)) * valueLinePart2Length1 + radius * holeRadiusPercent;
                    }
                    if (dataSet.isValueLineVariableLength()) {//valueLineVariableLength = true
                        Math.abs(Math.sin(sliceRadians));
                    }
                    float pt0x = valueLineStart1 * sliceXBase + center.x;
                    float pt0y = valueLineStart1 * sliceYBase + center.y;

                    float pt1x = labelRadius * (1 + valueLineLength1) * sliceXBase + center.x;
                    float pt1y = labelRadius * (1 + valueLineLength1) * sliceYBase + center.y;

                    float pt2x;
                    float pt2y;
                    float labelPtx;
                    //左侧
                    if (transformedAngle % 360.0 >= 90.0 && transformedAngle % 360.0 <= 270.0) {
                        // Same column rule as in drawValuesSimple: 5 pixels beyond the pie's left
                        // edge.
                        pt2x = center.x - radius - 5;
                        boolean myFirst = false;
                        if (rotationAngle != 270) {
                            double v = angle % 360.0;
                            myFirst = v <= 180 && v >= 0;
                        }
                        // First-half left entries go above the leftRotatedCount bottom rows.
                        // Example: height 800, freeSpace 200, spacing 300 and no rotated rows give
                        // 700, then 400.
                        if (myFirst) {
                            pt2y = viewHeight - freeSpace / 2 - (leftFirstRow + leftRotatedCount) * averageDistance2;
                            leftFirstRow++;
                            leftRow++;
                        } else {
                            float v3 = rotationAngle % 360;
                            boolean myOther = false;
                            if (v3 >= 90 && v3 <= 270 && rotationAngle != 270) {
                                double v5 = angle % 360.0;
                                myOther = v5 > 180 && v5 < 360;
                            }
                            // These take the bottom rows, counted from viewHeight - freeSpace / 2
                            // upward.
                            if (myOther) {
                                pt2y = viewHeight - freeSpace / 2 - leftRotatedRow * averageDistance2;
                                leftRotatedRow++;
                            } else {
                                // A lone left label keeps its elbow height, so its second segment
                                // is horizontal.
                                if (leftNumCount > 1) {
                                    pt2y = viewHeight - freeSpace / 2 - (leftRow + leftRotatedCount) * averageDistance2;
                                } else {
                                    pt2y = pt1y;
                                }
                                // Counted even in the lone-label case, so rows stay consistent
                                // with leftNumCount.
                                leftRow++;
                            }
                        }

                        mValuePaint.setTextAlign(Paint.Align.RIGHT);
                        if (drawXOutside) {
                            getPaintEntryLabels().setTextAlign(Paint.Align.RIGHT);
                        }
                        labelPtx = pt2x - offset;
                    } else {
                        //右侧
                        pt2x = center.x + radius + 5;
                        boolean myFirst = false;
                        if (rotationAngle != 270) {
                            double v = angle % 360.0;
                            myFirst = v > 180 && v < 360;
                        }
                        if (myFirst) {
                            // Placed below the rightRotatedCount rows that belong to myThird
                            // entries.
                            pt2y = freeSpace / 2 + (rightFirstRow + rightRotatedCount) * averageDistance1;
                            rightRow++;
                            rightFirstRow++;
                        } else {
                            float v3 = rotationAngle % 360;
                            boolean myThird = false;
                            if (v3 >= 90 && v3 <= 270 && rotationAngle != 270) {
                                double v6 = angle % 360.0;
                                myThird = v6 <= 180 && v6 >= 0;
                            }
                            if (myThird) {
                                // These take the topmost rows, starting at freeSpace / 2.
                                pt2y = freeSpace / 2 + rightRotatedRow * averageDistance1;
                                rightRow++;
                                rightRotatedRow++;
                            } else if (rightNumCount > 1) {
                                // Other right entries go below both reserved groups. At rotation
                                // 270 both counts are 0, so rows are simply 0, 1, 2 in walk order
                                // from the top.
                                pt2y = freeSpace / 2 + (rightRow + rightFirstCount + rightRotatedCount) * averageDistance1;
                                rightRow++;
                            } else {
                                // A lone right label keeps its elbow height, and rightRow is not
                                // advanced.
                                pt2y = pt1y;
                            }
                        }

                        mValuePaint.setTextAlign(Paint.Align.LEFT);
                        if (drawXOutside) {
                            getPaintEntryLabels().setTextAlign(Paint.Align.LEFT);
                        }
                        labelPtx = pt2x + offset;
                    }

                    //不显示label 的数据扇子
                    if (dataSet.getValueLineColor() != 0x112233) {
                        c.drawLine(pt0x, pt0y, pt1x, pt1y, mValueLinePaint);
                        c.drawLine(pt1x, pt1y, pt2x, pt2y, mValueLinePaint);
                    }

                    // draw everything, depending on settings
                    if (drawXOutside && drawYOutside) {

                        // Value text at the row, with the entry label one lineHeight below it.
                        drawValue(c, formattedValue, labelPtx, pt2y, dataSet.getValueTextColor(i));

                        if (i < data.getEntryCount() && entry.getLabel() != null) {
                            drawEntryLabel(c, entry.getLabel(), labelPtx, pt2y + lineHeight);
                        }

                    } else if (drawXOutside) {
                        if (i < data.getEntryCount() && entry.getLabel() != null) {
                            drawEntryLabel(c, entry.getLabel(), labelPtx, pt2y + lineHeight / 2f);
                        }

                    } else if (drawYOutside) {
                        // The tighter side's spacing caps the text size, so labels on either side
                        // do not overlap.
                        float minDistance = Math.min(averageDistance1, averageDistance2);
                        // shrink the value text so that stacked labels do not overlap
                        if (autoSizeText && mValuePaint.getTextSize() > minDistance) {
                            // The smaller size stays on mValuePaint for the following entries, since
                            // nothing here restores it. lineHeight is recomputed without the extra
                            // 4 added above.
                            mValuePaint.setTextSize(minDistance);
                            lineHeight = Utils.calcTextHeight(mValuePaint, "Q");
                        }
                        // The value is centred on its row by half a lineHeight.
                        drawValue(c, formattedValue, labelPtx, pt2y + lineHeight / 2f, dataSet.getValueTextColor(i));
                    }
                }

                if (drawXInside || drawYInside) {
                    // calculate the text position
                    float x = labelRadius * sliceXBase + center.x;
                    float y = labelRadius * sliceYBase + center.y;
                    // Centred text on the bisector at labelRadius, as in drawValuesSimple.
                    mValuePaint.setTextAlign(Paint.Align.CENTER);

                    // draw everything, depending on settings
                    if (drawXInside && drawYInside) {

                        drawValue(c, formattedValue, x, y, dataSet.getValueTextColor(i));

                        if (i < data.getEntryCount() && entry.getLabel() != null) {
                            drawEntryLabel(c, entry.getLabel(), x, y + lineHeight);
                        }

                    } else if (drawXInside) {
                        if (i < data.getEntryCount() && entry.getLabel() != null) {
                            drawEntryLabel(c, entry.getLabel(), x, y + lineHeight / 2f);
                        }

                    } else if (drawYInside) {
                        drawValue(c, formattedValue, x, y + lineHeight / 2f, dataSet.getValueTextColor(i));
                    }
                }

                if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {
                    Drawable icon = entry.getIcon();

                    // Same placement as in drawValuesSimple: iconsOffset.y extends the radius and
                    // iconsOffset.x shifts only the y coordinate.
                    float iconPtx = (labelRadius + iconsOffset.y) * sliceXBase + center.x;
                    float iconPty = (labelRadius + iconsOffset.y) * sliceYBase + center.y + iconsOffset.x;

                    Utils.drawImage(c, icon, (int) (iconPtx), (int) iconPty, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                }
                j++;
            }

            // Pooled offset returned once per data set.
            MPPointF.recycleInstance(iconsOffset);
        }

        // Pooled center returned before the canvas is restored.
        MPPointF.recycleInstance(center);
        c.restore();
    }

    /**
     * Takes effect on the next drawValues; returns this for chaining.
     */
    public PieChartFixCoveRenderer setDrawMode(String drawMode) {
        this.drawMode = drawMode;
        return this;
    }
}
