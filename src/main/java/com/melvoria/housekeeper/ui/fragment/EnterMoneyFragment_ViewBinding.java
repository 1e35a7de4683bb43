/*
 * Binds an EnterMoneyFragment's list, its BGARefreshLayout pull-to-refresh container and the
 * empty-data ViewStub by resource id, and unbind releases those three fields. Unlike the other
 * list screens here, it uses BGARefreshLayout instead of SmartRefreshLayout.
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

public class EnterMoneyFragment_ViewBinding<T extends EnterMoneyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EnterMoneyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_enter_money, "field 'mRcvEnterMoney'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.emptyStub = Utils.findRequiredViewAsType(source, R.id.stub_empty_data, "field 'mStubEmptyData'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target field acts as the bound flag: it is non-null between construction and the first
    // unbind and null afterwards, so repeat calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyStub = null;

    this.target = null;
  }
}
