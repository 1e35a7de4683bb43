/*
 * Time picker callback that formats the chosen date as year-month-day and writes it into the end
 * date text of the CouponMoneyOffActivity it was built with.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.melvoria.housekeeper.utils.DateUtils;

import java.util.Date;

class EndTimeListener implements OnTimeSelectListener {
    /**
     * Used only to reach its package-visible endTimeText field.
     */
    final CouponMoneyOffActivity activity;

    EndTimeListener(final CouponMoneyOffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        String time = DateUtils.formatDate(date, "yyyy-MM-dd");
        activity.endTimeText.setText(time);
    }
}
