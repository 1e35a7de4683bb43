/*
 * Receives the pick from DateFilterPopup's end picker and writes the result straight into that
 * popup's endTime field and end date view, using the popup's two formats.
 */
package com.melvoria.housekeeper.view;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.Calendar;
import java.util.Date;

class DateSelectListener implements OnTimeSelectListener {
    final DateFilterPopup popup;

    private final Calendar selectedCalendar;
    private final Calendar endDate;

    DateSelectListener(DateFilterPopup popup, Calendar selectedCalendar, Calendar endDate) {
        this.popup = popup;
        this.selectedCalendar = selectedCalendar;
        this.endDate = endDate;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        selectedCalendar.setTime(date);
        // A pick later than the current moment is refused with a toast and leaves endTime
        // unchanged; the popup's start picker is moved to endDate.
        if (selectedCalendar.after(Calendar.getInstance())){
            popup.startPicker.setDate(endDate);
            ToastHelper.showShort("请选择正确的时间");
            return;
        }
        popup.endTime = DateUtils.formatDate(date, DateFilterPopup.DATE_TIME_FORMAT);
        popup.endDateView.setText(DateUtils.formatDate(date, DateFilterPopup.DISPLAY_DATE_TIME_FORMAT));
    }
}
