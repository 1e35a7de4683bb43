/*
 * Connects a QrGoodSetActivity to its views. The constructor stores a SmartRefreshLayout, a search
 * input and two RecyclerViews on the target, then attaches debounced click listeners to four views
 * that all call handleClick(View). Those four views live only in this class's private fields,
 * which unbind() uses to detach the listeners after nulling the target's fields. The binding is
 * single-use: once unbind() has run, the target field is null and another call throws.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvoria.housekeeper.R;

/**
 * Binds the refresh layout, search input and two lists, and routes four clickable views to one
 * handleClick(View).
 */
public class QrGoodSetActivity_ViewBinding<T extends QrGoodSetActivity> implements Unbinder {
  protected T target;

  private View stvClassifyView;

  private View stvDishesView;

  private View stvClassifySortView;

  private View stvBatchView;

  @UiThread
  public QrGoodSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, with the quoted text in the message.
    // The layout must contain every id below for the constructor to finish.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.leftRecycler = Utils.findRequiredViewAsType(source, R.id.rvLeft, "field 'rvLeft'", RecyclerView.class);
    target.rightRecycler = Utils.findRequiredViewAsType(source, R.id.rvRight, "field 'rvRight'", RecyclerView.class);
    // handleClick receives the clicked view, so it can branch on its id. Adding a fifth clickable
    // view means a new private field here and a matching pair of lines in unbind().
    view = Utils.findRequiredView(source, R.id.stvClassify, "method 'onViewClicked'");
    stvClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stvDishes, "method 'onViewClicked'");
    stvDishesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stvClassifySort, "method 'onViewClicked'");
    stvClassifySortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stvBatch, "method 'onViewClicked'");
    stvBatchView = view;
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

    target.refreshLayout = null;
    target.searchInput = null;
    target.leftRecycler = null;
    target.rightRecycler = null;

    stvClassifyView.setOnClickListener(null);
    stvClassifyView = null;
    stvDishesView.setOnClickListener(null);
    stvDishesView = null;
    stvClassifySortView.setOnClickListener(null);
    stvClassifySortView = null;
    stvBatchView.setOnClickListener(null);
    stvBatchView = null;

    this.target = null;
  }
}
