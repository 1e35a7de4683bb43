/*
 * Connects a PosDetailNewActivity to its inflated layout. The constructor looks up each required
 * view by resource ID and stores it in the activity's fields. It also attaches click listeners to
 * the allot-shop button and the ICC copy button, and both forward the clicked view to the
 * activity's onClick. unbind reverses all of this: it nulls every view field, detaches both
 * listeners and finally drops the target. The constructor must therefore run first, and unbind may
 * succeed only once per instance.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.view.DrawableTextView;

/**
 * 功    能：PosDetailNewActivity ViewBinding
 */

public class PosDetailNewActivity_ViewBinding<T extends PosDetailNewActivity> implements Unbinder {

    /**
     * The activity being bound. It is non-null from construction until the last step of unbind,
     * and the guard at the top of unbind relies on it being cleared last.
     */
    protected T target;

    /**
     * Kept apart from target.btnAllotShop so that unbind can still reach the button to detach its
     * listener after it has nulled the activity's field.
     */
    private View allotShopView;
    /**
     * The copy button has no field on the activity, so this is the only reference unbind has to
     * it.
     */
    private View iccNoCopyView;

    /**
     * Must run on the main thread with source as the root of the inflated layout. Each lookup
     * throws if the ID is absent or the view is of another class, so a missing view fails here
     * rather than at first use. Fields assigned before the failing lookup stay set on target.
     */
    @UiThread
    public PosDetailNewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.repairResultView = Utils.findRequiredViewAsType(source, R.id.stv_repair_result, "field 'mStvRepairResult'", SuperTextView.class);
        // Looked up as a plain View first because the button plays two roles: it is cast for the
        // activity field and kept untyped for the listener.
        View allotShopButton = Utils.findRequiredView(source, R.id.btn_allot_shop, "field 'mBtnAllotShop' and method 'onClick'");
        target.btnAllotShop = Utils.castView(allotShopButton, R.id.btn_allot_shop, "field 'mBtnAllotShop'", Button.class);
        this.allotShopView = allotShopButton;
        // Further clicks that arrive before the main thread re-enables the debouncing listener are
        // ignored, so fast repeated taps give fewer onClick calls.
        allotShopButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners pass the view itself, so onClick must tell the two buttons apart
                // by their IDs.
                target.onClick(p0);
            }
        });
        target.deviceTypeView = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'mTvDeviceType'", TextView.class);
        target.deviceModeView = Utils.findRequiredViewAsType(source, R.id.tv_device_mode, "field 'mTvDeviceMode'", TextView.class);
        target.deviceNoView = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'mTvDeviceNo'", TextView.class);
        target.deviceShopView = Utils.findRequiredViewAsType(source, R.id.tv_device_shop, "field 'mTvDeviceShop'", TextView.class);
        target.activateTimeView = Utils.findRequiredViewAsType(source, R.id.tv_activate_time, "field 'mTvActiveTime'", TextView.class);
        target.iccNoView = Utils.findRequiredViewAsType(source, R.id.tv_icc_no, "field 'tvIccNo'", TextView.class);
        target.deviceImageView = Utils.findRequiredViewAsType(source, R.id.iv_device_img, "field 'mIvDeviceImg'", ImageView.class);
        target.deviceTypeTextView = Utils.findRequiredViewAsType(source, R.id.tv_device_dt, "field 'mTvDeviceDt'", DrawableTextView.class);
        target.activeNameView = Utils.findRequiredViewAsType(source, R.id.tv_active_name, "field 'tvActiveName'", TextView.class);
        target.activeTimeView = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tvActiveTime'", TextView.class);
        target.activeStatusView = Utils.findRequiredViewAsType(source, R.id.tv_active_status, "field 'tvActiveStatus'", TextView.class);
        target.orderAmountView = Utils.findRequiredViewAsType(source, R.id.tv_order_amt, "field 'tvOrderAmt'", TextView.class);
        target.orderNumView = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.cashStatusView = Utils.findRequiredViewAsType(source, R.id.tv_cash_status, "field 'tvCashStatus'", TextView.class);
        target.iccidLayout = Utils.findRequiredViewAsType(source, R.id.ll_iccid, "field 'llIccid'", LinearLayout.class);
        target.deviceItemLayout = Utils.findRequiredViewAsType(source, R.id.ll_device_item, "field 'llDeviceItem'", LinearLayout.class);
        // Only a listener is bound here. The description string names a method, not a field,
        // because the activity keeps no reference to this button.
        View view = Utils.findRequiredView(source, R.id.btn_icc_no_copy, "method 'onClick'");
        this.iccNoCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled only at the end, so a second call stops here. It does not reach the
        // listener views, which are already null by then and would throw a NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.repairResultView = null;
        target.btnAllotShop = null;
        target.deviceTypeView = null;
        target.deviceModeView = null;
        target.deviceNoView = null;
        target.deviceShopView = null;
        target.activateTimeView = null;
        target.iccNoView = null;
        target.deviceImageView = null;
        target.deviceTypeTextView = null;
        target.activeNameView = null;
        target.activeTimeView = null;
        target.activeStatusView = null;
        target.orderAmountView = null;
        target.orderNumView = null;
        target.cashStatusView = null;
        target.iccidLayout = null;
        target.deviceItemLayout = null;

        // Each listener is removed before its reference is dropped, so the view no longer holds
        // the anonymous listener, which captures target.
        this.allotShopView.setOnClickListener(null);
        this.allotShopView = null;
        this.iccNoCopyView.setOnClickListener(null);
        this.iccNoCopyView = null;

        this.target = null;
    }

}
