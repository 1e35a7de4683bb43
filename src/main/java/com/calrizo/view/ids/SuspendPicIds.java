package com.calrizo.view.ids;

import com.calrizo.R;

public interface SuspendPicIds {

    public int layoutSuspendPic = R.layout.calrizo_suspend_template_style_pic;
    public int picImage = R.id.calrizo_suspend_iv_pic;
    public int adTargetText = R.id.calrizo_atv_ad_target;
    /**
     * Uses a suspend-specific id, unlike the calrizo_iv_close used by the flow layouts.
     */
    public int closeImage = R.id.calrizo_suspend_iv_close;
}
