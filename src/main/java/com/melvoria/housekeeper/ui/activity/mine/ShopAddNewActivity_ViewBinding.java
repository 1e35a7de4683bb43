/*
 * Binds the add-shop screen's refresh layout, name and search inputs, tab bar, two lists, tip text
 * and save button to the activity. The edit icon and save button are stored as fields and are also
 * click targets; both send the clicked View to onViewClick(View), which tells them apart by that
 * view. unbind nulls all nine fields and detaches both listeners, and it fails if called twice.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvoria.housekeeper.R;

public class ShopAddNewActivity_ViewBinding<T extends ShopAddNewActivity> implements Unbinder {
  protected T target;

  /**
   * Untyped handles to the two clickable views, used only by unbind.
   */
  private View viewEdit;

  private View viewSave;

  @UiThread
  public ShopAddNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.shopNameInput = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.et_sn, "field 'etSn'", EditText.class);
    // A single lookup serves two purposes: it is cast to ImageView for the field, and the untyped
    // view is kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.editIcon = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_type, "field 'tabType'", TabLayout.class);
    // Two separate RecyclerViews, one for devices and one for shop admins, are bound by distinct
    // ids.
    target.deviceList = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    target.adminList = Utils.findRequiredViewAsType(source, R.id.rv_shop_admin, "field 'rvShopAdmin'", RecyclerView.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // The save button is cast to Button, so a non-Button under this id throws.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.saveButton = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind is one-shot; target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.shopNameInput = null;
    target.searchInput = null;
    target.editIcon = null;
    target.tabLayout = null;
    target.deviceList = null;
    target.adminList = null;
    target.tipText = null;
    target.saveButton = null;

    // Removing the listeners releases their captured reference to the activity.
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewSave.setOnClickListener(null);
    viewSave = null;

    this.target = null;
  }
}
