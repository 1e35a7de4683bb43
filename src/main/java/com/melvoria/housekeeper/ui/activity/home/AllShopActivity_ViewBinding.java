/*
 * Binds the all-shop screen's views to its activity. The constructor looks up the RecyclerView and
 * the back icon in the source view, then sends debounced back clicks to onAllShopClick. unbind
 * reverses both steps and clears target, so a second call throws IllegalStateException.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class AllShopActivity_ViewBinding<T extends AllShopActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public AllShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRcvAllShop = Utils.findRequiredViewAsType(source, R.id.rcv_all_shop, "field 'mRcvAllShop'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_all_shop_back, "method 'onAllShopClick'");
    // The back icon has no field on the activity, so this reference is the only way unbind can
    // detach its listener.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is ignored, because onAllShopClick takes no arguments.
        target.onAllShopClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcvAllShop = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
