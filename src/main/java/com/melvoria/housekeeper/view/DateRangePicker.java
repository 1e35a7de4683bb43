/*
 * Lets the user pick one row of a month's grid as a date range, using three linked wheels: year,
 * month, and that month's ranges. yearList and monthList are filled once. Whenever the year or
 * month wheel moves, refreshPicker rebuilds dateMatrix and rangeList through
 * DateUtils.buildCalendarMonth and reloads all three wheels. On confirm, the first and last
 * Calendar of the chosen row go to OnDateSelectListener as start and end.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melvoria.housekeeper.mvp.model.bean.DateBean;
import com.melvoria.housekeeper.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateRangePicker {
    List<DateBean> yearList = new ArrayList<>();
    List<DateBean> monthList = new ArrayList<>();
    List<DateBean> rangeList = new ArrayList<>();

    PickerOptions options;
    OptionsPickerView pickerView;
    ArrayList<ArrayList<Calendar>> dateMatrix;
    public OnDateSelectListener listener;
    int yearIndex = 0;
    int monthIndex = 0;
    /**
     * -1 means no range is chosen yet, so the next buildRanges selects the row that holds the
     * reference date.
     */
    int rangeIndex = -1;

    public DateRangePicker(Context context, Calendar currentDate) {
        options = new PickerOptions(1);
        options.date = currentDate;
        options.context = context;
        options.optionsSelectChangeListener = new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                // A move of the range wheel alone only records its index; a reload is needed only
                // when year or month changes, since those decide which rows exist.
                if (rangeIndex != options3) {
                    rangeIndex = options3;
                }
                if (yearIndex != options1 || monthIndex != options2) {
                    yearIndex = options1;
                    monthIndex = options2;
                    rangeIndex = options3;
                    refreshPicker();
                }
            }
        };
        options.optionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (listener != null) {
                    List<Calendar> calendars = dateMatrix.get(rangeIndex);
                    listener.onDateSelected(calendars.get(0), calendars.get(calendars.size() - 1));
                }
            }
        };
        pickerView = new OptionsPickerView(options);
        initData();
    }

    private void initData() {
        initYearAndMonth();
        refreshPicker();
    }

    private void buildRanges(int year, int month) {
        rangeList.clear();
        // The reference date is options.date, or now when none was given; it only matters while
        // rangeIndex is -1.
        Calendar calendar = options.date;
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        dateMatrix = DateUtils.buildCalendarMonth(year, month);
        for (ArrayList<Calendar> r : dateMatrix) {
            Calendar start = r.get(0);
            Calendar end = r.get(r.size() - 1);
            // Only the first row holding the reference date is taken; if no row holds it, as when
            // another month is shown, the index falls back to 0 below.
            if (rangeIndex == -1) {
                if (DateUtils.isBetween(calendar, start, end)) {
                    rangeIndex = dateMatrix.indexOf(r);
                }
            }
            DateBean dateBean = new DateBean(DateUtils.formatDate(start.getTime(), "M.dd") + "-" + DateUtils.formatDate(end.getTime(), "M.dd"));
            rangeList.add(dateBean);
        }
        if (rangeIndex == -1) {
            rangeIndex = 0;
        }
        // Keeps a carried-over index valid when the new month has fewer rows, e.g. index 5 with
        // five rows becomes 4.
        if (rangeIndex >= dateMatrix.size()) {
            rangeIndex = dateMatrix.size() - 1;
        }
    }

    private void refreshPicker() {
        // monthIndex is passed unchanged, so the month is zero-based like Calendar.MONTH.
        buildRanges(Integer.valueOf(yearList.get(yearIndex).getDate()), monthIndex);
        pickerView.setNPicker(yearList, monthList, rangeList);
        pickerView.setSelectOptions(yearIndex, monthIndex, rangeIndex);
    }

    private void initYearAndMonth() {
        Calendar calendar = Calendar.getInstance();
        if (options.date != null) {
            calendar = options.date;
        }
        int currentYear = calendar.get(Calendar.YEAR);
        // Years run from 1900 to 99 past the reference year, so a year's index is the year minus
        // 1900, the same offset setDate uses.
        for (int i = 1900; i < currentYear + 100; i++) {
            yearList.add(new DateBean(String.valueOf(i)));
        }
        for (int i = 1; i <= 12; i++) {
            monthList.add(new DateBean(String.valueOf(i)));
        }
        yearIndex = currentYear - 1900;
        // Calendar.MONTH is zero-based, matching monthList, where label "1" sits at index 0.
        monthIndex = calendar.get(Calendar.MONTH);
    }

    public void show() {
        pickerView.show();
    }

    public void submit() {
        pickerView.returnData();
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public void setDate(Calendar date) {
        options.date = date;
        yearIndex = options.date.get(Calendar.YEAR) - 1900;
        monthIndex = options.date.get(Calendar.MONTH);
        // Reset so the range holding the new date is selected instead of the old row number.
        rangeIndex = -1;
        refreshPicker();
    }

    public interface OnDateSelectListener {
        void onDateSelected(Calendar startDate, Calendar endDate);
    }
}
