/*
 * Android screen that shows a merchant's sales report as a daily, monthly or custom time-range
 * view, chosen with segment tabs. The chosen tab sets reportType, which decides which date picker
 * the date label opens and which presenter query runs. Each picker callback stores the picked date
 * and queries again at once. Results come back through showReport, which fills the totals, the
 * pay-type list and the line chart. The shop filter is read from the "shop_info" preference in
 * onResume, so coming back from the shop selector re-queries with that shop code; onDestroy clears
 * it.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.bean.ShopInfoBean;
import com.melvoria.housekeeper.mvp.model.entities.DayReportEntity;
import com.melvoria.housekeeper.mvp.presenter.ReportPresenter;
import com.melvoria.housekeeper.ui.adapter.PayTypeAdapter;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.view.LineChartHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import app.common.AppConfig;

import contract.DayReportContract;

/**
 * Implements CustomAdapt so screen scaling is based on a height of 785dp, and
 * DayReportContract.View2 so the presenter can deliver results and errors here.
 */
public class MyReportActivity extends BaseActivity implements CustomAdapt, DayReportContract.View2 {

    private LineChart moneyChart;
    private RecyclerView payTypeList;
    private TextView allShopView;
    private TextView dateView;
    private Date startTime;
    private Date endTime;
    private String accountId;
    private TextView totalMoneyView;
    private TextView totalCountView;
    private TextView dateStartView;
    private TextView dateEndView;
    private TextView totalSettleAmountView;
    private TextView posterProfitView;
    private PayTypeAdapter payTypeAdapter;
    private LinearLayout customDateLayout;
    private SegmentTabLayout tabLayout;
    private String[] tabTitles = new String[]{
            "日报表",
            "月报表",
            "自定义"
    };

    private LinearLayout reportLayout;
    private ReportPresenter presenter = new ReportPresenter();
    /**
     * Report mode: 0 is daily, 1 is monthly, 2 is a custom start/end range; every branch in this
     * class tests these three values.
     */
    private int reportType = 0;
    private TimePickerView monthPicker;
    private TimePickerView dayPicker;
    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;
    /**
     * Daily and monthly modes share this date, so switching between those tabs keeps the same day
     * and only changes how it is formatted and queried.
     */
    private Date selectedDate;
    private View allShopArea;
    private ShopInfoBean shopInfo;
    private View backView;

    /**
     * In custom mode the date label is hidden, yet this branch opens the start picker seeded with
     * selectedDate rather than startTime.
     */
    private void showDatePicker() {
        Calendar selectedDay = Calendar.getInstance();
        selectedDay.setTime(selectedDate);
        if (reportType == 0) {
            dayPicker.setDate(selectedDay);
            dayPicker.show();
        } else if (reportType == 1) {
            monthPicker.setDate(selectedDay);
            monthPicker.show();
        } else if (reportType == 2) {
            startTimePicker.setDate(selectedDay);
            startTimePicker.show();
        }
    }
    /**
     * Every picker allows dates from January 1998 (Calendar months start at 0) up to the moment
     * initPickers runs, since endDate is the current time then.
     */
    private void initPickers() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(1998, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Daily picks are sent as "yyyyMMdd" through exportReport, while monthly picks use
        // loadReport; an empty shop code stands for all shops.
        dayPicker = new TimePickerBuilder(this, (date, view) -> {
            dateView.setText(DateUtils.formatDate(date, "yyyy-MM-dd日"));
            selectedDate = date;
            presenter.exportReport(accountId,
                    DateUtils.formatDate(date, "yyyyMMdd"),shopInfo!=null?shopInfo.shopCode:"");
        }).setRangDate(startDate, endDate)
                .build();

        // The boolean array turns the picker's year, month, day, hour, minute and second wheels on
        // or off; only year and month are shown here.
        monthPicker = new TimePickerBuilder(this, (date, view) -> {
            dateView.setText(DateUtils.formatDate(date, "yyyy-MM月"));
            selectedDate = date;
            presenter.loadReport(accountId,
                    DateUtils.formatDate(date, "yyyyMM"),shopInfo!=null?shopInfo.shopCode:"");
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setRangDate(startDate, endDate)
                .build();

        // Picking a start time queries right away; queryCustomReport checks it against whatever
        // endTime holds at that moment.
        startTimePicker = new TimePickerBuilder(this, (date, v) -> {
            dateStartView.setText(DateUtils.formatDate(date, "yyyy-MM-dd HH:mm"));
            startTime = date;
            queryCustomReport();
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(startDate, endDate)
                .build();

        endTimePicker = new TimePickerBuilder(this, (date, v) -> {
            dateEndView.setText(DateUtils.formatDate(date, "yyyy-MM-dd HH:mm"));
            endTime = date;
            queryCustomReport();
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(startDate, endDate)
                .build();
    }

    /**
     * startTime is set to today's start in initView, so the picker always has a date to open on.
     */
    private void showStartTimePicker() {
        Calendar selectedDay = Calendar.getInstance();
        selectedDay.setTime(startTime);
        startTimePicker.setDate(selectedDay);
        startTimePicker.show();
    }

    /**
     * Opens on the current endTime, which starts as today's end.
     */
    private void showEndTimePicker() {
        Calendar selectedDay = Calendar.getInstance();
        selectedDay.setTime(endTime);
        endTimePicker.setDate(selectedDay);
        endTimePicker.show();
    }

    private void exit() {
        finish();
    }

    /**
     * Always two decimals, for example 1234.5 becomes "1234.50".
     */
    private String formatMoney(Double money) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(money);
    }

    /**
     * Scientific notation with up to two decimals in the mantissa, for example 25000 gives "2.5E4"
     * and 123456 gives "1.23E5".
     */
    private String formatCompactMoney(Double money) {
        DecimalFormat df = new DecimalFormat("0.##E0");
        return df.format(money);
    }

    /**
     * Chart points built in showReport: x is the position in the count map and the entry's data is
     * the map key, used as the x-axis label.
     */
    private ArrayList<Entry> entries;

    private void setupChart() {
        LineChartHelper.setupChart(moneyChart);
        // Fixed pixel offsets (left, top, right, bottom) replace the chart's own offset
        // calculation, leaving room for the axis labels.
        moneyChart.setViewPortOffsets(120, 20, 60, 100);

        // 配置X轴
        AxisBase xAxis = LineChartHelper.configureXAxis(this, moneyChart);
        // 配置Y轴
        AxisBase yAxis = LineChartHelper.configureLeftAxis(this, moneyChart, 4);

        // 在配置完坐标轴后添加格式化器
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The x value is truncated to an index into entries, so a value of 2.0 shows the
                // third map key; indexes at or past the end give a blank label.
                int index = (int) value;
                if (index < entries.size()) {
                    return ""+entries.get(index).getData();
                }
                return "";
            }
        });

        // Y轴格式化器
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Values below 10000 show as plain money, larger ones in compact form, for example
                // 15000 shows as "1.5E4".
                if (value < 10000) {
                    return formatMoney((double) value);
                } else {
                    return ""+ formatCompactMoney((double) value);
                }
            }
        });

        // Asks the chart for four labels on the left axis.
        yAxis.setLabelCount(4);
        // 数据集和数据为空或者数据集数量为0的时候，重新生成数据。

        if (moneyChart.getData() == null || moneyChart.getData().getDataSetCount() <= 0) {
            LineDataSet dataSet = LineChartHelper.createDataSet(this, entries);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            LineData data = new LineData(dataSets);

            // 设置数据
            moneyChart.setData(data);

            // 刷新图表
            moneyChart.invalidate();
        }else{
            ((LineDataSet)moneyChart.getData().getDataSetByIndex(0)).setEntries(entries);
            moneyChart.getData().notifyDataChanged();
            moneyChart.notifyDataSetChanged();
            moneyChart.invalidate();
        }
    }
    @Override
    public float getSizeInDp() {
        return 785;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showReport(DayReportEntity.DataBean result, Map<String,String> countMap) {

        totalMoneyView.setText(NumberFormatter.formatAmount("" + result.getTotalAmount()));
        totalCountView.setText("" + result.getTotalCount());
        totalSettleAmountView.setText(NumberFormatter.formatAmount("" + result.getTotalSettleAmount()));

        ArrayList<DayReportEntity.DataBean.OrderType> myList = result.getList();

        // A null or empty list clears the adapter's current rows.
        payTypeAdapter.setData(myList != null ? myList : new ArrayList<DayReportEntity.DataBean.OrderType>());

        // The field is replaced before setupChart, and the x-axis formatter reads this field, so
        // the labels follow the newest points.
        entries = new ArrayList<>();
        if(null!=countMap){

            int index = 0;
            for ( Map.Entry<String,String> entry : countMap.entrySet()) {
                // Each value string is parsed with Float.valueOf, so a non-numeric value throws
                // NumberFormatException; the order of points follows the map's iteration order.
                entries.add(new Entry(index, Float.valueOf(entry.getValue()),entry.getKey()));
                index++;
            }
            setupChart();
        }
    }

    /**
     * The chosen shop is not returned as a result; the selector is expected to store it under
     * "shop_info", which onResume reads.
     */
    private void openShopSelector() {
        Intent intent = new Intent(this, AllShopActivity.class);
        intent.putExtra("type", "my_report");
        startActivity(intent);
        overridePendingTransition(R.anim.translate_open, R.anim.alpha_close);
    }


    @Override
    public void showError(String msg) {
        ToastHelper.showShort(msg);
    }


    @Override
    public void bindUI(View rootView) {
        reportLayout = findViewById(R.id.ll_report);
        totalCountView = findViewById(R.id.tv_total_count);
        totalSettleAmountView = findViewById(R.id.tv_total_settle_amount);
        tabLayout = findViewById(R.id.stl_tab);
        posterProfitView = findViewById(R.id.tv_haibao_shouyi);

        totalMoneyView = findViewById(R.id.tv_report_total_money);
        moneyChart = findViewById(R.id.ll_money_chart);
        payTypeList = findViewById(R.id.rcv_pay_type);
        allShopView = findViewById(R.id.tv_all_shop);
        dateView = findViewById(R.id.tv_date);
        customDateLayout = findViewById(R.id.ll_date_my);
        dateStartView = findViewById(R.id.tv_date_start);
        dateEndView = findViewById(R.id.tv_date_end);
        // allShopArea and allShopView are both found from tv_all_shop, so they are the same view,
        // and initView's setOnClickListener(null) only removes this listener if it runs after
        // bindUI.
        allShopArea = findViewById(R.id.tv_all_shop);
        backView = findViewById(R.id.iv_info_back);

        dateView.setOnClickListener(v -> {
            showDatePicker();
        });
        dateStartView.setOnClickListener(v -> {
            showStartTimePicker();
        });
        dateEndView.setOnClickListener(v -> {
            showEndTimePicker();
        });
        allShopArea.setOnClickListener(v -> {
            openShopSelector();
        });
        backView.setOnClickListener(v -> {
            exit();
        });

    }

    @Override
    protected void initListener() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Each case sets reportType, switches between the single date label and the custom
                // range fields, then queries straight away with the stored dates.
                switch (i) {
                    case 0:
                        reportType = 0;

                        customDateLayout.setVisibility(View.GONE);
                        dateView.setVisibility(View.VISIBLE);
                        reportLayout.setVisibility(View.VISIBLE);
                        // reportType was just set to 0, so this ternary always picks the daily
                        // format.
                        dateView.setText(DateUtils.formatDate(selectedDate, reportType == 0 ? "yyyy-MM-dd日" : "yyyy-MM月"));
                        presenter.exportReport(accountId,
                                DateUtils.formatDate(selectedDate, "yyyyMMdd"), shopInfo!=null?shopInfo.shopCode:"");
                        break;
                    case 1:
                        reportType = 1;

                        customDateLayout.setVisibility(View.GONE);
                        dateView.setVisibility(View.VISIBLE);
                        reportLayout.setVisibility(View.VISIBLE);

                        // reportType is 1 here, so the monthly format is always used.
                        dateView.setText(DateUtils.formatDate(selectedDate, reportType == 0 ? "yyyy-MM-dd日" : "yyyy-MM月"));
                        presenter.loadReport(accountId,
                                DateUtils.formatDate(selectedDate, "yyyyMM"),shopInfo!=null?shopInfo.shopCode:"");

                        break;
                    case 2:  // 自定义日期区间
                        reportType = 2;

                        customDateLayout.setVisibility(View.VISIBLE);
                        dateView.setVisibility(View.GONE);
                        // The custom range hides reportLayout and shows the start and end fields,
                        // which are filled from startTime and endTime before querying.
                        reportLayout.setVisibility(View.GONE);

                        dateStartView.setText(DateUtils.formatDate(startTime, "yyyy-MM-dd HH:mm"));
                        dateEndView.setText(DateUtils.formatDate(endTime, "yyyy-MM-dd HH:mm"));
                        queryCustomReport();
                        break;
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    @Override
    protected void initView() {
        presenter.attachView(this);
        // When opened from a shop's detail, the shop filter cannot be changed: the click listener
        // is removed and the label's compound drawables are cleared.
        if ("shop_detail".equals(getIntent().getStringExtra("type"))) {
            allShopView.setOnClickListener(null);
            allShopView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Defaults: today for daily and monthly mode, and today's start to end for the custom
        // range; the queries rely on these being set before onResume runs.
        selectedDate = new Date();
        endTime = DateUtils.getTodayEnd();
        startTime = DateUtils.getTodayStart();
        dateView.setText(DateUtils.formatDate(new Date(), reportType == 0 ? "yyyy-MM-dd日" : "yyyy-MM月"));


        // The merchant number from preferences identifies the account in every query, with "" when
        // none is stored.
        accountId = (String) PreferenceStore.getPreference(AppConfig.merchantNoKey, "");

        payTypeAdapter = new PayTypeAdapter(this);
        payTypeList.setLayoutManager(new LinearLayoutManager(this));
        payTypeList.setAdapter(payTypeAdapter);

        tabLayout.setTabData(tabTitles);

        // The same asset font is applied to the total money and poster profit views.
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/DIN-Medium.ttf");
        posterProfitView.setTypeface(iconfont);
        totalMoneyView.setTypeface(iconfont);
        initPickers();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    /**
     * Validates the custom range, then sends both ends as "yyyyMMdd HH:mm" strings to
     * queryMyReport.
     */
    public void queryCustomReport() {

        if (startTime == null) {
            ToastHelper.showShort("请选择开始时间");
            return;
        }

        // End must be strictly later than start, so equal times are rejected with a toast and no
        // query is made.
        if (endTime.getTime() <= startTime.getTime()) {
            ToastHelper.showShort("结束时间应大于于开始时间");
            return;
        }
        presenter.queryMyReport(accountId, DateUtils.formatDate(startTime, "yyyyMMdd HH:mm"), DateUtils.formatDate(endTime, "yyyyMMdd HH:mm"),shopInfo!=null?shopInfo.shopCode:"");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared shop choice so the next time this screen opens it starts with all
        // shops.
        PreferenceStore.putSerializable("shop_info",null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return from the shop selector; it re-reads the shop
        // choice and repeats the query for the current mode so the data matches the new shop.
        shopInfo= (ShopInfoBean) PreferenceStore.readSerializable("shop_info");
        allShopView.setText(shopInfo!=null?shopInfo.shopName:"所有门店");

        if(reportType==0){
            presenter.exportReport(accountId,
                    DateUtils.formatDate(selectedDate, "yyyyMMdd"),shopInfo!=null?shopInfo.shopCode:"");
        }
        else if(reportType==1){
            presenter.loadReport(accountId,
                    DateUtils.formatDate(selectedDate, "yyyyMM"),shopInfo!=null?shopInfo.shopCode:"");
        }
        else if(reportType==2){
            queryCustomReport();
        }

    }
}
