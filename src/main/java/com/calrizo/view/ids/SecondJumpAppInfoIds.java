/*
 * Layout and view ids for the second-jump app info strip: logo, name, ad target text and an
 * interstitial-prefixed action text.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface SecondJumpAppInfoIds {
    public int layoutAppInfo = R.layout.calrizo_second_jump_app_info;

    public int logoImage = R.id.calrizo_iv_logo;
    public int nameText = R.id.calrizo_tv_name;
    public int adTargetText = R.id.calrizo_atv_ad_target;
    public int actionText = R.id.calrizo_interstitial_tv_action;
}
