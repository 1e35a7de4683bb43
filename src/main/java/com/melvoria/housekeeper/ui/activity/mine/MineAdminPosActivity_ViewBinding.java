/*
 * Binds the POS management screen. It stores a refresh layout, a RecyclerView and the
 * more-settings icon on the activity. Taps on the more-settings icon and the back icon both go to
 * onViewClick with the tapped view. unbind clears the three fields, detaches both listeners and
 * then refuses a second call.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvoria.housekeeper.R;

public class MineAdminPosActivity_ViewBinding<T extends MineAdminPosActivity> implements Unbinder {
  protected T target;

  private View view1;

  private View view2;

  @UiThread
  public MineAdminPosActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_mine_pos, "field 'mRcvMinePos'", RecyclerView.class);
    // The more-settings icon is both an ImageView field and a click source. view1 keeps the uncast
    // view for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_more_set, "field 'mIvMoreSet' and method 'onHeaderClick'");
    target.moreSetButton = Utils.castView(view, R.id.iv_more_set, "field 'mIvMoreSet'", ImageView.class);
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same onViewClick, so the activity separates iv_more_set from
        // iv_info_back by v's id.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_info_back, "method 'onHeaderClick'");
    view2 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.recyclerView = null;
    target.moreSetButton = null;

    // view1 and view2 are detached and cleared in turn, so neither icon keeps a listener that
    // refers to the activity.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;

    this.target = null;
  }
}
