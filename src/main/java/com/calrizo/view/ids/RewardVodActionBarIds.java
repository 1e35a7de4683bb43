/*
 * Layout and view ids for the reward-video action bar: two gradient ends, image, title,
 * description, app info, an ad content layout, ad target and source, and two action texts.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface RewardVodActionBarIds {

    public int layoutActionBar = R.layout.calrizo_include_reward_vod_action_bar;
    public int gradientStart = R.id.calrizo_library_gradient_start;
    public int gradientEnd = R.id.calrizo_library_gradient_end;
    public int image = R.id.calrizo_library_iv_image;
    /**
     * titleText and descText equal those of RewardEndCardIds, as both use calrizo_library_tv_title
     * and calrizo_library_tv_desc.
     */
    public int titleText = R.id.calrizo_library_tv_title;
    public int descText = R.id.calrizo_library_tv_desc;
    /**
     * Differs from actionLabelText: calrizo_library_tv_action versus calrizo_library_tv_action_text.
     */
    public int actionText = R.id.calrizo_library_tv_action;
    public int appInfoText = R.id.calrizo_library_tv_app_info;
    public int adContentLayout = R.id.calrizo_library_rl_ad_content;
    public int adTargetText = R.id.calrizo_atv_ad_target;
    public int adSourceText = R.id.calrizo_library_tv_ad_source;
    public int actionLabelText = R.id.calrizo_library_tv_action_text;

}
