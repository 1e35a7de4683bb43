/*
 * Binds AddBankCardActivity's add-bank-card form. The name, ID-card, card-number and phone inputs
 * and three bank texts are written into the activity, and five views receive debounced click
 * handlers. The bank name, address and branch texts all call onFieldClick with the tapped view,
 * the info-back icon calls goBack, and the add-card button calls submitBankCard. unbind clears the
 * fields and listeners and throws if called twice.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.view.CardEditText;
import com.melvoria.housekeeper.view.PhoneEditText;

public class AddBankCardActivity_ViewBinding<T extends AddBankCardActivity> implements Unbinder {
  protected T target;

  /**
   * These are private handles for the five clickable views. unbind detaches their listeners
   * through them because the target fields for the three texts are nulled first, and the back icon
   * and add-card button are never stored on the target.
   */
  private View bankNameView;

  private View bankAddressView;

  private View bankSubNameView;

  private View infoBackView;

  private View addCardView;

  @UiThread
  public AddBankCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.usernameEdit = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", EditText.class);
    target.idCardEdit = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mEtIdCard'", EditText.class);
    // The layout must use the project's CardEditText at et_bank_no. A plain EditText there makes
    // the lookup throw.
    target.bankCardEdit = Utils.findRequiredViewAsType(source, R.id.et_bank_no, "field 'mEtBankNo'", CardEditText.class);
    // The view is found once and used twice: cast into bankNameText, then given the listener
    // below.
    view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'mTvBankName' and method 'onTextClick'");
    target.bankNameText = Utils.castView(view, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    bankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // One handler serves all three text fields. The tapped view v is the only thing that
        // differs between the calls.
        target.onFieldClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_address, "field 'mTvBankAddress' and method 'onTextClick'");
    target.bankAddressText = Utils.castView(view, R.id.tv_bank_address, "field 'mTvBankAddress'", TextView.class);
    bankAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFieldClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_sub_name, "field 'mTvBankSubName' and method 'onTextClick'");
    target.subBranchText = Utils.castView(view, R.id.tv_bank_sub_name, "field 'mTvBankSubName'", TextView.class);
    bankSubNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFieldClick(v);
      }
    });
    // The phone input must be the project's PhoneEditText. It is bound after the three clickable
    // texts, matching the order in which unbind clears the fields.
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", PhoneEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_info_back, "method 'onBackClick'");
    infoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_card, "method 'onAddCardClick'");
    addCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitBankCard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.usernameEdit = null;
    target.idCardEdit = null;
    target.bankCardEdit = null;
    target.bankNameText = null;
    target.bankAddressText = null;
    target.subBranchText = null;
    target.phoneEdit = null;

    // Listeners are removed before each handle is dropped, so no view keeps the activity reachable
    // through its listener.
    bankNameView.setOnClickListener(null);
    bankNameView = null;
    bankAddressView.setOnClickListener(null);
    bankAddressView = null;
    bankSubNameView.setOnClickListener(null);
    bankSubNameView = null;
    infoBackView.setOnClickListener(null);
    infoBackView = null;
    addCardView.setOnClickListener(null);
    addCardView = null;
    this.target = null;
  }
}
