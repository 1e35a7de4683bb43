/*
 * Binds a QrCateAddActivity to its layout. A name label, a name input and a save button are stored
 * on the target, and a click on the button calls submitCategory(). unbind() clears all three
 * fields and the listener, and may run only once.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class QrCateAddActivity_ViewBinding<T extends QrCateAddActivity> implements Unbinder {
  protected T target;

  private View btnSaveView;

  @UiThread
  public QrCateAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.nameLabel = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.nameInput = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // The save button is looked up once as a plain View. castView then checks that it is a Button
    // before it is stored on the target, and the same View gets the click listener and is kept so
    // unbind() can detach it.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.saveButton = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitCategory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameLabel = null;
    target.nameInput = null;
    target.saveButton = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    this.target = null;
  }
}
