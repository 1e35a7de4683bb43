/*
 * Layout id for the video error view and its status button id.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface VideoErrorViewIds {

    public int layoutErrorView = R.layout.calrizo_video_layout_error_view;
    public int statusButton = R.id.calrizo_video_status_btn;

}
