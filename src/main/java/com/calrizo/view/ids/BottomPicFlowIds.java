/*
 * Layout and view ids for the bottom-picture native template. Interface fields are implicitly
 * public static final, so code reads them by qualified name or through an implementing class.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface BottomPicFlowIds {

    public int layoutBottomPicFlow = R.layout.calrizo_native_template_style_bottom_pic_flow;

    public int adContainer = R.id.calrizo_rl_ad_container;
    public int descText = R.id.calrizo_tv_desc;
    /**
     * Same calrizo_fl_container value as the reward and interstitial container ids, so the view it
     * finds depends on which inflated tree is searched.
     */
    public int container = R.id.calrizo_fl_container;
    public int interactionContainer = R.id.calrizo_fl_interaction;
    public int adTargetText = R.id.calrizo_atv_ad_target;
    public int adSourceText = R.id.calrizo_banner_tv_ad_source;
    public int actionText = R.id.calrizo_tv_action;
    public int titleText = R.id.calrizo_tv_title;
    public int closeImage = R.id.calrizo_iv_close;
    public int videoMuteImage = R.id.calrizo_iv_video_mute;
}
