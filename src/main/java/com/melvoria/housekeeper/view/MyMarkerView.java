/*
 * Inflates the marker layout once and rewrites its single text view on each highlight.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.melvoria.housekeeper.R;

import java.text.DecimalFormat;

/**
 * Chart marker showing the value of the touched entry (the chart draws it above the point); a pie slice shows its label
 * before the value.
 */
public class MyMarkerView extends MarkerView {
    /**
     * Groups thousands and keeps at most two decimals, e.g. 1234.5 becomes 1,234.5 and 3.0 becomes
     * 3.
     */
    private final DecimalFormat format = new DecimalFormat("#,##0.##");
    private final TextView valueText;

    public MyMarkerView(Context context) {
        super(context, R.layout.chart_marker_view);
        valueText = (TextView) findViewById(R.id.chart_marker_text);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String value = format.format(e.getY());
        if (e instanceof PieEntry) {
            value = ((PieEntry) e).getLabel() + " " + value;
        }
        valueText.setText(value);
        // Called after setText because the base class measures and lays out the marker with the
        // new content.
        super.refreshContent(e, highlight);
    }
}
