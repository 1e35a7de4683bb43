/*
 * Layout and view ids for one download task list item. It reuses the calrizo_status_download_* ids
 * of DownloadProgressNoticeIds, so the same int values address views in both layouts.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface DownloadTaskIds {

    public int layoutDownloadTask = R.layout.calrizo_item_download_task;
    public int appImage = R.id.calrizo_status_download_app_image;
    public int appImageMask = R.id.calrizo_status_download_app_image_mask;
    public int appNameText = R.id.calrizo_status_download_app_name;
    public int progressText = R.id.calrizo_status_download_progress_tv;
    public int statusText = R.id.calrizo_status_download_status;
    public int progressBar = R.id.calrizo_status_download_progress_bar;
    public int startButton = R.id.calrizo_status_download_start;
    public int pauseButton = R.id.calrizo_status_download_pause;
    public int stopButton = R.id.calrizo_status_download_stop;

}
