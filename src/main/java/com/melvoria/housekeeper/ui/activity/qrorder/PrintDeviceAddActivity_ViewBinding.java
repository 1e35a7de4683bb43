/*
 * Binds PrintDeviceAddActivity's form. This covers three required-field markers, name and serial
 * inputs, radio buttons and groups for kitchen and merchant counts, print types and cart type, two
 * layouts, two checkboxes, the scan image and the delete button. The constructor fills the
 * activity's thirty fields in layout order and registers a listener whenever it reaches a
 * clickable view. It keeps all five clickable views in its own fields. unbind nulls every field it
 * set on the activity, detaches the five listeners and clears target, so it may run only once.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

/**
 * Binds PrintDeviceAddActivity; five clickable views (scan, kitchen and merchant custom options,
 * delete, save) all call handleClick(View), which must tell them apart by the view's id.
 */
public class PrintDeviceAddActivity_ViewBinding<T extends PrintDeviceAddActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; the null check at the start of unbind
   * depends on that.
   */
  protected T target;

  /**
   * These five fields are kept only so unbind can detach listeners. The scan, kitchen diy,
   * merchant diy and delete views are also exposed to the activity under their own names, while
   * the save view is not.
   */
  private View scanView;

  private View kitchenDiyView;

  private View merDiyView;

  private View deleteView;

  private View saveView;

  @UiThread
  public PrintDeviceAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view has another type, so the layout must contain every one of these ids.
    target.redLabel0 = Utils.findRequiredViewAsType(source, R.id.tv_red0, "field 'tvRed0'", TextView.class);
    target.redLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_red1, "field 'tvRed1'", TextView.class);
    target.redLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_red2, "field 'tvRed2'", TextView.class);
    target.firmNameText = Utils.findRequiredViewAsType(source, R.id.tv_firm_name, "field 'tvFirmName'", TextView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.snEdit = Utils.findRequiredViewAsType(source, R.id.et_sn, "field 'etSn'", EditText.class);
    View view;
    // Views that are both fields and click targets are fetched once and then cast, so the
    // activity's field and the view passed to handleClick are the same instance.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.scanImage = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    target.kitchenNum1Radio = Utils.findRequiredViewAsType(source, R.id.rb_kitchen_num1, "field 'rbKitchenNum1'", RadioButton.class);
    target.kitchenNum2Radio = Utils.findRequiredViewAsType(source, R.id.rb_kitchen_num2, "field 'rbKitchenNum2'", RadioButton.class);
    target.kitchenNum3Radio = Utils.findRequiredViewAsType(source, R.id.rb_kitchen_num3, "field 'rbKitchenNum3'", RadioButton.class);
    // Radio buttons and their groups are stored as separate fields; the binding attaches no
    // checked-change listener to any group.
    target.kitchenNumGroup = Utils.findRequiredViewAsType(source, R.id.rg_kitchen_num, "field 'rgKitchenNum'", RadioGroup.class);
    target.merNum1Radio = Utils.findRequiredViewAsType(source, R.id.rb_mer_num1, "field 'rbMerNum1'", RadioButton.class);
    target.merNum2Radio = Utils.findRequiredViewAsType(source, R.id.rb_mer_num2, "field 'rbMerNum2'", RadioButton.class);
    target.merNum3Radio = Utils.findRequiredViewAsType(source, R.id.rb_mer_num3, "field 'rbMerNum3'", RadioButton.class);
    target.merNumGroup = Utils.findRequiredViewAsType(source, R.id.rg_mer_num, "field 'rgMerNum'", RadioGroup.class);
    target.kitchenStandardRadio = Utils.findRequiredViewAsType(source, R.id.rb_kitchen_standard, "field 'rbKitchenStandard'", RadioButton.class);
    // rb_kitchen_diy gets an ordinary click listener, so tapping it reaches handleClick even when
    // it is already checked and its group's selection does not change.
    view = Utils.findRequiredView(source, R.id.rb_kitchen_diy, "field 'rbKitchenDiy' and method 'onViewClicked'");
    target.kitchenDiyRadio = Utils.castView(view, R.id.rb_kitchen_diy, "field 'rbKitchenDiy'", RadioButton.class);
    kitchenDiyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    target.kitchenTypeGroup = Utils.findRequiredViewAsType(source, R.id.rg_kitchen_type, "field 'rgKitchenType'", RadioGroup.class);
    target.merStandardRadio = Utils.findRequiredViewAsType(source, R.id.rb_mer_standard, "field 'rbMerStandard'", RadioButton.class);
    // Same pattern for rb_mer_diy; the two standard radios have no listeners here.
    view = Utils.findRequiredView(source, R.id.rb_mer_diy, "field 'rbMerDiy' and method 'onViewClicked'");
    target.merDiyRadio = Utils.castView(view, R.id.rb_mer_diy, "field 'rbMerDiy'", RadioButton.class);
    merDiyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    target.merTypeGroup = Utils.findRequiredViewAsType(source, R.id.rg_mer_type, "field 'rgMerType'", RadioGroup.class);
    target.cartOrderRadio = Utils.findRequiredViewAsType(source, R.id.rb_cart_order, "field 'rbCartOrder'", RadioButton.class);
    target.cartCateRadio = Utils.findRequiredViewAsType(source, R.id.rb_cart_cate, "field 'rbCartCate'", RadioButton.class);
    target.cartProductRadio = Utils.findRequiredViewAsType(source, R.id.rb_cart_product, "field 'rbCartProduct'", RadioButton.class);
    target.cartTypeGroup = Utils.findRequiredViewAsType(source, R.id.rg_cart_type, "field 'rgCartType'", RadioGroup.class);
    target.feLayout = Utils.findRequiredViewAsType(source, R.id.ll_fe, "field 'llFe'", LinearLayout.class);
    target.firmLayout = Utils.findRequiredViewAsType(source, R.id.ll_firm, "field 'llFirm'", LinearLayout.class);
    // rb_order_kitchen and rb_order_mer are read as CheckBox, so the layout must declare them as
    // CheckBox views or the cast fails.
    target.orderKitchenCheck = Utils.findRequiredViewAsType(source, R.id.rb_order_kitchen, "field 'rbOrderKitchen'", CheckBox.class);
    target.orderMerCheck = Utils.findRequiredViewAsType(source, R.id.rb_order_mer, "field 'rbOrderMer'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.deleteButton = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    // btn_save has no activity field; only this binding holds it.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled, so the activity keeps no view references after
    // unbind.
    target.redLabel0 = null;
    target.redLabel1 = null;
    target.redLabel2 = null;
    target.firmNameText = null;
    target.nameEdit = null;
    target.snEdit = null;
    target.scanImage = null;
    target.kitchenNum1Radio = null;
    target.kitchenNum2Radio = null;
    target.kitchenNum3Radio = null;
    target.kitchenNumGroup = null;
    target.merNum1Radio = null;
    target.merNum2Radio = null;
    target.merNum3Radio = null;
    target.merNumGroup = null;
    target.kitchenStandardRadio = null;
    target.kitchenDiyRadio = null;
    target.kitchenTypeGroup = null;
    target.merStandardRadio = null;
    target.merDiyRadio = null;
    target.merTypeGroup = null;
    target.cartOrderRadio = null;
    target.cartCateRadio = null;
    target.cartProductRadio = null;
    target.cartTypeGroup = null;
    target.feLayout = null;
    target.firmLayout = null;
    target.orderKitchenCheck = null;
    target.orderMerCheck = null;
    target.deleteButton = null;

    // Each listener captures target; removing all five keeps the views from holding the activity.
    scanView.setOnClickListener(null);
    scanView = null;
    kitchenDiyView.setOnClickListener(null);
    kitchenDiyView = null;
    merDiyView.setOnClickListener(null);
    merDiyView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    // Cleared last so that a second unbind fails the check above.
    this.target = null;
  }
}
