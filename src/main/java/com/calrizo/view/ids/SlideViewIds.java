package com.calrizo.view.ids;

import com.calrizo.R;

public interface SlideViewIds {

    public int layoutSlideView = R.layout.calrizo_widget_slide_view;
    /**
     * Same calrizo_iv_finger id as the other slide widgets, so the ints are equal.
     */
    public int fingerImage = R.id.calrizo_iv_finger;
    public int slideLayout = R.id.calrizo_tsfl_slide;
    public int transparencyView = R.id.calrizo_tsfl_transparency_view;


}
