/*
 * Wires up the coupon data screen. The constructor fills the activity's text views, layouts,
 * status image, tab layout and over button from the source view. It then gives the over button a
 * debounced click handler that calls onOverClick. unbind nulls every field it set, detaches the
 * button listener through the saved view and clears target last, so a repeated call throws. If any
 * id is missing from the layout, construction fails at that lookup and the later fields stay
 * unset.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class CouponDataActivity_ViewBinding<T extends CouponDataActivity> implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, and its null state is
   * how unbind detects a repeated call.
   */
  protected T target;

  private View btnOverView;

  @UiThread
  public CouponDataActivity_ViewBinding(final T target, View source) {
    // Recorded so unbind can reach the activity later; the click callback below uses the final
    // parameter directly instead.
    this.target = target;

    View view;
    // Each lookup searches source for the id and throws if the view is absent or of another class.
    // A layout that lacks one of these ids therefore fails here, instead of leaving a null field
    // for later code.
    target.typeText = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.getNumText = Utils.findRequiredViewAsType(source, R.id.tv_get_num, "field 'tvGetNum'", TextView.class);
    target.remainNumText = Utils.findRequiredViewAsType(source, R.id.tv_remain_num, "field 'tvRemainNum'", TextView.class);
    target.amtText = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmt'", TextView.class);
    target.ruleText = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.statusImage = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    // Only the reference is assigned here; this class attaches no tab listener.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_type, "field 'tabType'", TabLayout.class);
    target.getNum2Text = Utils.findRequiredViewAsType(source, R.id.tv_get_num2, "field 'tvGetNum2'", TextView.class);
    target.useNumText = Utils.findRequiredViewAsType(source, R.id.tv_use_num, "field 'tvUseNum'", TextView.class);
    target.useRateText = Utils.findRequiredViewAsType(source, R.id.tv_use_rate, "field 'tvUseRate'", TextView.class);
    target.orderPreAmtText = Utils.findRequiredViewAsType(source, R.id.tv_order_pre_amt, "field 'tvOrderPreAmt'", TextView.class);
    target.orderAmtText = Utils.findRequiredViewAsType(source, R.id.tv_order_amt, "field 'tvOrderAmt'", TextView.class);
    target.orderNumText = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.analyseLayout = Utils.findRequiredViewAsType(source, R.id.ll_analyse, "field 'llAnalyse'", LinearLayout.class);
    target.couTitleText = Utils.findRequiredViewAsType(source, R.id.tv_cou_title, "field 'tvCouTitle'", TextView.class);
    target.couponNumText = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
    target.validTypeText = Utils.findRequiredViewAsType(source, R.id.tv_valid_type, "field 'tvValidType'", TextView.class);
    target.useTimeText = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
    target.merLimitText = Utils.findRequiredViewAsType(source, R.id.tv_mer_limit, "field 'tvMerLimit'", TextView.class);
    target.singleLimitText = Utils.findRequiredViewAsType(source, R.id.tv_single_limit, "field 'tvSingleLimit'", TextView.class);
    target.shopText = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.couponInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_coupon_info, "field 'llCouponInfo'", LinearLayout.class);
    // The same view serves both as the overButton field and as the click source. So it is found
    // untyped first, then cast, and the untyped reference gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_over, "field 'btnOver' and method 'onViewClicked'");
    target.overButton = Utils.castView(view, R.id.btn_over, "field 'btnOver'", Button.class);
    // Kept separately so unbind() can still detach the listener after target.overButton is nulled.
    btnOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The callback ignores the clicked view and calls onOverClick with no arguments. A tap
        // that arrives before the debounce re-enables clicks never reaches this line.
        target.onOverClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target once into a local lets the null check and the field clearing share one value.
    // Once the last line sets the field to null, any later call lands in the exception.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the activity drop its references to the view tree once unbound;
    // code that reads these fields afterwards sees null.
    target.typeText = null;
    target.timeText = null;
    target.getNumText = null;
    target.remainNumText = null;
    target.amtText = null;
    target.ruleText = null;
    target.leftLayout = null;
    target.statusImage = null;
    target.tabLayout = null;
    target.getNum2Text = null;
    target.useNumText = null;
    target.useRateText = null;
    target.orderPreAmtText = null;
    target.orderAmtText = null;
    target.orderNumText = null;
    target.analyseLayout = null;
    target.couTitleText = null;
    target.couponNumText = null;
    target.validTypeText = null;
    target.useTimeText = null;
    target.merLimitText = null;
    target.singleLimitText = null;
    target.shopText = null;
    target.couponInfoLayout = null;
    target.overButton = null;

    // Removing the listener also releases the anonymous callback, which holds the activity
    // captured from the constructor parameter.
    btnOverView.setOnClickListener(null);
    btnOverView = null;

    // After this, target is null, and a second unbind throws IllegalStateException instead of
    // touching released views.
    this.target = null;
  }
}
