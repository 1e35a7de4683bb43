/*
 * Connects a BossDevicesActivity to its layout by storing the required RecyclerView on the
 * activity. Debounced taps on the back icon go to the activity's onClick with the tapped view.
 * unbind clears the list field, detaches the listener and the target, and throws if called again.
 */
package com.melvoria.housekeeper.ui.activity.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class BossDevicesActivity_ViewBinding<T extends BossDevicesActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public BossDevicesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;

    // The anonymous listener captures target, so removing it stops the back view from keeping the
    // activity reachable after unbinding.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
