// Stand-in for com.github.mikephil.charting.formatter.DefaultFillFormatter (MPAndroidChart 3.x): fills
// down to zero, or to the bottom of the axis when the axis does not reach zero.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class DefaultFillFormatter implements IFillFormatter {

    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        // Ignores the data set, unlike the library, which fills all-negative lines up to the chart
        // top.
        return Math.max(0f, dataProvider.getYChartMin());
    }
}
