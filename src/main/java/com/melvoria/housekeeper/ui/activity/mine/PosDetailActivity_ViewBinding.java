/*
 * Binds a PosDetailActivity to its device detail layout, setting display fields for repair state,
 * device type, mode, number, shop, activation time, image, name and description. Four views are
 * clickable: the repair label calls openRepair, the allot-shop button calls allotShop, the
 * chat-check view calls openChatCheck and the back icon calls goBack. Three of these are also
 * activity fields, each cast from the same lookup that receives the listener. The back icon is
 * reachable only through this binding. unbind clears the same fields and listeners the constructor
 * set.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.view.DrawableTextView;

public class PosDetailActivity_ViewBinding<T extends PosDetailActivity> implements Unbinder
{
	protected T target;
	/**
	 * Views carrying listeners, held so unbind can detach them after the activity fields are
	 * cleared.
	 */
	private View posRepairView;
	private View allotShopView;
	private View chatCheckView;
	private View infoBackView;

	@UiThread
	public PosDetailActivity_ViewBinding(final T target, View source)
	{
		this.target = target;

		target.repairResultView = Utils.findRequiredViewAsType(source, R.id.stv_repair_result, "field 'mStvRepairResult'", SuperTextView.class);
		View view;
		// The description names both the field and the handler, so a missing tv_pos_repair gives
		// an exception message covering both bindings.
		view = Utils.findRequiredView(source, R.id.tv_pos_repair, "field 'mTvPosRepair' and method 'onPosRepairClick'");
		// castView reuses the view just found, so repairView and posRepairView refer to the same
		// object.
		target.repairView = Utils.castView(view, R.id.tv_pos_repair, "field 'mTvPosRepair'", TextView.class);
		posRepairView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				target.openRepair();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_allot_shop, "field 'mBtnAllotShop' and method 'onAllotShopClick'");
		target.allotShopButton = Utils.castView(view, R.id.btn_allot_shop, "field 'mBtnAllotShop'", Button.class);
		allotShopView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				target.allotShop();
			}
		});
		target.deviceTypeView = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'mTvDeviceType'", TextView.class);
		target.deviceModeView = Utils.findRequiredViewAsType(source, R.id.tv_device_mode, "field 'mTvDeviceMode'", TextView.class);
		target.deviceNoView = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'mTvDeviceNo'", TextView.class);
		// shopView receives the TextView at tv_device_shop; it is a display field and not one of
		// the listener views this binding holds.
		target.shopView = Utils.findRequiredViewAsType(source, R.id.tv_device_shop, "field 'mTvDeviceShop'", TextView.class);
		target.activateTimeView = Utils.findRequiredViewAsType(source, R.id.tv_activate_time, "field 'mTvActiveTime'", TextView.class);
		target.deviceImage = Utils.findRequiredViewAsType(source, R.id.iv_device_img, "field 'mIvDeviceImg'", ImageView.class);
		target.deviceNameView = Utils.findRequiredViewAsType(source, R.id.tv_device_dt, "field 'mTvDeviceDt'", DrawableTextView.class);
		view = Utils.findRequiredView(source, R.id.stv_chat_check, "field 'stvChatCheck' and method 'onStvChatCheckClick'");
		// chatCheckButton is a SuperTextView, so the layout must place that class at
		// stv_chat_check, or castView throws.
		target.chatCheckButton = Utils.castView(view, R.id.stv_chat_check, "field 'stvChatCheck'", SuperTextView.class);
		chatCheckView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				target.openChatCheck();
			}
		});
		target.descView = Utils.findRequiredViewAsType(source, R.id.tv_des_info, "field 'tvDesInfo'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_info_back, "method 'onBackClick'");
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
		T target = this.target;
		// If target is null, the bindings were already cleared and this call throws before
		// touching the nulled listener views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.repairResultView = null;
		target.repairView = null;
		target.allotShopButton = null;
		target.deviceTypeView = null;
		target.deviceModeView = null;
		target.deviceNoView = null;
		target.shopView = null;
		target.activateTimeView = null;
		target.deviceImage = null;
		target.deviceNameView = null;
		target.chatCheckButton = null;
		target.descView = null;

		// posRepairView is the same view that target.repairView held, so clearing it here removes
		// the only handler that view carried.
		posRepairView.setOnClickListener(null);
		posRepairView = null;
		allotShopView.setOnClickListener(null);
		allotShopView = null;
		chatCheckView.setOnClickListener(null);
		chatCheckView = null;
		infoBackView.setOnClickListener(null);
		infoBackView = null;
		this.target = null;
	}
}
