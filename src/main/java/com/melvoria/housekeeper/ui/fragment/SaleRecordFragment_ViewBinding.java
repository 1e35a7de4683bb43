/*
 * Connects a SaleRecordFragment to its layout: the constructor finds the list, the refresh layout
 * and the empty-data stub by id and stores them in the fragment's fields. unbind() clears those
 * fields and the target. A required view missing from the source view makes the lookup throw.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.melvoria.housekeeper.R;

public class SaleRecordFragment_ViewBinding<T extends SaleRecordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SaleRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_sale_record, "field 'mRcvSaleRecord'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.emptyViewStub = Utils.findRequiredViewAsType(source, R.id.stub_empty_data, "field 'mStubEmptyData'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call finds target null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyViewStub = null;

    this.target = null;
  }
}
