/*
 * Binds a VoiceApplyInfoActivity's six EditTexts, two TextViews and a CheckBox into its fields.
 * Four views get debounced listeners that all pass the clicked view to target.handleClick: the
 * province row, the tax-disc row, the tax-disc agreement text and the confirm button. unbind()
 * nulls the nine fields, detaches the four listeners and clears target, so it can succeed only
 * once.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class VoiceApplyInfoActivity_ViewBinding<T extends VoiceApplyInfoActivity> implements Unbinder {
  protected T target;

  private View provinceLayout;

  private View taxDiscLayout;

  private View taxDiscAgreementView;

  private View confirmButton;

  @UiThread
  public VoiceApplyInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each of the six EditText lookups requires its id to be an EditText under source. A missing
    // or differently typed view throws IllegalStateException naming the quoted description.
    target.merNameInput = Utils.findRequiredViewAsType(source, R.id.et_mer_name, "field 'etMerName'", EditText.class);
    target.merNoInput = Utils.findRequiredViewAsType(source, R.id.et_mer_no, "field 'etMerNo'", EditText.class);
    target.addressInput = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.legalNameInput = Utils.findRequiredViewAsType(source, R.id.et_legal_name, "field 'etLegalName'", EditText.class);
    target.legalIdInput = Utils.findRequiredViewAsType(source, R.id.et_legal_id, "field 'etLegalId'", EditText.class);
    target.contactsPhoneInput = Utils.findRequiredViewAsType(source, R.id.et_contacts_phone, "field 'etContactsPhone'", EditText.class);
    target.provinceText = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.taxDiscText = Utils.findRequiredViewAsType(source, R.id.tv_tax_disc, "field 'tvTaxDisc'", TextView.class);
    // Only the CheckBox reference is bound and no listener is attached to it, so its state reaches
    // the activity only when the activity reads agreeCheckBox.
    target.agreeCheckBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    // The four clickable views are kept only in this binding so that unbind() can detach their
    // listeners. provinceText and taxDiscText are separate bound views, not the click sources.
    provinceLayout = Utils.findRequiredView(source, R.id.ll_province, "method 'onViewClicked'");
    provinceLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // handleClick receives all four sources and can tell them apart only by v's id. The
        // debouncing listener drops a tap made before the main thread re-enables clicks after the
        // previous one.
        target.handleClick(v);
      }
    });
    taxDiscLayout = Utils.findRequiredView(source, R.id.ll_tax_disc, "method 'onViewClicked'");
    taxDiscLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    taxDiscAgreementView = Utils.findRequiredView(source, R.id.tv_tax_disc_agreement, "method 'onViewClicked'");
    taxDiscAgreementView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    confirmButton = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmButton.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second call throws here, because the first one ends by setting this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.merNameInput = null;
    target.merNoInput = null;
    target.addressInput = null;
    target.legalNameInput = null;
    target.legalIdInput = null;
    target.contactsPhoneInput = null;
    target.provinceText = null;
    target.taxDiscText = null;
    target.agreeCheckBox = null;

    // Each listener captures target, so all four are detached before their fields are dropped;
    // otherwise a view that outlives the activity would keep the activity reachable.
    provinceLayout.setOnClickListener(null);
    provinceLayout = null;
    taxDiscLayout.setOnClickListener(null);
    taxDiscLayout = null;
    taxDiscAgreementView.setOnClickListener(null);
    taxDiscAgreementView = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;
    this.target = null;
  }
}
