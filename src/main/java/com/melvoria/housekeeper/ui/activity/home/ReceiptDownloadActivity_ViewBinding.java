/*
 * Wires a ReceiptDownloadActivity to the views under source. Five TextViews go into the activity's
 * fields. Three row layouts and the confirm button get debounced listeners that pass the clicked
 * view to target.onViewClick. unbind() undoes both steps and ends by clearing target, so it can
 * succeed only once.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class ReceiptDownloadActivity_ViewBinding<T extends ReceiptDownloadActivity> implements Unbinder {
  protected T target;

  private View startTimeLayout;

  private View endTimeLayout;

  private View emailLayout;

  private View confirmButton;

  /**
   * Runs on the UI thread. Each required lookup throws IllegalStateException naming the quoted
   * description when its id is missing or the view has the wrong type, so construction fails
   * instead of leaving a field null.
   */
  @UiThread
  public ReceiptDownloadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.receiptNameView = Utils.findRequiredViewAsType(source, R.id.tv_receipt_name, "field 'tvReceiptName'", TextView.class);
    target.storeView = Utils.findRequiredViewAsType(source, R.id.tv_receipt_store, "field 'tvReceiptStore'", TextView.class);
    target.startTimeView = Utils.findRequiredViewAsType(source, R.id.tv_receipt_start_time, "field 'tvReceiptStartTime'", TextView.class);
    target.endTimeView = Utils.findRequiredViewAsType(source, R.id.tv_receipt_end_time, "field 'tvReceiptEndTime'", TextView.class);
    target.emailView = Utils.findRequiredViewAsType(source, R.id.tv_receive_email, "field 'tvReceiveEmail'", TextView.class);
    startTimeLayout = Utils.findRequiredView(source, R.id.ll_receipt_start_time, "method 'onViewClicked'");
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one. onViewClick can tell the four sources apart only by v's id.
    startTimeLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    endTimeLayout = Utils.findRequiredView(source, R.id.ll_receipt_end_time, "method 'onViewClicked'");
    endTimeLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    emailLayout = Utils.findRequiredView(source, R.id.ll_receive_email, "method 'onViewClicked'");
    emailLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    confirmButton = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmButton.setOnClickListener(new DebouncingOnClickListener() {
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
    // The first call leaves this.target null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.receiptNameView = null;
    target.storeView = null;
    target.startTimeView = null;
    target.endTimeView = null;
    target.emailView = null;

    // Each listener captures target, so it is removed before the field is dropped; otherwise a
    // view that outlives the activity would keep the activity reachable.
    startTimeLayout.setOnClickListener(null);
    startTimeLayout = null;
    endTimeLayout.setOnClickListener(null);
    endTimeLayout = null;
    emailLayout.setOnClickListener(null);
    emailLayout = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;
    this.target = null;
  }
}
