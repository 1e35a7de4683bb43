package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

/**
 * Binds the coupon data screen: twenty-four plain fields plus btnOver, which is both a field and a
 * click target.
 */
public class CouponDataActivity_ViewBinding<T extends CouponDataActivity> implements Unbinder {
  protected T target;

  private View btnOverView;

  @UiThread
  public CouponDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvGetNum = Utils.findRequiredViewAsType(source, R.id.tv_get_num, "field 'tvGetNum'", TextView.class);
    target.tvRemainNum = Utils.findRequiredViewAsType(source, R.id.tv_remain_num, "field 'tvRemainNum'", TextView.class);
    target.tvAmt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmt'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tabType = Utils.findRequiredViewAsType(source, R.id.tab_type, "field 'tabType'", TabLayout.class);
    target.tvGetNum2 = Utils.findRequiredViewAsType(source, R.id.tv_get_num2, "field 'tvGetNum2'", TextView.class);
    target.tvUseNum = Utils.findRequiredViewAsType(source, R.id.tv_use_num, "field 'tvUseNum'", TextView.class);
    target.tvUseRate = Utils.findRequiredViewAsType(source, R.id.tv_use_rate, "field 'tvUseRate'", TextView.class);
    target.tvOrderPreAmt = Utils.findRequiredViewAsType(source, R.id.tv_order_pre_amt, "field 'tvOrderPreAmt'", TextView.class);
    target.tvOrderAmt = Utils.findRequiredViewAsType(source, R.id.tv_order_amt, "field 'tvOrderAmt'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.llAnalyse = Utils.findRequiredViewAsType(source, R.id.ll_analyse, "field 'llAnalyse'", LinearLayout.class);
    target.tvCouTitle = Utils.findRequiredViewAsType(source, R.id.tv_cou_title, "field 'tvCouTitle'", TextView.class);
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
    target.tvValidType = Utils.findRequiredViewAsType(source, R.id.tv_valid_type, "field 'tvValidType'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
    target.tvMerLimit = Utils.findRequiredViewAsType(source, R.id.tv_mer_limit, "field 'tvMerLimit'", TextView.class);
    target.tvSingleLimit = Utils.findRequiredViewAsType(source, R.id.tv_single_limit, "field 'tvSingleLimit'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.llCouponInfo = Utils.findRequiredViewAsType(source, R.id.ll_coupon_info, "field 'llCouponInfo'", LinearLayout.class);
    // One lookup serves both the field and the click binding, so the error text names both uses if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_over, "field 'btnOver' and method 'onViewClicked'");
    // The view is cast only after lookup; a btn_over that is not a Button fails here with a cast
    // error naming the field.
    target.btnOver = Utils.castView(view, R.id.btn_over, "field 'btnOver'", Button.class);
    // Kept separately so unbind() can still detach the listener after target.btnOver is nulled.
    btnOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against double unbind; this.target is the only marker of whether bindings are live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvType = null;
    target.tvTime = null;
    target.tvGetNum = null;
    target.tvRemainNum = null;
    target.tvAmt = null;
    target.tvRule = null;
    target.left = null;
    target.ivStatus = null;
    target.tabType = null;
    target.tvGetNum2 = null;
    target.tvUseNum = null;
    target.tvUseRate = null;
    target.tvOrderPreAmt = null;
    target.tvOrderAmt = null;
    target.tvOrderNum = null;
    target.llAnalyse = null;
    target.tvCouTitle = null;
    target.tvCouponNum = null;
    target.tvValidType = null;
    target.tvUseTime = null;
    target.tvMerLimit = null;
    target.tvSingleLimit = null;
    target.tvShop = null;
    target.llCouponInfo = null;
    // Every field set in the constructor is nulled here; a new binding needs a matching line or
    // the activity keeps the view after unbind.
    target.btnOver = null;

    // Runs after the fields are cleared; this is safe because btnOverView is held here and not in
    // the target.
    btnOverView.setOnClickListener(null);
    btnOverView = null;

    this.target = null;
  }
}
