package com.melvoria.housekeeper.ui.activity.qrorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

/**
 * Binds the views of a QrOrderBackActivity layout and routes the confirm and copy clicks to
 * onViewClicked.
 */
public class QrOrderBackActivity_ViewBinding<T extends QrOrderBackActivity> implements Unbinder {
  protected T target;

  private View copyView;

  private View confirmView;

  /**
   * Runs on the UI thread; each of the eleven fields and two click views must exist or
   * construction throws.
   */
  @UiThread
  public QrOrderBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.llItemExpand = Utils.findRequiredViewAsType(source, R.id.ll_item_expand, "field 'llItemExpand'", LinearLayout.class);
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tvProductNum'", TextView.class);
    target.tvOrderRealAmt = Utils.findRequiredViewAsType(source, R.id.tv_order_real_amt, "field 'tvOrderRealAmt'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // The debounce keeps a fast double tap on confirm from reaching onViewClicked twice.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The copy view has only a listener, so onViewClicked tells it from confirm by id.
    view = Utils.findRequiredView(source, R.id.stv_copy, "method 'onViewClicked'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Unbind works once; a second call throws because target was nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvOrderType = null;
    target.llTop = null;
    target.llItem = null;
    target.llItemExpand = null;
    target.tvExpand = null;
    target.tvProductNum = null;
    target.tvOrderRealAmt = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvStatus = null;
    target.btnConfirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    copyView.setOnClickListener(null);
    copyView = null;

    this.target = null;
  }
}
