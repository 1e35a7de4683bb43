/*
 * Handles the end-time choice for DateRangeFilterPopup. A time later than the current moment is
 * rejected; any other time is stored as a compact string in endDate and shown in dashed form.
 */
package com.melvoria.housekeeper.view;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;

class DateRangeEndListener implements OnTimeSelectListener {
    final DateRangeFilterPopup popup;
    final Calendar selectedCalendar;

    DateRangeEndListener(DateRangeFilterPopup date, Calendar calendar) {
        this.popup = date;
        selectedCalendar = calendar;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // Overwrites the calendar handed in by the start picker, which is the same instance the
        // end picker was given as its lower range bound, before the future check runs.
        selectedCalendar.setTime(date);
        if (selectedCalendar.after(Calendar.getInstance())) {
            ToastHelper.showShort("请选择正确的时间");
            return;
        }
        popup.endDate = DateUtils.formatDate(date, DateRangeFilterPopup.DATE_TIME_PATTERN_COMPACT);
        popup.endDateView.setText(DateUtils.formatDate(date, DateRangeFilterPopup.DATE_TIME_PATTERN));
    }
}
