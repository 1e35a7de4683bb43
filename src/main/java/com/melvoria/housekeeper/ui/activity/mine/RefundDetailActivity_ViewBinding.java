/*
 * Binds a RefundDetailActivity to its layout. Ten views go into the activity: nine text views and
 * one remark container. Two listener-only views get debounced handlers: the back icon calls goBack
 * and the origin-order row calls openOriginOrder. The activity holds no field for either clickable
 * view, so unbind uses this binding's own references to detach them before it clears the target.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

/**
 * 功    能：RefundDetailActivity ViewBinding
 */

public class RefundDetailActivity_ViewBinding<T extends RefundDetailActivity> implements Unbinder {

    /**
     * The activity being bound, nulled last in unbind so that the guard there can detect a repeat
     * call.
     */
    protected T target;

    private View backView;
    /**
     * This is the clickable ll_origin_order_code row. It is a different view from
     * target.originOrderCodeView, which holds the tv_origin_order_code text.
     */
    private View originOrderCodeView;

    /**
     * Each lookup throws if its ID is absent or the view has another class, and fields assigned
     * before the failure remain on target.
     */
    @UiThread
    public RefundDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.orderAmountView = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
        target.tradeTimeView = Utils.findRequiredViewAsType(source, R.id.tv_trade_time, "field 'tvTradeTime'", TextView.class);
        target.orderStatusView = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tradeTypeNameView = Utils.findRequiredViewAsType(source, R.id.tv_trade_type_name, "field 'tvTradeTypeName'", TextView.class);
        target.orderIdView = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
        target.shopNameView = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.originOrderCodeView = Utils.findRequiredViewAsType(source, R.id.tv_origin_order_code, "field 'tvOriginOrderCode'", TextView.class);
        target.aliWxRemarkLayout = Utils.findRequiredViewAsType(source, R.id.ll_ali_wx_remark, "field 'll_ali_wx_remark'", LinearLayout.class);
        target.operaterNoView = Utils.findRequiredViewAsType(source, R.id.tv_operater_no, "field 'tv_operater_no'", TextView.class);
        target.aliWxRemarkView = Utils.findRequiredViewAsType(source, R.id.tv_ali_wx_remark, "field 'ali_wx_remark'", TextView.class);
        // This local shadows the field of the same name, so the next line stores it through this.
        View backView = Utils.findRequiredView(source, R.id.iv_info_back, "method 'onBackClick'");
        this.backView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Neither handler forwards the clicked view; goBack and openOriginOrder take no
                // arguments.
                target.goBack();
            }
        });
        View originOrderCodeView = Utils.findRequiredView(source, R.id.ll_origin_order_code, "method 'onOriginOrderCodeClick'");
        this.originOrderCodeView = originOrderCodeView;
        originOrderCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openOriginOrder();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A repeated call stops here; without the guard it would fail on the already-null listener
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.orderAmountView = null;
        target.tradeTimeView = null;
        target.orderStatusView = null;
        target.tradeTypeNameView = null;
        target.orderIdView = null;
        target.shopNameView = null;
        target.originOrderCodeView = null;
        target.aliWxRemarkLayout = null;
        target.operaterNoView = null;
        target.aliWxRemarkView = null;

        // Both listeners are detached before their references go, so neither view keeps a listener
        // that captures target.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.originOrderCodeView.setOnClickListener(null);
        this.originOrderCodeView = null;

        this.target = null;
    }

}
