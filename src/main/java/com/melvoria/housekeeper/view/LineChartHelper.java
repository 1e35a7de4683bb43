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
     * Touch is off, so the gesture settings below take effect only if touch is turned back on.
     */
    public static void setupChart(LineChart chart) {
        chart.setLogEnabled(false);
        chart.getDescription().OooO0oO(false);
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

        chart.OooO0oo(1000);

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
        // configureLeftAxis hides the legend, so this label is not shown when both are used.
        LineDataSet dataSet = new LineDataSet(entries, "总金额");
        dataSet.o0O0ooO(true);

        dataSet.o000o0oO(2F);
        dataSet.o000O0(context.getResources().getColor(R.color.chart_line_circle_color));
        dataSet.o000oooO(4F);
        dataSet.o000oo(context.getResources().getColor(R.color.chart_line_circle_color));
        dataSet.o0000Ooo(true);

        //绘制线模式
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        dataSet.OoooOOO(false);

        // drawable fill from SDK 18 on, plain color fill below
        if (Utils.OooOoo() >= 18) {
            dataSet.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.chart_bg_shape));
        } else {
            dataSet.o000o0o0(context.getResources().getColor(R.color.chart_bg_fill));

        }
        return dataSet;
    }

    /**
     * 统一设置X坐标轴
     */
    public static XAxis configureXAxis(Context context, LineChart chart) {
        //x轴显示
        XAxis xAxis = chart.getXAxis();
        xAxis.Oooooo0(true);

        xAxis.OoooOo0(context.getResources().getColor(R.color.chart_line_color));
        xAxis.Oooooo(false);
        xAxis.Ooooooo(true);

        //设置x轴的显示位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.OooO(10F);
        return xAxis;
    }

    /**
     * 统一设置Y坐标轴
     */

    public static YAxis configureLeftAxis(Context context, LineChart chart, int labelCount) {
        //y轴显示
        YAxis leftAxis = chart.getAxisLeft();

        // Only the left axis is shown. GradientLineChartRenderer reads the left axis range to
        // place its threshold bands.
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.OooO0oO(false);
        leftAxis.OooO0oO(true);
        leftAxis.o00Oo0(context.getResources().getColor(R.color.chart_line_color));
        leftAxis.Ooooooo(true);
        leftAxis.OoooOo0(context.getResources().getColor(R.color.chart_line_color));
        leftAxis.OooO(8F);
        leftAxis.OooO0oo(Color.BLACK);
        leftAxis.OoooOoo(1F);

        leftAxis.Oooooo0(false);

        // The caller sets the label count for each chart.
        leftAxis.o00ooo(labelCount);
        leftAxis.OooOO0O(15F);
        leftAxis.Oooooo(true);
        chart.getLegend().OooO0oO(false);
        return leftAxis;
    }
}
