/*
 * Shows a statistics screen with three tabs (trade income, customers, member cards), filtered by a
 * day, week, month or free date range. The date pickers and the filter popup write startDate,
 * endDate and dateType. refreshData then relabels the tab and starts the pull-to-refresh, whose
 * listener calls loadReportData to ask the presenter for the current tab's data. The public show
 * and update methods put loaded figures into text views and MPAndroidChart charts, reusing a
 * chart's first data set when it already has one. A ShopInfoBean event received after the title
 * was tapped selects the shop whose data is queried.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.common.LoginSession;

import cn.taldalix.xdroidmvp.mvp.XFragment;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.coorchice.library.SuperTextView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.ShopInfoBean;
import com.melvoria.housekeeper.mvp.model.entities.HomeMerBean;
import com.melvoria.housekeeper.mvp.model.entities.HomeOrderBean;
import com.melvoria.housekeeper.mvp.model.entities.SettleTimerInfoEntity;
import com.melvoria.housekeeper.mvp.presenter.HomeReportPresenter;
import com.melvoria.housekeeper.ui.activity.home.AllShopActivity;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.ScreenshotUtils;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.TextHelper;
import com.melvoria.housekeeper.utils.LabelAxisRenderer;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.view.MarkerViewBar;
import com.melvoria.housekeeper.view.MarkerViewBarTwo;
import com.melvoria.housekeeper.view.MyMarkerView;
import com.melvoria.housekeeper.view.MyPieChart;
import com.melvoria.housekeeper.view.ChartStyler;
import com.melvoria.housekeeper.view.PieChartStyler;
import com.melvoria.housekeeper.view.DateRangeFilterPopup;
import com.melvoria.housekeeper.view.DateRangePicker;
import com.melvoria.housekeeper.view.LineChartHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;



import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 统计管理Fragment
 */
public class ReportFragment extends XFragment<HomeReportPresenter> {

    TextView tv_qushi;
    SuperTextView stv_amt;
    SuperTextView stv_mer;
    SuperTextView stv_card;
    LinearLayout ll_tab;
    LinearLayout ll_limit;
    SuperTextView stv_calendar;
    TextView tv_amt;
    TextView tv_order_num;
    TextView tv_order_average;
    TextView tv_amt_cp_month;
    TextView tv_order_num_cp_month;
    TextView tv_order_average_cp_month;
    LineChart lc_order_trend;
    LineChart lc_card_trend;
    MyPieChart pie_order_useful;
    TextView tv_ali;
    TextView tv_wx;
    TextView tv_yl_union;
    TextView tv_card;
    TextView tv_auth;
    TextView tv_sb;
    TextView tv_for;
    HorizontalBarChart hbc_store_com;
    BarChart bc_mer;
    LineChart lc_mer;
    LinearLayout ll_chart_store;
    LinearLayout ll_chart_order;
    LinearLayout ll_chart_card;
    LinearLayout ll_chart_mer;
    /**
     * Chooses day, week, month or all. Its checked id decides which picker the calendar button
     * opens and which sections refreshTabLayout shows.
     */
    public RadioGroup rg;
    TextView tv_amt_title;
    TextView tv_order_num_title;
    TextView tv_order_average_title;
    TextView tv_amt_cp_month_title;
    TextView tv_order_num_cp_month_title;
    TextView tv_order_average_cp_month_title;
    TextView tv_coupon_amt;
    TextView tv_coupon_num;
    LinearLayout ll_num;
    LinearLayout ll_actual;
    LinearLayout ll_compare;
    /**
     * Pulling this layout, or calling autoRefresh, runs the listener set in initData, which loads
     * the report.
     */
    public SmartRefreshLayout refreshLayout;
    ImageView iv_data_null;
    /**
     * Query range bounds. The day, week and month pickers write yyyyMMdd. The filter popup writes
     * whatever its confirm callback passes, which is parsed as yyyyMMdd HH:mm. Both bounds start
     * as today in initData.
     */
    String startDate = "";
    String endDate = "";
    /**
     * Period code sent with trade and customer queries: "0" day, "1" week, "2" month, "3" all. It
     * starts as day to match the initial rb_day check.
     */
    String dateType = "0";
    /**
     * Selected tab: 0 income, 1 customers, 2 member cards. loadReportData and refreshTabLayout
     * switch on it; any other value loads and relabels nothing.
     */
    int currentTab = 0;
    /**
     * Set only when the title opens the shop list, so onSelectMsg accepts just one shop event
     * after that.
     */
    boolean waitShop = false;
    /**
     * Milliseconds used for both axes of every chart animation.
     */
    private int animationTime = 1500;
    /**
     * Digital currency amount saved by the last showOrderStats and shown in the settlement title's
     * dialog. It is "0" until order data arrives.
     */
    private String ecnyActualAmt = "0";
    /**
     * Null until a shop is picked; while null, trade and customer queries send an empty shop code.
     */
    ShopInfoBean shopBean;

    /**
     * Payment-type views in fixed order: ali, wx, yl_union, card, auth, for, sb, so setTabText
     * index 5 is tv_for and 6 is tv_sb. Built in initData.
     */
    TextView[] tabBoxList;
    /**
     * Down arrow placed after the action bar title text.
     */
    Drawable drawable;

    /**
     * Adds a dashed horizontal reference line at value f, with its label at the left top, in the
     * given color. Lines accumulate on the axis until removeAllLimitLines is called.
     */
    private void addLimitLine(YAxis data, float f, String time, int color) {
        LimitLine ll = new LimitLine(f, time);
        ll.setLineColor(color);
        ll.setTextColor(color);
        ll.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        ll.enableDashedLine(10f, 10f, 0f);
        data.addLimitLine(ll);
    }

    /**
     * Customer bar chart setup. The left axis stays visible with grid lines, and granularity 1
     * keeps fractional steps such as 0.5 off this count axis. Tapping a bar shows a
     * MarkerViewBarTwo.
     */
    private void setBarChar(BarChart barChart) {
        ChartStyler.setupBarChart(barChart);

        // Enable touch gestures for bar chart
        barChart.setTouchEnabled(true);

        // Style X-Axis
        ChartStyler.styleXAxis(getActivity(), barChart).setGranularity(1f);

        // Style Y-Axis
        YAxis yAxis = ChartStyler.styleYAxis(getActivity(), barChart, 5);
        yAxis.setGranularity(1f);
        yAxis.setEnabled(true);
        yAxis.setDrawGridLines(true);

        // Set up marker
        MarkerViewBarTwo mv = new MarkerViewBarTwo(getActivity());
        // The marker needs its chart so it can keep itself inside the chart's bounds when drawn.
        mv.setChartView(barChart);
        barChart.setMarker(mv);
    }

    /**
     * Shared setup for the order, customer and card trend line charts: up to 12 x labels at
     * whole-number steps, the left axis set through LineChartHelper, touch enabled and a value
     * marker.
     */
    private void setChar(LineChart lineChart) {
        LineChartHelper.setupChart(lineChart);

        // Setup X-Axis
        AxisBase xAxis = LineChartHelper.configureXAxis(getActivity(), lineChart);
        xAxis.setLabelCount(12);
        xAxis.setGranularity(1f);

        // Setup Y-Axis (Left)
        LineChartHelper.configureLeftAxis(getActivity(), lineChart, 5);

        // Enable touch gestures
        lineChart.setTouchEnabled(true);

        // Set marker
        MyMarkerView mv = new MyMarkerView(getActivity());
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);

    }

    /**
     * Free-range filter used in the all mode. updateSettleTimer also feeds it the settle start
     * hour.
     */
    private DateRangeFilterPopup pop;

    /**
     * Built once in initTimePicker. Each picker's callback writes startDate and endDate, updates
     * the calendar label and calls refreshData.
     */
    private TimePickerView dayPicker;
    private TimePickerView monthPicker;
    private DateRangePicker rangePicker;


    /**
     * Builds the full-screen-width range popup, which allows an empty selection. On confirm it
     * stores the raw bounds, shows them as two MM-dd HH:mm lines, then reloads.
     */
    private void initPop() {
        pop = new DateRangeFilterPopup(getContext());

        pop.setAllowEmpty(true);
        pop.setWidth(ScreenshotUtils.getScreenWidth());
        pop.setOnConfirmListener(new DateRangeFilterPopup.RangeConfirmListener() {
            @Override
            public void onConfirm(String start, String end) {
                startDate = start;
                endDate = end;

                // If either bound does not parse as yyyyMMdd HH:mm, the label keeps its old text.
                // The new range is still stored above and loaded below.
                try {
                    StringBuffer startDate1 = new StringBuffer();
                    startDate1.append(DateUtils.convertDateFormat(startDate, "yyyyMMdd HH:mm", "MM-dd HH:mm")).append("\n")
                            .append(DateUtils.convertDateFormat(endDate, "yyyyMMdd HH:mm", "MM-dd HH:mm"));
                    stv_calendar.setText(startDate1.toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                refreshData();
            }
        });
    }

    /**
     * Pie styling comes from PieChartStyler; the Y reveal animation runs 1400 ms with ease-in-out.
     */
    private void setupPieChart(PieChart pieChart) {
        PieChartStyler.stylePieChart(pieChart);
        pieChart.setMarker(new MyMarkerView(getActivity()));
        pieChart.animateY(1400, Easing.EaseInOutQuad);
    }


    /**
     * All three pickers start on the current date and show inline (isDialog false). The day picker
     * shows year, month and day; the month picker shows only year and month.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        dayPicker = new TimePickerBuilder(activity, (date, v) -> { // 点击确定后回调

            // A day query covers one day, so start and end get the same yyyyMMdd value.
            endDate = startDate = DateUtils.formatDate(date, "yyyyMMdd");
            stv_calendar.setText(DateUtils.formatDate(date, "yyyy年MM月dd日"));
            refreshData();

        }).setType(new boolean[]{true, true, true, false, false, false}).setDate(selectedDate).isDialog(false).build();


        monthPicker = new TimePickerBuilder(activity, (date, v) -> { // 点击确定后回调
            Calendar selectedDate1 = Calendar.getInstance();
            selectedDate1.setTime(date);
            // The day field goes to its actual minimum for startDate and then to its actual
            // maximum for endDate. A 30-day month therefore spans day 01 to day 30, and February
            // follows the year's length.
            selectedDate1.set(Calendar.DATE, selectedDate1.getActualMinimum(Calendar.DATE));
            startDate = DateUtils.formatDate(selectedDate1.getTime(), "yyyyMMdd");
            selectedDate1.set(Calendar.DATE, selectedDate1.getActualMaximum(Calendar.DATE));
            endDate = DateUtils.formatDate(selectedDate1.getTime(), "yyyyMMdd");
            stv_calendar.setText(DateUtils.formatDate(date, "yyyy年MM月"));
            refreshData();
        }).setType(new boolean[]{true, true, false, false, false, false}).setDate(selectedDate).isDialog(false).build();


        rangePicker = new DateRangePicker(activity, selectedDate);
        rangePicker.setOnDateSelectListener(new DateRangePicker.OnDateSelectListener() {
            @Override
            public void onDateSelected(Calendar start, Calendar end) {
                // The range picker hands back Calendar bounds; both are stored as yyyyMMdd.
                startDate = DateUtils.formatDate(start.getTime(), "yyyyMMdd");
                endDate = DateUtils.formatDate(end.getTime(), "yyyyMMdd");
                String year = start.get(Calendar.YEAR) + "";
                String startTime = DateUtils.formatDate(start.getTime(), "M.dd");
                String endTime = DateUtils.formatDate(end.getTime(), "M.dd");

                // The label shows the start's year, then both bounds as month without a leading
                // zero and a two-digit day, e.g. year(3.03-3.09).
                stv_calendar.setText(String.format("%s(%s-%s)", year, startTime, endTime));
                refreshData();
            }
        });
    }


    /**
     * Resets the tab labels and placeholders first. autoRefresh then shows the header and fires
     * the OnRefreshListener, which calls loadReportData, so reloads go through the refresh layout
     * rather than calling the presenter directly.
     */
    private void refreshData() {

        refreshTabLayout();
        refreshLayout.autoRefresh();
    }

    /**
     * Store comparison chart setup: the value axis is hidden with no grid lines, x labels step by
     * whole units, and a touched bar shows a MarkerViewBar.
     */
    private void setBarChar2(BarChart barChart1) {

        ChartStyler.setupBarChart(barChart1);

        // Enable interactions
        barChart1.setTouchEnabled(true);

        // Style X-Axis
        ChartStyler.styleXAxis(getActivity(), barChart1).setGranularity(1f);

        // Style Y-Axis
        YAxis yAxis = ChartStyler.styleYAxis(getActivity(), barChart1, 5);
        yAxis.setEnabled(false);
        yAxis.setDrawGridLines(false);

        // Set marker
        MarkerViewBar mv = new MarkerViewBar(getActivity());
        mv.setChartView(barChart1);
        barChart1.setMarker(mv);
    }

    /**
     * Highlight color 0 is fully transparent, so a tapped point draws no visible highlight lines.
     * Circles are off, and the area under the line is filled with the fade_blue drawable.
     */
    private LineDataSet createLineDataSet(ArrayList<Entry> entries, int color) {
        LineDataSet dataSet = LineChartHelper.createDataSet(getActivity(), entries);
        dataSet.setHighLightColor(0);
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setDrawCircles(false);
        dataSet.setDrawFilled(true);
        dataSet.setFillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fade_blue));
        return dataSet;
    }

    /**
     * Handles the five views wired in bindViews. The tab buttons set currentTab before
     * refreshTabLayout and refreshData read it.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.stv_amt:
                currentTab = 0;
                refreshTabLayout();
                refreshData();
                break;
            case R.id.stv_card:
                currentTab = 2;
                refreshTabLayout();
                refreshData();
                break;
            case R.id.stv_calendar:

                // Opens the picker that matches the checked period. If no listed button is
                // checked, nothing opens.
                switch (rg.getCheckedRadioButtonId()) {
                    case R.id.rb_all:

                        pop.showPopupWindow(v);
                        break;
                    case R.id.rb_day:
                        dayPicker.show();
                        break;
                    case R.id.rb_week:
                        rangePicker.show();
                        break;
                    case R.id.rb_mouth:
                        monthPicker.show();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.stv_mer:
                currentTab = 1;
                refreshTabLayout();
                refreshData();
                break;
            case R.id.tv_order_average_title:
                // Formats the amount saved by the last showOrderStats; before any order data it
                // formats the initial "0".
                String ecnyAmt = NumberFormatter.formatAmount(ecnyActualAmt);
                MessageDialog.show(activity, "提示", "数字人民币总交易金额=" + ecnyAmt)
                        .setMessageTextInfo(new TextInfo().setGravity(Gravity.START));
                break;
        }

    }

    public Integer getColorInt(int id) {
        return getResources().getColor(id);
    }

    /**
     * Also closes the pull-to-refresh header, so the spinner stops when the base class ends
     * loading.
     */
    @Override
    public void finishRefreshing() {
        super.finishRefreshing();
        refreshLayout.finishRefresh();
    }

    /**
     * Index follows tabBoxList order, 0 to 6. A larger index throws
     * ArrayIndexOutOfBoundsException, and a call before initData throws NullPointerException.
     */
    public void setTabText(int index, String text) {
        tabBoxList[index].setText(text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report;
    }

    /**
     * Registration is paired with the unregister in onDestroy so onSelectMsg can receive shop
     * events.
     */
    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * A nonzero isTimer passes the settle start hour to the popup; zero clears it with an empty
     * string. pop must already exist, so this must not run before initPop.
     */
    public void updateSettleTimer(SettleTimerInfoEntity.DataBean data) {

        if (data.getIsTimer() != 0) {
            pop.setStartHour(data.getSettleTimer());
        } else {
            pop.setStartHour("");

        }
    }


    /**
     * Order matters here. Today becomes the default range, then the charts, popup and pickers are
     * built. The radio group is checked before its listener exists, and finally the labels reset
     * and data loads once directly.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Calendar d = Calendar.getInstance();
        startDate = endDate = DateUtils.formatDate(d.getTime(), "yyyyMMdd");
        stv_calendar.setText(DateUtils.formatDate(d.getTime(), "yyyy年MM月dd日"));

        // Same view order that setTabText indexes.
        tabBoxList = new TextView[]{
                tv_ali,
                tv_wx,
                tv_yl_union,

                tv_card,

                tv_auth,
                tv_for,
                tv_sb
        };
        refreshLayout.setPrimaryColorsId(R.color.color_blue_deep2, R.color.white);
        //下箭头drawable
        drawable = getResources().getDrawable(R.mipmap.btn_down);
        // setCompoundDrawables draws with the drawable's existing bounds, unlike the
        // WithIntrinsicBounds variant, so the bounds must be set first or the arrow draws at size
        // zero.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        //将下拉箭头加到标题文字末端
        actionBarCommon.getTitleTextView().setCompoundDrawables(null, null, drawable, null);
        actionBarCommon.getTitleTextView().setCompoundDrawablePadding(DensityUtils.dp2px(activity, 9f));
        // Sets waitShop before opening the shop list so the next ShopInfoBean event is taken as
        // this screen's selection.
        actionBarCommon.getTitleTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waitShop = true;
                Intent it = new Intent(activity, AllShopActivity.class);
                it.putExtra("type", "collect_record");
                startActivity(it);
            }
        });

        // Every pull or autoRefresh reloads the current tab with the current range and shop.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadReportData();
            }

        });

        // Each chart is styled once; the update methods later only replace entries and formatters.
        setupPieChart(pie_order_useful);
        setChar(lc_order_trend);


        setBarChar2(hbc_store_com);
        setBarChar(bc_mer);
        setChar(lc_mer);

        setChar(lc_card_trend);


        // The popup and pickers must exist before the radio listener below, which calls into them.
        initPop();

        initTimePicker();
        // Checking rb_day before the listener is registered keeps the default selection from
        // firing onCheckedChanged and a second load.
        rg.check(R.id.rb_day);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ends any refresh in progress before the newly chosen period starts its own.
                refreshLayout.finishRefresh();
                String cpText = "";

                // Each period sets its dateType code and asks its picker to submit its current
                // selection, so the stored range follows the new mode.
                switch (rg.getCheckedRadioButtonId()) {
                    case R.id.rb_all:
                        dateType = "3";
                        pop.confirm();
                        break;
                    case R.id.rb_day:
                        dateType = "0";
                        dayPicker.returnData();
                        cpText = "日";

                        break;

                    case R.id.rb_week:
                        dateType = "1";
                        rangePicker.submit();
                        cpText = "周";
                        break;
                    case R.id.rb_mouth:
                        dateType = "2";
                        monthPicker.returnData();
                        cpText = "月";

                        break;
                    default:
                        break;
                }
                // Sets the comparison titles to "compared with the previous day, week or month".
                // In the all mode they keep their previous text, and refreshTabLayout hides that
                // row.
                if (!TextUtils.equals(dateType, "3")) {
                    String finalCpText = "与前一" + cpText + "比";
                    tv_amt_cp_month_title.setText(finalCpText);
                    tv_order_num_cp_month_title.setText(finalCpText);
                    tv_order_average_cp_month_title.setText(finalCpText);
                }


            }
        });

        refreshTabLayout();
        loadReportData();

    }

    /**
     * The active button gets a white drawable and 20 sp white text. Every other button, matched by
     * view id, gets a transparent drawable and 14 sp light-blue text.
     */
    public void highlightTabButton(SuperTextView activeBtn) {

        SuperTextView[] list = new SuperTextView[]{stv_amt, stv_mer, stv_card};
        activeBtn.setDrawable(R.color.white);
        activeBtn.setTextColor(Color.WHITE);
        activeBtn.setTextSize(20);

        for (int i = 0; i < list.length; i++) {
            SuperTextView it = list[i];
            if (it.getId() != activeBtn.getId()) {
                it.setDrawable(R.color.transparent);

                it.setTextColor(getResources().getColor(R.color.color_blue_light2));
                it.setTextSize(14);
            }

        }
    }

    /**
     * Parses text as a double. Zero, including "0.00" and "-0.0", shows the flat label in black
     * with no arrow. A negative value drops its first character, the minus sign, and shows green
     * with a down arrow, e.g. "-12.5" shows 12.5. A positive value shows red with an up arrow.
     * Non-numeric text throws NumberFormatException, null throws NullPointerException, and NaN
     * matches no branch and leaves the view unchanged.
     */
    public void setCompareText(TextView view, String text) {
        Double var = Double.valueOf(text);
        if (var == 0) {
            view.setText("持平");
            view.setTextColor(getColorInt(R.color.black));
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        } else if (var < 0) {
            String sub = text.substring(1);
            view.setTextColor(getColorInt(R.color.color_green_text));
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_arr_down, 0);
            view.setText(sub);

        } else if (var > 0) {
            view.setText(text);
            view.setTextColor(getColorInt(R.color.red));
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_arr_up, 0);
        }
    }

    /**
     * Tabs 0 and 1 send the range, the selected shop's code or an empty string, and dateType. Tab
     * 2 sends only the range, in two requests.
     */
    public void loadReportData() {
        switch (currentTab) {
            case 0: {
                getPresenter().loadTradeForm(startDate, endDate, shopBean != null ? shopBean.shopCode : "", dateType);

                break;
            }

            case 1: {
                getPresenter().loadPassengerForm(startDate, endDate, shopBean != null ? shopBean.shopCode : "", dateType);
                break;
            }

            case 2: {
                getPresenter().loadMemberCardRevenue(startDate, endDate);
                getPresenter().loadMemberCardRevenueByRange(startDate, endDate);
                break;
            }
        }
        // Only when invoices are shown and the user type is "1" or "5" does it ask the presenter
        // about membership. Otherwise the card tab button is hidden at once.
        if (LoginSession.getLoginData().isShowInvoice() && (TextUtils.equals(LoginSession.getLoginData().getUserType(), "1") || TextUtils.equals(LoginSession.getLoginData().getUserType(), "5"))) {
            getPresenter().checkMemberOpen();
        } else {
            stv_card.setVisibility(View.GONE);
        }

        // Settle timer info is requested on every load, whatever the tab.
        getPresenter().loadSettleTimerInfo();
    }


    @Override
    public HomeReportPresenter createPresenter() {
        return new HomeReportPresenter();
    }

    /**
     * Builds 与前一 plus 日, 周 or 月 from the checked period; any other selection leaves only 与前一.
     */
    public void updateCompareLabels() {
        String prefix;
        switch (rg.getCheckedRadioButtonId()) {
            case R.id.rb_day:
                prefix = "日";
                break;
            case R.id.rb_week:
                prefix = "周";
                break;
            case R.id.rb_mouth:
                prefix = "月";
                break;
            default:
                prefix = "";
                break;
        }
        String compareText = "与前一" + prefix;
        tv_amt_cp_month_title.setText(compareText);
        tv_order_num_cp_month_title.setText(compareText);
        tv_order_average_cp_month_title.setText(compareText);
    }


    /**
     * Sets the customer trend's y maximum. In day mode a max below 100 is raised to 100. Otherwise
     * it is max plus a sixth by integer division, e.g. 60 gives 70 and 125 gives 145. max is
     * unboxed, so it must not be null.
     */
    public void updateMerTrend(ArrayList<Entry> entries, ArrayList<String> labels, Integer max) {
        if (max < 100 && rg.getCheckedRadioButtonId() == R.id.rb_day) {
            lc_mer.getAxisLeft().setAxisMaximum(100f);
        } else {
            lc_mer.getAxisLeft().setAxisMaximum(max + max / 6);
        }
        int color = getResources().getColor(R.color.color_blue_light3);
        // Reuses the existing first data set so the styling from createLineDataSet is kept. Both
        // the data and the chart are notified so the axis ranges are recomputed before the redraw.
        if (lc_mer.getData() != null && lc_mer.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lc_mer.getData().getDataSetByIndex(0);
            set1.setEntries(entries);
            lc_mer.getData().notifyDataChanged();
            lc_mer.notifyDataSetChanged();
        } else {
            LineDataSet set1 = createLineDataSet(entries, color);
            LineData data = new LineData(set1);
            lc_mer.setData(data);
        }

        int[] colors = new int[]{
                getColorInt(R.color.chartColorUnion),
                getColorInt(R.color.chartColorCard),
                getColorInt(R.color.chartColorAli),
                getColorInt(R.color.chartColorWX)

        };

        // Day mode adds dashed lines at 10 and 50 and shows their legend row; other modes remove
        // all limit lines and hide the legend.
        if (rg.getCheckedRadioButtonId() == R.id.rb_day) {
            addLimitLine(lc_mer.getAxisLeft(), 10, "忙时", colors[1]);
            addLimitLine(lc_mer.getAxisLeft(), 50, "高峰", colors[0]);
            ll_limit.setVisibility(View.VISIBLE);

        } else {
            lc_mer.getAxisLeft().removeAllLimitLines();
            ll_limit.setVisibility(View.GONE);

        }
        // Labels wrap by index modulo their count, so x value 13 with 12 labels shows labels[1].
        // An empty list makes the modulo throw ArithmeticException when the axis draws.
        lc_mer.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float f) {
                return labels.get((int) f % labels.size());
            }
        });


        // invalidate redraws with the new data, then both axes animate over animationTime.
        lc_mer.invalidate();

        lc_mer.animateXY(animationTime, animationTime);
    }

    /**
     * Shows the member card tab button only for a non-null true; false or null hides it.
     */
    public void setLimitVisible(Boolean canBeUp) {
        if (canBeUp != null && canBeUp) {
            stv_card.setVisibility(View.VISIBLE);

        } else {
            stv_card.setVisibility(View.GONE);

        }
    }

    /**
     * A null amount shows "0.00"; otherwise it is formatted to two decimals. nums is shown as
     * given.
     */
    public void setAmountText(Double amt, String nums) {


        if (amt != null)
            tv_amt.setText(NumberFormatter.formatTwoDecimals(amt.toString()));
        else
            tv_amt.setText("0.00");
        tv_order_num.setText(nums);
    }

    /**
     * With fewer than two points the card trend section is hidden and the chart is left untouched,
     * still holding its previous data.
     */
    public void updateCardTrend(ArrayList<Entry> entries, ArrayList<String> labels) {
        if (entries.size() <= 1) {
            ll_chart_card.setVisibility(View.GONE);
            return;
        } else {
            ll_chart_card.setVisibility(View.VISIBLE);
        }
        int color = getResources().getColor(R.color.color_blue_light3);
        // Same reuse as the other line charts. The formatter below wraps labels by modulo and
        // needs a non-empty list.
        if (lc_card_trend.getData() != null && lc_card_trend.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lc_card_trend.getData().getDataSetByIndex(0);
            set1.setEntries(entries);
            lc_card_trend.getData().notifyDataChanged();
            lc_card_trend.notifyDataSetChanged();
        } else {
            LineDataSet set1 = createLineDataSet(entries, color);

            LineData data = new LineData(set1);
            lc_card_trend.setData(data);
        }

        lc_card_trend.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float f) {
                return labels.get((int) f % labels.size());
            }
        });


        lc_card_trend.invalidate();

        lc_card_trend.animateXY(animationTime, animationTime);
    }

    /**
     * The customer bar chart takes the same reuse path; the formatter wraps labels by modulo, so
     * labels must not be empty.
     */
    public void updateMerBarChart(List<BarEntry> entries, List<String> labels, int max) {
        YAxis leftAxis = bc_mer.getAxisLeft();
        // Below 10 the axis top is held at 10. Otherwise the axis top is computed from the data.
        if (max < 10) {
            leftAxis.setAxisMaximum(10f);
        } else {
            leftAxis.resetAxisMaximum();
        }
        if (bc_mer.getData() != null && bc_mer.getData().getDataSetCount() > 0) {
            BarDataSet dataSet = (BarDataSet) bc_mer.getData()
                    .getDataSetByIndex(0);
            dataSet.setEntries(entries);
            bc_mer.getData().notifyDataChanged();
            bc_mer.notifyDataSetChanged();
        } else {
            BarDataSet dataSet = new BarDataSet(entries, "");
            dataSet.setDrawIcons(false);
            dataSet.setDrawValues(false);
            // The two colors alternate across bars by entry index.
            dataSet.setColors(getColorInt(R.color.chartColorWX), getColorInt(R.color.chartColorCard));

            BarData barData = new BarData(dataSet);


            barData.setValueTextColor(Color.WHITE);
            // Each bar takes a third of one x unit, leaving gaps. setFitBars pads the x range so
            // the first and last bars are not cut in half.
            barData.setBarWidth(0.33f);
            bc_mer.setData(barData);
            bc_mer.setFitBars(true);
        }


        bc_mer.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float f) {
                return labels.get((int) f % labels.size());
            }
        });

        bc_mer.invalidate();

        bc_mer.animateXY(animationTime, animationTime);
    }

    /**
     * Unlike the customer trend, this keeps whatever y maximum the axis already has. It reuses the
     * first data set when present, and labels must not be empty.
     */
    public void updateOrderTrend(ArrayList<Entry> entries, ArrayList<String> labels) {
        int color = getResources().getColor(R.color.color_blue_light3);
        if (lc_order_trend.getData() != null && lc_order_trend.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lc_order_trend.getData().getDataSetByIndex(0);
            set1.setEntries(entries);
            lc_order_trend.getData().notifyDataChanged();
            lc_order_trend.notifyDataSetChanged();
        } else {
            LineDataSet set1 = createLineDataSet(entries, color);
            LineData data = new LineData(set1);
            lc_order_trend.setData(data);

        }

        lc_order_trend.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float f) {
                return labels.get((int) f % labels.size());
            }
        });


        lc_order_trend.invalidate();

        lc_order_trend.animateXY(animationTime, animationTime);
    }

    /**
     * Shows the total customer count. In the all mode the new and old customer figures show "-".
     * The integer comparisons are passed as strings, e.g. -3 shows 3 in green.
     */
    public void showMerStats(HomeMerBean.DataBean d) {
        tv_amt.setText(d.getTotalPassengerCount() + "");
        if (rg.getCheckedRadioButtonId() == R.id.rb_all) {
            tv_order_num.setText("-");
            tv_order_average.setText("-");
        } else {
            tv_order_num.setText(d.getNewPassengerCount() + "");
            tv_order_average.setText(d.getOldPassengerCount() + "");
        }
        int cp1 = d.getTotalPassengerCompare();
        int cp2 = d.getNewPassengerCompare();
        int cp3 = d.getOldPassengerCompare();
        setCompareText(tv_amt_cp_month, cp1 + "");
        setCompareText(tv_order_num_cp_month, cp2 + "");
        setCompareText(tv_order_average_cp_month, cp3 + "");


    }

    /**
     * Fills the trade figures and coupon totals from the loaded order data.
     */
    public void showOrderStats(HomeOrderBean.DataBean d) {
        tv_amt.setText(d.getTradeAmount());
        tv_order_num.setText(d.getTotalCount() + "");
        tv_order_average.setText(d.getTradeActualAmount());

        tv_coupon_amt.setText(TextHelper.formatDecimal(d.getCouponFee()));
        tv_coupon_num.setText(d.getCouponCount() + "");

        // Amount comparisons are parsed to Double and back to text, so "5" reaches setCompareText
        // as "5.0" and shows that way. A null or non-numeric compare string throws here.
        Double cp1 = Double.valueOf(d.getTradeAmountCompare());
        int cp2 = d.getTradeCountCompare();
        Double cp3 = Double.valueOf(d.getTradeActualAmountCompare());
        setCompareText(tv_amt_cp_month, cp1 + "");
        setCompareText(tv_order_num_cp_month, cp2 + "");
        setCompareText(tv_order_average_cp_month, cp3 + "");
        // Saved for the dialog opened by tapping the settlement title.
        ecnyActualAmt = d.getEcnyActualAmt();
    }

    /**
     * Store comparison bar chart, one bar per entry.
     */
    public void updateStoreBarChart(List<BarEntry> entries, List<String> labels) {

        int count = entries.size();

        // One label per store, so no store name is skipped.
        hbc_store_com.getXAxis().setLabelCount(count);


        // Height grows with the store count: 100 px per bar, or 200 px for a single store. For
        // example, 4 stores give 400 px, and zero entries give height 0.
        int heightPerBar = 100;
        if (entries.size() == 1)
            heightPerBar = 200;
        ViewGroup.LayoutParams layoutParams = hbc_store_com.getLayoutParams();
        layoutParams.height = heightPerBar * count;
        hbc_store_com.setLayoutParams(layoutParams);

        if (hbc_store_com.getData() != null && hbc_store_com.getData().getDataSetCount() > 0) {
            BarDataSet dataSet = (BarDataSet) hbc_store_com.getData()
                    .getDataSetByIndex(0);
            dataSet.setEntries(entries);
            hbc_store_com.getData().notifyDataChanged();
            hbc_store_com.notifyDataSetChanged();


        } else {
            BarDataSet dataSet = new BarDataSet(entries, "");
            dataSet.setDrawIcons(false);
            dataSet.setDrawValues(false);
            dataSet.setColors(getColorInt(R.color.chartColorWX), getColorInt(R.color.chartColorAli), getColorInt(R.color.chartColorCard));

            BarData barData = new BarData(dataSet);

            barData.setValueTextColor(Color.WHITE);

            hbc_store_com.setData(barData);
        }


        hbc_store_com.getXAxis().setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float f) {
                // Labels longer than six characters are cut to six plus "...". Any failure,
                // including an empty list, yields an empty label instead of breaking the draw.
                try {
                    String label = labels.get((int) f % labels.size());
                    if (label.length() > 6)
                        label = label.substring(0, 6) + "...";
                    return label;
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
        // A new renderer for the current count replaces the old one on every call.
        LabelAxisRenderer xAxisRenderer = new LabelAxisRenderer(
                hbc_store_com.getViewPortHandler(),
                hbc_store_com.getXAxis(),
                hbc_store_com.getTransformer(YAxis.AxisDependency.LEFT),
                hbc_store_com,
                count);


        hbc_store_com.setXAxisRenderer(xAxisRenderer);

        hbc_store_com.invalidate();

        hbc_store_com.animateXY(animationTime, animationTime);
    }

    /**
     * A total of zero or less hides the chart and shows the empty-data image. The data is still
     * updated, so it is current when the chart shows again.
     */
    public void updateOrderPie(float total, ArrayList<PieEntry> entries, ArrayList<Integer> colors) {

        if (total > 0) {
            iv_data_null.setVisibility(View.GONE);
            pie_order_useful.setVisibility(View.VISIBLE);
        } else {
            iv_data_null.setVisibility(View.VISIBLE);
            pie_order_useful.setVisibility(View.GONE);
        }

        // Colors are applied again on reuse because the slice count can change between loads.
        if (pie_order_useful.getData() != null && pie_order_useful.getData().getDataSetCount() > 0) {
            PieDataSet dataSet = (PieDataSet) pie_order_useful.getData()
                    .getDataSetByIndex(0);
            dataSet.setEntries(entries);

            dataSet.setColors(colors);

            pie_order_useful.getData().notifyDataChanged();
            pie_order_useful.notifyDataSetChanged();
        } else {
            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.setDrawIcons(false);
            dataSet.setSliceSpace(0f);
            dataSet.setIconsOffset(new MPPointF(0f, 40f));
            dataSet.setSelectionShift(5f);
            dataSet.setDrawValues(true);
            dataSet.setHighlightEnabled(true);
            dataSet.setValueLinePart1Length(0.2f);
            dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            // Lines that lead slice labels outside the pie use this fixed color; values and labels
            // sit outside their slices.
            dataSet.setValueLineColor(Color.parseColor("#FFFE6363"));
            dataSet.setValueTextColor(getColorInt(R.color.black));
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setColors(colors); // 扇区颜色
            dataSet.setSelectionShift(5f);

            PieData pieData = new PieData(dataSet);
            // PercentFormatter is given the chart so it can format slice values for it.
            pieData.setValueFormatter(new PercentFormatter(pie_order_useful));
            pieData.setValueTextSize(13f);

            pie_order_useful.setData(pieData);
            // Clears any highlight, so no slice starts raised.
            pie_order_useful.highlightValues(null);
        }

        pie_order_useful.invalidate();

        pie_order_useful.animateXY(animationTime, animationTime);
    }


    /**
     * For currentTab, sets the section title, shows or hides sections, highlights the tab button
     * and resets the figures to zero placeholders. On tabs 0 and 1 the store chart is hidden for
     * user type "5" with shop admin type 1. In the all mode the comparisons and trend charts are
     * hidden.
     */
    public void refreshTabLayout() {
        switch (currentTab) {
            case 0:
                tv_qushi.setText("收款趋势");
                if (TextUtils.equals(LoginSession.getLoginData().getUserType(), "5") && LoginSession.getLoginData().getShopAdminType() == 1) {
                    ll_chart_store.setVisibility(View.GONE);
                } else {
                    ll_chart_store.setVisibility(View.VISIBLE);
                }

                if (rg.getCheckedRadioButtonId() == R.id.rb_all) {
                    ll_compare.setVisibility(View.GONE);
                    ll_chart_order.setVisibility(View.GONE);
                    ll_chart_mer.setVisibility(View.GONE);
                } else {
                    ll_compare.setVisibility(View.VISIBLE);
                    ll_chart_order.setVisibility(View.VISIBLE);
                    ll_chart_mer.setVisibility(View.GONE);
                }

                ll_actual.setVisibility(View.VISIBLE);


                ll_chart_card.setVisibility(View.GONE);

                highlightTabButton(stv_amt);

                tv_amt_title.setText("收入(元）");
                tv_order_num_title.setText("交易笔数");
                tv_order_average_title.setText("结算(元）");


                // The note icon marks the settlement title that opens the digital currency dialog;
                // the other tabs remove the icon.
                tv_order_average_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_note_bla, 0);
                tv_amt.setText("0.00");
                tv_order_num.setText("0.00");
                tv_order_average.setText("0.00");
                // Zero placeholders make setCompareText show the flat label until real data
                // arrives.
                setCompareText(tv_amt_cp_month, "0.00");
                setCompareText(tv_order_num_cp_month, "0.00");
                setCompareText(tv_order_average_cp_month, "0.00");


                break;

            case 1:
                tv_qushi.setText("顾客趋势");

                if (TextUtils.equals(LoginSession.getLoginData().getUserType(), "5") && LoginSession.getLoginData().getShopAdminType() == 1) {
                    ll_chart_store.setVisibility(View.GONE);
                } else {
                    ll_chart_store.setVisibility(View.VISIBLE);
                }

                if (rg.getCheckedRadioButtonId() == R.id.rb_all) {
                    ll_chart_order.setVisibility(View.GONE);
                    ll_compare.setVisibility(View.GONE);

                    ll_chart_mer.setVisibility(View.GONE);
                } else {
                    ll_chart_order.setVisibility(View.GONE);
                    ll_chart_mer.setVisibility(View.VISIBLE);
                    ll_compare.setVisibility(View.VISIBLE);
                }
                ll_actual.setVisibility(View.VISIBLE);

                ll_chart_card.setVisibility(View.GONE);

                highlightTabButton(stv_mer);

                tv_amt_title.setText("总顾客");
                tv_order_num_title.setText("新客");
                tv_order_average_title.setText("老客");


                tv_order_average_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tv_amt.setText("0");
                tv_order_num.setText("0");
                tv_order_average.setText("0");
                setCompareText(tv_amt_cp_month, "0");
                setCompareText(tv_order_num_cp_month, "0");
                setCompareText(tv_order_average_cp_month, "0");

                break;
            case 2:
                tv_qushi.setText("收款趋势");

                ll_chart_order.setVisibility(View.GONE);
                ll_chart_mer.setVisibility(View.GONE);
                ll_chart_store.setVisibility(View.GONE);

                ll_compare.setVisibility(View.GONE);
                // INVISIBLE keeps the row's space, so the layout below does not shift, unlike
                // GONE.
                ll_actual.setVisibility(View.INVISIBLE);
                highlightTabButton(stv_card);


                tv_amt_title.setText("收入(元)");
                tv_order_num_title.setText("交易笔数");
                tv_order_average_title.setText("老客");


                tv_order_average_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tv_amt.setText("0");
                tv_order_num.setText("0");
                tv_order_average.setText("0");
                setCompareText(tv_amt_cp_month, "0");
                setCompareText(tv_order_num_cp_month, "0");
                setCompareText(tv_order_average_cp_month, "0");


                break;

            default:
                break;
        }


    }


    /**
     * Unregistering here ends shop event delivery once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it changes views. Events that arrive while waitShop is
     * false are ignored. Otherwise it stores the shop, reloads and shows the shop name as the
     * title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectMsg(ShopInfoBean item) {
        if (waitShop) {
            waitShop = false;
            shopBean = item;
            refreshData();
            actionBarCommon.getTitleTextView().setText(item.shopName);

        }
    }

    /**
     * Looks up every view by id; the five clickable ones route to onClick.
     */
    private void bindViews(View view) {
        tv_qushi = (TextView) view.findViewById(R.id.tv_qushi);
        stv_amt = (SuperTextView) view.findViewById(R.id.stv_amt);
        stv_mer = (SuperTextView) view.findViewById(R.id.stv_mer);
        stv_card = (SuperTextView) view.findViewById(R.id.stv_card);
        ll_tab = (LinearLayout) view.findViewById(R.id.ll_tab);
        ll_limit = (LinearLayout) view.findViewById(R.id.ll_limit);
        stv_calendar = (SuperTextView) view.findViewById(R.id.stv_calendar);
        tv_amt = (TextView) view.findViewById(R.id.tv_amt);
        tv_order_num = (TextView) view.findViewById(R.id.tv_order_num);
        tv_order_average = (TextView) view.findViewById(R.id.tv_order_average);
        tv_amt_cp_month = (TextView) view.findViewById(R.id.tv_amt_cp_month);
        tv_order_num_cp_month = (TextView) view.findViewById(R.id.tv_order_num_cp_month);
        tv_order_average_cp_month = (TextView) view.findViewById(R.id.tv_order_average_cp_month);
        lc_order_trend = (LineChart) view.findViewById(R.id.lc_order_trend);
        lc_card_trend = (LineChart) view.findViewById(R.id.lc_card_trend);
        pie_order_useful = (MyPieChart) view.findViewById(R.id.pie_order_useful);
        iv_data_null = (ImageView) view.findViewById(R.id.iv_data_null);
        tv_ali = (TextView) view.findViewById(R.id.tv_ali);
        tv_wx = (TextView) view.findViewById(R.id.tv_wx);
        tv_yl_union = (TextView) view.findViewById(R.id.tv_yl_union);
        tv_card = (TextView) view.findViewById(R.id.tv_card);
        tv_auth = (TextView) view.findViewById(R.id.tv_auth);
        tv_sb = (TextView) view.findViewById(R.id.tv_sb);
        tv_for = (TextView) view.findViewById(R.id.tv_for);
        hbc_store_com = (HorizontalBarChart) view.findViewById(R.id.hbc_store_com);
        bc_mer = (BarChart) view.findViewById(R.id.bc_mer);
        lc_mer = (LineChart) view.findViewById(R.id.lc_mer);
        ll_chart_store = (LinearLayout) view.findViewById(R.id.ll_chart_store);
        ll_chart_order = (LinearLayout) view.findViewById(R.id.ll_chart_order);
        ll_chart_card = (LinearLayout) view.findViewById(R.id.ll_chart_card);
        ll_chart_mer = (LinearLayout) view.findViewById(R.id.ll_chart_mer);
        rg = (RadioGroup) view.findViewById(R.id.rg);
        tv_amt_title = (TextView) view.findViewById(R.id.tv_amt_title);
        tv_order_num_title = (TextView) view.findViewById(R.id.tv_order_num_title);
        tv_order_average_title = (TextView) view.findViewById(R.id.tv_order_average_title);
        tv_amt_cp_month_title = (TextView) view.findViewById(R.id.tv_amt_cp_month_title);
        tv_order_num_cp_month_title = (TextView) view.findViewById(R.id.tv_order_num_cp_month_title);
        tv_order_average_cp_month_title = (TextView) view.findViewById(R.id.tv_order_average_cp_month_title);
        tv_coupon_amt = (TextView) view.findViewById(R.id.tv_coupon_amt);
        tv_coupon_num = (TextView) view.findViewById(R.id.tv_coupon_num);
        ll_num = (LinearLayout) view.findViewById(R.id.ll_num);
        ll_actual = (LinearLayout) view.findViewById(R.id.ll_actual);
        ll_compare = (LinearLayout) view.findViewById(R.id.ll_compare);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);


        stv_amt.setOnClickListener(v -> onClick(v));
        stv_mer.setOnClickListener(v -> onClick(v));
        stv_card.setOnClickListener(v -> onClick(v));
        stv_calendar.setOnClickListener(v -> onClick(v));
        tv_order_average_title.setOnClickListener(v -> onClick(v));
    }

    /**
     * Views are bound before the superclass call, so the fields are set before any setup that call
     * starts.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        bindViews(view);
        super.onViewCreated(view, savedInstanceState);
    }
}
