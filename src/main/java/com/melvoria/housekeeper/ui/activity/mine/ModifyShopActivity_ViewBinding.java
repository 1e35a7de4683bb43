/*
 * Binds a ModifyShopActivity to its shop-edit layout. The shop number label, the name and address
 * inputs and the device list become activity fields. Two views get click listeners: one calls
 * openRelateDevice and the other calls submit. Neither clickable view is stored on the activity,
 * so this binding's own fields hold them until unbind removes the listeners.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class ModifyShopActivity_ViewBinding<T extends ModifyShopActivity> implements Unbinder
{
	protected T target;

	private View relateDeviceView;
	private View confirmView;

	@UiThread
	public ModifyShopActivity_ViewBinding(final T target, View source)
	{
		this.target = target;

		target.shopNoView = Utils.findRequiredViewAsType(source, R.id.tv_shop_no, "field 'mTvShopNo'", TextView.class);
		target.shopNameInput = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'mEtShopName'", EditText.class);
		target.addressInput = Utils.findRequiredViewAsType(source, R.id.et_shop_address, "field 'mEtShopAddress'", EditText.class);
		target.deviceList = Utils.findRequiredViewAsType(source, R.id.rcv_shop_device, "field 'mRcvShopDevice'", RecyclerView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.tv_relate_device, "method 'onRelateDeviceClick'");
		relateDeviceView = view;
		// DebouncingOnClickListener ignores a click that arrives before its re-enable runnable
		// from the previous click has run on the main thread, so a fast double tap does not call
		// openRelateDevice twice.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				target.openRelateDevice();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btnConfirm'");
		confirmView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				target.submit();
			}
		});
	}

	@CallSuper
	@Override
	public void unbind()
	{
		// A null target means unbind already ran; throwing here stops a second call from touching
		// the nulled listener views.
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.shopNoView = null;
		target.shopNameInput = null;
		target.addressInput = null;
		target.deviceList = null;


		relateDeviceView.setOnClickListener(null);
		relateDeviceView = null;
		confirmView.setOnClickListener(null);
		confirmView = null;
		this.target = null;
	}
}
