/*
 * Layout id for the circular slide widget and its slide image id.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface SlideCircleViewIds {

    public int layoutSlideCircle = R.layout.calrizo_widget_slide_circle_view;
    public int slideImage = R.id.calrizo_widget_iv_slide;


}
