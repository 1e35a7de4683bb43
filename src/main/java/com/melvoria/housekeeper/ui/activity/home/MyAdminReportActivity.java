/*
 * Shows an administrator's sales report in one of three modes: a single day, a single month, or a
 * custom start/end time range, picked with a segment tab. The tab listener, the date pickers and
 * onResume each turn the current mode and dates into a presenter request. Each request carries the
 * merchant number, a formatted date string and a shop code taken from the saved login data. The
 * presenter answers through showReport, which fills the total labels, the pay-type list and a line
 * chart of amounts per date key. The fields reportType, selectedDate, startDate and endDate hold
 * the chosen mode and dates and are shared by all of these paths.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.annotation.SuppressLint;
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
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.presenter.AdminReportPresenter;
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
 * 管理员报表页面
 */
public class MyAdminReportActivity extends BaseActivity implements CustomAdapt, DayReportContract.View2 {


    private LinearLayout reportLayout;
    private TextView     totalCountView;
    private TextView     totalSettleAmountView;
    //报表模块
    private SegmentTabLayout tabLayout;
    /**
     * Tab positions 0, 1 and 2 follow this order, and the tab listener copies the position
     * straight into reportType.
     */
    private String[]         tabTitles = {"日报表", "月报表", "自定义"};

    private TextView haibaoIncomeView;

    private TextView           totalMoneyView;
    private LineChart          moneyChart;
    private RecyclerView       payTypeRecycler;
    private PayTypeAdapter     payTypeAdapter;
    /**
     * Created with the activity but attached to this view only in initView, before any request can
     * be made.
     */
    private AdminReportPresenter presenter        = new AdminReportPresenter();
    private TextView           allShopView;
    /**
     * Stays null when no login data is stored, and is then passed to the presenter as null.
     */
    private String             merchantNo;
    private TextView           dateView;
    private LinearLayout       dateLayout;
    private TextView           dateStartView, dateEndView;
    private ShopInfoBean       shopInfo;
    private LoginEntity.DataBean loginData;
    /**
     * The date used by the day and month modes; initView sets it to the current moment.
     */
    private Date                 selectedDate;
    private View                 backView;
    //折线报表数据集
    private ArrayList<Entry> chartEntries;

    private TimePickerView dayPicker;
    private TimePickerView monthPicker;
    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;
    /**
     * Bounds of the custom range; initView sets them to the start and end of today, so the custom
     * tab has a valid range before any pick.
     */
    private Date            startDate;
    private Date            endDate;
    /**
     * 0 = day report, 1 = month report, 2 = custom range; every request path branches on this
     * value.
     */
    private int             reportType = 0;


    /**
     * Opens the start picker positioned on the current startDate, which must already be non-null
     * (initView sets it).
     */
    private void showStartTimePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        startTimePicker.setDate(calendar);// 初始化这个时间选择器的时间，也就是打开时这个时间选择框要定位到的时间
        startTimePicker.show();
    }

    private void showEndTimePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(endDate);
        endTimePicker.setDate(calendar);// 初始化这个时间选择器的时间，也就是打开时这个时间选择框要定位到的时间
        endTimePicker.show();
    }

    private void initPickers() {
        //时间选择器
        Calendar t_start = Calendar.getInstance();
        // Calendar months are zero-based, so this lower bound is 1 January 1998; the upper bound
        // t_end is the moment the pickers are built, so later times cannot be picked.
        t_start.set(1998, 0, 1);
        Calendar t_end = Calendar.getInstance();
        // A day pick updates the label, stores the date and requests the day report with the date
        // as eight digits (yyyyMMdd); with no shop info the shop code is sent as an empty string.
        dayPicker = new TimePickerBuilder(this, (date, v) -> {
            //重新获取日报表数据
            dateView.setText(DateUtils.formatDate(date, "yyyy-MM-dd日"));
            selectedDate = date;
            presenter.exportReport(merchantNo,
                    DateUtils.formatDate(date, "yyyyMMdd"),
                    shopInfo != null ? shopInfo.shopCode : "");
        }).setRangDate(t_start, t_end).build();
        // The boolean array enables only the year and month columns, and the request uses a
        // six-digit yyyyMM string.
        monthPicker = new TimePickerBuilder(this, (date, v) -> {
            dateView.setText(DateUtils.formatDate(date, "yyyy-MM月"));
            selectedDate = date;
            presenter.loadReport(merchantNo,
                    DateUtils.formatDate(date, "yyyyMM"),
                    shopInfo != null ? shopInfo.shopCode : "");
        }).setType(new boolean[]{true, true, false, false, false, false}).setRangDate(t_start, t_end).build();
        // The start and end pickers show columns down to minutes; each pick calls requestReport,
        // which validates the pair again before sending.
        startTimePicker = new TimePickerBuilder(this, (date, v) -> {
            dateStartView.setText(DateUtils.formatDate(date, "yyyy-MM-dd HH:mm"));
            startDate = date;
            requestReport();
        }).setType(new boolean[]{true, true, true, true, true, false}).setRangDate(t_start, t_end).build();
        endTimePicker = new TimePickerBuilder(this, (date, v) -> {
            dateEndView.setText(DateUtils.formatDate(date, "yyyy-MM-dd HH:mm"));
            endDate = date;
            requestReport();
        }).setType(new boolean[]{true, true, true, true, true, false}).setRangDate(t_start, t_end).build();
    }


    /**
     * The picker is chosen by mode. In mode 2 the start picker is seeded from selectedDate rather
     * than startDate, but tab 2 hides dateView, so this branch is not reached from its click.
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        if (reportType == 0) {
            dayPicker.setDate(calendar);// 初始化这个时间选择器的时间，也就是打开时这个时间选择框要定位到的时间
            dayPicker.show();
        } else if (reportType == 1) {
            monthPicker.setDate(calendar);// 初始化这个时间选择器的时间，也就是打开时这个时间选择框要定位到的时间
            monthPicker.show();
        } else if (reportType == 2) {
            startTimePicker.setDate(calendar);// 初始化这个时间选择器的时间，也就是打开时这个时间选择框要定位到的时间
            startTimePicker.show();
        }
    }

    /**
     * Always two decimals, e.g. 1234.5 gives "1234.50".
     */
    private String formatAmount(Double value) {
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * Scientific notation with up to two fraction digits, e.g. 25000 gives "2.5E4" and 123456
     * gives "1.23E5".
     */
    private String formatAmountCompact(Double value) {
        return new DecimalFormat("0.##E0").format(value);
    }

    /**
     * Presenter callback for every mode. The totals are built by concatenating the numbers to
     * strings before NumberFormatter formats them as amounts.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showReport(DayReportEntity.DataBean dayReport,
                           Map<String, String> dayDateMoney) {
        ArrayList<DayReportEntity.DataBean.OrderType> list;
        totalMoneyView.setText(NumberFormatter.formatAmount(dayReport.getTotalAmount() + ""));
        totalCountView.setText(dayReport.getTotalCount() + "");
        totalSettleAmountView.setText(NumberFormatter.formatAmount(dayReport.getTotalSettleAmount() + ""));
        // A null list reaches the adapter as an empty list, so the rows from the previous report
        // are cleared.
        if ((list = dayReport.getList()) == null)
            list = new ArrayList<>();
        payTypeAdapter.setData(list);
        //转换为折线数据
        chartEntries = new ArrayList<>();
        // chartEntries was already replaced above, so a null map leaves the old chart data in
        // place while the x-axis formatter, which reads this field, finds no labels.
        if (dayDateMoney != null) {
            int i = 0;
            for (Map.Entry<String, String> entry :
                    dayDateMoney.entrySet()) {
                // x is the entry's position in the map's iteration order and y is the parsed
                // value, which must be a valid float or Float.valueOf throws. The key is stored as
                // the entry's data so it can serve as the x label; e.g. the first pair with value
                // "12.5" becomes Entry(0, 12.5f, key).
                chartEntries.add(new Entry(i, Float.valueOf(entry.getValue()), entry.getKey()));
                i++;
            }
            initChart();
        }

    }

    /**
     * 交易量折线图
     */
    private void initChart() {
        LineChartHelper.setupChart(moneyChart); // 使用辅助类
        // Pixel offsets (left, top, right, bottom) reserve room around the plot for the axis
        // labels.
        moneyChart.setViewPortOffsets(120f, 20, 60f, 100f);
        AxisBase xAxis = LineChartHelper.configureXAxis(this, moneyChart);
        AxisBase leftAxis = LineChartHelper.configureLeftAxis(this, moneyChart, 4);
        xAxis.setValueFormatter(new ValueFormatter() {
                                                    @Override
                                                    public String getFormattedValue(float value) {
                                                        // Truncates the axis value to an entry index and
                                                        // returns that entry's key; indexes past the end get
                                                        // an empty label.
                                                        int i = (int) value;
                                                        if (i < chartEntries.size())
                                                            return "" + chartEntries.get(i).getData();
                                                        return "";
                                                    }
                                                }
        );
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Amounts below 10000 keep two decimals; larger ones switch to scientific form so
                // the left-axis labels stay short.
                if (value < 10000f)
                    return formatAmount((double) value);
                return "" + formatAmountCompact((double) value);
            }
        });
        leftAxis.setLabelCount(4);
        // When the chart already holds a data set, only its entries are swapped. Both the data and
        // the chart are notified so extents are recomputed before the redraw, and the data set
        // built earlier is kept.
        if (moneyChart.getData() != null && ((LineData) moneyChart.getData()).getDataSetCount() > 0) {
            ((LineDataSet) ((LineData) moneyChart.getData()).getDataSetByIndex(0)).setEntries(chartEntries);
            ((LineData) moneyChart.getData()).notifyDataChanged();
            moneyChart.notifyDataSetChanged();
            moneyChart.invalidate();
            return;
        }
        // First draw: the helper builds the one styled data set, which is wrapped in LineData and
        // attached to the chart.
        LineDataSet lineDataSet = LineChartHelper.createDataSet(this, chartEntries);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);
        //  通过数据集列表创建折线数据对象
        LineData data = new LineData(dataSets);
        //为图表设置数据
        moneyChart.setData(data);
        //调用图表的invalidate()方法重新绘制折线图表。
        moneyChart.invalidate();

    }

    @Override
    public void showError(String err) {
        // Presenter errors are shown as a short toast.
        ToastHelper.showShort(err);
    }

    @Override
    public void bindUI(View rootView) {
        // Views are looked up on the activity itself, not through rootView.
        reportLayout = (LinearLayout) findViewById(R.id.ll_report);
        totalCountView = (TextView) findViewById(R.id.tv_total_count);
        totalSettleAmountView = (TextView) findViewById(R.id.tv_total_settle_amount);
        tabLayout = (SegmentTabLayout) findViewById(R.id.stl_tab);
        haibaoIncomeView = (TextView) findViewById(R.id.tv_haibao_shouyi);
        totalMoneyView = (TextView) findViewById(R.id.tv_report_total_money);
        moneyChart = (LineChart) findViewById(R.id.ll_money_chart);
        payTypeRecycler = (RecyclerView) findViewById(R.id.rcv_pay_type);
        allShopView = (TextView) findViewById(R.id.tv_all_shop);
        dateView = (TextView) findViewById(R.id.tv_date);
        dateLayout = (LinearLayout) findViewById(R.id.ll_date_my);
        dateStartView = (TextView) findViewById(R.id.tv_date_start);
        dateEndView = (TextView) findViewById(R.id.tv_date_end);
        backView = findViewById(R.id.iv_info_back);
        //监听
        dateView.setOnClickListener(v -> showDatePicker());
        dateStartView.setOnClickListener(v -> showStartTimePicker());
        dateEndView.setOnClickListener(v -> showEndTimePicker());
        backView.setOnClickListener(v->closeActivity());
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public float getSizeInDp() {
        // With isBaseOnWidth returning false, AndroidAutoSize scales the layout against a design
        // height of 785 dp.
        return 785.0f;
    }

    @Override
    protected void initListener() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each case sets reportType first, because the label format chosen just below
                // reads it.
                switch (position) {
                    case 0:
                        reportType = 0;
                        dateLayout.setVisibility(View.GONE);
                        dateView.setVisibility(View.VISIBLE);
                        // Every tab switch hides the report block.
                        reportLayout.setVisibility(View.GONE);
                        //显示所选日期数据
                        dateView.setText(DateUtils.formatDate(selectedDate,
                                reportType == 0 ? "yyyy-MM-dd日" : "yyyy-MM月"));
                        // Same day request as the day picker, using the date already selected, so
                        // switching tabs restores the earlier choice.
                        presenter.exportReport(merchantNo,
                                DateUtils.formatDate(selectedDate, "yyyyMMdd"),
                                shopInfo != null ? shopInfo.shopCode : "");
                        break;
                    case 1:
                        reportType = 1;
                        dateLayout.setVisibility(View.GONE);
                        dateView.setVisibility(View.VISIBLE);
                        reportLayout.setVisibility(View.GONE);
                        //显示所选月份数据
                        dateView.setText(DateUtils.formatDate(selectedDate,
                                reportType == 0 ? "yyyy-MM-dd日" : "yyyy-MM月"));
                        presenter.loadReport(merchantNo,
                                DateUtils.formatDate(selectedDate, "yyyyMM"),
                                shopInfo != null ? shopInfo.shopCode : "");
                        break;
                    case 2:
                        reportType = 2;
                        // Custom mode shows the start/end pair instead of the single date label
                        // and refills both from the stored range.
                        dateLayout.setVisibility(View.VISIBLE);
                        dateView.setVisibility(View.GONE);
                        reportLayout.setVisibility(View.GONE);
                        //显示所选时间段数据
                        dateStartView.setText(DateUtils.formatDate(startDate, "yyyy-MM-dd HH:mm"));
                        dateEndView.setText(DateUtils.formatDate(endDate, "yyyy-MM-dd HH:mm"));
                        requestReport();
                        break;
                    default:
                        break;
                }

            }

            // Tapping the active tab again does nothing, so it does not refresh the data.
            @Override
            public void onTabReselect(int position) {
            }
        });
    }


    @Override
    protected void initView() {
        // The presenter must be attached before onResume or any listener issues a request.
        presenter.attachView(this);
        // Login data is read from preferences; if it is absent, shopInfo and merchantNo stay null.
        loginData = (LoginEntity.DataBean) PreferenceStore.readSerializable(AppConfig.loginInfoKey);
        if (loginData != null) {
           shopInfo=new ShopInfoBean(loginData.getShopName(),loginData.getShop_no());
            merchantNo = loginData.getMerchantNo();
        }
        selectedDate = new Date();
        endDate = DateUtils.getTodayEnd();
        startDate = DateUtils.getTodayStart();
        // reportType is still 0 here, so the label starts in day format.
        dateView.setText(DateUtils.formatDate(new Date(), reportType == 0 ? "yyyy-MM-dd日" : "yyyy-MM月"));
        payTypeAdapter = new PayTypeAdapter(this);
        payTypeRecycler.setLayoutManager(new LinearLayoutManager(this));
        payTypeRecycler.setAdapter(payTypeAdapter);
        tabLayout.setTabData(tabTitles);
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/DIN-Medium.ttf");
        haibaoIncomeView.setTypeface(type);
        totalMoneyView.setTypeface(type);
        // Pickers are built last; the click listeners set in bindUI use them, so they must exist
        // before the user can tap.
        initPickers();
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_admin_report;
    }

    @Override
    protected boolean isActionBarDarkStyle() {
        return true;
    }


    /**
     * 指定时间的流水报表
     */
    public void requestReport() {
        //检查日期
        if (startDate == null) {
            // Custom-range requests stop here with a prompt when no start time is set.
            ToastHelper.showShort("请选择开始时间");
            return;
        }
        // End must be strictly later than start; equal times are rejected as well.
        if (endDate.getTime() <= startDate.getTime()) {
            ToastHelper.showShort("结束时间应大于于开始时间");
            return;
        }

        // Both bounds are sent as date plus hours and minutes, separated by a space.
        presenter.loadMyReport(merchantNo,
                DateUtils.formatDate(startDate, "yyyyMMdd HH:mm"),
                DateUtils.formatDate(endDate, "yyyyMMdd HH:mm"),
                shopInfo != null ? shopInfo.shopCode : "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the stored "shop_info" entry when the screen is destroyed.
        PreferenceStore.putSerializable("shop_info", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows "所有门店" when no shop info was loaded.
        allShopView.setText(shopInfo != null ? shopInfo.shopName : "所有门店");
        // Requests the report for the current mode each time the screen resumes; apart from tab
        // changes and picker choices, this is the only place this class fetches data.
        if (reportType == 0)
            presenter.exportReport(merchantNo,
                    DateUtils.formatDate(selectedDate, "yyyyMMdd"),
                    shopInfo != null ? shopInfo.shopCode : "");
        else if (reportType == 1) {
            presenter.loadReport(merchantNo,
                    DateUtils.formatDate(selectedDate, "yyyyMM"),
                    shopInfo != null ? shopInfo.shopCode : "");
        } else if (reportType == 2)
            requestReport();
    }
}
