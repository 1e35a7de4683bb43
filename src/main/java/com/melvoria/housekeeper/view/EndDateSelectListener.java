/*
 * Handles the end-time picker's choice for a FilterPopup: a date before the popup's start date is
 * rejected with a toast, otherwise it is stored in two formats.
 */
package com.melvoria.housekeeper.view;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.Date;

class EndDateSelectListener implements OnTimeSelectListener {

    final FilterPopup popup;

    EndDateSelectListener(FilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // Equal times pass. startDate is set whenever this runs, because this listener is only
        // built once a start date has been picked.
        if (popup.startDate.getTime() > date.getTime()) {
            ToastHelper.showShort("结束时间必须大于开始时间");
            return;
        }
        // The compact form is the filter value checked and sent on confirm, while the dashed form
        // below is only for display.
        popup.endTime = DateUtils.formatDate(date, FilterPopup.DATE_FORMAT_COMPACT);
        popup.endDateView.setText(DateUtils.formatDate(date, "yyyy-MM-dd HH:mm"));
    }
}
