/*
 * Binds an OrginTradDetailActivity to its trade detail layout. The activity's snake_case view
 * fields receive order amounts, times, status, ids, device and shop labels, fee rows and a remark
 * row. Only the service fee icon is clickable: it calls toggleServiceFee, and the ivServiceFee
 * field and the listener share a single lookup of that view. unbind nulls every field and the one
 * listener, after which the binding cannot be reused.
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

public class OrginTradDetailActivity_ViewBinding<T extends OrginTradDetailActivity> implements Unbinder
{
	protected T target;
	/**
	 * The only listener view; kept so unbind can clear the click handler, which captures target.
	 */
	private View serviceFeeView;

	@UiThread
	public OrginTradDetailActivity_ViewBinding(final T target, View source)
	{
		this.target = target;

		target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
		target.tv_refund_time = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
		target.tv_trade_time = Utils.findRequiredViewAsType(source, R.id.tv_trade_time, "field 'tvTradTime'", TextView.class);
		target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
		target.tv_trade_type_name = Utils.findRequiredViewAsType(source, R.id.tv_trade_type_name, "field 'tvTradeTypeName'", TextView.class);
		target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
		target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
		target.tv_device_type = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
		target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
		// The field tv_actual_amount is filled from the id tv_order_actual_amount, so a rename of
		// that id in the layout needs this line changed too.
		target.tv_actual_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_actual_amount, "field 'tvOrderActualAmount'", TextView.class);
		// Assigned exactly once, so it can be final; the listener below does not read it.
		final View view;
		// If iv_service_fee is missing, findRequiredView throws IllegalStateException with this
		// description, and no field after this point gets set.
		view = Utils.findRequiredView(source, R.id.iv_service_fee, "field 'ivServiceFee' and method 'onServiceFeeClick'");
		target.iv_service_fee = Utils.castView(view, R.id.iv_service_fee, "field 'ivServiceFee'", ImageView.class);
		serviceFeeView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				target.toggleServiceFee();
			}
		});
		// The fee and remark containers bound here are whole LinearLayout rows, separate from the
		// TextViews inside them.
		target.ll_actual_amount = Utils.findRequiredViewAsType(source, R.id.ll_actual_amount, "field 'llActualAmount'", LinearLayout.class);
		target.tv_order_fee = Utils.findRequiredViewAsType(source, R.id.tv_order_fee, "field 'tvOrderFee'", TextView.class);
		target.ll_service_fee = Utils.findRequiredViewAsType(source, R.id.ll_service_fee, "field 'llServiceFee'", LinearLayout.class);
		target.tv_refund_order_id = Utils.findRequiredViewAsType(source, R.id.tv_refund_order_id, "field 'tvRefundOrderId'", TextView.class);
		target.tv_operater_no = Utils.findRequiredViewAsType(source, R.id.tv_operater_no, "field 'tv_operater_no'", TextView.class);

		target.tv_ali_wx_remark = Utils.findRequiredViewAsType(source, R.id.tv_ali_wx_remark, "field 'ali_wx_remark'", TextView.class);
		target.ll_ali_wx_remark = Utils.findRequiredViewAsType(source, R.id.ll_ali_wx_remark, "field 'll_ali_wx_remark'", LinearLayout.class);
	}

	@CallSuper
	@Override
	public void unbind()
	{
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Every field set by the constructor is nulled here, including the remark pair, so the
		// activity holds no view references after unbind.
		target.tv_order_amount = null;
		target.tv_refund_time = null;
		target.tv_trade_time = null;
		target.tv_order_status = null;
		target.tv_trade_type_name = null;
		target.tv_order_id = null;
		target.tv_device_name = null;
		target.tv_device_type = null;
		target.tv_shop_name = null;
		target.tv_actual_amount = null;
		target.iv_service_fee = null;
		target.ll_actual_amount = null;
		target.tv_order_fee = null;
		target.ll_service_fee = null;
		target.tv_refund_order_id = null;
		target.tv_operater_no = null;

		target.tv_ali_wx_remark = null;
		target.ll_ali_wx_remark = null;

		// Clearing the listener releases the anonymous class that captured target.
		serviceFeeView.setOnClickListener(null);
		serviceFeeView = null;
		this.target = null;
	}
}
