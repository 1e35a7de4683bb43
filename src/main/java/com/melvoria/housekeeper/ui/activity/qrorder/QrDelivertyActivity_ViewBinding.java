/*
 * Binds a QrDelivertyActivity to its layout. Seven display views are stored on the target, and
 * three clickable views get debounced listeners that all forward to onEntryClicked. The clickable
 * views are kept in private fields rather than on the target, so unbind() can remove their
 * listeners after clearing the target's fields. The constructor is marked for the UI thread, and a
 * second unbind() throws.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

/**
 * All three clickable views share onEntryClicked(View), so the handler has to tell them apart by
 * the view passed in, normally by its id.
 */
public class QrDelivertyActivity_ViewBinding<T extends QrDelivertyActivity> implements Unbinder {
  protected T target;

  private View llTakeOutView;

  private View llGetSelfView;

  private View btnSaveView;

  @UiThread
  public QrDelivertyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id aborts the constructor with an IllegalStateException, and any fields bound
    // before it stay set on the target.
    target.takeOutStatusView = Utils.findRequiredViewAsType(source, R.id.tv_take_set, "field 'tvTakeSet'", TextView.class);
    target.getSelfStatusView = Utils.findRequiredViewAsType(source, R.id.tv_get_self, "field 'tvGetSelf'", TextView.class);
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.storeNameView = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.qrCodeImage = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.storeAddressView = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_take_out, "method 'onViewClicked'");
    llTakeOutView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable step posted by the previous one, so a fast double tap reaches onEntryClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEntryClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_get_self, "method 'onViewClicked'");
    llGetSelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEntryClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEntryClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.takeOutStatusView = null;
    target.getSelfStatusView = null;
    target.backgroundImage = null;
    target.storeNameView = null;
    target.qrCodeImage = null;
    target.storeAddressView = null;
    target.contentLayout = null;

    // Setting each listener to null drops the anonymous class that holds target, so the views stop
    // referring to the activity once unbound.
    llTakeOutView.setOnClickListener(null);
    llTakeOutView = null;
    llGetSelfView.setOnClickListener(null);
    llGetSelfView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    this.target = null;
  }
}
