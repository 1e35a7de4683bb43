/*
 * Binds four QrGoodsRepActivity fields from a source view and puts a debounced listener on four
 * views, each passing the clicked view to onRepClick. Three of those views have no field on the
 * activity, so the references held here are the only ones unbind can use to detach them. unbind
 * then nulls the fields, removes the listeners and clears target, and it throws if called twice.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

/**
 * Binds the views of a QrGoodsRepActivity layout and routes four clicks to onRepClick; one
 * instance serves one bind and one unbind.
 */
public class QrGoodsRepActivity_ViewBinding<T extends QrGoodsRepActivity> implements Unbinder {
  protected T target;

  private View saveView;

  private View noLimitView;

  private View dayLimitView;

  private View regainTimeView;

  @UiThread
  public QrGoodsRepActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The check boxes get no listener; the listeners go on ll_no_limit and ll_day_limit, so
    // onRepClick receives those views rather than the check boxes.
    target.noLimitCheck = Utils.findRequiredViewAsType(source, R.id.cb_no_limit, "field 'cbNoLimit'", CheckBox.class);
    target.dayLimitCheck = Utils.findRequiredViewAsType(source, R.id.cb_day_limit, "field 'cbDayLimit'", CheckBox.class);
    target.regainTimeText = Utils.findRequiredViewAsType(source, R.id.tv_regain_time, "field 'tvRegainTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_regain_time, "field 'llRegainTime' and method 'onViewClicked'");
    target.regainTimeLayout = Utils.castView(view, R.id.ll_regain_time, "field 'llRegainTime'", LinearLayout.class);
    regainTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRepClick(v);
      }
    });
    // Listener only, no field: noLimitView is the sole reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_no_limit, "method 'onViewClicked'");
    noLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRepClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_day_limit, "method 'onViewClicked'");
    dayLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRepClick(v);
      }
    });
    // With four views on one handler, onRepClick has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRepClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the four fields set above are cleared; the check boxes had no listener to remove.
    target.noLimitCheck = null;
    target.dayLimitCheck = null;
    target.regainTimeText = null;
    target.regainTimeLayout = null;

    regainTimeView.setOnClickListener(null);
    regainTimeView = null;
    noLimitView.setOnClickListener(null);
    noLimitView = null;
    dayLimitView.setOnClickListener(null);
    dayLimitView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
