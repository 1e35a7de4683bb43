/*
 * Layout and view ids for the four-direction slide widget. Its finger image uses
 * calrizo_sfd_iv_finger, not the calrizo_iv_finger of the other slide widgets.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface SlideFourDirectionViewIds {

    public int layoutFourDirection = R.layout.calrizo_widget_slide_four_direction_view;
    public int backgroundImage = R.id.calrizo_sfd_iv_bg;
    public int fingerImage = R.id.calrizo_sfd_iv_finger;
    public int tipsText = R.id.calrizo_widget_tv_interaction_tips;
}
