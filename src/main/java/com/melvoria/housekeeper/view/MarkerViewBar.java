/*
 * Adds nothing to MyMarkerView; it gives the shop chart its own marker type.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;

/**
 * Marker of the shop comparison bar chart: the value of the touched bar.
 */
public class MarkerViewBar extends MyMarkerView {

    public MarkerViewBar(Context context) {
        super(context);
    }
}
