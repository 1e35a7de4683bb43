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

/**
 * Binds the settlement details plus btn_apply_change and ll_btn. The button is bound only as a
 * field with no click handler, so any click handling must be set by the activity itself.
 */
public class SettleActivity_ViewBinding<T extends SettleActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SettleActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvSettleTime = Utils.findRequiredViewAsType(source, R.id.tv_settle_time, "field 'tvSettleTime'", TextView.class);
        target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
        target.mTvBankNo = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'mTvBankNo'", TextView.class);
        target.mTvMerchantType = Utils.findRequiredViewAsType(source, R.id.tv_merchant_type, "field 'mTvMerchantType'", TextView.class);
        target.mTvBankCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_bank_company_name, "field 'mTvBankCompanyName'", TextView.class);
        // Unlike the TextViews, these two are typed Button and LinearLayout. Changing either to
        // another widget type in the layout makes this lookup throw.
        target.btn_apply_change = Utils.findRequiredViewAsType(source, R.id.btn_apply_change, "field 'btn_apply_change'", Button.class);
        target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvSettleTime = null;
        target.mTvBankName = null;
        target.mTvBankNo = null;
        target.mTvMerchantType = null;
        target.mTvBankCompanyName = null;
        target.btn_apply_change = null;
        target.ll_btn = null;

        this.target = null;
    }
}
