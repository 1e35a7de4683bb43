/*
 * Layout and view ids for the reward end card: app icon, info, title, description, a function
 * button with separate text and background ids, click container, cover and close.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface RewardEndCardIds {

    public int layoutRewardEndCard = R.layout.calrizo_layout_reward_end_card;

    public int appInfoText = R.id.calrizo_library_tv_app_info;
    public int appIconImage = R.id.calrizo_library_iv_app_icon;
    public int titleText = R.id.calrizo_library_tv_title;
    public int descText = R.id.calrizo_library_tv_desc;
    public int functionButtonText = R.id.calrizo_library_tv_btn_function;
    public int functionButtonBg = R.id.calrizo_library_tv_btn_function_bg;
    public int functionText = R.id.calrizo_library_tv_function;
    public int clickContainer = R.id.calrizo_library_fl_click;
    public int adTargetText = R.id.calrizo_atv_ad_target;
    /**
     * Uses calrizo_tv_ad_source, not the calrizo_banner_tv_ad_source of the flow layouts.
     */
    public int adSourceText = R.id.calrizo_tv_ad_source;
    public int coverLayout = R.id.calrizo_library_rl_cover;
    public int closeImage = R.id.calrizo_library_iv_close;

}
