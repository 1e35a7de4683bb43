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
     * Held so unbind can clear the activity's view fields; set to null once unbind has run, which
     * is how a second unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the click listener; the activity has no field for the copy
     * button.
     */
    private View allotShopView;
    private View iccNoCopyView;

    /**
     * Every id looked up must exist in the layout passed as source, or the lookup throws and the
     * activity fails to bind.
     */
    @UiThread
    public PosDetailNewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mStvRepairResult = Utils.findRequiredViewAsType(source, R.id.stv_repair_result, "field 'mStvRepairResult'", SuperTextView.class);
        // This view is both a field and a click target, so it is looked up once and then cast,
        // rather than looked up twice.
        View allotShopButton = Utils.findRequiredView(source, R.id.btn_allot_shop, "field 'mBtnAllotShop' and method 'onClick'");
        target.mBtnAllotShop = Utils.castView(allotShopButton, R.id.btn_allot_shop, "field 'mBtnAllotShop'", Button.class);
        this.allotShopView = allotShopButton;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so one tap cannot fire onClick twice.
        allotShopButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The same onClick receives both buttons; it must tell them apart by the view
                // passed in.
                target.onClick(p0);
            }
        });
        target.mTvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'mTvDeviceType'", TextView.class);
        target.mTvDeviceMode = Utils.findRequiredViewAsType(source, R.id.tv_device_mode, "field 'mTvDeviceMode'", TextView.class);
        target.mTvDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'mTvDeviceNo'", TextView.class);
        target.mTvDeviceShop = Utils.findRequiredViewAsType(source, R.id.tv_device_shop, "field 'mTvDeviceShop'", TextView.class);
        target.mTvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_activate_time, "field 'mTvActiveTime'", TextView.class);
        target.tvIccNo = Utils.findRequiredViewAsType(source, R.id.tv_icc_no, "field 'tvIccNo'", TextView.class);
        target.mIvDeviceImg = Utils.findRequiredViewAsType(source, R.id.iv_device_img, "field 'mIvDeviceImg'", ImageView.class);
        target.mTvDeviceDt = Utils.findRequiredViewAsType(source, R.id.tv_device_dt, "field 'mTvDeviceDt'", DrawableTextView.class);
        target.tvActiveName = Utils.findRequiredViewAsType(source, R.id.tv_active_name, "field 'tvActiveName'", TextView.class);
        target.tvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tvActiveTime'", TextView.class);
        target.tvActiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_active_status, "field 'tvActiveStatus'", TextView.class);
        target.tvOrderAmt = Utils.findRequiredViewAsType(source, R.id.tv_order_amt, "field 'tvOrderAmt'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvCashStatus = Utils.findRequiredViewAsType(source, R.id.tv_cash_status, "field 'tvCashStatus'", TextView.class);
        target.llIccid = Utils.findRequiredViewAsType(source, R.id.ll_iccid, "field 'llIccid'", LinearLayout.class);
        target.llDeviceItem = Utils.findRequiredViewAsType(source, R.id.ll_device_item, "field 'llDeviceItem'", LinearLayout.class);
        // Bound only for its click, so no field in the activity receives it.
        View view = Utils.findRequiredView(source, R.id.btn_icc_no_copy, "method 'onClick'");
        this.iccNoCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Subclasses that override unbind must call super, or these fields and listeners stay
     * attached.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently, since target is cleared at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mStvRepairResult = null;
        target.mBtnAllotShop = null;
        target.mTvDeviceType = null;
        target.mTvDeviceMode = null;
        target.mTvDeviceNo = null;
        target.mTvDeviceShop = null;
        target.mTvActiveTime = null;
        target.tvIccNo = null;
        target.mIvDeviceImg = null;
        target.mTvDeviceDt = null;
        target.tvActiveName = null;
        target.tvActiveTime = null;
        target.tvActiveStatus = null;
        target.tvOrderAmt = null;
        target.tvOrderNum = null;
        target.tvCashStatus = null;
        target.llIccid = null;
        target.llDeviceItem = null;

        // Listeners are removed so the views no longer hold the anonymous classes, which capture
        // the activity.
        this.allotShopView.setOnClickListener(null);
        this.allotShopView = null;
        this.iccNoCopyView.setOnClickListener(null);
        this.iccNoCopyView = null;

        this.target = null;
    }

}
