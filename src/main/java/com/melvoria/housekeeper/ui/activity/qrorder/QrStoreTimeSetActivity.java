/*
 * Edits a store's business-hour slots, at most four. The slot list arrives from the intent and
 * fills the adapter, whose footer holds an add button, which enforces the cap, and a save button.
 * Save checks that every slot has a start and an end hour, then passes the whole list to the
 * presenter's addOrModifyTime. Tapping a row's start or end field stores its position in
 * selectedPosition and opens one of two shared hour-minute pickers. The picker callbacks then
 * write the chosen time into the row at that position. onSaveSuccess toasts and closes the screen.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.TimeAddBea;
import com.melvoria.housekeeper.mvp.presenter.QrStoreTimeSetPresenter;
import com.melvoria.housekeeper.ui.adapter.QrTimeAddAdapter;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class QrStoreTimeSetActivity extends BaseRefreshActivity<QrStoreTimeSetPresenter> {

    /**
     * Built once in initPickers and reused for every row; which row they edit depends only on
     * selectedPosition at selection time.
     */
    TimePickerView startPicker;
    TimePickerView endPicker;

    /**
     * Written by the row click listener and read by both picker callbacks, so a picker always
     * updates the row last tapped.
     */
    int selectedPosition = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleBar.getTitleTextView().setText("设置营业时段");
        setLoadEnabled(false, false);

        View view2 = LayoutInflater.from(this).inflate(R.layout.footer_qr_store_time_set, null);
        view2.findViewById(R.id.ll_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getData counts slot rows only, not the footer; with four rows the tap shows the
                // limit toast and adds nothing.
                if (adapter.getData().size() >= 4) {
                    ToastHelper.showShort("最多只能添加4个营业时间");
                    return;
                }
                ((QrTimeAddAdapter) adapter).addTimeSlot();
            }
        });
        view2.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                List<TimeAddBea> datas = adapter.getData();
                for (TimeAddBea bea : datas) {
                    // Only the hour fields are checked, so any row missing a start or end hour
                    // blocks the save, for example start "09" with an empty end.
                    if (TextUtils.isEmpty(bea.getHourStart()) || TextUtils.isEmpty(bea.getHourEnd())) {
                        ToastHelper.showShort("请设置营业时间段");
                        return;
                    }
                }
                getPresenter().addOrModifyTime(datas);
            }
        });
        adapter.addFooterView(view2);
        // Keeps the footer shown even when the list is empty, so the add button stays reachable
        // after every slot is removed.
        adapter.setHeaderFooterEmpty(true, true);

        // One Calendar with minutes and Calendar.HOUR set to zero is shared by both pickers and
        // passed in on every opening, so each picker starts from that time rather than from the
        // row's stored value.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR, 0);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded before the switch so that the picker callbacks and the remove call act
                // on the same row.
                selectedPosition = position;
                switch (view.getId()) {
                    case R.id.iv_sub:
                        QrStoreTimeSetActivity.this.adapter.remove(selectedPosition);
                        break;
                    case R.id.et_time_start:
                        startPicker.setDate(calendar);
                        startPicker.show();
                        break;
                    case R.id.et_time_end:
                        endPicker.setDate(calendar);
                        endPicker.show();
                        break;
                }

            }
        });

        initPickers(calendar);

        // The intent extra is cast straight to an ArrayList of TimeAddBea and becomes the
        // adapter's data.
        ArrayList<TimeAddBea> timeAddBuses = (ArrayList<TimeAddBea>) getIntent().getSerializableExtra("BUNDLE_KEY1");
        adapter.setNewData(timeAddBuses);
    }

    private void initPickers(Calendar calendar) {
        // The type flags show only the hour and minute columns. The callback writes the picked
        // start time into the row at selectedPosition.
        startPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                TimeAddBea bea = ((QrTimeAddAdapter) adapter).getItem(selectedPosition);
                // "HH:mm" always gives five characters; for 8:30 it yields "08:30", so
                // substring(0, 2) is "08" and substring(3, 5) is "30".
                String time = DateUtils.formatDate(date, "HH:mm");
                bea.setHourStart(time.substring(0, 2));
                bea.setMinStart(time.substring(3, 5));
                // Redraws the list so the edited row shows its new time.
                adapter.notifyDataSetChanged();
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setDate(calendar)
                .isDialog(true) // 弹出式
                .build();

        // Mirrors startPicker but fills the end hour and minute of the selected row.
        endPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                TimeAddBea bea = ((QrTimeAddAdapter) adapter).getItem(selectedPosition);

                String time = DateUtils.formatDate(date, "HH:mm");
                bea.setHourEnd(time.substring(0, 2));
                bea.setMinEnd(time.substring(3, 5));
                adapter.notifyDataSetChanged();
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setDate(calendar)
                .isDialog(true) // 弹出式
                .build();
    }


    /**
     * Not an override; it is public so it can be called when the save succeeds, and it closes the
     * screen.
     */
    public void onSaveSuccess() {
        ToastHelper.showShort("保存成功");
        finish();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new QrTimeAddAdapter();
    }

    @Override
    public QrStoreTimeSetPresenter createPresenter() {
        return new QrStoreTimeSetPresenter();
    }

    /**
     * Left empty because the rows come from the intent, not from a request.
     */
    @Override
    public void requestData() {

    }
}
