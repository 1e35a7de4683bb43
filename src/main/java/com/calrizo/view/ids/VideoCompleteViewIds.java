/*
 * Layout id for the video complete view and its replay image id.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface VideoCompleteViewIds {

    public int layoutCompleteView = R.layout.calrizo_video_layout_complete_view;
    public int replayImage = R.id.calrizo_video_iv_replay;

}
