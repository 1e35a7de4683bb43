/*
 * Binds a single-field edit screen. A ClearEditText is stored as deviceNameEdit, the back icon
 * calls onBackClick, and the confirm text calls onSubmitClick. unbind releases the field and both
 * listeners.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.view.ClearEditText;

public class EditEtActivity_ViewBinding<T extends EditEtActivity> implements Unbinder {
  protected T target;

  private View view1;

  private View view2;

  @UiThread
  public EditEtActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The cast requires the project's own ClearEditText class at et_device_name. A plain EditText
    // there would make this lookup throw.
    target.deviceNameEdit = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'mEtDeviceName'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_info_back, "method 'onBackClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    // The tv_ok_change tap calls onSubmitClick. The text in the description is used only if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.tv_ok_change, "method 'onOkChange'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Submission reads deviceNameEdit in the activity, so it depends on this binding having
        // completed.
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deviceNameEdit = null;

    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;

    this.target = null;
  }
}
