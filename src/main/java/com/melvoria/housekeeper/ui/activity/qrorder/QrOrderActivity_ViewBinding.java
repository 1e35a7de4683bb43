/*
 * Binds a QrOrderActivity's nine view fields from a source view: six SuperTextViews that also take
 * clicks, a search EditText, a RecyclerView and a SmartRefreshLayout. A seventh click view, the
 * search icon, has no field, and all seven debounced listeners pass the clicked view to
 * onTabClick, which is thus the single entry point for every click wired here. unbind reverses the
 * constructor: it nulls the fields, detaches the listeners through the views held here and clears
 * target; a second call throws.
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

import com.coorchice.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvoria.housekeeper.R;

/**
 * Binds the views of a QrOrderActivity layout and routes seven clicks, six on fields and the
 * search icon, to onTabClick.
 */
public class QrOrderActivity_ViewBinding<T extends QrOrderActivity> implements Unbinder {
  /**
   * The bound activity; the constructor sets it and the last step of unbind clears it, and unbind
   * uses null here to reject a repeat call.
   */
  protected T target;

  /**
   * Each of these seven views is held only so unbind can remove its listener.
   */
  private View notPayView;

  private View payEndView;

  private View orderView;

  private View orderPayView;

  private View orderRefundView;

  private View calendarView;

  private View searchView;

  @UiThread
  public QrOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The tab-like views and the calendar share onTabClick, which must branch on the view's id.
    view = Utils.findRequiredView(source, R.id.stv_not_pay, "field 'stvNotPay' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view found is not a SuperTextView; the quoted
    // text is only used in that message.
    target.notPayTab = Utils.castView(view, R.id.stv_not_pay, "field 'stvNotPay'", SuperTextView.class);
    notPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // ButterKnife's DebouncingOnClickListener keeps one enabled flag shared by all its
        // instances and re-enables it on the next main-thread pass, so a tap on one tab also
        // swallows a tap on any other debounced view that lands before then.
        target.onTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_pay_end, "field 'stvPayEnd' and method 'onViewClicked'");
    target.payEndTab = Utils.castView(view, R.id.stv_pay_end, "field 'stvPayEnd'", SuperTextView.class);
    payEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_order, "field 'stvOrder' and method 'onViewClicked'");
    target.orderTab = Utils.castView(view, R.id.stv_order, "field 'stvOrder'", SuperTextView.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_order_pay, "field 'stvOrderPay' and method 'onViewClicked'");
    target.orderPayTab = Utils.castView(view, R.id.stv_order_pay, "field 'stvOrderPay'", SuperTextView.class);
    orderPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_order_refund, "field 'stvOrderRefund' and method 'onViewClicked'");
    target.orderRefundTab = Utils.castView(view, R.id.stv_order_refund, "field 'stvOrderRefund'", SuperTextView.class);
    orderRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_calendar, "field 'stvCalendar' and method 'onViewClicked'");
    target.calendarTab = Utils.castView(view, R.id.stv_calendar, "field 'stvCalendar'", SuperTextView.class);
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    // The search field, list and refresh layout are bound as fields only and get no listener.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    // The search icon has a listener but no field, so searchView is the only reference to it
    // outside the view tree.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.notPayTab = null;
    target.payEndTab = null;
    target.orderTab = null;
    target.orderPayTab = null;
    target.orderRefundTab = null;
    target.calendarTab = null;
    target.searchEdit = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing each listener breaks the link from the view to the activity captured by the
    // constructor's final target.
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
