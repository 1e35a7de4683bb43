/*
 * Binds a BossMerchantFragment's refresh layout, list and empty-state stub from its layout by
 * resource id, and unbind clears those three fragment fields again; there are no click listeners
 * to detach.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvoria.housekeeper.R;

public class BossMerchantFragment_ViewBinding<T extends BossMerchantFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BossMerchantFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The stub is stored as a ViewStub, so after it is inflated this field still points at the
    // stub object, not at the inflated empty view.
    target.emptyStub = Utils.findRequiredViewAsType(source, R.id.vsb_empty, "field 'mVsbEmpty'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyStub = null;

    this.target = null;
  }
}
