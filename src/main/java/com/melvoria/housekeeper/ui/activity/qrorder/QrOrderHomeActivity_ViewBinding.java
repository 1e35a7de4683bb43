/*
 * Binds five QrOrderHomeActivity fields from a source view (a SmartRefreshLayout, three TextViews
 * and a LinearLayout) and puts a debounced listener on eleven further views: ten menu entries and
 * a banner view. Every listener passes the clicked view to handleMenuClick, so that one method
 * dispatches all clicks wired here. None of the eleven clicked views is stored on the activity, so
 * this class's own fields are the only references unbind can use to detach them. unbind nulls the
 * five fields, removes the eleven listeners and clears target; calling it twice throws.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvoria.housekeeper.R;

/**
 * Binds the views of a QrOrderHomeActivity layout; eleven menu entries and the banner route to one
 * handleMenuClick.
 */
public class QrOrderHomeActivity_ViewBinding<T extends QrOrderHomeActivity> implements Unbinder {
  /**
   * The bound activity; unbind clears it last and throws when it finds it already null.
   */
  protected T target;

  /**
   * These eleven views are kept only for unbind; nothing else in this class reads them.
   */
  private View storeView;

  private View commodityView;

  private View orderManageView;

  private View tableView;

  private View deviceManageView;

  private View reportView;

  private View moreView;

  private View bannerView;

  private View inStoreView;

  private View merManageView;

  private View takeOutView;

  @UiThread
  public QrOrderHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the layout lacks the id or the view has
    // another class, so binding fails at construction rather than on a later click.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.todayAmountText = Utils.findRequiredViewAsType(source, R.id.tv_today_amt, "field 'tvTodayAmt'", TextView.class);
    target.validNumText = Utils.findRequiredViewAsType(source, R.id.tv_valid_num, "field 'tvValidNum'", TextView.class);
    target.refundNumText = Utils.findRequiredViewAsType(source, R.id.tv_refund_num, "field 'tvRefundNum'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // None of the click views has a field, so each is reachable only as the argument to
    // handleMenuClick, which must branch on its id.
    view = Utils.findRequiredView(source, R.id.stv_store, "method 'onViewClicked'");
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener holds the constructor's final target, so every bound view keeps the
        // activity reachable until unbind detaches it.
        target.handleMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_commodity, "method 'onViewClicked'");
    commodityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_order_manage, "method 'onViewClicked'");
    orderManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_table, "method 'onViewClicked'");
    tableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_device_manage, "method 'onViewClicked'");
    deviceManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_report, "method 'onViewClicked'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_more, "method 'onViewClicked'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleMenuClick(v);
      }
    });
    // The banner is bound like the menu entries and reaches the same handleMenuClick, so the
    // handler receives it the same way as any menu tap.
    view = Utils.findRequiredView(source, R.id.iv_banner, "method 'onViewClicked'");
    bannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Because ButterKnife's debouncing flag is shared across all listeners, a tap on the
        // banner also blocks a menu tap that follows before the main thread re-enables clicks.
        target.handleMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_in_store, "method 'onViewClicked'");
    inStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_mer_manage, "method 'onViewClicked'");
    merManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleMenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_take_out, "method 'onViewClicked'");
    takeOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleMenuClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The five display fields are nulled first; the click views had no activity fields, so they
    // are only handled below.
    target.refreshLayout = null;
    target.todayAmountText = null;
    target.validNumText = null;
    target.refundNumText = null;
    target.contentLayout = null;

    // Each listener is removed before its held reference is dropped, since afterwards no field
    // here could reach that view.
    storeView.setOnClickListener(null);
    storeView = null;
    commodityView.setOnClickListener(null);
    commodityView = null;
    orderManageView.setOnClickListener(null);
    orderManageView = null;
    tableView.setOnClickListener(null);
    tableView = null;
    deviceManageView.setOnClickListener(null);
    deviceManageView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    bannerView.setOnClickListener(null);
    bannerView = null;
    inStoreView.setOnClickListener(null);
    inStoreView = null;
    merManageView.setOnClickListener(null);
    merManageView = null;
    takeOutView.setOnClickListener(null);
    takeOutView = null;

    // This is the last step, so a repeat call sees null at the check above and throws.
    this.target = null;
  }
}
