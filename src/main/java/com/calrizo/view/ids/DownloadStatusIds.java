/*
 * Layout and view ids for the download status screen. It covers the ad icon and the title,
 * description, version, developer, ICP and permissions texts, a pause layout and a downloading
 * layout with their description texts, a progress bar, and a webview area.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface DownloadStatusIds {

    public int layoutDownloadStatus = R.layout.calrizo_layout_download_status;
    public int adIcon = R.id.calrizo_library_iv_ad_icon;
    public int adTitleText = R.id.calrizo_library_tv_ad_title;
    public int adDescText = R.id.calrizo_library_tv_ad_desc;
    public int adVersionText = R.id.calrizo_library_tv_ad_version;
    public int adDeveloperText = R.id.calrizo_library_tv_ad_app_developer;
    public int adIcpText = R.id.calrizo_library_tv_ad_app_icp;
    public int adPermissionsText = R.id.calrizo_library_tv_ad_app_permissions;
    public int adStatusText = R.id.calrizo_library_tv_ad_status;
    public int pauseLayout = R.id.calrizo_library_rl_download_pause_layout;
    public int pauseDescText = R.id.calrizo_library_tv_ad_pause_desc;
    public int downloadingLayout = R.id.calrizo_library_rl_downloading_layout;
    public int downloadingDescText = R.id.calrizo_library_tv_ad_downloading_desc;
    /**
     * RewardActivityIds also lists calrizo_library_progress_bar, so both resolve to the same int.
     */
    public int progressBar = R.id.calrizo_library_progress_bar;
    /**
     * The four webview* ids name the webview area's container, back text, info view and progress
     * view in this same layout.
     */
    public int webviewContainer = R.id.calrizo_library_ll_ad_webview_container;
    public int webviewBackText = R.id.calrizo_library_tv_ad_webview_back;
    public int webviewInfo = R.id.calrizo_library_webview_info;
    public int webviewProgress = R.id.calrizo_library_webview_progress;

}
