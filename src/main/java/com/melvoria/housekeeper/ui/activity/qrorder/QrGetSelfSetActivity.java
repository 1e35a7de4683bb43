/*
 * Screen for the self-pickup packing settings: a switch turns the mode on or off, and when it is
 * on the screen shows the packing fee, the pickup day range and a row leading to the business
 * hours screen. initData reads the starting mode from the intent, builds the day picker and asks
 * the presenter for the saved settings, and onResume asks the presenter for time slots on every
 * resume. showDeliveryInfo and showTimeRanges fill the form from returned data. The save button
 * sends the mode, the range as "start,end" and the fee through the presenter, and onSaveSuccess
 * closes the screen.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.suke.widget.SwitchButton;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.TimeAddBea;
import com.melvoria.housekeeper.mvp.model.entities.DeliveryInfoBean;
import com.melvoria.housekeeper.mvp.presenter.QrGetSelfSetPresenter;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.DayPickerPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 打包到店自取设置
 */
public class QrGetSelfSetActivity extends XActivity<QrGetSelfSetPresenter> {
    SwitchButton switchButton;
    LinearLayout contentLayout;
    TextView workTimeText;
    TextView reserveTimeText;
    private View workTimeView;
    private View reserveTimeView;
    private View saveButton;

    EditText packingFeeEdit;

    /**
     * Mirrors the switch state, and updatePackingMode is the only place that writes it.
     */
    int packingMode; //0关 1开
    /**
     * startTime and endTime stay 0 until the picker makes a valid selection or a parsed targetDate
     * sets them, and they are saved together as "start,end".
     */
    int startTime;  //开始时间
    int endTime;    //结束时间
    /**
     * Null until showTimeRanges runs, after which it holds a copy of the last list shown and is
     * handed to the business hours screen.
     */
    ArrayList<TimeAddBea> timeList; //营业时段集合

    DayPickerPopup timePicker;//时间选择器

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_get_self_set;
    }

    @Override
    public void bindUI(View rootView) {
        switchButton = findViewById(R.id.switch_button);
        workTimeText = findViewById(R.id.tv_work_time);
        reserveTimeText = findViewById(R.id.tv_reserve_time);
        packingFeeEdit = findViewById(R.id.et_baling_charges);
        contentLayout = findViewById(R.id.ll_content);
        workTimeView = findViewById(R.id.ll_work_time);
        reserveTimeView = findViewById(R.id.ll_reserve_time);
        saveButton = findViewById(R.id.btn_save);
        workTimeView.setOnClickListener(this::onViewClick);
        reserveTimeView.setOnClickListener(this::onViewClick);
        saveButton.setOnClickListener(this::onViewClick);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        int value = getIntent().getIntExtra("BUNDLE_KEY1", 0);
        // Only the value 1 checks the switch, but updatePackingMode gets the raw value, so any
        // nonzero value shows the content layout. The listener is attached afterwards, which is
        // why the initial value is applied by a direct call.
        switchButton.setChecked(value == 1);
        updatePackingMode(value);
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                updatePackingMode(isChecked ? 1 : 0);
            }
        });
        // The picker is built before the query so that showDeliveryInfo, which calls
        // setCurrentItems and formatRange on it, finds it in place.
        initTimePicker();
        getPresenter().querySelfSet();
    }

    /**
     * 初始化时间选择
     */
    private void initTimePicker() {
        timePicker = new DayPickerPopup(context);
        timePicker.setPopupGravity(Gravity.BOTTOM);
        timePicker.setOnSelectListener(new DayPickerPopup.OnDaySelectedListener() {
            @Override
            public void onSelected(int start, int end) {
                // A reversed range is rejected with a toast and the popup stays open, leaving the
                // previous start and end unchanged.
                if (start > end) {
                    ToastHelper.showShort("结束时间需要大于等于开始时间");
                    return;
                }

                startTime = start;
                endTime = end;
                reserveTimeText.setText(timePicker.formatRange(startTime, endTime));
                timePicker.dismiss();
            }
        });
    }


    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_work_time: {
                Bundle extras = new Bundle();
                // timeList is still null here if no list has been shown yet.
                extras.putSerializable("BUNDLE_KEY1", timeList);
                ActivityUtils.startActivity(extras, QrStoreTimeSetActivity.class);
            }
            break;
            case R.id.ll_reserve_time: {
                timePicker.showPopupWindow();
            }
            break;
            case R.id.btn_save:
                // For start 2 and end 5 this gives "2,5", the three-character form that
                // showDeliveryInfo reads back.
                String targetDate = startTime + "," + endTime;
                String packingFee = packingFeeEdit.getText().toString();
                // The fee is required only while the mode is on; with the mode off, an empty fee
                // is sent as it is.
                if (packingMode != 0 && TextUtils.isEmpty(packingFee)) {
                    ToastHelper.showShort("请完善资料");
                    return;
                }

                getPresenter().saveSelfSet(packingMode, targetDate, packingFee);
                break;
        }
    }

    /**
     * 通过packingMode更新界面显示
     */
    private void updatePackingMode(int packingMode) {
        this.packingMode = packingMode;
        // Mode 0 hides the fee and time fields, and any other value shows them.
        if (packingMode == 0) {
            contentLayout.setVisibility(View.GONE);
            return;
        }

        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示营业时段
     */
    public void showTimeRanges(List<TimeAddBea> timeAddBeas) {
        // An empty list is shown as all-day ordering and stored as an empty list, so from then on
        // the hours screen receives a non-null list.
        if (timeAddBeas.size() == 0) {
            timeList = new ArrayList<>();
            workTimeText.setText("全时段接单");
            return;
        }

        timeList = new ArrayList<>(timeAddBeas);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < timeAddBeas.size(); i++) {
            TimeAddBea timeAddBea = timeAddBeas.get(i);
            // Each slot is written as hourStart:minStart-hourEnd:minEnd.
            sb.append(String.format("%s:%s-%s:%s", timeAddBea.getHourStart(), timeAddBea.getMinStart(),
                    timeAddBea.getHourEnd(), timeAddBea.getMinEnd()));
            // No separator follows the last slot. A comma follows each even index and a line break
            // each odd one, so four slots read "A,B", a new line, then "C,D", giving two slots per
            // line.
            if (i != timeAddBeas.size() - 1) {
                if (i == 0 || (i % 2 == 0)) {
                    sb.append(",");
                } else {
                    sb.append("\n");
                }
            }
        }
        workTimeText.setText(sb.toString());

    }

    /**
     * 显示配送信息
     */
    public void showDeliveryInfo(DeliveryInfoBean.DataBean beforeOrderBeans) {
        // The fee passes through NumberFormatter before it is placed in the edit field.
        packingFeeEdit.setText(NumberFormatter.formatDecimal(beforeOrderBeans.getSelfPackingFee()));
        String targetDate = beforeOrderBeans.getTargetDate();
        // Only a three-character value such as "3,5" is parsed, with the first and third
        // characters giving start 3 and end 5. Any other length, or a non-digit, leaves the
        // current start and end as they were.
        if (!TextUtils.isEmpty(targetDate) && targetDate.length() == 3) {
            try {
                startTime = Integer.valueOf(targetDate.substring(0, 1));
                endTime = Integer.valueOf(targetDate.substring(2, 3));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // The picker and the label are refreshed even when nothing was parsed, using whatever
        // start and end are current.
        timePicker.setCurrentItems(startTime, endTime);
        reserveTimeText.setText(timePicker.formatRange(startTime, endTime));
    }

    @Override
    public QrGetSelfSetPresenter createPresenter() {
        return new QrGetSelfSetPresenter();
    }

    public void onSaveSuccess() {
        ToastHelper.showShort("保存成功");
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the slots are requested again after returning from the business
        // hours screen opened from the work time row.
        getPresenter().loadTimeSlots();
    }

}
