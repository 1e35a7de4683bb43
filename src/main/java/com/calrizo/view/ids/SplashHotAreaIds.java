/*
 * Layout and view ids for the splash hot area: a container, an action button container with its
 * text, and a gravity front view.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface SplashHotAreaIds {

    public int layoutHotArea = R.layout.calrizo_splash_view_hot_area;
    public int container = R.id.calrizo_splash_ll_container;
    public int actionButtonContainer = R.id.calrizo_splash_action_button_container;
    public int actionButtonText = R.id.calrizo_splash_tv_action_button;
    public int gravityFront = R.id.calrizo_gravity_front;


}
