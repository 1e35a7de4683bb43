/*
 * Layout and view ids for the skip widget: a container, skip text, jump text and a close image.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface SkipViewIds {

    public int layoutSkipView = R.layout.calrizo_widget_skip_view;
    public int container = R.id.calrizo_widget_ll_container;
    public int skipText = R.id.calrizo_widget_tv_skip;
    public int closeImage = R.id.calrizo_widget_iv_close;
    public int jumpText = R.id.calrizo_widget_tv_jump;


}
