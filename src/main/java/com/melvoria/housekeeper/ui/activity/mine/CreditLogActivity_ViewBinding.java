/*
 * Binds the credit log list, storing its RecyclerView (id rv) and SmartRefreshLayout (id
 * srl_refresh) on the activity. unbind nulls both fields and throws if it is called again.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvoria.housekeeper.R;

public class CreditLogActivity_ViewBinding<T extends CreditLogActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CreditLogActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point, activity code that reaches recyclerView or refreshLayout gets null, for
    // example from a late network callback.
    target.recyclerView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
