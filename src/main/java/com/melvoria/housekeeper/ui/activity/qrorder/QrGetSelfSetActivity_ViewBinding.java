/*
 * Connects a QrGetSelfSetActivity to its views. The constructor looks up a switch, two time
 * labels, a packing-charge input and a content container, and wires three clickable views to the
 * activity's shared click handler. The private fields hold only those clickable views so their
 * listeners can be removed later. The constructor must run first; unbind() is valid once, and
 * after it every view field on the target is null.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.melvoria.housekeeper.R;

/**
 * Binds the SwitchButton, work and reserve time labels, packing charge input and content layout,
 * and routes three clicks to one onViewClick(View).
 */
public class QrGetSelfSetActivity_ViewBinding<T extends QrGetSelfSetActivity> implements Unbinder {
  protected T target;

  private View llWorkTimeView;

  private View llReserveTimeView;

  private View btnSaveView;

  @UiThread
  public QrGetSelfSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an IllegalStateException if the id is missing or the view
    // is not a SwitchButton. The quoted text is used only in that message.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.workTimeText = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
    target.reserveTimeText = Utils.findRequiredViewAsType(source, R.id.tv_reserve_time, "field 'tvReserveTime'", TextView.class);
    target.packingFeeEdit = Utils.findRequiredViewAsType(source, R.id.et_baling_charges, "field 'etBalingCharges'", EditText.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_work_time, "method 'onViewClicked'");
    llWorkTimeView = view;
    // All debounced listeners share one enabled flag. A click on the work time row therefore also
    // blocks clicks on the reserve time row and the save button until the main thread has handled
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reserve_time, "method 'onViewClicked'");
    llReserveTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.switchButton = null;
    target.workTimeText = null;
    target.reserveTimeText = null;
    target.packingFeeEdit = null;
    target.contentLayout = null;

    llWorkTimeView.setOnClickListener(null);
    llWorkTimeView = null;
    llReserveTimeView.setOnClickListener(null);
    llReserveTimeView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    this.target = null;
  }
}
