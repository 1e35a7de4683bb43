/*
 * Connects CouponResultActivity to its layout. The constructor looks up the icon, result text,
 * body text and button row, and stores them in the activity's fields. It then sends clicks on
 * reset, ok, cancel and back to one shared target.onClick(View), so the activity must tell the
 * buttons apart by the clicked view's id. Each lookup is required, so the layout must already hold
 * every id when the binding is built. unbind() undoes all of this and may run only once per
 * binding.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class CouponResultActivity_ViewBinding<T extends CouponResultActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so that unbind() can remove their listeners later. Only btn_reset is
   * also handed to the activity.
   */
  private View btnResetView;

  private View btnOkView;

  private View btnCancelView;

  private View ivBackView;

  @UiThread
  public CouponResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id makes the required lookup throw an IllegalStateException. That exception names
    // the quoted field, so the failure points at the view that is missing.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.resultView = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    View view;
    // btn_reset needs a field and a click handler. So it is looked up once as a plain View and
    // then cast to Button, and a view of another type fails the cast.
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
    target.resetButton = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    btnResetView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous click has
    // finished. Without it, a fast double tap could run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind(). A second call throws here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.iconView = null;
    target.resultView = null;
    target.textView = null;
    target.buttonLayout = null;
    target.resetButton = null;

    // Clearing each listener removes the anonymous listener, which holds target. After this, the
    // views no longer keep the activity reachable.
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
