package com.calrizo.view.ids;

import com.calrizo.R;

public interface GivePolishViewIds {

    public int layoutGivePolish = R.layout.calrizo_widget_give_polish;
    public int canvasContainer = R.id.calrizo_fl_canvas;
    public int animalLayout = R.id.calrizo_rl_animal;
    /**
     * Shares calrizo_iv_finger with the slide widgets; lookups stay within this layout's inflated
     * tree.
     */
    public int fingerImage = R.id.calrizo_iv_finger;
    public int tipText = R.id.calrizo_tv_tip;
}
