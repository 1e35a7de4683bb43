/*
 * Static helpers that apply the report bar chart style. Callers run setupBarChart and then the two
 * axis helpers, which return the axes so callers can set more on them.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

/**
 * Shared look of the report bar charts: no description, legend or right axis, no zoom, the X axis
 * at the bottom without grid lines and the left Y axis from zero.
 */
public class ChartStyler {

    public static void setupBarChart(BarChart chart) {
        // Text the chart shows while it has no data set.
        chart.setNoDataText("暂无数据");
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
    }

    public static XAxis styleXAxis(Context context, BarChart chart) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.LTGRAY);
        xAxis.setTextSize(10f);
        return xAxis;
    }

    public static YAxis styleYAxis(Context context, BarChart chart, int labelCount) {
        YAxis yAxis = chart.getAxisLeft();
        // With force false the chart may pick a nearby label count that gives round steps, rather
        // than exactly labelCount.
        yAxis.setLabelCount(labelCount, false);
        // Bars start from a zero base even when all values are large.
        yAxis.setAxisMinimum(0f);
        yAxis.setGridColor(Color.LTGRAY);
        yAxis.setAxisLineColor(Color.LTGRAY);
        yAxis.setTextSize(8f);
        return yAxis;
    }
}
