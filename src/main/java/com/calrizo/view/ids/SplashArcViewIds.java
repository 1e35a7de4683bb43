/*
 * Layout id for the splash arc widget and its slide image id.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface SplashArcViewIds {

    public int layoutSplashArc = R.layout.calrizo_widget_splash_arc_view;
    public int slideImage = R.id.calrizo_splash_arc_slide_image;

}
