package com.melvoria.housekeeper.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.view.MyPieChart;

/**
 * Binds ReportFragment's charts, labels and tabs, and routes five views' clicks to the single
 * onClick(v). unbind() nulls the fields and detaches those listeners.
 */
public class ReportFragment_ViewBinding<T extends ReportFragment> implements Unbinder {

    protected T target;
    /**
     * These are kept only to detach listeners in unbind(), one for each view given a click handler
     * in the constructor.
     */
    private View statAmtView;
    private View statMerView;
    private View statCardView;
    private View statCalendarView;
    private View orderAverageTitleView;

    /**
     * Must run on the UI thread. target is final so the listeners can capture it.
     */
    @UiThread
    public ReportFragment_ViewBinding(final T target, View source) {
        this.target = target;
        // Bound before the others. A missing tv_qushi aborts binding before any listener is set.
        target.tv_qushi = Utils.findRequiredViewAsType(source, R.id.tv_qushi, "field 'tv_qushi'", TextView.class);
        View view;
        // The quoted text appears in the error that findRequiredView throws when stv_amt is
        // absent. castView then requires a SuperTextView.
        view = Utils.findRequiredView(source, R.id.stv_amt, "field 'stvAmt' and method 'onClick'");
        target.stvAmt = Utils.castView(view, R.id.stv_amt, "field 'stvAmt'", SuperTextView.class);
        statAmtView = view;
        // All five clickable views share onClick(v), which must branch on v's id. A new clickable
        // view needs a case there and an entry in unbind().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_mer, "field 'stvMer' and method 'onClick'");
        target.stvMer = Utils.castView(view, R.id.stv_mer, "field 'stvMer'", SuperTextView.class);
        statMerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_card, "field 'stvCard' and method 'onClick'");
        target.stvCard = Utils.castView(view, R.id.stv_card, "field 'stvCard'", SuperTextView.class);
        statCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
        target.llLimit = Utils.findRequiredViewAsType(source, R.id.ll_limit, "field 'llLimit'", LinearLayout.class);
        // stvCalendar, like the three tabs above, is both stored in a field and given the shared
        // click handler.
        view = Utils.findRequiredView(source, R.id.stv_calendar, "field 'stvCalendar' and method 'onClick'");
        target.stvCalendar = Utils.castView(view, R.id.stv_calendar, "field 'stvCalendar'", SuperTextView.class);
        statCalendarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tvAmt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmt'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvOrderAverage = Utils.findRequiredViewAsType(source, R.id.tv_order_average, "field 'tvOrderAverage'", TextView.class);
        target.tvAmtCpMonth = Utils.findRequiredViewAsType(source, R.id.tv_amt_cp_month, "field 'tvAmtCpMonth'", TextView.class);
        target.tvOrderNumCpMonth = Utils.findRequiredViewAsType(source, R.id.tv_order_num_cp_month, "field 'tvOrderNumCpMonth'", TextView.class);
        target.tvOrderAverageCpMonth = Utils.findRequiredViewAsType(source, R.id.tv_order_average_cp_month, "field 'tvOrderAverageCpMonth'", TextView.class);
        target.lcOrderTrend = Utils.findRequiredViewAsType(source, R.id.lc_order_trend, "field 'lcOrderTrend'", LineChart.class);
        target.lc_card_trend = Utils.findRequiredViewAsType(source, R.id.lc_card_trend, "field 'lc_card_trend'", LineChart.class);
        // The field type is MyPieChart, so the layout must use that class. A plain chart view
        // would fail the cast.
        target.pieOrderUseful = Utils.findRequiredViewAsType(source, R.id.pie_order_useful, "field 'pieOrderUseful'", MyPieChart.class);
        target.ivDataNull = Utils.findRequiredViewAsType(source, R.id.iv_data_null, "field 'ivDataNull'", ImageView.class);
        target.tvAli = Utils.findRequiredViewAsType(source, R.id.tv_ali, "field 'tvAli'", TextView.class);
        target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
        target.tvYlUnion = Utils.findRequiredViewAsType(source, R.id.tv_yl_union, "field 'tvYlUnion'", TextView.class);
        target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
        target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
        target.tvSB = Utils.findRequiredViewAsType(source, R.id.tv_sb, "field 'tvSB'", TextView.class);
        target.tvFor = Utils.findRequiredViewAsType(source, R.id.tv_for, "field 'tvFor'", TextView.class);
        // HorizontalBarChart is bound separately from bc_mer's BarChart. Each id must map to
        // exactly the chart type declared here.
        target.hbcStoreCom = Utils.findRequiredViewAsType(source, R.id.hbc_store_com, "field 'hbcStoreCom'", HorizontalBarChart.class);
        target.bc_mer = Utils.findRequiredViewAsType(source, R.id.bc_mer, "field 'bc_mer'", BarChart.class);
        target.lc_mer = Utils.findRequiredViewAsType(source, R.id.lc_mer, "field 'lc_mer'", LineChart.class);
        target.ll_chart_store = Utils.findRequiredViewAsType(source, R.id.ll_chart_store, "field 'll_chart_store'", LinearLayout.class);
        target.ll_chart_order = Utils.findRequiredViewAsType(source, R.id.ll_chart_order, "field 'll_chart_order'", LinearLayout.class);
        target.ll_chart_card = Utils.findRequiredViewAsType(source, R.id.ll_chart_card, "field 'll_chart_card'", LinearLayout.class);
        target.ll_chart_mer = Utils.findRequiredViewAsType(source, R.id.ll_chart_mer, "field 'll_chart_mer'", LinearLayout.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.tvAmtTitle = Utils.findRequiredViewAsType(source, R.id.tv_amt_title, "field 'tvAmtTitle'", TextView.class);
        target.tvOrderNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_num_title, "field 'tvOrderNumTitle'", TextView.class);
        // This title is the only clickable label among the month-comparison titles. The ones bound
        // around it get fields only.
        view = Utils.findRequiredView(source, R.id.tv_order_average_title, "field 'tvOrderAverageTitle' and method 'onClick'");
        target.tvOrderAverageTitle = Utils.castView(view, R.id.tv_order_average_title, "field 'tvOrderAverageTitle'", TextView.class);
        orderAverageTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvAmtCpMonthTitle = Utils.findRequiredViewAsType(source, R.id.tv_amt_cp_month_title, "field 'tvAmtCpMonthTitle'", TextView.class);
        target.tvOrderNumCpMonthTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_num_cp_month_title, "field 'tvOrderNumCpMonthTitle'", TextView.class);
        target.tvOrderAverageCpMonthTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_average_cp_month_title, "field 'tvOrderAverageCpMonthTitle'", TextView.class);
        target.tvCouponAmt = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amt, "field 'tvCouponAmt'", TextView.class);
        target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
        target.ll_num = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'll_num'", LinearLayout.class);
        target.ll_actual = Utils.findRequiredViewAsType(source, R.id.ll_actual, "field 'll_actual'", LinearLayout.class);
        target.ll_compare = Utils.findRequiredViewAsType(source, R.id.ll_compare, "field 'll_compare'", LinearLayout.class);
        // The field name differs from the id: srlRefresh is found under R.id.refreshLayout, so
        // renaming the id in the layout breaks this lookup.
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'srlRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeat unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Releases every view field so the fragment does not keep the old view tree, including its
        // charts, after the view is destroyed.
        target.tv_qushi = null;
        target.stvAmt = null;
        target.stvMer = null;
        target.stvCard = null;
        target.llTab = null;
        target.llLimit = null;
        target.stvCalendar = null;
        target.tvAmt = null;
        target.tvOrderNum = null;
        target.tvOrderAverage = null;
        target.tvAmtCpMonth = null;
        target.tvOrderNumCpMonth = null;
        target.tvOrderAverageCpMonth = null;
        target.lcOrderTrend = null;
        target.lc_card_trend = null;
        target.pieOrderUseful = null;
        target.ivDataNull = null;
        target.tvAli = null;
        target.tvWx = null;
        target.tvYlUnion = null;
        target.tvCard = null;
        target.tvAuth = null;
        target.tvSB = null;
        target.tvFor = null;
        target.hbcStoreCom = null;
        target.bc_mer = null;
        target.lc_mer = null;
        target.ll_chart_store = null;
        target.ll_chart_order = null;
        target.ll_chart_card = null;
        target.ll_chart_mer = null;
        target.rg = null;
        target.tvAmtTitle = null;
        target.tvOrderNumTitle = null;
        target.tvOrderAverageTitle = null;
        target.tvAmtCpMonthTitle = null;
        target.tvOrderNumCpMonthTitle = null;
        target.tvOrderAverageCpMonthTitle = null;
        target.tvCouponAmt = null;
        target.tvCouponNum = null;
        target.ll_num = null;
        target.ll_actual = null;
        target.ll_compare = null;
        target.srlRefresh = null;

        // Detaches the five captured listeners, which hold target. Every one is non-null only when
        // the constructor finished.
        statAmtView.setOnClickListener(null);
        statAmtView = null;
        statMerView.setOnClickListener(null);
        statMerView = null;
        statCardView.setOnClickListener(null);
        statCardView = null;
        statCalendarView.setOnClickListener(null);
        statCalendarView = null;
        orderAverageTitleView.setOnClickListener(null);
        orderAverageTitleView = null;

        // Cleared last so later calls hit the guard.
        this.target = null;
    }
}
