/*
 * Two shake widget layouts, a plain one and a second-jump one, plus one shake image id.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface ShakeViewIds {

    public int layoutShakeView = R.layout.calrizo_widget_shake_view;
    public int layoutShakeViewSecondJump = R.layout.calrizo_widget_shake_view_second_jump;
    public int shakeImage = R.id.calrizo_widget_iv_shake;


}
