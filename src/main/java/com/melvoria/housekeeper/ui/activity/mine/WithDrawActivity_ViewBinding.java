/*
 * Binds a WithDrawActivity withdrawal screen. The submit button, amount input, bank card name,
 * total money and bank logo go into the activity's fields. Four views get debounced click
 * listeners, each mapped to a no-argument activity method: submitWithDraw, onBackClick,
 * showBankCardPopup and fillAllMoney. unbind nulls the five fields, detaches all four listeners
 * and drops the activity; a second call throws IllegalStateException.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class WithDrawActivity_ViewBinding<T extends WithDrawActivity> implements Unbinder {
  protected T target;

  private View btnWithDrawView;

  private View ivInfoBackView;

  private View llBankCardView;

  private View tvAllMoneyView;

  @UiThread
  public WithDrawActivity_ViewBinding(final T target, View source) {
    View view;
    this.target = target;

    // btn_with_draw is the one view that is both a field and a click target. It is looked up
    // untyped, cast to Button for withDrawButton, and kept in btnWithDrawView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_with_draw, "field 'mBtnWithDraw' and method 'onWithDraw'");
    target.withDrawButton = Utils.castView(view, R.id.btn_with_draw, "field 'mBtnWithDraw'", Button.class);
    btnWithDrawView = view;
    // Debouncing ignores taps that arrive before the main thread has moved past the current click,
    // so a rapid repeat does not call submitWithDraw a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitWithDraw();
      }
    });
    // moneyInput is the only editable view bound here; a layout with a non-EditText at
    // et_with_draw fails the type check and throws.
    target.moneyInput = Utils.findRequiredViewAsType(source, R.id.et_with_draw, "field 'mEtWithDraw'", EditText.class);
    target.bankCardNameView = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_name, "field 'mTvBankCardName'", TextView.class);
    target.totalMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    target.bankLogoView = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'mIvBankLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_info_back, "method 'onBackClick'");
    ivInfoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    // ll_bank_card and tv_all_money get no field in the activity, so llBankCardView and
    // tvAllMoneyView are the binding's only hold on them.
    view = Utils.findRequiredView(source, R.id.ll_bank_card, "method 'onBankCardClick'");
    llBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBankCardPopup();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_money, "method 'onAllMoney'");
    tvAllMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fillAllMoney();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.withDrawButton = null;
    target.moneyInput = null;
    target.bankCardNameView = null;
    target.totalMoneyView = null;
    target.bankLogoView = null;

    // Each listener is removed before its stored view is dropped, since the field is the only way
    // back to that view.
    btnWithDrawView.setOnClickListener(null);
    btnWithDrawView = null;
    ivInfoBackView.setOnClickListener(null);
    ivInfoBackView = null;
    llBankCardView.setOnClickListener(null);
    llBankCardView = null;
    tvAllMoneyView.setOnClickListener(null);
    tvAllMoneyView = null;

    this.target = null;
  }
}
