/*
 * Binds a BossStoreFragment's SmartRefreshLayout, RecyclerView and empty-state ViewStub by
 * resource id, failing in the constructor if any of them is absent or of another type, and unbind
 * nulls the same three fields.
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

public class BossStoreFragment_ViewBinding<T extends BossStoreFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BossStoreFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.emptyStub = Utils.findRequiredViewAsType(source, R.id.vsb_empty, "field 'mVsbEmpty'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check and throws, because the first call sets target to null as
    // its last step, after clearing the three view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyStub = null;

    this.target = null;
  }
}
