/*
 * Wires a BossManageFragment to its inflated layout. The constructor looks up nine views by
 * resource id, casts each to the expected type and stores it in a field of the fragment. It then
 * routes clicks on the item row to the fragment's onClickItem. unbind reverses this by nulling
 * those fields and detaching the click listener, so it must run once after construction; a second
 * call throws because target is already null.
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

public class BossManageFragment_ViewBinding<T extends BossManageFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener, because the fragment itself holds no field for
   * this row.
   */
  private View viewItemClick;

  @UiThread
  public BossManageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.timeText = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.totalRecycler = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.totalRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.expandTimeText = Utils.findRequiredViewAsType(source, R.id.tv_expand_time, "field 'tvExpandTime'", TextView.class);
    target.expandOrderNumText = Utils.findRequiredViewAsType(source, R.id.tv_expand_order_num, "field 'tvExpandOrderNum'", TextView.class);
    target.expandMoneyText = Utils.findRequiredViewAsType(source, R.id.tv_expand_money, "field 'tvExpandMoney'", TextView.class);
    target.dayRecycler = Utils.findRequiredViewAsType(source, R.id.rv_day, "field 'rvDay'", RecyclerView.class);
    target.dayRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_day, "field 'srlRefreshDay'", SmartRefreshLayout.class);
    target.expandLayout = Utils.findRequiredViewAsType(source, R.id.ll_expand, "field 'llExpand'", LinearLayout.class);
    // The listener captures the constructor's target parameter rather than this.target, so it
    // would keep calling the fragment after unbind unless it is removed below.
    viewItemClick = Utils.findRequiredView(source, R.id.ll_item_click, "method 'onViewClicked'");
    viewItemClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItem(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target doubles as the already-unbound flag, which is set as the last step of this
    // method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeText = null;
    target.totalRecycler = null;
    target.totalRefreshLayout = null;
    target.expandTimeText = null;
    target.expandOrderNumText = null;
    target.expandMoneyText = null;
    target.dayRecycler = null;
    target.dayRefreshLayout = null;
    target.expandLayout = null;

    viewItemClick.setOnClickListener(null);
    viewItemClick = null;

    this.target = null;
  }
}
