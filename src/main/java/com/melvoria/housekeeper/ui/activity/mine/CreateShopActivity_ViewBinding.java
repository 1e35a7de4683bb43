/*
 * Connects a CreateShopActivity to its layout. The constructor finds the shop list and the name
 * and address inputs inside source, stores them on the activity, and sends taps on two more views
 * to openRelateDevice and submitShop. unbind undoes all of this and may run only once.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class CreateShopActivity_ViewBinding<T extends CreateShopActivity> implements Unbinder {
  protected T target;

  private View view1;

  private View view2;

  @UiThread
  public CreateShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing from source or the view has
    // another class. The message includes the quoted description, so a layout mismatch fails here
    // while the screen is being built.
    target.shopList = Utils.findRequiredViewAsType(source, R.id.rcv_create_shop, "field 'mRcvCreateShop'", RecyclerView.class);
    target.nameInput = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'mEtShopName'", EditText.class);
    target.addressInput = Utils.findRequiredViewAsType(source, R.id.et_shop_address, "field 'mEtShopAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_relate_device, "method 'onRelateDevice'");
    view1 = view;
    // The debouncing listener ignores further clicks until the current one has been handled and
    // the main thread has moved on. A fast double tap therefore calls openRelateDevice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openRelateDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_shop, "method 'onCreateShop'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitShop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopList = null;
    target.nameInput = null;
    target.addressInput = null;

    // The listeners are removed because each anonymous listener captures target. Left in place,
    // they would keep the activity reachable from these views.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;

    this.target = null;
  }
}
