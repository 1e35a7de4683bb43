/*
 * Lets the user pick a start and an end date-time plus two status checkboxes, then reports them
 * through OnFilterConfirmListener. Picking a start stores it as yyyyMMdd HH:mm, shows it as
 * yyyy-MM-dd HH:mm, and rebuilds endPicker bounded by that start and the current time.
 * DateSelectListener then writes endTime and the end view back into this popup's package-visible
 * fields. The confirm button checks the stored strings, and the getters fill in defaults when
 * nothing was picked.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.coorchice.library.SuperTextView;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 日期范围选择弹窗
 * */
public class DateFilterPopup extends BasePopupWindow {
    /**
     * startTime and endTime are stored and reported in this pattern, and the confirm handler
     * parses them with it, so both uses must match.
     */
    public static final String DATE_TIME_FORMAT = "yyyyMMdd HH:mm";
    public static final String DISPLAY_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm";

    TimePickerView startPicker;
    private TimePickerView endPicker;

    private SuperTextView startDateView;
    SuperTextView endDateView;
    private CheckBox ongoingCheckBox;
    private CheckBox overCheckBox;
    private TextView tipView;

    /**
     * endTime, startPicker and endDateView are package-visible because DateSelectListener reads or
     * writes them directly.
     */
    String endTime;
    private String startTime;
    /**
     * When true, confirming with neither time set reports empty strings instead of asking for
     * dates.
     */
    public boolean allDates = false;

    private OnFilterConfirmListener filterListener;

    interface FilterStatus {
        /**
         * 正在进行
         */
        int TYPE_ONGOING = 0;
        /**
         * 已结束
         */
        int TYPE_OVER = 1;
    }

    public DateFilterPopup(Context context) {
        super(context);
        initViews();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_select_receipt);
    }

    private void initViews() {
        ongoingCheckBox = (CheckBox) findViewById(R.id.rb_ing);
        overCheckBox = (CheckBox) findViewById(R.id.rb_over);
        startDateView = (SuperTextView) findViewById(R.id.stv_start_date);
        endDateView = (SuperTextView) findViewById(R.id.stv_end_date);
        tipView = (TextView) findViewById(R.id.tv_tip);

        //时间选择器范围
        Calendar startDate = Calendar.getInstance();
        // Only the year is changed, so the earliest selectable moment is today's month, day and
        // time in the year 2000.
        startDate.set(Calendar.YEAR, 2000);

        //结束的时间不能超过当前时间
        Calendar endDate = Calendar.getInstance();

        startPicker = new TimePickerBuilder(getContext(), (Date date, View v) -> {
            endDate.setTimeInMillis(System.currentTimeMillis());
            Calendar date1 = Calendar.getInstance();
            date1.setTime(date);
            // A start later than now is refused: the picker moves back to endDate, which was just
            // set to now, a toast is shown, and no field changes.
            if (date1.after(Calendar.getInstance())){
                startPicker.setDate(endDate);
                ToastHelper.showShort("请选择正确的时间");
                return;
            }
            startTime = DateUtils.formatDate(date, DATE_TIME_FORMAT);
            startDateView.setText(DateUtils.formatDate(date, DISPLAY_DATE_TIME_FORMAT));
            // endPicker is rebuilt on each start pick and limited from the chosen start to now.
            // Until a start is picked it is null, which the end view's click handler guards
            // against by checking the start text first.
            endPicker = new TimePickerBuilder(getContext(), new DateSelectListener(this, date1, endDate))
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setRangDate(date1, endDate)
                    .isDialog(true)
                    .build();
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(startDate, endDate)
                .setDate(endDate)
                .isDialog(true)
                .build();

        bindClickListeners();
    }

    private void bindClickListeners() {
        startDateView.setOnClickListener(v -> {
            if (!startPicker.isShowing()){
                startPicker.show();
            }
        });

        endDateView.setOnClickListener(view -> {
            // This local shadows the startTime field and checks the displayed start text. Empty
            // text means no start has been picked, so endPicker may still be null.
            String startTime = startDateView.getText().toString();
            if (TextUtils.isEmpty(startTime)){
                ToastHelper.showShort("请先选择开始日期");
                return;
            }
            if (!endPicker.isShowing()){
                endPicker.show();
            }
        });

        //日期重置
        findViewById(R.id.tv_filter_reset).setOnClickListener(view -> {
            // endPicker is not rebuilt here. Clearing the start text is what stops the end view
            // from opening it until a new start is picked.
            startTime = "";
            endTime = "";
            startDateView.setText("");
            endDateView.setText("");

            ongoingCheckBox.setChecked(false);
            overCheckBox.setChecked(false);

            startPicker.setDate(Calendar.getInstance());
        });

        findViewById(R.id.tv_filter_confirm).setOnClickListener(view -> {
            // Ongoing adds 0 and over adds 1, so both checked gives [0, 1]. Neither checked gives
            // an empty list, which is still passed on.
            List<Integer> statusList = new ArrayList<>();
            if (ongoingCheckBox.isChecked()){
                statusList.add(FilterStatus.TYPE_ONGOING);
            }
            if (overCheckBox.isChecked()){
                statusList.add(FilterStatus.TYPE_OVER);
            }
            // With allDates on and nothing picked, the listener gets "" for both times. A prior
            // call to getStartTime or getEndTime fills these fields, so this path is then skipped.
            if (allDates && TextUtils.isEmpty(startTime) && (TextUtils.isEmpty(endTime))){
                if (filterListener != null){
                    filterListener.onConfirm("", "", statusList);
                }
                dismiss();
                return;
            }
            if (TextUtils.isEmpty(startTime)){
                ToastHelper.showShort("请选择开始时间");
                return;
            }
            if (TextUtils.isEmpty(endTime)){
                ToastHelper.showShort("请选择结束时间");
                return;
            }
            //校验下时间
            try {
                // For example, a start of 10:00 and an end of 09:30 on the same day gives start >
                // end, and the popup stays open. A parse failure is only printed and goes on to
                // the callback.
                Date startDate = DateUtils.parseWithPattern(startTime, DATE_TIME_FORMAT);
                Date endDate = DateUtils.parseWithPattern(endTime, DATE_TIME_FORMAT);
                if (startDate.getTime() > endDate.getTime()){
                    ToastHelper.showShort("开始时间不能晚于结束时间");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (filterListener != null){
                filterListener.onConfirm(startTime, endTime, statusList);
            }
            dismiss();
        });
    }

    /**
     * Fills endTime with the current time when it is empty and keeps it, so later calls and the
     * confirm check see the same value.
     */
    public String getEndTime() {
        if (TextUtils.isEmpty(endTime)){
            endTime = DateUtils.formatDate(Calendar.getInstance().getTime(), DATE_TIME_FORMAT);
        }
        return endTime;
    }

    public String getStartTime() {
        // The default is the first day of the current month at the current hour and minute: at
        // 14:30 on the 15th, the result is the 1st of this month at 14:30.
        if (TextUtils.isEmpty(startTime)){
            Calendar startDate = Calendar.getInstance();
            startDate.set(Calendar.DAY_OF_MONTH, startDate.getActualMinimum(Calendar.DAY_OF_MONTH));
            startTime = DateUtils.formatDate(startDate.getTime(), DATE_TIME_FORMAT);
        }
        return startTime;
    }

    public void setOnFilterListener(OnFilterConfirmListener filterListener) {
        this.filterListener = filterListener;
    }

    public void setAllDates(boolean allDates) {
        this.allDates = allDates;
    }

    public void setTipText(String tipText) {
        tipView.setText(tipText);
    }

    /**
     * 筛选框确认按钮点击的回调
     */
    public interface OnFilterConfirmListener{
        void onConfirm(String beginTime, String endTime, List<Integer> status);
    }
}
