/*
 * Binds a MineShopAdminActivity to its layout. The admin list, an empty-state container and a
 * delete area go into activity fields, and four views only receive click listeners. Two different
 * views, the add button and the create icon, both call openAddAdmin. The btn_back view calls
 * refreshAdmins, while iv_shop_back calls finishActivity. unbind clears exactly the fields and
 * listeners the constructor set.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class MineShopAdminActivity_ViewBinding<T extends MineShopAdminActivity> implements Unbinder
{
	protected T target;
	private View shopBackView;
	private View addShopAdminView;
	private View createShopAdminView;
	/**
	 * None of these four listener views has an activity field; these references are the only way
	 * unbind can reach them.
	 */
	private View backView;

	@UiThread
	public MineShopAdminActivity_ViewBinding(final T target, View source)
	{
		this.target = target;

		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_mine_store_manager, "field 'mRcvMineMineShopAdmin'", RecyclerView.class);
		// findRequiredViewAsType requires the view behind this id to be a LinearLayout when
		// binding runs, and throws otherwise.
		target.llEmptyDataShopAdmin = Utils.findRequiredViewAsType(source, R.id.stub_empty_data_shop_admin, "field 'mStubEmptyData'", LinearLayout.class);
		target.llDeleteShopAdmin = Utils.findRequiredViewAsType(source, R.id.ll_delete_shop_admin, "field 'll_delete_shop_admin'", LinearLayout.class);

		View view = Utils.findRequiredView(source, R.id.iv_shop_back, "method 'onBackClick'");
		shopBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				target.finishActivity();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_add_shop_admin, "method 'addShopAdmin'");
		addShopAdminView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				target.openAddAdmin();
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_create_shop_admin, "method 'addShopAdmin'");
		createShopAdminView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				target.openAddAdmin();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				target.refreshAdmins();
			}
		});
	}

	@CallSuper
	@Override
	public void unbind()
	{
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mRecyclerView = null;
		target.llEmptyDataShopAdmin = null;
		target.llDeleteShopAdmin = null;

		// Each listener is cleared before its reference is dropped, because once the field is
		// nulled unbind has no other handle on the view.
		shopBackView.setOnClickListener(null);
		shopBackView = null;

		addShopAdminView.setOnClickListener(null);
		addShopAdminView = null;
		createShopAdminView.setOnClickListener(null);
		createShopAdminView = null;
		backView.setOnClickListener(null);
		backView = null;
		this.target = null;
	}
}
