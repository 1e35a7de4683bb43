/*
 * Static helpers that style a LineChart and its parts: setupChart sets chart-wide behavior and a
 * start animation, createDataSet builds a filled horizontal-bezier data set from the given
 * entries, and configureXAxis and configureLeftAxis style the axes and return them. The helpers
 * keep no state; each changes only the chart or data set it is given.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.melvoria.housekeeper.R;

import java.util.ArrayList;

/**
 * 折线图
 */

public class LineChartHelper {

    /**
     * Touch, dragging and scaling are all turned off, making the chart display only.
     */
    public static void setupChart(LineChart chart) {
        chart.setLogEnabled(false);
        chart.getDescription().setEnabled(false);
        /// 没有数据的时候显示
        chart.setNoDataText("没有数据");

        //是否绘制背景颜色。
        //如果为true，绘图区后面的背景矩形将绘制。
        chart.setDrawGridBackground(false);
        // 触摸
        chart.setTouchEnabled(false);

        // 拖拽
        chart.setDragEnabled(false);

        // 可缩放
        chart.setScaleEnabled(false);

        // Animates the data in along the x axis over 1000 ms.
        chart.animateX(1000);

        // 设置在点击时放大
        chart.setDoubleTapToZoomEnabled(true);

        //设置为true时，绘制给定值的突出显示线。默认值:true
        chart.setHighlightPerDragEnabled(false);
        //拖动减速，即拖动的阻尼
        chart.setDragDecelerationEnabled(true); // 缓慢减速动画

    }

    /*
     * 创建计算后的数据线和填充色
     */
    public static LineDataSet createDataSet(Context context, ArrayList<Entry> entries) {
        LineDataSet dataSet = new LineDataSet(entries, "总金额");
        // configureLeftAxis disables the legend that would show this set's label.
        dataSet.setDrawCircles(true);

        dataSet.setLineWidth(2F);
        dataSet.setColor(context.getResources().getColor(R.color.chart_line_circle_color));
        dataSet.setCircleRadius(4F);
        dataSet.setCircleColor(context.getResources().getColor(R.color.chart_line_circle_color));
        // Filled under the curve; with HORIZONTAL_BEZIER set below, GradientLineChartRenderer, if
        // it is the chart's renderer, fills and strokes this set through drawHorizontalBezier.
        dataSet.setDrawFilled(true);

        //绘制线模式
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        // No value text is drawn above the points.
        dataSet.setDrawValues(false);

        // drawable fill from SDK 18 on, plain color fill below
        if (Utils.getSDKInt() >= 18) {
            dataSet.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.chart_bg_shape));
        } else {
            dataSet.setFillColor(context.getResources().getColor(R.color.chart_bg_fill));

        }
        return dataSet;
    }

    /**
     * 统一设置X坐标轴
     */
    public static XAxis configureXAxis(Context context, LineChart chart) {
        //x轴显示
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawAxisLine(true);

        xAxis.setAxisLineColor(context.getResources().getColor(R.color.chart_line_color));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);

        //设置x轴的显示位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setTextSize(10F);
        // Returns the axis so callers can adjust it further.
        return xAxis;
    }

    /**
     * 统一设置Y坐标轴
     */

    public static YAxis configureLeftAxis(Context context, LineChart chart, int labelCount) {
        //y轴显示
        YAxis leftAxis = chart.getAxisLeft();

        // Only the left axis is shown; the right one is disabled.
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setEnabled(true);
        leftAxis.setGridColor(context.getResources().getColor(R.color.chart_line_color));
        leftAxis.setDrawLabels(true);
        leftAxis.setAxisLineColor(context.getResources().getColor(R.color.chart_line_color));
        leftAxis.setTextSize(8F);
        leftAxis.setTextColor(Color.BLACK);
        leftAxis.setAxisLineWidth(1F);

        // The axis line is hidden, so the color and width set above take effect only if it is
        // turned back on; grid lines stay.
        leftAxis.setDrawAxisLine(false);

        leftAxis.setLabelCount(labelCount);
        leftAxis.setXOffset(15F);
        leftAxis.setDrawGridLines(true);
        // The legend is turned off here, as part of axis setup.
        chart.getLegend().setEnabled(false);
        return leftAxis;
    }
}
