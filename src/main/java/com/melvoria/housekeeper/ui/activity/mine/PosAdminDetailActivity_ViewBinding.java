/*
 * Binds a PosAdminDetailActivity to a device detail layout. The repair result, repair label,
 * device type, mode, number, shop, activation time, image, name and description views become
 * activity fields, and only the back icon is clickable. It uses the same ids as
 * PosDetailActivity's binding, but here the repair label gets no listener, so that view is
 * display-only.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.view.DrawableTextView;

public class PosAdminDetailActivity_ViewBinding<T extends PosAdminDetailActivity> implements Unbinder
{
	protected T target;
	private View infoBackView;

	@UiThread
	public PosAdminDetailActivity_ViewBinding(final T target, View source)
	{
		this.target = target;

		// SuperTextView and DrawableTextView are required types; findRequiredViewAsType throws
		// IllegalStateException if the view at that id is of another class.
		target.repairResultView = Utils.findRequiredViewAsType(source, R.id.stv_repair_result, "field 'mStvRepairResult'", SuperTextView.class);
		target.repairView = Utils.findRequiredViewAsType(source, R.id.tv_pos_repair, "field 'mTvPosRepair'", TextView.class);
		target.deviceTypeView = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'mTvDeviceType'", TextView.class);
		target.deviceModeView = Utils.findRequiredViewAsType(source, R.id.tv_device_mode, "field 'mTvDeviceMode'", TextView.class);
		target.deviceNoView = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'mTvDeviceNo'", TextView.class);
		target.shopNameView = Utils.findRequiredViewAsType(source, R.id.tv_device_shop, "field 'mTvDeviceShop'", TextView.class);
		target.activateTimeView = Utils.findRequiredViewAsType(source, R.id.tv_activate_time, "field 'mTvActiveTime'", TextView.class);
		target.deviceImage = Utils.findRequiredViewAsType(source, R.id.iv_device_img, "field 'mIvDeviceImg'", ImageView.class);
		target.deviceNameView = Utils.findRequiredViewAsType(source, R.id.tv_device_dt, "field 'mTvDeviceDt'", DrawableTextView.class);
		target.descView = Utils.findRequiredViewAsType(source, R.id.tv_des_info, "field 'tvDesInfo'", TextView.class);
		// The back icon has no activity field; infoBackView is kept only so unbind can remove its
		// listener.
		View view = Utils.findRequiredView(source, R.id.iv_info_back, "method 'onBackClick'");
		infoBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				target.goBack();
			}
		});
	}

	@CallSuper
	@Override
	public void unbind()
	{
		// Checked before any clearing, so a second unbind throws at once rather than failing on
		// infoBackView, which the first call nulled.
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.repairResultView = null;
		target.repairView = null;
		target.deviceTypeView = null;
		target.deviceModeView = null;
		target.deviceNoView = null;
		target.shopNameView = null;
		target.activateTimeView = null;
		target.deviceImage = null;
		target.deviceNameView = null;
		target.descView = null;

		infoBackView.setOnClickListener(null);
		infoBackView = null;
		this.target = null;
	}
}
