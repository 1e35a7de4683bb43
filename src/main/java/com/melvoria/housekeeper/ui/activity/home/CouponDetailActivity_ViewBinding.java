/*
 * Binds the coupon detail screen. Twelve text views from the source view go into the activity's
 * fields. The back icon and the title text each get a debounced listener that passes the clicked
 * view to onClick2. unbind clears the text fields, detaches both listeners through the saved views
 * and then clears target.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class CouponDetailActivity_ViewBinding<T extends CouponDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Neither clickable view has a field on the activity, so these two references are what unbind
   * uses to remove their listeners.
   */
  private View backView;
  private View titleView;

  @UiThread
  public CouponDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.amountText = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.orderNoText = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.orderTimeText = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.goodsNoText = Utils.findRequiredViewAsType(source, R.id.tv_goods_no, "field 'tvGoodsNo'", TextView.class);
    target.goodsNameText = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.goodsNumText = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.goodsAmtText = Utils.findRequiredViewAsType(source, R.id.tv_goods_amt, "field 'tvGoodsAmt'", TextView.class);
    target.checkTimeText = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'tvCheckTime'", TextView.class);
    target.couponStatusText = Utils.findRequiredViewAsType(source, R.id.tv_coupon_status, "field 'tvCouponStatus'", TextView.class);
    target.couponAuthText = Utils.findRequiredViewAsType(source, R.id.tv_coupon_auth, "field 'tvCouponAuth'", TextView.class);
    target.remarkText = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.couponCodeText = Utils.findRequiredViewAsType(source, R.id.tv_coupon_code, "field 'tvCouponCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // Both listeners call the same onClick2 with the clicked view. The only way that method can
    // tell back from title is the view it receives, for example by comparing v.getId() with
    // R.id.iv_back or R.id.tv_title.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick2(v);
      }
    });
    // The local view variable is reused here; backView already holds the first view, so
    // reassigning loses nothing.
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onViewClicked'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick2(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.amountText = null;
    target.orderNoText = null;
    target.orderTimeText = null;
    target.goodsNoText = null;
    target.goodsNameText = null;
    target.goodsNumText = null;
    target.goodsAmtText = null;
    target.checkTimeText = null;
    target.couponStatusText = null;
    target.couponAuthText = null;
    target.remarkText = null;
    target.couponCodeText = null;

    // Listeners are removed in the order they were attached, and each saved reference is nulled
    // right after use.
    backView.setOnClickListener(null);
    backView = null;
    titleView.setOnClickListener(null);
    titleView = null;

    this.target = null;
  }
}
