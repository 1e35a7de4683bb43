/*
 * Fills six merchant text fields of the base info activity from its root view and clears them on
 * unbind, which throws if it is called a second time.
 */
package com.melvoria.housekeeper.ui.activity.mine.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

/**
 * The type parameter lets a subclass of the activity reuse this binding, since every field is
 * written through the target typed as T.
 */
public class BaseInfoActivity_ViewBinding<T extends BaseInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaseInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted names differ from the field names, but they appear only in the exception text
    // thrown when an id is missing, so they do not affect which view is bound.
    target.merchantNoText = Utils.findRequiredViewAsType(source, R.id.tv_merchant_no, "field 'mTvMerchantNo'", TextView.class);
    target.merchantNameText = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'mTvMerchantName'", TextView.class);
    target.industryText = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'mTvIndustry'", TextView.class);
    target.contactAddressText = Utils.findRequiredViewAsType(source, R.id.tv_contact_address, "field 'mTvContactAddress'", TextView.class);
    target.contactsText = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'mTvContacts'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.merchantNoText = null;
    target.merchantNameText = null;
    target.industryText = null;
    target.contactAddressText = null;
    target.contactsText = null;
    target.phoneText = null;

    this.target = null;
  }
}
