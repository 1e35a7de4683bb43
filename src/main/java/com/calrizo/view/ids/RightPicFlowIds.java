/*
 * Layout and view ids for the right-picture native template, with an outer and an inner ad
 * container. Its ad target, source, container, title, description and close ids equal those in
 * BottomPicFlowIds.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface RightPicFlowIds {

    public int layoutRightPicFlow = R.layout.calrizo_native_template_style_right_pic_flow;

    public int adTargetText = R.id.calrizo_atv_ad_target;
    public int adSourceText = R.id.calrizo_banner_tv_ad_source;
    public int adContainer = R.id.calrizo_rl_ad_container;
    public int innerAdContainer = R.id.calrizo_rl_inner_ad_container;
    public int image = R.id.calrizo_iv_image;
    public int titleText = R.id.calrizo_tv_title;
    public int descText = R.id.calrizo_tv_desc;
    public int closeImage = R.id.calrizo_iv_close;
}
