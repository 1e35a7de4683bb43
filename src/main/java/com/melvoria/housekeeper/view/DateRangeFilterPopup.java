/*
 * Shows a popup for picking a start and an end date-time to the minute and reports them to a
 * confirm listener as DATE_TIME_PATTERN_COMPACT strings, while the views show DATE_TIME_PATTERN.
 * Each accepted start rebuilds the end picker, bounded from that start to the construction-time
 * now, and DateRangeEndListener fills endDate. getStartDate and getEndDate supply defaults when a
 * value is empty, either the current month so far or a daily window starting at startHour, and
 * confirm() reports those defaults without showing the popup.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.coorchice.library.SuperTextView;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.utils.DateUtils;

import java.text.ParseException;
import java.util.Calendar;

import razerdp.basepopup.BasePopupWindow;

public class DateRangeFilterPopup extends BasePopupWindow {
    /**
     * Format of the stored and reported strings; the confirm check parses them back with it.
     */
    public static final String DATE_TIME_PATTERN_COMPACT = "yyyyMMdd HH:mm";
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";
    /**
     * Hour of day as a decimal string. Empty selects the month-based defaults, and a non-numeric
     * value makes Integer.parseInt throw in the getters.
     */
    private String startHour = "";

    private SuperTextView startDateView;
    String endDate;
    SuperTextView endDateView;
    private TextView tipView;
    private String startDate;
    private TimePickerView startPicker;
    private TimePickerView endPicker;
    private RangeConfirmListener confirmListener;
    public boolean allowEmpty = false;
    private RangeResetListener resetListener;

    public DateRangeFilterPopup(Context context) {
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
            // Both fields are now empty, so a later getter call computes fresh defaults.
            if (resetListener != null) {
                resetListener.onReset();
            }
        });
        findViewById(R.id.tv_filter_confirm).setOnClickListener(v -> {
            // Only the case with both values empty passes here; one set and one empty still meets
            // the checks below.
            if (allowEmpty && TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
                //允许为空，并且开始和结束都为空
                if ( confirmListener != null) {
                    confirmListener.onConfirm("", "");
                }
                dismiss();
                return;
            }
            if (TextUtils.isEmpty(startDate)) {
                ToastHelper.showShort("请选择开始时间");
                return;
            }
            if (TextUtils.isEmpty(endDate)) {
                ToastHelper.showShort("请选择结束时间");
                return;
            }
            try {
                if (DateUtils.parseWithPattern(startDate, DATE_TIME_PATTERN_COMPACT).getTime() >
                    DateUtils.parseWithPattern(endDate, DATE_TIME_PATTERN_COMPACT).getTime()) {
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
        startCalendar.setTime(TimeUtils.string2Date("2000-01-01 00:00:00"));
        Calendar nowCalendar = Calendar.getInstance();

        //start date
        startPicker = new TimePickerBuilder(this.getContext(), (date, v) -> {
            Calendar selectedCalendar = Calendar.getInstance();
            selectedCalendar.setTime(date);
            // A start later than the current moment only shows a toast and leaves startDate, the
            // view and endPicker unchanged.
            if (selectedCalendar.after(Calendar.getInstance())) {
                ToastHelper.showShort("请选择正确的时间");
                return;
            }
            startDate = DateUtils.formatDate(date, DATE_TIME_PATTERN_COMPACT);
            startDateView.setText(DateUtils.formatDate(date, DATE_TIME_PATTERN));
            // Hides seconds through the sixth type flag and bounds the end from the chosen start
            // to nowCalendar. selectedCalendar also goes to DateRangeEndListener, which resets its
            // time on each end pick. An endDate chosen earlier is kept.
            endPicker = new TimePickerBuilder(getContext(), new DateRangeEndListener(this, selectedCalendar))
                    .setType(new boolean[]{true, true, true, true, true, false}).setRangDate(selectedCalendar, nowCalendar).isDialog(true).build();
        }).setType(new boolean[]{true, true, true, true, true, false}).setRangDate(startCalendar, nowCalendar).setDate(nowCalendar).isDialog(true).build();

        bindClicks();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_select_date);
    }

    public String getEndDate() {
        // Computes a default only while endDate is empty and keeps it in endDate, so later calls
        // return the same string until reset. With startHour set, the end is one second before the
        // next occurrence of that hour. For example, with "8" at 10:30 the calendar moves to
        // tomorrow 08:00:00 and then back to 07:59:59, giving tomorrow 07:59; at 07:00 it stays on
        // today and gives today 07:59.
        if (TextUtils.isEmpty(endDate)) {
            if (TextUtils.isEmpty(startHour)) {
                // Without startHour the end is the current time.
                endDate = DateUtils.formatDate(Calendar.getInstance().getTime(), DATE_TIME_PATTERN_COMPACT);
            } else {
                Calendar now = Calendar.getInstance();
                Calendar endDateCalendar = Calendar.getInstance();
                endDateCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startHour));
                endDateCalendar.set(Calendar.MINUTE, 0);
                endDateCalendar.set(Calendar.SECOND, 0);
                if (now.after(endDateCalendar)) {
                    endDateCalendar.add(Calendar.DAY_OF_YEAR, 1);
                }
                endDateCalendar.add(Calendar.SECOND, -1);
                endDate = DateUtils.formatDate(endDateCalendar.getTime(), DATE_TIME_PATTERN_COMPACT);
            }
        }
        return endDate;
    }

    public String getStartDate() {
        // Fills and keeps startDate only while it is empty. Without startHour it is the first day
        // of the current month at 00:00, since getActualMinimum(DATE) is 1. With startHour it is
        // the latest occurrence of that hour strictly before now: with "8" at 10:30 it is today
        // 08:00, and at 07:00 it is yesterday 08:00, which pairs with getEndDate's window.
        if (TextUtils.isEmpty(startDate)) {
            if (TextUtils.isEmpty(startHour)) {
                Calendar c = Calendar.getInstance();
                c.set(Calendar.DATE, c.getActualMinimum(Calendar.DATE));
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                startDate = DateUtils.formatDate(c.getTime(), DATE_TIME_PATTERN_COMPACT);
            } else {
                Calendar now = Calendar.getInstance();
                Calendar startDateCalendar = Calendar.getInstance();
                startDateCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startHour));
                startDateCalendar.set(Calendar.MINUTE, 0);
                startDateCalendar.set(Calendar.SECOND, 0);
                if (!now.after(startDateCalendar)) {
                    startDateCalendar.add(Calendar.DAY_OF_YEAR, -1);
                }
                startDate = DateUtils.formatDate(startDateCalendar.getTime(), DATE_TIME_PATTERN_COMPACT);
            }
        }
        return startDate;
    }

    public interface RangeConfirmListener {
        void onConfirm(String startDate, String endDate);
    }

    public void setOnConfirmListener(RangeConfirmListener listener) {
        confirmListener = listener;
    }

    /**
     * Reports the current values, or the computed defaults, straight to the listener. It skips the
     * button's empty and order checks and does not dismiss.
     */
    public void confirm() {
        if (confirmListener != null) {
            confirmListener.onConfirm(getStartDate(), getEndDate());
        }
    }

    public void setAllowEmpty(boolean allowEmpty) {
        this.allowEmpty = allowEmpty;
    }

    public interface RangeResetListener {
        void onReset();
    }

    public void setOnResetListener(RangeResetListener listener) {
        this.resetListener = listener;
    }

    public void setStartHour(String startHour) {
        this.startHour = startHour;
    }

    public void setTipText(String tipText) {
        tipView.setText(tipText);
    }
}
