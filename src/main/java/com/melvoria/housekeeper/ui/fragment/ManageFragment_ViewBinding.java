/*
 * Binds the manage fragment's layout. The constructor looks up text views, two lists, two refresh
 * layouts and container layouts by id inside the given root view and stores them on the fragment.
 * It attaches one debouncing click listener that forwards to onItemClickView. unbind, called once
 * when the views are torn down, nulls those fields and detaches the listener; a second call
 * throws.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvoria.housekeeper.R;

/**
 * Follows the same pattern as the home fragment binding and is generic so a subclass of
 * ManageFragment can be bound too.
 */
public class ManageFragment_ViewBinding<T extends ManageFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the fragment itself has no field for this view.
   */
  private View llItemClickView;

  @UiThread
  public ManageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.expandTimeText = Utils.findRequiredViewAsType(source, R.id.tv_expand_time, "field 'tvExpandTime'", TextView.class);
    target.expandOrderNumText = Utils.findRequiredViewAsType(source, R.id.tv_expand_order_num, "field 'tvExpandOrderNum'", TextView.class);
    target.expandMoneyText = Utils.findRequiredViewAsType(source, R.id.tv_expand_money, "field 'tvExpandMoney'", TextView.class);
    target.dayRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_day, "field 'rvDay'", RecyclerView.class);
    target.dayRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_day, "field 'srlRefreshDay'", SmartRefreshLayout.class);
    target.expandLayout = Utils.findRequiredViewAsType(source, R.id.ll_expand, "field 'llExpand'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_item_click, "method 'onViewClicked'");
    llItemClickView = view;
    // Unlike the home binding, this listener forwards the clicked view to onItemClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target was set to null by the first unbind, so a second call throws here.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;
    target.timeText = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.expandTimeText = null;
    target.expandOrderNumText = null;
    target.expandMoneyText = null;
    target.dayRecyclerView = null;
    target.dayRefreshLayout = null;
    target.expandLayout = null;

    // Removing the listener drops its captured reference to the fragment, so the view can no
    // longer reach it.
    llItemClickView.setOnClickListener(null);
    llItemClickView = null;

    this.target = null;
  }
}
