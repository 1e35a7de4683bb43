/*
 * Connects a BossMineFragment to its profile layout. Four display views are looked up and stored
 * on the fragment. Six menu rows and the logout button each get a debounced click listener that
 * forwards the clicked view to the fragment's onMenuClick. Because all seven share one handler,
 * the fragment can tell them apart only through the view passed in. unbind nulls the six fragment
 * fields and detaches every listener, and may only run once.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BossMineFragment_ViewBinding<T extends BossMineFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these seven references exists so unbind can remove its listener; only the merchant and
   * store rows are also exposed as fragment fields.
   */
  private View viewMerchant;

  private View viewStore;

  private View viewMyDevice;

  private View viewModifyPwd;

  private View viewReply;

  private View viewCustomer;

  private View viewLoginOut;

  @UiThread
  public BossMineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.headerImage = Utils.findRequiredViewAsType(source, R.id.civ_header_img, "field 'circleImageView'", CircleImageView.class);
    target.merchantNameView = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    target.merchantPhoneView = Utils.findRequiredViewAsType(source, R.id.tv_merchant_phone, "field 'tvMerchantPhone'", TextView.class);
    target.serviceNumberView = Utils.findRequiredViewAsType(source, R.id.tv_service_number, "field 'tvServiceNumber'", TextView.class);
    // The row is looked up once as a plain View and then cast to LinearLayout for the fragment
    // field, so the same object serves as both the stored layout and the click source. castView
    // fails if the row in the layout is not a LinearLayout.
    viewMerchant = Utils.findRequiredView(source, R.id.ll_merchant, "field 'llMerchant' and method 'onViewClicked'");
    target.merchantLayout = Utils.castView(viewMerchant, R.id.ll_merchant, "field 'llMerchant'", LinearLayout.class);
    viewMerchant.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    viewStore = Utils.findRequiredView(source, R.id.ll_store, "field 'llStore' and method 'onViewClicked'");
    target.storeLayout = Utils.castView(viewStore, R.id.ll_store, "field 'llStore'", LinearLayout.class);
    viewStore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    // From here on the rows are bound only for clicks, and the fragment keeps no field for them,
    // so these private references are the only way to reach them in unbind.
    viewMyDevice = Utils.findRequiredView(source, R.id.ll_my_device, "method 'onViewClicked'");
    viewMyDevice.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    viewModifyPwd = Utils.findRequiredView(source, R.id.ll_modify_pwd, "method 'onViewClicked'");
    viewModifyPwd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    viewReply = Utils.findRequiredView(source, R.id.ll_reply, "method 'onViewClicked'");
    viewReply.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    viewCustomer = Utils.findRequiredView(source, R.id.ll_customer, "method 'onViewClicked'");
    viewCustomer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
    // The logout button goes through the same onMenuClick as the menu rows, with no separate
    // handler.
    viewLoginOut = Utils.findRequiredView(source, R.id.btn_login_out, "method 'onViewClicked'");
    viewLoginOut.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerImage = null;
    target.merchantNameView = null;
    target.merchantPhoneView = null;
    target.serviceNumberView = null;
    target.merchantLayout = null;
    target.storeLayout = null;

    // Each listener holds the fragment captured at construction, so each must be detached here or
    // the views would keep forwarding clicks to it after unbind.
    viewMerchant.setOnClickListener(null);
    viewMerchant = null;
    viewStore.setOnClickListener(null);
    viewStore = null;
    viewMyDevice.setOnClickListener(null);
    viewMyDevice = null;
    viewModifyPwd.setOnClickListener(null);
    viewModifyPwd = null;
    viewReply.setOnClickListener(null);
    viewReply = null;
    viewCustomer.setOnClickListener(null);
    viewCustomer = null;
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;

    this.target = null;
  }
}
