/*
 * A subclass of the BRVAH library's BaseViewHolder that adds nothing and only passes the row view
 * to its parent.
 */
package com.melvoria.housekeeper.utils;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The row holder of the app's quick adapters.
 */
public class RvBaseViewHolder extends BaseViewHolder {

    public RvBaseViewHolder(View view) {
        super(view);
    }
}
