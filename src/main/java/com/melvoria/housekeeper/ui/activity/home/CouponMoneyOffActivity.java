/*
 * Collects the fields of a money-off coupon, checks them and hands them to the presenter's
 * saveCoupon. Two year-month-day pickers set the start and end dates. The start picker covers
 * today to 100 years ahead, and each start choice rebuilds the end picker so that it begins at
 * that start date. On submit, the radio choices become codes 1 or 2, the text is parsed to numbers
 * and the dates are sent as whole-day bounds. finishWithResult returns RESULT_OK to the calling
 * screen.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.coorchice.library.SuperTextView;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.presenter.CouponMoneyOffPresenter;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.Calendar;

import app.common.LoginSession;

public class CouponMoneyOffActivity extends XActivity<CouponMoneyOffPresenter> {
    /**
     * Matches the literal pattern in EndTimeListener. Because the form is zero-padded, the end and
     * start texts can be compared as plain strings.
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    EditText amountInput;
    EditText reduceAmountInput;
    EditText couponCountInput;
    RadioButton todayRadio;
    RadioButton tomorrowRadio;
    RadioGroup activeTimeGroup;
    SuperTextView startTimeView;
    SuperTextView endTimeText;
    RadioButton limitNoRadio;
    RadioButton limitMerchantRadio;
    RadioGroup limitGroup;
    RadioButton singleNoRadio;
    RadioButton singleHasRadio;
    RadioGroup singleLimitGroup;
    EditText getLimitInput;
    TextView storeText;
    private View startTimeClick;
    private View endTimeClick;
    private View selectStoreLayout;
    private View submitButton;
    /**
     * Built in initTimePickers, which runs from initData.
     */
    private TimePickerView startTimePicker;
    /**
     * Null until a start date has been picked, because it is only built inside the start picker's
     * callback.
     */
    private TimePickerView endTimePicker;

    private void initTimePickers() {
        Calendar calendar = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // The upper bound is 100 years ahead of now.
        end.add(Calendar.YEAR, 100);
        // The type flags show year, month and day and hide hours, minutes and seconds. The range
        // starts now, so a past start date cannot be chosen.
        startTimePicker = new TimePickerBuilder(context, (date, v) -> {
            String time = DateUtils.formatDate(date, DATE_PATTERN);
            startTimeView.setText(time);
            // An end date earlier than the new start date is cleared
            if (endTimeText.getText().toString().compareTo(time) < 0) {
                endTimeText.setText("");
            }

            // The end date picker only allows dates from the chosen start date on
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTime(date);
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTime(date);
            calendarEnd.add(Calendar.YEAR, 100);
            // A new picker replaces the previous one on each start choice, and EndTimeListener
            // writes its pick into endTimeText.
            endTimePicker = new TimePickerBuilder(context, new EndTimeListener(this))
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setRangDate(calendarStart, calendarEnd)
                    .setDate(calendarStart)
                    .build();
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(calendar, end)
                .setDate(calendar)
                .build();
    }

    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.stv_start_time:

                startTimePicker.show();
                break;
            case R.id.stv_end_time:
                // The end picker does not exist before a start date is picked; this check keeps
                // show() from being reached while it is null.
                if (TextUtils.isEmpty(startTimeView.getText().toString())) {
                    ToastHelper.showShort("请先选择开始日期");
                    return;
                }
                endTimePicker.show();
                break;
            case R.id.ll_select_store:
                break;
            case R.id.btn_submit:
                String amt = amountInput.getText().toString();
                String offAmt = reduceAmountInput.getText().toString();
                String couNum = couponCountInput.getText().toString();
                // An unchecked today radio counts as code 2, and the two limit groups below follow
                // the same 1-or-2 rule.
                int activeRuleType = todayRadio.isChecked() ? 1 : 2;
                String startTime = startTimeView.getText().toString();
                String endTime = endTimeText.getText().toString();
                int freqRule = limitNoRadio.isChecked() ? 1 : 2;
                int freqRuleType = singleNoRadio.isChecked() ? 1 : 2;
                String getLimitNum = getLimitInput.getText().toString();
                // The checks run in order and stop at the first empty field, each with its own
                // toast.
                if (TextUtils.isEmpty(amt)) {
                    ToastHelper.showShort("请输入单次金额");
                    return;
                }
                if (TextUtils.isEmpty(offAmt)) {
                    ToastHelper.showShort("请输入立减金额");
                    return;
                }
                if (TextUtils.isEmpty(couNum)) {
                    ToastHelper.showShort("请输入发放数量");
                    return;
                }
                if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                    ToastHelper.showShort("请输入可用时间");
                    return;
                }
                // The per-user limit count is required only when the limited option is chosen.
                if (freqRuleType == 2 && TextUtils.isEmpty(getLimitNum)) {
                    ToastHelper.showShort("请输入限制领取次数");
                    return;
                }
                // With no limit the count is sent as 0. For example, freqRuleType 1 sends 0, while
                // freqRuleType 2 with "3" typed sends 3.
                String limitNum = freqRuleType == 1 ? "0" : getLimitNum;
                // Supplies the merchant number and name that are sent with the coupon.
                LoginEntity.DataBean data = LoginSession.getLoginData();
                // Non-numeric text is rejected here before submitting. The dates are widened to
                // whole days: the start at 00:00:00 and the end at 23:59:59.
                float amtValue;
                float offAmtValue;
                int couNumValue;
                int limitNumValue;
                try {
                    // For example, "12.5" parses to 12.5f for the amounts. The same "12.5" in the
                    // count field throws, and the numeric-input toast is shown instead.
                    amtValue = Float.parseFloat(amt);
                    offAmtValue = Float.parseFloat(offAmt);
                    couNumValue = Integer.parseInt(couNum);
                    limitNumValue = Integer.parseInt(limitNum);
                } catch (NumberFormatException e) {
                    ToastHelper.showShort("请输入正确的数字");
                    return;
                }
                getPresenter().saveCoupon(amtValue, offAmtValue, couNumValue, activeRuleType, startTime + " 00:00:00", endTime + " 23:59:59",
                        freqRule, freqRuleType, limitNumValue, data.getMerchantNo(), data.getMerchantName());
                break;
        }
    }

    @Override
    public void bindUI(View rootView) {
        amountInput = findViewById(R.id.et_amt);
        reduceAmountInput = findViewById(R.id.et_off_amt);
        couponCountInput = findViewById(R.id.et_cou_num);
        todayRadio = findViewById(R.id.rb_time_today);
        tomorrowRadio = findViewById(R.id.rb_time_tom);
        activeTimeGroup = findViewById(R.id.rg_active_time);
        startTimeView = findViewById(R.id.stv_start_time);
        endTimeText = findViewById(R.id.stv_end_time);
        limitNoRadio = findViewById(R.id.rb_limit_no);
        limitMerchantRadio = findViewById(R.id.rb_limit_mer);
        limitGroup = findViewById(R.id.rg_limit);
        singleNoRadio = findViewById(R.id.rb_single_no);
        singleHasRadio = findViewById(R.id.rb_single_has);
        singleLimitGroup = findViewById(R.id.rg_single_limit);
        getLimitInput = findViewById(R.id.et_get_limit_num);
        storeText = findViewById(R.id.tv_store);
        startTimeClick = findViewById(R.id.stv_start_time);
        endTimeClick = findViewById(R.id.stv_end_time);
        selectStoreLayout = findViewById(R.id.ll_select_store);
        submitButton = findViewById(R.id.btn_submit);
        // Each clickable view goes to onViewClick, which switches on the view id. The start and
        // end text views are looked up twice, once as text and once as click target.
        startTimeClick.setOnClickListener(view -> onViewClick(view));
        endTimeClick.setOnClickListener(view -> onViewClick(view));
        selectStoreLayout.setOnClickListener(view -> onViewClick(view));
        submitButton.setOnClickListener(view -> onViewClick(view));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_money_off;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only the start picker is ready after this; the end picker waits for a start date.
        initTimePickers();
    }

    @Override
    public CouponMoneyOffPresenter createPresenter() {
        return new CouponMoneyOffPresenter();
    }


    public void finishWithResult() {
        // RESULT_OK makes the list screen that opened this one with request code 10001 reload.
        setResult(RESULT_OK);
        finish();
    }
}
