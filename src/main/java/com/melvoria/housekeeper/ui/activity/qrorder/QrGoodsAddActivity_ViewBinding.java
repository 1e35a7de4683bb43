/*
 * Looks up views inside a source view, stores them into a QrGoodsAddActivity's fields, and gives
 * six of them a debounced click listener that passes the clicked view to onViewClick. The
 * constructor does all the binding in one pass, and unbind is the only teardown: it nulls each of
 * the nineteen fields it set, detaches the six listeners and clears target. A missing id or a view
 * of the wrong class makes the constructor throw, so the layout must contain every id used here.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.melvoria.housekeeper.R;

/**
 * Binds the views of a QrGoodsAddActivity layout into the activity's fields and routes six clicks
 * to onViewClick; one instance serves one bind and one unbind.
 */
public class QrGoodsAddActivity_ViewBinding<T extends QrGoodsAddActivity> implements Unbinder {
  /**
   * The bound activity; it is non-null from the constructor until unbind, and unbind treats null
   * here as already unbound and throws.
   */
  protected T target;

  /**
   * Each view that gets a listener is also held here, apart from the activity's field, because
   * unbind nulls the activity's fields first and still needs these to detach the listeners.
   */
  private View productCateView;

  private View productImgView;

  private View productRepView;

  private View productSpecView;

  private View productUnitView;

  private View confirmView;

  @UiThread
  public QrGoodsAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when source has no view with this id or
    // the view is not of the given class; the quoted text only feeds that exception's message.
    target.redMark1 = Utils.findRequiredViewAsType(source, R.id.tv_red1, "field 'tvRed1'", TextView.class);
    target.productNameInput = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'etProductName'", EditText.class);
    target.redMark2 = Utils.findRequiredViewAsType(source, R.id.tv_red2, "field 'tvRed2'", TextView.class);
    // Views with both a field and a click are fetched untyped and then cast for the field, so one
    // lookup serves the field, the held reference and the listener.
    view = Utils.findRequiredView(source, R.id.tv_product_cate, "field 'tvProductCate' and method 'onViewClicked'");
    target.categoryText = Utils.castView(view, R.id.tv_product_cate, "field 'tvProductCate'", TextView.class);
    productCateView = view;
    // The debouncing listener drops a second click that lands before the first is handled, so
    // onViewClick must not rely on seeing every tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The call goes through the constructor's final target, not this.target, so the listener
        // keeps the activity reachable from the view until unbind removes it.
        target.onViewClick(v);
      }
    });
    target.redMark3 = Utils.findRequiredViewAsType(source, R.id.tv_red3, "field 'tvRed3'", TextView.class);
    target.priceInput = Utils.findRequiredViewAsType(source, R.id.et_product_price, "field 'etProductPrice'", EditText.class);
    target.putawaySwitch = Utils.findRequiredViewAsType(source, R.id.sb_putaway, "field 'sbPutaway'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.iv_product_img, "field 'ivProductImg' and method 'onViewClicked'");
    target.productImageView = Utils.castView(view, R.id.iv_product_img, "field 'ivProductImg'", ImageView.class);
    productImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_rep, "field 'tvProductRep' and method 'onViewClicked'");
    target.repText = Utils.castView(view, R.id.tv_product_rep, "field 'tvProductRep'", TextView.class);
    productRepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_spec, "field 'tvProductSpec' and method 'onViewClicked'");
    target.specText = Utils.castView(view, R.id.tv_product_spec, "field 'tvProductSpec'", TextView.class);
    productSpecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_unit, "field 'tvProductUnit' and method 'onViewClicked'");
    target.unitText = Utils.castView(view, R.id.tv_product_unit, "field 'tvProductUnit'", TextView.class);
    productUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.descText = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.descInput = Utils.findRequiredViewAsType(source, R.id.et_product_desc, "field 'etProductDesc'", EditText.class);
    target.descCountText = Utils.findRequiredViewAsType(source, R.id.tv_et_num, "field 'tvEtNum'", TextView.class);
    // The confirm button is bound like the others, so repeat taps within the debounce window reach
    // onViewClick only once.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.confirmButton = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mustSwitch = Utils.findRequiredViewAsType(source, R.id.sb_must, "field 'sbMust'", SwitchButton.class);
    target.recommendSwitch = Utils.findRequiredViewAsType(source, R.id.sb_recommend, "field 'sbRecommend'", SwitchButton.class);
    target.miniNumInput = Utils.findRequiredViewAsType(source, R.id.et_mini_num, "field 'etMiniNum'", EditText.class);
    target.maxNumInput = Utils.findRequiredViewAsType(source, R.id.et_max_num, "field 'etMaxNum'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read once into a local so the null check and every clear below use the same reference.
    T target = this.target;
    // Must run once per instance; a repeat call finds this.target already cleared by the last step
    // below and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Fields are nulled in the same order the constructor set them, so after unbind the activity
    // no longer reaches its views through them.
    target.redMark1 = null;
    target.productNameInput = null;
    target.redMark2 = null;
    target.categoryText = null;
    target.redMark3 = null;
    target.priceInput = null;
    target.putawaySwitch = null;
    target.productImageView = null;
    target.repText = null;
    target.specText = null;
    target.unitText = null;
    target.descText = null;
    target.descInput = null;
    target.descCountText = null;
    target.confirmButton = null;
    target.mustSwitch = null;
    target.recommendSwitch = null;
    target.miniNumInput = null;
    target.maxNumInput = null;

    // Passing null removes the listener, which drops the view's hold on the captured activity;
    // only then is the held view reference cleared.
    productCateView.setOnClickListener(null);
    productCateView = null;
    productImgView.setOnClickListener(null);
    productImgView = null;
    productRepView.setOnClickListener(null);
    productRepView = null;
    productSpecView.setOnClickListener(null);
    productSpecView = null;
    productUnitView.setOnClickListener(null);
    productUnitView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
