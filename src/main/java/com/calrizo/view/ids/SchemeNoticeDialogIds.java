/*
 * Layout and view ids for the scheme notice dialog: its content text and its disagree and agree
 * buttons.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface SchemeNoticeDialogIds {

    public int layoutDialog = R.layout.calrizo_dialog_scheme_notice;

    public int contentText = R.id.calrizo_tv_content;
    public int disagreeButton = R.id.calrizo_btn_disagree;
    public int agreeButton = R.id.calrizo_btn_agree;

}
