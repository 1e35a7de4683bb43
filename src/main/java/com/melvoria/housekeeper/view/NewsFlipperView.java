/*
 * Inflates news_flipper_view into this layout and then binds its views with ButterKnife, so the
 * binding finds the flipper among the inflated children. The flipper field is package-private so
 * the generated binding can assign it.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import com.melvoria.housekeeper.R;

import butterknife.ButterKnife;

/**
 * Holder of a ViewFlipper (flipper_news) for news lines, bound by NewsFlipperView_ViewBinding.
 */
public class NewsFlipperView extends FrameLayout {
    ViewFlipper mFlipperView;

    public NewsFlipperView(Context context) {
        this(context, null);
    }

    public NewsFlipperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.news_flipper_view, this, true);
        ButterKnife.bind(this);
    }
}
