/*
 * Binds the coupon log list screen. The header bar, RecyclerView and SmartRefreshLayout are
 * assigned to the activity. The back icon and the filter text both send debounced clicks, with the
 * clicked view, to onToolbarClick. unbind clears the three fields, removes both listeners through
 * the saved views and finally nulls target.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvoria.housekeeper.R;

public class CouponLogActivity_ViewBinding<T extends CouponLogActivity> implements Unbinder {
  protected T target;

  /**
   * Neither clickable view is stored on the activity, so unbind reaches them only through these
   * two references.
   */
  private View backView;
  private View filterView;

  @UiThread
  public CouponLogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.rl_header_bar, "field 'headerBar'", RelativeLayout.class);
    // The lookup goes by the id rv. The quoted string only appears in the error message thrown
    // when the id is missing.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The refresh layout is only assigned here; this class sets no refresh or load-more listener.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onToolbarClick gets v, so back and filter can only be told apart by the view it
        // receives.
        target.onToolbarClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onViewClicked'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
    filterView.setOnClickListener(null);
    filterView = null;

    this.target = null;
  }
}
