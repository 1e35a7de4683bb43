/*
 * Applies one fixed look to an MPAndroidChart pie chart: a donut with a white hole ringed by a
 * semi-transparent band, values shown as percentages, no description or legend, rotation off, and
 * black labels drawn on the slices.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;

import java.util.ArrayList;

public class PieChartStyler {
    public static void stylePieChart(PieChart chart) {
        chart.setNoDataText("暂无数据");
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        // Extra offsets run left, top, right, bottom, so the chart gets the most room at the top.
        chart.setExtraOffsets(5, 10, 5, 5);
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);
        chart.setHoleRadius(58f);
        // Hole and ring radii are percentages of the pie radius, so 58 and 61 leave a 3 percent
        // translucent band drawn at alpha 110 of 255.
        chart.setTransparentCircleRadius(61f);
        chart.setDrawCenterText(true);
        chart.setRotationAngle(-90);
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(true);
        chart.getLegend().setEnabled(false);
        chart.setDrawEntryLabels(true);
        chart.setEntryLabelColor(Color.BLACK);
        chart.setEntryLabelTextSize(12f);
    }

    public static PieData createPieData(Context context, ArrayList<Entry> entries) {

        return null;
    }
}
