/*
 * Connects ReportFragment to its layout through ButterKnife helpers: text views, charts, layouts,
 * a radio group and a refresh layout. Five of these views get debounced click listeners, and all
 * five forward to the target's single onClick. The constructor fills the target's fields and keeps
 * the five clickable views in private fields. unbind nulls every target field, detaches those five
 * listeners and then clears target. The constructor must run first, and unbind can run only once:
 * a second call throws IllegalStateException.
 */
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

public class ReportFragment_ViewBinding<T extends ReportFragment> implements Unbinder {

    /**
     * Set in the constructor and nulled at the end of unbind; the null check at the top of unbind
     * relies on this.
     */
    protected T target;
    /**
     * Exactly the five views that get listeners are kept here, so unbind can detach them. All
     * other views live only in the target's fields.
     */
    private View statAmtView;
    private View statMerView;
    private View statCardView;
    private View statCalendarView;
    private View orderAverageTitleView;

    /**
     * Must be called on the UI thread. Each lookup is required, so the first missing id or wrong
     * view class throws and stops the constructor, while the fields already assigned stay set on
     * the target.
     */
    @UiThread
    public ReportFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.tv_qushi = Utils.findRequiredViewAsType(source, R.id.tv_qushi, "field 'tv_qushi'", TextView.class);
        // Holds each clickable view between its lookup, its cast into the target field, its save
        // into the private field and the attaching of its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.stv_amt, "field 'stvAmt' and method 'onClick'");
        target.stv_amt = Utils.castView(view, R.id.stv_amt, "field 'stvAmt'", SuperTextView.class);
        statAmtView = view;
        // All five listeners call the same target.onClick with the clicked view. onClick must
        // therefore branch on v to tell apart the three stat tabs, the calendar and the average
        // title. The debouncing drops clicks that arrive before its posted re-enable runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_mer, "field 'stvMer' and method 'onClick'");
        target.stv_mer = Utils.castView(view, R.id.stv_mer, "field 'stvMer'", SuperTextView.class);
        statMerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_card, "field 'stvCard' and method 'onClick'");
        target.stv_card = Utils.castView(view, R.id.stv_card, "field 'stvCard'", SuperTextView.class);
        statCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Tab and limit containers are stored only, with no listener; their contents are managed
        // by the target.
        target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
        target.ll_limit = Utils.findRequiredViewAsType(source, R.id.ll_limit, "field 'llLimit'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.stv_calendar, "field 'stvCalendar' and method 'onClick'");
        target.stv_calendar = Utils.castView(view, R.id.stv_calendar, "field 'stvCalendar'", SuperTextView.class);
        statCalendarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // These value views are only located here; this class never sets their text, so they start
        // with whatever the layout defines.
        target.tv_amt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmt'", TextView.class);
        target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tv_order_average = Utils.findRequiredViewAsType(source, R.id.tv_order_average, "field 'tvOrderAverage'", TextView.class);
        target.tv_amt_cp_month = Utils.findRequiredViewAsType(source, R.id.tv_amt_cp_month, "field 'tvAmtCpMonth'", TextView.class);
        target.tv_order_num_cp_month = Utils.findRequiredViewAsType(source, R.id.tv_order_num_cp_month, "field 'tvOrderNumCpMonth'", TextView.class);
        target.tv_order_average_cp_month = Utils.findRequiredViewAsType(source, R.id.tv_order_average_cp_month, "field 'tvOrderAverageCpMonth'", TextView.class);
        // Charts are cast to their exact class: LineChart, the MyPieChart subclass,
        // HorizontalBarChart or BarChart. castView throws if the layout declares a different class
        // at that id.
        target.lc_order_trend = Utils.findRequiredViewAsType(source, R.id.lc_order_trend, "field 'lcOrderTrend'", LineChart.class);
        target.lc_card_trend = Utils.findRequiredViewAsType(source, R.id.lc_card_trend, "field 'lc_card_trend'", LineChart.class);
        target.pie_order_useful = Utils.findRequiredViewAsType(source, R.id.pie_order_useful, "field 'pieOrderUseful'", MyPieChart.class);
        target.iv_data_null = Utils.findRequiredViewAsType(source, R.id.iv_data_null, "field 'ivDataNull'", ImageView.class);
        target.tv_ali = Utils.findRequiredViewAsType(source, R.id.tv_ali, "field 'tvAli'", TextView.class);
        target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
        target.tv_yl_union = Utils.findRequiredViewAsType(source, R.id.tv_yl_union, "field 'tvYlUnion'", TextView.class);
        target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
        target.tv_auth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
        target.tv_sb = Utils.findRequiredViewAsType(source, R.id.tv_sb, "field 'tvSB'", TextView.class);
        target.tv_for = Utils.findRequiredViewAsType(source, R.id.tv_for, "field 'tvFor'", TextView.class);
        target.hbc_store_com = Utils.findRequiredViewAsType(source, R.id.hbc_store_com, "field 'hbcStoreCom'", HorizontalBarChart.class);
        target.bc_mer = Utils.findRequiredViewAsType(source, R.id.bc_mer, "field 'bc_mer'", BarChart.class);
        target.lc_mer = Utils.findRequiredViewAsType(source, R.id.lc_mer, "field 'lc_mer'", LineChart.class);
        target.ll_chart_store = Utils.findRequiredViewAsType(source, R.id.ll_chart_store, "field 'll_chart_store'", LinearLayout.class);
        target.ll_chart_order = Utils.findRequiredViewAsType(source, R.id.ll_chart_order, "field 'll_chart_order'", LinearLayout.class);
        target.ll_chart_card = Utils.findRequiredViewAsType(source, R.id.ll_chart_card, "field 'll_chart_card'", LinearLayout.class);
        target.ll_chart_mer = Utils.findRequiredViewAsType(source, R.id.ll_chart_mer, "field 'll_chart_mer'", LinearLayout.class);
        // The radio group is bound with no listener here; any check-change handling must be set on
        // the target itself.
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.tv_amt_title = Utils.findRequiredViewAsType(source, R.id.tv_amt_title, "field 'tvAmtTitle'", TextView.class);
        target.tv_order_num_title = Utils.findRequiredViewAsType(source, R.id.tv_order_num_title, "field 'tvOrderNumTitle'", TextView.class);
        // Of all the title views, only the order-average title is clickable; the other titles are
        // bound as plain fields.
        view = Utils.findRequiredView(source, R.id.tv_order_average_title, "field 'tvOrderAverageTitle' and method 'onClick'");
        target.tv_order_average_title = Utils.castView(view, R.id.tv_order_average_title, "field 'tvOrderAverageTitle'", TextView.class);
        orderAverageTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_amt_cp_month_title = Utils.findRequiredViewAsType(source, R.id.tv_amt_cp_month_title, "field 'tvAmtCpMonthTitle'", TextView.class);
        target.tv_order_num_cp_month_title = Utils.findRequiredViewAsType(source, R.id.tv_order_num_cp_month_title, "field 'tvOrderNumCpMonthTitle'", TextView.class);
        target.tv_order_average_cp_month_title = Utils.findRequiredViewAsType(source, R.id.tv_order_average_cp_month_title, "field 'tvOrderAverageCpMonthTitle'", TextView.class);
        target.tv_coupon_amt = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amt, "field 'tvCouponAmt'", TextView.class);
        target.tv_coupon_num = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
        target.ll_num = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'll_num'", LinearLayout.class);
        target.ll_actual = Utils.findRequiredViewAsType(source, R.id.ll_actual, "field 'll_actual'", LinearLayout.class);
        target.ll_compare = Utils.findRequiredViewAsType(source, R.id.ll_compare, "field 'll_compare'", LinearLayout.class);
        // Bound last, and required like all the rest, so a layout that lacks it fails only after
        // every other field has been filled.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'srlRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws here, before the code reaches the five private view fields, which
        // were nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Every field assigned in the constructor is nulled so the fragment keeps no views after
        // unbinding. A field added above needs a matching null here.
        target.tv_qushi = null;
        target.stv_amt = null;
        target.stv_mer = null;
        target.stv_card = null;
        target.ll_tab = null;
        target.ll_limit = null;
        target.stv_calendar = null;
        target.tv_amt = null;
        target.tv_order_num = null;
        target.tv_order_average = null;
        target.tv_amt_cp_month = null;
        target.tv_order_num_cp_month = null;
        target.tv_order_average_cp_month = null;
        target.lc_order_trend = null;
        target.lc_card_trend = null;
        target.pie_order_useful = null;
        target.iv_data_null = null;
        target.tv_ali = null;
        target.tv_wx = null;
        target.tv_yl_union = null;
        target.tv_card = null;
        target.tv_auth = null;
        target.tv_sb = null;
        target.tv_for = null;
        target.hbc_store_com = null;
        target.bc_mer = null;
        target.lc_mer = null;
        target.ll_chart_store = null;
        target.ll_chart_order = null;
        target.ll_chart_card = null;
        target.ll_chart_mer = null;
        target.rg = null;
        target.tv_amt_title = null;
        target.tv_order_num_title = null;
        target.tv_order_average_title = null;
        target.tv_amt_cp_month_title = null;
        target.tv_order_num_cp_month_title = null;
        target.tv_order_average_cp_month_title = null;
        target.tv_coupon_amt = null;
        target.tv_coupon_num = null;
        target.ll_num = null;
        target.ll_actual = null;
        target.ll_compare = null;
        target.refreshLayout = null;

        // Only the five saved views carry listeners, so only they need them removed. Removing a
        // listener drops the view's link to the anonymous class that captured target.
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

        // Cleared only after all views are released, which marks this binding as spent for the
        // check at the top.
        this.target = null;
    }
}
