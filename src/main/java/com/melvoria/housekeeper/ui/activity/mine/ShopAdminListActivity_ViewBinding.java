/*
 * Binds the shop admin list screen's shop name and search inputs, admin list and refresh layout to
 * the activity. The edit icon and the save button send the clicked View to onViewClick(View). Only
 * the edit icon is stored as a field. unbind nulls the five fields and removes both listeners, and
 * it may run only once.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvoria.housekeeper.R;

public class ShopAdminListActivity_ViewBinding<T extends ShopAdminListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listeners on the edit icon and the save button.
   */
  private View viewEdit;

  private View viewSave;

  @UiThread
  public ShopAdminListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.shopNameInput = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    // Looked up once untyped for the listener, then cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.editIcon = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.et_sn, "field 'etSn'", EditText.class);
    target.adminList = Utils.findRequiredViewAsType(source, R.id.rv_shop_admin, "field 'rvShopAdmin'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    // The save button is click-only here, with no field on the target.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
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
    // Throws if unbind runs again after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopNameInput = null;
    target.editIcon = null;
    target.searchInput = null;
    target.adminList = null;
    target.refreshLayout = null;

    // Detaching the listeners keeps the views from holding the captured activity.
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewSave.setOnClickListener(null);
    viewSave = null;

    this.target = null;
  }
}
