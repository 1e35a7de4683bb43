/*
 * Binds a PrintPopup to its content view. The close ImageView is stored and given a click listener
 * that calls onViewClicked, and the three container LinearLayouts go into llH, llOrderItem and
 * llF. unbind() clears the fields, detaches the click listener and drops the target, and throws if
 * repeated.
 */
package com.melvoria.housekeeper.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class PrintPopup_ViewBinding<T extends PrintPopup> implements Unbinder {
  protected T target;

  private View ivCloseView;

  @UiThread
  public PrintPopup_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; castView then checks that the view is an
    // ImageView and throws if not, naming the field.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llH = Utils.findRequiredViewAsType(source, R.id.ll_h, "field 'llH'", LinearLayout.class);
    target.llOrderItem = Utils.findRequiredViewAsType(source, R.id.ll_order_item, "field 'llOrderItem'", LinearLayout.class);
    target.llF = Utils.findRequiredViewAsType(source, R.id.ll_f, "field 'llF'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivClose = null;
    target.llH = null;
    target.llOrderItem = null;
    target.llF = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}
