/*
 * Binds the shop detail screen's shop code text, address text and device list to the activity, and
 * sends debounced clicks on the chat history button to openReport(). unbind nulls the three
 * fields, detaches the button's listener and may run only once.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class ShopDetailActivity_ViewBinding<T extends ShopDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held only for removing the chat history button's listener in unbind.
   */
  private View viewChatHistory;

  @UiThread
  public ShopDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.shopCodeView = Utils.findRequiredViewAsType(source, R.id.tv_shop_code, "field 'mTvShopCode'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'mTvShopAddress'", TextView.class);
    target.deviceRecycler = Utils.findRequiredViewAsType(source, R.id.rcv_device, "field 'mRcvDevice'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_chat_history, "method 'onChatHistoryClick'");
    viewChatHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.openReport();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind is called again after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopCodeView = null;
    target.addressView = null;
    target.deviceRecycler = null;

    // Removing the listener drops its captured reference to the activity.
    viewChatHistory.setOnClickListener(null);
    viewChatHistory = null;

    this.target = null;
  }
}
