/*
 * Binds a RefundActivity to its layout. Three text views and the refund amount input go into the
 * activity's fields, and the confirm button gets a debounced listener that calls submitRefund.
 * unbind clears the fields, detaches the listener and drops the target; a second call throws.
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

/**
 * 功    能：RefundActivity ViewBinding
 */

public class RefundActivity_ViewBinding<T extends RefundActivity> implements Unbinder {

    protected T target;

    /**
     * The only reference to the confirm button, kept so that unbind can remove its listener.
     */
    private View confirmView;

    @UiThread
    public RefundActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.orderIdText = Utils.findRequiredViewAsType(source, R.id.tv_mer_order_id, "field 'tvMerOrderId'", TextView.class);
        target.shopNameText = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.refundMaxText = Utils.findRequiredViewAsType(source, R.id.tv_refund_amt_max, "field 'tvRefundAmtMax'", TextView.class);
        target.amountEdit = Utils.findRequiredViewAsType(source, R.id.ev_refund_amt, "field 'evRefundAmt'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        this.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped, and clicks arriving before the debouncer re-enables
                // are ignored, which limits duplicate submitRefund calls from fast taps.
                target.submitRefund();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, because target is nulled only at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.orderIdText = null;
        target.shopNameText = null;
        target.refundMaxText = null;
        target.amountEdit = null;

        this.confirmView.setOnClickListener(null);
        this.confirmView = null;

        this.target = null;
    }

}
