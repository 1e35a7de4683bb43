/*
 * Looks up the required RecyclerView with id rv in the source view and stores it in the activity's
 * rv field. unbind clears that field and then target, so calling it a second time throws
 * IllegalStateException.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class ArDayDayPayActivity_ViewBinding<T extends ArDayDayPayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ArDayDayPayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;

    this.target = null;
  }
}
