/*
 * View ids for the reward ad screens. A root layout has a container. A video layout has ids for
 * skip, mute, countdown, video, interaction, action, detention-dialog and full-screen areas.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface RewardActivityIds {

    public int layoutRewardRoot = R.layout.calrizo_activity_reward_root;
    /**
     * Other layouts here also use calrizo_fl_container, so it is one shared int.
     */
    public int container = R.id.calrizo_fl_container;
    public int layoutRewardVod = R.layout.calrizo_activity_reward_vod;
    public int skipImage = R.id.calrizo_library_iv_skip;
    public int interactContainer = R.id.calrizo_rl_reward_interact_container;
    public int actionContainer = R.id.calrizo_rl_reward_action_container;
    public int videoContainer = R.id.calrizo_library_rl_video_container;
    public int countDownText = R.id.calrizo_library_tv_count_down;
    public int muteImage = R.id.calrizo_library_iv_mute;
    public int detentionDialogContainer = R.id.calrizo_library_fl_reward_detention_dialog_container;
    public int progressBar = R.id.calrizo_library_progress_bar;
    public int fullScreenContainer = R.id.calrizo_library_full_screen_container;
    /**
     * Same calrizo_atv_ad_target value as adTargetText in the flow, end-card, action-bar,
     * second-jump and suspend interfaces.
     */
    public int adTargetText = R.id.calrizo_atv_ad_target;

}
