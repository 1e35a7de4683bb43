/*
 * Layout and view ids for the download list screen: its empty-state container, list view and back
 * layout.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface DownloadListIds {

    public int layoutDownloadList = R.layout.calrizo_activity_download_list;
    public int emptyContainer = R.id.calrizo_ll_download_list_empty;
    public int listView = R.id.calrizo_rv_download_list;
    public int backLayout = R.id.calrizo_library_backlayout;

}
