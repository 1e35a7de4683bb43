package com.melvoria.housekeeper.ui.activity.qrorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvoria.housekeeper.R;

/**
 * Binds the views of a QrOrderActivity layout and routes seven clicks, six on fields and the
 * search icon, to onViewClicked.
 */
public class QrOrderActivity_ViewBinding<T extends QrOrderActivity> implements Unbinder {
  protected T target;

  private View notPayView;

  private View payEndView;

  private View orderView;

  private View orderPayView;

  private View orderRefundView;

  private View calendarView;

  private View searchView;

  /**
   * Runs on the UI thread; a missing id throws at once, so no bound field is left null after
   * construction.
   */
  @UiThread
  public QrOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The tab-like views and the calendar share onViewClicked, which must branch on the view's id.
    view = Utils.findRequiredView(source, R.id.stv_not_pay, "field 'stvNotPay' and method 'onViewClicked'");
    target.stvNotPay = Utils.castView(view, R.id.stv_not_pay, "field 'stvNotPay'", SuperTextView.class);
    notPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_pay_end, "field 'stvPayEnd' and method 'onViewClicked'");
    target.stvPayEnd = Utils.castView(view, R.id.stv_pay_end, "field 'stvPayEnd'", SuperTextView.class);
    payEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_order, "field 'stvOrder' and method 'onViewClicked'");
    target.stvOrder = Utils.castView(view, R.id.stv_order, "field 'stvOrder'", SuperTextView.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_order_pay, "field 'stvOrderPay' and method 'onViewClicked'");
    target.stvOrderPay = Utils.castView(view, R.id.stv_order_pay, "field 'stvOrderPay'", SuperTextView.class);
    orderPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_order_refund, "field 'stvOrderRefund' and method 'onViewClicked'");
    target.stvOrderRefund = Utils.castView(view, R.id.stv_order_refund, "field 'stvOrderRefund'", SuperTextView.class);
    orderRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_calendar, "field 'stvCalendar' and method 'onViewClicked'");
    target.stvCalendar = Utils.castView(view, R.id.stv_calendar, "field 'stvCalendar'", SuperTextView.class);
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    // The search icon has a listener but no field; its handler must read the search text from
    // etSearch.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * After the first call target is null, so a repeat call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.stvNotPay = null;
    target.stvPayEnd = null;
    target.stvOrder = null;
    target.stvOrderPay = null;
    target.stvOrderRefund = null;
    target.stvCalendar = null;
    target.etSearch = null;
    target.rv = null;
    target.srl = null;

    // Listeners are removed so the views stop holding the activity through the anonymous handlers.
    notPayView.setOnClickListener(null);
    notPayView = null;
    payEndView.setOnClickListener(null);
    payEndView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    orderPayView.setOnClickListener(null);
    orderPayView = null;
    orderRefundView.setOnClickListener(null);
    orderRefundView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
