package com.calrizo.view.ids;

import com.calrizo.R;

public interface SlideAnimalViewIds {

    public int layoutSlideAnimal = R.layout.calrizo_widget_slide_animal_view;
    public int slideContainer = R.id.calrizo_fl_slide_container;
    /**
     * calrizo_iv_finger also appears in SlideViewIds and GivePolishViewIds with the same int value.
     */
    public int fingerImage = R.id.calrizo_iv_finger;
    public int curveImage = R.id.calrizo_iv_curve_view;
    public int tipText = R.id.calrizo_tv_tip;
    public int slideMaskContainer = R.id.calrizo_fl_slide_view_mask;
}
