/*
 * Binds a boss home fragment's refresh layout and three summary labels, and wires seven tappable
 * views. Two merchant and store cards go to onCardClick, and five period items, from today through
 * the 90-day item, go to onDealItemClick. Each handler receives the tapped view, so the fragment
 * dispatches on its id. The constructor also builds itemViews from the four period views other
 * than today. unbind nulls the five fragment fields, including that list, and detaches all seven
 * listeners.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvoria.housekeeper.R;

/**
 * The seven View fields mirror the seven listeners. unbind needs them because the click-only views
 * have no field in the fragment.
 */
public class BossHomeFragment_ViewBinding<T extends BossHomeFragment> implements Unbinder {
    protected T target;
    private View myMerchantView;
    private View myStoreView;
    private View todayView;
    private View yesterdayView;
    private View weekView;
    private View mouthView;
    private View ninetyView;

    @UiThread
    public BossHomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Every typed lookup throws if the id is missing or the view has the wrong class.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.shopNameText = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.todayNumText = Utils.findRequiredViewAsType(source, R.id.tv_today_num, "field 'tvTodayNum'", TextView.class);
        target.todayMoneyText = Utils.findRequiredViewAsType(source, R.id.tv_today_money, "field 'tvTodayMoney'", TextView.class);
        View view;
        // Both cards share onCardClick. For example, a tap on bg_my_store gives the fragment a
        // view whose id is R.id.bg_my_store.
        view = Utils.findRequiredView(source, R.id.bg_my_merchant, "method 'onViewClicked'");
        myMerchantView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCardClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bg_my_store, "method 'onViewClicked'");
        myStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCardClick(v);
            }
        });
        // The today view uses onDealItemClick like the four items after it, but it is not part of
        // itemViews below.
        view = Utils.findRequiredView(source, R.id.v_today, "method 'onItemClicked'");
        todayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDealItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.il_yesterday, "method 'onItemClicked'");
        yesterdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDealItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.il_week, "method 'onItemClicked'");
        weekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDealItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.il_mouth, "method 'onItemClicked'");
        mouthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDealItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.il_90, "method 'onItemClicked'");
        ninetyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDealItemClick(v);
            }
        });

        // The four period views are looked up again by the same ids, so the list holds the same
        // views that received listeners above. They are ordered yesterday, week, il_mouth, il_90,
        // so itemViews.get(1) is the week view and get(3) is il_90. Any of these ids missing makes
        // the constructor throw here as well.
        target.itemViews = Utils.listOf(new View[]{Utils.findRequiredView(source, R.id.il_yesterday, "field 'inCludes'"),
            Utils.findRequiredView(source, R.id.il_week, "field 'inCludes'"),
            Utils.findRequiredView(source, R.id.il_mouth, "field 'inCludes'"),
            Utils.findRequiredView(source, R.id.il_90, "field 'inCludes'")});
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Rejects a repeated unbind, leaving the earlier cleanup in place.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshLayout = null;
        target.shopNameText = null;
        target.todayNumText = null;
        target.todayMoneyText = null;
        // The list is released like the single-view fields. The views themselves still hold their
        // listeners until the block below runs.
        target.itemViews = null;

        // All seven listeners are removed, including the one on the today view, which is not in
        // itemViews.
        myMerchantView.setOnClickListener(null);
        myMerchantView = null;
        myStoreView.setOnClickListener(null);
        myStoreView = null;
        todayView.setOnClickListener(null);
        todayView = null;
        yesterdayView.setOnClickListener(null);
        yesterdayView = null;
        weekView.setOnClickListener(null);
        weekView = null;
        mouthView.setOnClickListener(null);
        mouthView = null;
        ninetyView.setOnClickListener(null);
        ninetyView = null;

        this.target = null;
    }
}
