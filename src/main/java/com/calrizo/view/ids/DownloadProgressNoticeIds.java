/*
 * Layout and view ids for the download progress notice: start, pause and stop controls, progress
 * text and bar, app image with mask, app name and status text.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface DownloadProgressNoticeIds {

    public int layoutProgressNotice = R.layout.calrizo_notice_download_progress;
    /**
     * These calrizo_status_download_* ids equal those in DownloadTaskIds. A class implementing
     * both interfaces must qualify names such as appImage, since Java rejects an ambiguous
     * inherited field.
     */
    public int appImage = R.id.calrizo_status_download_app_image;
    public int appImageMask = R.id.calrizo_status_download_app_image_mask;
    public int startButton = R.id.calrizo_status_download_start;
    public int pauseButton = R.id.calrizo_status_download_pause;
    public int stopButton = R.id.calrizo_status_download_stop;
    public int container = R.id.calrizo_status_download_container;
    public int progressText = R.id.calrizo_status_download_progress_tv;
    public int progressBar = R.id.calrizo_status_download_progress_bar;
    public int appNameText = R.id.calrizo_status_download_app_name;
    public int statusText = R.id.calrizo_status_download_status;
}
