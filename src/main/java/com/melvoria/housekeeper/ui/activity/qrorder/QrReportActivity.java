/*
 * Shows a QR-ordering sales report for one day, week or month, and lets the user pick or step
 * through periods. Every way of changing the period ends in a picker callback: the picker dialogs,
 * the previous/next buttons and the period radio group. That callback stores the date in
 * selectedDate, rewrites the calendar label and calls autoRefresh, whose refresh listener runs
 * requestData. Results arrive through showReport and showStoreList, and onDataLoaded stops the
 * refresh animation. A boolean intent extra turns on store mode, which asks for report type 2 and
 * also for a per-store summary list.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.coorchice.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrOrderSummaryBean;
import com.melvoria.housekeeper.mvp.model.bean.QrReportBean;
import com.melvoria.housekeeper.mvp.presenter.QrReportPresenter;
import com.melvoria.housekeeper.ui.adapter.QrReportAdapter;
import com.melvoria.housekeeper.ui.adapter.QrReportAdapter2;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.view.DateRangePicker;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;



public class QrReportActivity extends XActivity<QrReportPresenter> {

    private SmartRefreshLayout refreshLayout;
    private RadioButton dayRadio;
    private RadioButton weekRadio;
    private RadioButton monthRadio;
    private RadioGroup periodGroup;
    private LinearLayout storeSortLayout;
    private RecyclerView storeSortRecycler;
    private RecyclerView sortRecycler;
    private TextView lastText;
    private TextView nextText;
    private SuperTextView calendarText;
    private TextView orderAmountText;
    private TextView orderCountText;
    private TextView refundAmountText;
    private TextView refundCountText;

    QrReportAdapter sortAdapter;
    QrReportAdapter2 storeAdapter;
    /**
     * First (or only) day of the current period as yyyy-MM-dd. For a week it is the range's first
     * day, and it is the one date requestData sends.
     */
    String selectedDate = "";
    String endDate = "";//使用日期范围情况,如历史本周
    /**
     * One of "d", "w" or "m". It starts at "d" to match rb_day, which initData checks.
     */
    String periodType = "d";
    /**
     * Read from intent extra BUNDLE_KEY1 in initData.
     */
    boolean storeMode = false;

    private TimePickerView dayPicker;
    private TimePickerView monthPicker;
    private DateRangePicker weekPicker;

    private View calendarView;
    private View lastView;
    private View nextView;


    /**
     * The time is always midnight, so a day at yyyy-MM-dd is requested as "yyyy-MM-dd 00:00:00".
     * The summary call is made only in store mode.
     */
    private void requestData(){
        int type = storeMode ? 2:1;
        getPresenter().loadReport(selectedDate+" 00:00:00",periodType,type);
        if(storeMode){
            getPresenter().loadOrderSummary(selectedDate+" 00:00:00",periodType);
        }
    }

    @Override
    protected boolean useImmersiveBar() {
        return true;
    }

    /**
     * Builds the three pickers, all starting at today. Each callback does the same job: store the
     * date, write the label in that period's format, then autoRefresh. The radio listener and the
     * date controls call into these pickers, so they must exist before either is used.
     */
    private void initPickers() {

        Calendar date = Calendar.getInstance();

        dayPicker = new TimePickerBuilder(context,(date1, v) -> {

            selectedDate = DateUtils.formatDate(date1,"yyyy-MM-dd");
            endDate = selectedDate;
            try {
                String showStr = DateUtils.convertDateFormat(selectedDate,"yyyy-MM-dd","yyyy年MM月dd日");
                calendarText.setText(showStr);
            } catch (ParseException e) {
                // A parse failure only logs and keeps the old label; the refresh below still runs.
                e.printStackTrace();
            }

            refreshLayout.autoRefresh();


        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(date).isDialog(false)
                .build();

        // The month picker shows only year and month wheels, and its label drops the day.
        monthPicker = new TimePickerBuilder(context,(date1, v) -> {

            selectedDate = DateUtils.formatDate(date1,"yyyy-MM-dd");
            endDate = selectedDate;
            try {
                String showStr = DateUtils.convertDateFormat(selectedDate,"yyyy-MM-dd","yyyy年MM月");
                calendarText.setText(showStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            refreshLayout.autoRefresh();
        })  .setType(new boolean[]{true, true, false, false, false, false})
                .setDate(date).isDialog(false)
                .build();

        //region week
        weekPicker = new DateRangePicker(context,date);
        weekPicker.setOnDateSelectListener(new DateRangePicker.OnDateSelectListener() {
            @Override
            public void onDateSelected(Calendar day1, Calendar day2) {

                selectedDate = DateUtils.formatDate(day1.getTime(),"yyyy-MM-dd");
                endDate = DateUtils.formatDate(day2.getTime(),"yyyy-MM-dd");
                //使用第一天的年份作为标准
                String year = day1.get(Calendar.YEAR)+"";
                // The label takes the first day's year only. A range that crosses a year end shows
                // the earlier year with both month.day values, as in year(12.29-1.04).
                String day11 = DateUtils.formatDate(day1.getTime(),"M.dd");
                String day22 = DateUtils.formatDate(day2.getTime(),"M.dd");

                String showStr = String.format("%s(%s-%s)",year,day11,day22);
                calendarText.setText(showStr);
                refreshLayout.autoRefresh();
            }
        });
        //endregion




    }


    /**
     * Click handler shared by the calendar label and the previous/next buttons, dispatched on view
     * id and on the checked period. Previous and next move selectedDate one day, one month or
     * seven days and load it into that period's picker. They then replay the picker's selection,
     * so the usual callback updates the label and reloads.
     */
    private void onDateControlClick(View view) {
        switch (view.getId()) {
            case R.id.stv_calendar:
                int selectedType = periodGroup.getCheckedRadioButtonId();
                if(selectedType == R.id.rb_day){
                    dayPicker.show();
                }else if(selectedType == R.id.rb_mouth){
                    monthPicker.show();
                }else if(selectedType == R.id.rb_week){
                    weekPicker.show();
                }
                break;
            case R.id.tv_last:
                Calendar date = Calendar.getInstance();
                // If selectedDate fails to parse, the Calendar stays at the current time, so the
                // step is taken from now.
                try {date.setTime(DateUtils.parseWithPattern(selectedDate,"yyyy-MM-dd"));}catch (ParseException e){e.printStackTrace();}
                int selectedType2 = periodGroup.getCheckedRadioButtonId();
                if(selectedType2 == R.id.rb_day){
                    date.add(Calendar.DAY_OF_YEAR,-1);
                    dayPicker.setDate(date);
                    // returnData hands the picker's current date to the callback built in
                    // initPickers, the same path as confirming the dialog.
                    dayPicker.returnData();
                }else if(selectedType2 == R.id.rb_mouth){
                    // Calendar clamps month steps: going back from the 31st into a 30-day month
                    // lands on the 30th.
                    date.add(Calendar.MONTH,-1);
                    monthPicker.setDate(date);
                    monthPicker.returnData();
                }else if(selectedType2 == R.id.rb_week){
                    // Weeks move seven days from the range's first day. The range picker uses
                    // submit where the other two use returnData.
                    date.add(Calendar.DAY_OF_YEAR,-7);
                    weekPicker.setDate(date);
                    weekPicker.submit();
                }
                break;
            case R.id.tv_next:
                Calendar date1 = Calendar.getInstance();
                try {date1.setTime(DateUtils.parseWithPattern(selectedDate,"yyyy-MM-dd"));}catch (ParseException e){e.printStackTrace();}
                int selectedType1 = periodGroup.getCheckedRadioButtonId();
                if(selectedType1 == R.id.rb_day){
                    date1.add(Calendar.DAY_OF_YEAR,1);
                    dayPicker.setDate(date1);
                    dayPicker.returnData();
                }else if(selectedType1 == R.id.rb_mouth){
                    date1.add(Calendar.MONTH,1);
                    monthPicker.setDate(date1);
                    monthPicker.returnData();
                }else if(selectedType1 == R.id.rb_week){
                    date1.add(Calendar.DAY_OF_YEAR,7);
                    weekPicker.setDate(date1);
                    weekPicker.submit();
                }

                refreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * Ends the pull-to-refresh started by autoRefresh or a manual pull; SmartRefreshLayout keeps
     * refreshing until finishRefresh is called.
     */
    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        refreshLayout.finishRefresh();
    }

    /**
     * calendarView, lastView and nextView are the same views as calendarText, lastText and
     * nextText. onDateControlClick tells the three apart by id.
     */
    @Override
    public void bindUI(View rootView) {
        dayRadio = (RadioButton)findViewById(R.id.rb_day);
        weekRadio = (RadioButton)findViewById(R.id.rb_week);
        monthRadio = (RadioButton)findViewById(R.id.rb_mouth);
        periodGroup = (RadioGroup)findViewById(R.id.rg);
        lastText = (TextView)findViewById(R.id.tv_last);
        nextText = (TextView)findViewById(R.id.tv_next);
        calendarText = (SuperTextView)findViewById(R.id.stv_calendar);
        orderAmountText = (TextView)findViewById(R.id.tv_order_amt);
        orderCountText = (TextView)findViewById(R.id.tv_order_count);
        refundAmountText = (TextView)findViewById(R.id.tv_refund_amt);
        refundCountText = (TextView)findViewById(R.id.tv_refund_count);
        storeSortRecycler = (RecyclerView)findViewById(R.id.rv_store_sort);
        sortRecycler = (RecyclerView)findViewById(R.id.rv_sort);
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.refreshLayout);
        storeSortLayout = (LinearLayout)findViewById(R.id.ll_store_sort);
        calendarView = findViewById(R.id.stv_calendar);
        lastView = findViewById(R.id.tv_last);
        nextView = findViewById(R.id.tv_next);


        calendarView.setOnClickListener(v -> onDateControlClick(v));

        lastView.setOnClickListener(v -> onDateControlClick(v));
        nextView.setOnClickListener(v -> onDateControlClick(v));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_report;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Store mode renames the title and reveals the store ranking block.
        storeMode = getIntent().getBooleanExtra("BUNDLE_KEY1",false);
        if(storeMode){
            titleBar.getTitleTextView().setText("经营分析");
            storeSortLayout.setVisibility(View.VISIBLE);
        }

        Date date = Calendar.getInstance().getTime();
        selectedDate = DateUtils.formatDate(date,"yyyy-MM-dd");
        endDate = selectedDate;
        try {
            String showStr = DateUtils.convertDateFormat(selectedDate,"yyyy-MM-dd","yyyy年MM月dd日");
            calendarText.setText(showStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        sortRecycler.setLayoutManager(new LinearLayoutManager(context));
        sortRecycler.setNestedScrollingEnabled(false);
        sortAdapter = new QrReportAdapter();
        // Each adapter gets its own inflated empty view, because one View can have only one
        // parent.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_hot_empty,null);
        sortAdapter.setEmptyView(emptyView);
        sortAdapter.bindToRecyclerView(sortRecycler);

        storeSortRecycler.setLayoutManager(new LinearLayoutManager(context));
        storeSortRecycler.setNestedScrollingEnabled(false);
        storeAdapter = new QrReportAdapter2();
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_hot_empty,null);
        storeAdapter.setEmptyView(emptyView);
        storeAdapter.bindToRecyclerView(storeSortRecycler);


        // rb_day is checked before the listener is attached, and the pickers are built later.
        // Checking after attaching would call returnData on a picker that does not exist yet.
        periodGroup.check(R.id.rb_day);
        periodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // periodType is set before the picker replays its date, so the reload that replay
                // triggers already uses the new period. Each picker keeps its own last date, so
                // switching from day to month shows the month picker's own selection, not the
                // month of the chosen day. The buttons then read 上一 or 下一 plus the unit.
                String unit = "";
                int periodId = periodGroup.getCheckedRadioButtonId();
                if(periodId == R.id.rb_day){
                    periodType = "d";
                    unit = "日";
                    dayPicker.returnData();
                }else if(periodId == R.id.rb_mouth){
                    periodType = "m";
                    unit = "月";
                    monthPicker.returnData();
                }else if(periodId == R.id.rb_week){
                    periodType = "w";
                    unit = "周";
                    weekPicker.submit();
                }

                String lastStr = "上一" + unit;
                String nextStr = "下一" + unit;
                lastText.setText(lastStr);
                nextText.setText(nextStr);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                requestData();
            }
        });

        initPickers();
        // The first load calls requestData directly rather than going through autoRefresh.
        requestData();

    }

    @Override
    public QrReportPresenter createPresenter() {
        return new QrReportPresenter();
    }

    /**
     * Numbers are concatenated into strings first, because setText with an int is taken as a
     * string resource id. The hot-sale list replaces the adapter data; an empty list shows the
     * empty view.
     */
    public void showReport(QrReportBean reportBean){

        orderAmountText.setText(NumberFormatter.formatAmount(""+reportBean.getSucAmount()));
        orderCountText.setText(""+reportBean.getSucNum());
        refundAmountText.setText(NumberFormatter.formatAmount(""+reportBean.getRefundAmount()));
        refundCountText.setText(""+reportBean.getRefundNum());
        sortAdapter.setNewData(reportBean.getHotSaleList());
    }

    public void showStoreList(List<QrOrderSummaryBean> list){
        storeAdapter.setNewData(list);
    }
}
