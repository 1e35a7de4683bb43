/*
 * Binds BoardAreaAddActivity's text input and save button, and makes a tap on the save button call
 * the activity's submit. unbind nulls both fields, detaches the listener and clears target, after
 * which another unbind throws IllegalStateException.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class BoardAreaAddActivity_ViewBinding<T extends BoardAreaAddActivity> implements Unbinder {
  protected T target;

  private View saveView;

  @UiThread
  public BoardAreaAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // The button is fetched once and then cast, so saveButton and the clicked view are the same
    // instance.
    View view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.saveButton = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // submit here takes no argument, since the save button is the only click source.
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameEdit = null;
    target.saveButton = null;

    // The listener holds target, so it is removed to stop the save view from keeping the activity
    // reachable.
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
