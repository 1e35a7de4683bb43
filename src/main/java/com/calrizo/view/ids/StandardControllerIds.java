/*
 * Holds only the standard video controller layout id, with no view ids.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface StandardControllerIds {

    public int layoutStandardController = R.layout.calrizo_video_layout_standard_controller;
}
