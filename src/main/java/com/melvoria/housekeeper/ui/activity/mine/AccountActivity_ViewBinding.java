/*
 * Binds AccountActivity's account screen. Images, texts, the card-number input and three layouts
 * are looked up by id in the inflated source view and written into the activity, and eight
 * clickable views get debounced listeners that call back into it. Three bank texts are both stored
 * and clickable, and they open a city picker, the bank-name list and a branch query. Four photo
 * containers all call pickPhoto with the tapped view, and a submit button calls submitAccount.
 * unbind clears every field and listener and throws on a second call.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.view.CardEditText;

public class AccountActivity_ViewBinding<T extends AccountActivity> implements Unbinder {
  protected T target;

  /**
   * There is one private handle per clickable view. unbind needs them because four of the clicked
   * views are never stored on the target, and the other three are nulled there before the
   * listeners are removed.
   */
  private View bankAddressView;

  private View bankNameView;

  private View bankSubNameView;

  private View submitChangeView;

  private View uploadPhotoView;

  private View bankPhotoView;

  private View bankBackPhotoView;

  private View settleAuthPhotoView;

  @UiThread
  public AccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.photoImage = Utils.findRequiredViewAsType(source, R.id.iv_image_photo, "field 'mIvImagePhoto'", ImageView.class);
    target.merchantNameText = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'mTvMerchantName'", TextView.class);
    target.certImage = Utils.findRequiredViewAsType(source, R.id.iv_cert_image, "field 'mIvCertImage'", ImageView.class);
    // This view serves both as the bank-address field and as a click target, so it is found once,
    // cast to TextView for the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_bank_address, "field 'mTvBankAddress' and method 'onBankAddressClick'");
    // castView throws if the view at tv_bank_address is not a TextView, naming the quoted field in
    // the message.
    target.bankAddressText = Utils.castView(view, R.id.tv_bank_address, "field 'mTvBankAddress'", TextView.class);
    bankAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCityPicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'mTvBankName' and method 'onBankNameClick'");
    target.bankNameText = Utils.castView(view, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    bankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openBankNameList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_sub_name, "field 'mTvBankSubName' and method 'onSubBankNameClick'");
    target.bankSubNameText = Utils.castView(view, R.id.tv_bank_sub_name, "field 'mTvBankSubName'", TextView.class);
    bankSubNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.queryBranchBanks();
      }
    });
    // The layout must use the project's CardEditText, or a subclass of it, at et_bank_no, or this
    // lookup throws.
    target.bankNoEdit = Utils.findRequiredViewAsType(source, R.id.et_bank_no, "field 'mEtBankNo'", CardEditText.class);
    target.bankImage = Utils.findRequiredViewAsType(source, R.id.iv_bank_image, "field 'mIvBankImage'", ImageView.class);
    target.bankFrontImage = Utils.findRequiredViewAsType(source, R.id.iv_bank_photo, "field 'mIvBankPhoto'", ImageView.class);
    target.bankBackImage = Utils.findRequiredViewAsType(source, R.id.iv_bank_back_image, "field 'mIvBankBackImage'", ImageView.class);
    target.bankBackPhotoImage = Utils.findRequiredViewAsType(source, R.id.iv_bank_back_photo, "field 'mIvBankBackPhoto'", ImageView.class);
    // The three account-type layouts are bound as plain LinearLayouts, and the binding sets no
    // visibility on any of them.
    target.privateAccountLayout = Utils.findRequiredViewAsType(source, R.id.ll_private_account, "field 'mLlPrivateAccount'", LinearLayout.class);
    target.publicAccountLayout = Utils.findRequiredViewAsType(source, R.id.ll_public_account, "field 'mLlPublicAccount'", LinearLayout.class);
    target.privateNotAccountLayout = Utils.findRequiredViewAsType(source, R.id.ll_private_not_account, "field 'mLlPrivateNotAccount'", LinearLayout.class);
    // If any lookup throws, the constructor stops and the fields already assigned above stay set
    // on the target.
    target.settleAuthPhotoImage = Utils.findRequiredViewAsType(source, R.id.iv_settle_auth_photo, "field 'mIvSettleAuthPhoto'", ImageView.class);
    target.settleAuthImage = Utils.findRequiredViewAsType(source, R.id.iv_settle_auth_image, "field 'mIvSettleAuthImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_change, "method 'onSubmitChange'");
    submitChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitAccount();
      }
    });
    // The four photo containers share pickPhoto. The tapped view v is the only argument that
    // differs between these four calls.
    view = Utils.findRequiredView(source, R.id.rl_upload_photo, "method 'onBankPhotoClick'");
    uploadPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the same object as uploadPhotoView, the view this listener was set on.
        target.pickPhoto(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bank_photo, "method 'onBankPhotoClick'");
    bankPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickPhoto(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bank_back_photo, "method 'onBankPhotoClick'");
    bankBackPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickPhoto(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_settle_auth_photo, "method 'onBankPhotoClick'");
    settleAuthPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickPhoto(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call throws here before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared in the order they were bound. These assignments only drop references and
    // do not change the views themselves.
    target.photoImage = null;
    target.merchantNameText = null;
    target.certImage = null;
    target.bankAddressText = null;
    target.bankNameText = null;
    target.bankSubNameText = null;
    target.bankNoEdit = null;
    target.bankImage = null;
    target.bankFrontImage = null;
    target.bankBackImage = null;
    target.bankBackPhotoImage = null;
    target.privateAccountLayout = null;
    target.publicAccountLayout = null;
    target.privateNotAccountLayout = null;
    target.settleAuthPhotoImage = null;
    target.settleAuthImage = null;

    // Each listener is removed before its handle is dropped, so no view keeps the anonymous
    // listener and, through it, the activity.
    bankAddressView.setOnClickListener(null);
    bankAddressView = null;
    bankNameView.setOnClickListener(null);
    bankNameView = null;
    bankSubNameView.setOnClickListener(null);
    bankSubNameView = null;
    submitChangeView.setOnClickListener(null);
    submitChangeView = null;
    uploadPhotoView.setOnClickListener(null);
    uploadPhotoView = null;
    bankPhotoView.setOnClickListener(null);
    bankPhotoView = null;
    bankBackPhotoView.setOnClickListener(null);
    bankBackPhotoView = null;
    settleAuthPhotoView.setOnClickListener(null);
    settleAuthPhotoView = null;
    // Clearing target last is what makes a second unbind hit the guard above.
    this.target = null;
  }
}
