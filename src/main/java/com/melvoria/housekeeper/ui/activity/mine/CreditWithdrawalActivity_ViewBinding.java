/*
 * Binds the credit withdrawal form. The activity gets the bank card display, the amount input, the
 * total and limit texts, the coupon row, the withdraw button and the real-time checkbox with its
 * free-time hints. Five views send clicks to one handleClick(v): the withdraw button, the coupon
 * row, the bank card row, the all-money text and the tip row. Two of them, the button and the
 * coupon row, are also stored as fields, so the activity can enable or change them. unbind
 * reverses both kinds of binding.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class CreditWithdrawalActivity_ViewBinding<T extends CreditWithdrawalActivity> implements Unbinder {
  protected T target;

  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  @UiThread
  public CreditWithdrawalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fields are assigned in layout lookup order. If any required id is missing, the constructor
    // throws partway, leaving earlier fields set and later ones untouched.
    target.bankLogoView = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'ivBankLogo'", ImageView.class);
    target.bankCardNameView = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_name, "field 'mTvBankCardName'", TextView.class);
    target.withdrawEditText = Utils.findRequiredViewAsType(source, R.id.et_with_draw, "field 'mEtWithDraw'", EditText.class);
    target.totalMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.inputLimitView = Utils.findRequiredViewAsType(source, R.id.tv_input_limit, "field 'tvInputLimit'", TextView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    // A description that names both a field and a method tells the error message that this one
    // view serves as both.
    view = Utils.findRequiredView(source, R.id.btn_with_draw, "field 'mBtnWithDraw' and method 'onViewClicked'");
    // The cast makes withdrawButton a Button. The same uncast view is kept in view1 for unbinding
    // the listener.
    target.withdrawButton = Utils.castView(view, R.id.btn_with_draw, "field 'mBtnWithDraw'", Button.class);
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click on this screen goes through handleClick(v), so the withdraw, coupon, bank
        // card, all-money and tip actions are split by v's id in the activity.
        target.handleClick(v);
      }
    });
    // The coupon row works like the withdraw button: it is a LinearLayout field and a click source
    // at once.
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.couponLayout = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    // These four views only show state, such as free withdrawal times and the real-time option,
    // and get no listener here.
    target.freeTimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_free_time, "field 'llFreeTime'", LinearLayout.class);
    target.realTimeHintView = Utils.findRequiredViewAsType(source, R.id.tv_real_time_hint, "field 'tvRealtimeHint'", TextView.class);
    target.freeTimeView = Utils.findRequiredViewAsType(source, R.id.tv_free_time, "field 'tvFreetime'", TextView.class);
    target.realTimeCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_real_time, "field 'cbRealTime'", CheckBox.class);
    // The bank card, all-money and tip views are click sources only and are kept solely in view3
    // to view5.
    view = Utils.findRequiredView(source, R.id.ll_bank_card, "method 'onViewClicked'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_money, "method 'onViewClicked'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tip, "method 'onViewClicked'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All twelve view fields are nulled, including the two that are also click sources. Their
    // listeners are removed separately below, through view1 and view2.
    target.bankLogoView = null;
    target.bankCardNameView = null;
    target.withdrawEditText = null;
    target.totalMoneyView = null;
    target.inputLimitView = null;
    target.tvCouponName = null;
    target.withdrawButton = null;
    target.couponLayout = null;
    target.freeTimeLayout = null;
    target.realTimeHintView = null;
    target.freeTimeView = null;
    target.realTimeCheckBox = null;

    // Each listener holds target, so removing it breaks the link from the view back to the
    // activity.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;

    // Set last, so the null check at the start of unbind rejects any repeat call.
    this.target = null;
  }
}
