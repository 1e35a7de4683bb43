/*
 * Binds the settlement screen: five text views for the settle time and bank details, plus an
 * apply-change button and the linear layout holding the buttons, are all stored on the activity.
 * This binding attaches no click listener to the button, so unbind only nulls the seven fields.
 */
package com.melvoria.housekeeper.ui.activity.mine.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class SettleActivity_ViewBinding<T extends SettleActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SettleActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.settleTimeText = Utils.findRequiredViewAsType(source, R.id.tv_settle_time, "field 'tvSettleTime'", TextView.class);
        target.bankNameText = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
        target.bankNoText = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'mTvBankNo'", TextView.class);
        target.merchantTypeText = Utils.findRequiredViewAsType(source, R.id.tv_merchant_type, "field 'mTvMerchantType'", TextView.class);
        target.bankCompanyNameText = Utils.findRequiredViewAsType(source, R.id.tv_bank_company_name, "field 'mTvBankCompanyName'", TextView.class);
        // The button and its container are looked up as Button and LinearLayout, so changing their
        // widget types in the layout would make these lookups throw.
        target.applyChangeButton = Utils.findRequiredViewAsType(source, R.id.btn_apply_change, "field 'btn_apply_change'", Button.class);
        target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    }

    /**
     * An overriding subclass must call this method, or these seven references would stay on the
     * activity.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.settleTimeText = null;
        target.bankNameText = null;
        target.bankNoText = null;
        target.merchantTypeText = null;
        target.bankCompanyNameText = null;
        target.applyChangeButton = null;
        target.buttonLayout = null;

        this.target = null;
    }
}
