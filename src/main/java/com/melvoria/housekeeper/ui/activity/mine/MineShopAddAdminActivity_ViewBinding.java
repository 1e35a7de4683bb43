/*
 * Binds a MineShopAddAdminActivity to a layout that holds both an entry form and a success panel.
 * The form has login name, admin name, phone, a shop picker, a switch and role radio buttons, and
 * the success panel echoes the entered values. The constructor fills the activity's view fields
 * and hooks four clickable views. Three of them go to target.onViewClicked with the clicked view,
 * while the back button calls finishActivity directly. unbind clears every field and listener and
 * leaves the binding unusable, so a second call throws.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.melvoria.housekeeper.R;

public class MineShopAddAdminActivity_ViewBinding<T extends MineShopAddAdminActivity> implements Unbinder
{
	protected T target;
	/**
	 * Views that got listeners, held only so unbind can remove them; backView and continueAddView
	 * have no activity field.
	 */
	private View addShopAdminButtonView;
	private View shopView;
	private View backView;
	private View continueAddView;

	@UiThread
	public MineShopAddAdminActivity_ViewBinding(final T target, View source)
	{
		this.target = target;

		target.llAddAdmin = Utils.findRequiredViewAsType(source, R.id.ll_add_admin, "field 'll_add_admin'", LinearLayout.class);
		View view;
		// findRequiredView throws IllegalStateException naming this description if the id is
		// absent from source, so a layout missing this button fails at bind time rather than on
		// first use.
		view = Utils.findRequiredView(source, R.id.btn_add_shop_admin, "field 'btn_add_shop_admin' and method 'onViewClicked'");
		// castView casts the view found above to Button and throws if the layout declares a
		// different class, so one lookup serves both the field and the listener.
		target.btnAddShopAdmin = Utils.castView(view, R.id.btn_add_shop_admin, "field 'btn_add_shop_admin'", Button.class);
		addShopAdminButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				target.onViewClicked(p1);
			}
		});
		// These three are bound as EditText, so the activity can read what the user typed into
		// them.
		target.tvLoginName = Utils.findRequiredViewAsType(source, R.id.tv_login_name, "field 'tv_login_name'", EditText.class);
		target.tvAdminName = Utils.findRequiredViewAsType(source, R.id.tv_admin_name, "field 'tvAdminName'", EditText.class);
		target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tv_shop' and method 'onViewClicked'");
		target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tv_shop'", TextView.class);
		shopView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				target.onViewClicked(p1);
			}
		});
		target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switch_button'", SwitchButton.class);
		target.llAddAdminSucc = Utils.findRequiredViewAsType(source, R.id.ll_add_admin_succ, "field 'll_add_admin_succ'", LinearLayout.class);
		target.tvLoginNameSucc = Utils.findRequiredViewAsType(source, R.id.tv_login_name_succ, "field 'tv_login_name_succ'", TextView.class);
		target.tvShopSucc = Utils.findRequiredViewAsType(source, R.id.tv_shop_succ, "field 'tv_shop_succ'", TextView.class);
		target.tvAdminNameSucc = Utils.findRequiredViewAsType(source, R.id.tv_admin_name_succ, "field 'tvAdminNameSucc'", TextView.class);
		target.tvPhoneSucc = Utils.findRequiredViewAsType(source, R.id.tv_phone_succ, "field 'tvPhoneSucc'", TextView.class);
		target.rbClerkAdmin = Utils.findRequiredViewAsType(source, R.id.rb_clerk_admin, "field 'rbClerkAdmin'", RadioButton.class);
		target.rbClerk = Utils.findRequiredViewAsType(source, R.id.rb_clerk, "field 'rbClerk'", RadioButton.class);

		// The back button skips onViewClicked and closes the activity through finishActivity.
		view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				target.finishActivity();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_continue_add, "method 'onViewClicked'");
		continueAddView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p1)
			{
				target.onViewClicked(p1);
			}
		});
	}

	@CallSuper
	@Override
	public void unbind()
	{
		// Reading target into a local and checking it first makes a repeated unbind fail with a
		// clear message instead of dereferencing listener views that are already null.
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.llAddAdmin = null;
		target.btnAddShopAdmin = null;
		target.tvLoginName = null;
		target.tvAdminName = null;
		target.tvPhone = null;
		target.tvShop = null;
		target.switchButton = null;
		target.llAddAdminSucc = null;
		target.tvLoginNameSucc = null;
		target.tvShopSucc = null;
		target.tvAdminNameSucc = null;
		target.tvPhoneSucc = null;
		target.rbClerkAdmin = null;
		target.rbClerk = null;

		// Removing the listeners drops the anonymous DebouncingOnClickListener instances, each of
		// which captures target, so the views no longer keep the activity reachable.
		addShopAdminButtonView.setOnClickListener(null);
		addShopAdminButtonView = null;
		shopView.setOnClickListener(null);
		shopView = null;
		backView.setOnClickListener(null);
		backView = null;
		continueAddView.setOnClickListener(null);
		continueAddView = null;
		this.target = null;
	}
}
