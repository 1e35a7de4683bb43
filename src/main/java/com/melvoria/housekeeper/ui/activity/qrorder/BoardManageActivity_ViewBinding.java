/*
 * Binds BoardManageActivity's RecyclerView and makes four action views pass the tapped view to
 * handleClick. The action views live only in this binding's fields. unbind clears the list field,
 * detaches all four listeners and then nulls target, so calling it a second time throws
 * IllegalStateException.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

/**
 * Binds BoardManageActivity's list and four action views, all handled by handleClick(View).
 */
public class BoardManageActivity_ViewBinding<T extends BoardManageActivity> implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  protected T target;

  private View areaManageView;

  private View boardAddView;

  private View boardSortView;

  private View batchView;

  @UiThread
  public BoardManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // rv must exist and be a RecyclerView, or the lookup throws with the quoted field in its
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    View view;
    // Each action view follows the same steps: look it up, remember it for unbind, and attach a
    // debounced listener. Because all four share one target method, handleClick has to tell
    // stv_area_manage, stv_board_add, stv_board_sort and stv_batch apart by id.
    view = Utils.findRequiredView(source, R.id.stv_area_manage, "method 'onViewClicked'");
    areaManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_board_add, "method 'onViewClicked'");
    boardAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_board_sort, "method 'onViewClicked'");
    boardSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_batch, "method 'onViewClicked'");
    batchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // recyclerView is the only field set on the activity, so it is the only one to clear.
    target.recyclerView = null;

    // Each listener captures target; removing them stops the four views from keeping the activity
    // reachable.
    areaManageView.setOnClickListener(null);
    areaManageView = null;
    boardAddView.setOnClickListener(null);
    boardAddView = null;
    boardSortView.setOnClickListener(null);
    boardSortView = null;
    batchView.setOnClickListener(null);
    batchView = null;

    this.target = null;
  }
}
