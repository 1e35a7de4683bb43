/*
 * Binds the coupon overview screen. The refresh layout, a time tab layout and six statistic text
 * views are assigned to the activity. Three clickable views (coupon entry, message entry and
 * message layout) route debounced clicks, with the clicked view, to onViewClick. unbind clears the
 * eight fields, detaches the three listeners through the saved references and nulls target last.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvoria.housekeeper.R;

public class CouponOverviewActivity_ViewBinding<T extends CouponOverviewActivity> implements Unbinder {
  protected T target;

  /**
   * None of these three views is a field on the activity, so only these references let unbind
   * remove their listeners.
   */
  private View couponView;
  private View msgView;
  private View msgLayoutView;

  @UiThread
  public CouponOverviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tabTime = Utils.findRequiredViewAsType(source, R.id.tab_time, "field 'tabTime'", TabLayout.class);
    // The id tv_get_num2 lands in getNumView; the quoted field name is only used in the error
    // thrown when the id is absent.
    target.getNumView = Utils.findRequiredViewAsType(source, R.id.tv_get_num2, "field 'tvGetNum2'", TextView.class);
    target.useNumView = Utils.findRequiredViewAsType(source, R.id.tv_use_num, "field 'tvUseNum'", TextView.class);
    target.useRateView = Utils.findRequiredViewAsType(source, R.id.tv_use_rate, "field 'tvUseRate'", TextView.class);
    target.orderAmountView = Utils.findRequiredViewAsType(source, R.id.tv_order_amt, "field 'tvOrderAmt'", TextView.class);
    target.orderNumView = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.orderPreAmountView = Utils.findRequiredViewAsType(source, R.id.tv_order_pre_amt, "field 'tvOrderPreAmt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stv_coupon, "method 'onViewClicked'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // stv_msg and ll_msg both call onViewClick, so a tap on either is handled alike unless the
    // activity checks v.getId().
    view = Utils.findRequiredView(source, R.id.stv_msg, "method 'onViewClicked'");
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg, "method 'onViewClicked'");
    msgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.tabTime = null;
    target.getNumView = null;
    target.useNumView = null;
    target.useRateView = null;
    target.orderAmountView = null;
    target.orderNumView = null;
    target.orderPreAmountView = null;

    // Removing each listener drops the anonymous callback and the activity it captured before the
    // reference is cleared.
    couponView.setOnClickListener(null);
    couponView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    msgLayoutView.setOnClickListener(null);
    msgLayoutView = null;

    this.target = null;
  }
}
