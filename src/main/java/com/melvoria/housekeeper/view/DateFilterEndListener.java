/*
 * Handles the end-date choice for DateFilterPopup2 by formatting the selected date and writing it
 * into both the popup's endDate field and its end-date view.
 */
package com.melvoria.housekeeper.view;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.melvoria.housekeeper.utils.DateUtils;

import java.util.Date;

class DateFilterEndListener implements OnTimeSelectListener {
    final DateFilterPopup2 popup;

    DateFilterEndListener(DateFilterPopup2 date) {
        this.popup = date;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        popup.endDate = DateUtils.formatDefault(date);
        popup.endDateView.setText(DateUtils.formatDefault(date));
    }
}
