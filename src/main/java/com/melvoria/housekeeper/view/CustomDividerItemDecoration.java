/*
 * Passes the context and orientation straight to DividerItemDecoration and adds no behaviour of
 * its own; orientation is one of that class's horizontal or vertical constants.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Divider between list rows, drawn with the drawable given to setDrawable.
 */
public class CustomDividerItemDecoration extends DividerItemDecoration {

    public CustomDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
