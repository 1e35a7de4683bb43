/*
 * Same behaviour as MyMarkerView, kept as a separate type for the merchant chart.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;

/**
 * Marker of the merchant bar chart: the value of the touched bar.
 */
public class MarkerViewBarTwo extends MyMarkerView {

    public MarkerViewBarTwo(Context context) {
        super(context);
    }
}
