/*
 * Connects a MinePosActivity to its inflated layout. The constructor looks up the refresh layout,
 * the list and the header button in the source view, stores them in the activity's fields and
 * installs click listeners; unbind reverses all of it. Both clickable views call the same
 * target.onViewClick with the clicked view, so that method must tell them apart by id. The
 * constructor must run before the activity reads these fields, and unbind may run only once.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvoria.housekeeper.R;

public class MinePosActivity_ViewBinding<T extends MinePosActivity> implements Unbinder
{
	protected T target;
	private View moreSetView;
	private View infoBackView;

	@UiThread
	public MinePosActivity_ViewBinding(final T target, View source)
	{
		this.target = target;

		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_mine_pos, "field 'mRcvMinePos'", RecyclerView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.iv_more_set, "field 'mIvMoreSet' and method 'onHeaderClick'");
		target.moreSetButton = Utils.castView(view, R.id.iv_more_set, "field 'mIvMoreSet'", ImageView.class);
		// Kept so unbind can detach the listener; the info-back view below has no activity field,
		// so infoBackView is its only reference.
		moreSetView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				target.onViewClick(p1);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_info_back, "method 'onHeaderClick'");
		infoBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				target.onViewClick(p1);
			}
		});
	}

	@CallSuper
	@Override
	public void unbind()
	{
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.refreshLayout = null;
		target.recyclerView = null;
		target.moreSetButton = null;

		moreSetView.setOnClickListener(null);
		moreSetView = null;
		infoBackView.setOnClickListener(null);
		infoBackView = null;
		this.target = null;
	}
}
