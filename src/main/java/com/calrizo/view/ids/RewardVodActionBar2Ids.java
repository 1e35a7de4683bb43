/*
 * Layout and view ids for the second reward-video action bar, whose image, title, description and
 * action text use calrizo_actionbar_* ids.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface RewardVodActionBar2Ids {

    public int layoutActionBar2 = R.layout.calrizo_include_reward_vod_action_bar2;
    public int imageView = R.id.calrizo_actionbar_iv_image;
    public int titleText = R.id.calrizo_actionbar_tv_title;
    public int descText = R.id.calrizo_actionbar_tv_desc;
    public int actionText = R.id.calrizo_actionbar_tv_action_text;

}
