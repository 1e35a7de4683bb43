/*
 * Shows a popup for picking a start and an end date, then hands both formatted strings to a
 * confirm listener. Picking a start date stores it and rebuilds the end picker so that its range
 * begins at that date, and DateFilterEndListener writes the chosen end back into endDate and
 * endDateView. Reset clears both values. Confirm calls the listener and closes the popup only once
 * both values are set and the start is not later than the end.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.coorchice.library.SuperTextView;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.utils.DateUtils;

import java.text.ParseException;
import java.util.Calendar;

import razerdp.basepopup.BasePopupWindow;

public class DateFilterPopup2 extends BasePopupWindow {
    private SuperTextView startDateView;
    String endDate;
    SuperTextView endDateView;
    private TextView tipView;
    private String startDate;
    private TimePickerView startPicker;
    private TimePickerView endPicker;
    private DateConfirmListener confirmListener;

    public DateFilterPopup2(Context context) {
        super(context);
        initViews();
    }

    private void bindClicks() {
        startDateView.setOnClickListener(v -> {
            if (!startPicker.isShowing()) {
                startPicker.show();
            }
        });
        endDateView.setOnClickListener(v -> {
            // The start view's text is set only by the start picker's callback, and that same
            // callback builds endPicker, so non-empty text means endPicker already exists.
            if (TextUtils.isEmpty(startDateView.getText().toString())) {
                ToastHelper.showShort("请先选择开始日期");
                return;
            }
            if (!endPicker.isShowing()) {
                endPicker.show();
            }
        });
        findViewById(R.id.tv_filter_reset).setOnClickListener(v -> {
            startDate = "";
            endDate = "";
            startDateView.setText("");
            endDateView.setText("");
        });
        findViewById(R.id.tv_filter_confirm).setOnClickListener(v -> {
            if (TextUtils.isEmpty(startDate)) {
                ToastHelper.showShort("请选择开始时间");
                return;
            }
            if (TextUtils.isEmpty(endDate)) {
                ToastHelper.showShort("请选择结束时间");
                return;
            }
            try {
                // Both strings come from formatDefault, so parsing them back with parseDefault
                // gives comparable times. The check is needed because an end picked earlier stays
                // set after the start changes.
                if (DateUtils.parseDefault(startDate).getTime() > DateUtils.parseDefault(endDate).getTime()) {
                    ToastHelper.showShort("开始时间不能晚于结束时间");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (confirmListener != null) {
                confirmListener.onConfirm(startDate, endDate);
            }
            dismiss();
        });
    }

    private void initViews() {
        startDateView = (SuperTextView) findViewById(R.id.stv_start_date);
        endDateView = (SuperTextView) findViewById(R.id.stv_end_date);
        tipView = (TextView) findViewById(R.id.tv_tip);

        Calendar startCalendar = Calendar.getInstance();
        Calendar nowCalendar = Calendar.getInstance();
        //start date
        startPicker = new TimePickerBuilder(getContext(), (date, v) -> {
            // The start picker has no lower bound and is capped at nowCalendar, the time captured
            // when the popup was built, which is also its initial date.
            startDate = DateUtils.formatDefault(date);
            startDateView.setText(DateUtils.formatDefault(date));
            Calendar selectedCalendar = Calendar.getInstance();
            selectedCalendar.setTime(date);
            // The end picker is rebuilt on every start pick, so its range always runs from the
            // latest start date up to the construction-time nowCalendar.
            endPicker = new TimePickerBuilder(getContext(), new DateFilterEndListener(DateFilterPopup2.this))
                    .setRangDate(selectedCalendar, nowCalendar).isDialog(true).build();
        }).setRangDate(null, nowCalendar).setDate(nowCalendar).isDialog(true).build();

        bindClicks();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_select_date);
    }
    public interface DateConfirmListener {
        void onConfirm(String startDate, String endDate);
    }
    public void setConfirmListener(DateConfirmListener listener) {
        confirmListener = listener;
    }

    public void setTipText(String tipText) {
        tipView.setText(tipText);
    }
}
