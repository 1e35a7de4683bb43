/*
 * Binds a ReceiptPayMsgActivity to one TextView and fourteen SwitchButtons, which the field names
 * group into property, retail and education options. A debounced click on the confirm button goes
 * to target.submitSelection. The constructor only fills fields and attaches the listener; the
 * switch states are not read here. unbind() clears all fifteen fields, detaches the confirm
 * listener and nulls target, so a second call throws.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.melvoria.housekeeper.R;

public class ReceiptPayMsgActivity_ViewBinding<T extends ReceiptPayMsgActivity> implements Unbinder {
  protected T target;

  private View confirmButton;

  @UiThread
  public ReceiptPayMsgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.redTextView = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRed'", TextView.class);
    // Each switch lookup casts to com.suke.widget.SwitchButton, so every one of these ids must be
    // that class under source. Otherwise construction throws IllegalStateException naming the
    // quoted description.
    target.propertyPayerNameSwitch = Utils.findRequiredViewAsType(source, R.id.sb_wy_name, "field 'sbWyName'", SwitchButton.class);
    target.propertyPayerPhoneSwitch = Utils.findRequiredViewAsType(source, R.id.sb_wy_phone, "field 'sbWyPhone'", SwitchButton.class);
    target.propertyCommunityNameSwitch = Utils.findRequiredViewAsType(source, R.id.sb_wy_area_name, "field 'sbWyAreaName'", SwitchButton.class);
    target.propertyCommunityAddressSwitch = Utils.findRequiredViewAsType(source, R.id.sb_wy_detail_addrees, "field 'sbWyDetailAddrees'", SwitchButton.class);
    target.propertyCarNoSwitch = Utils.findRequiredViewAsType(source, R.id.sb_wy_car_no, "field 'sbWyCarNo'", SwitchButton.class);
    // The retail group has six switches, one more than the property group's five, because it
    // splits location into province, city, area and address.
    target.retailPayerNameSwitch = Utils.findRequiredViewAsType(source, R.id.sb_ls_name, "field 'sbLsName'", SwitchButton.class);
    target.retailPayerPhoneSwitch = Utils.findRequiredViewAsType(source, R.id.sb_ls_phone, "field 'sbLsPhone'", SwitchButton.class);
    target.retailProvinceSwitch = Utils.findRequiredViewAsType(source, R.id.sb_ls_province, "field 'sbLsProvince'", SwitchButton.class);
    target.retailCitySwitch = Utils.findRequiredViewAsType(source, R.id.sb_ls_city, "field 'sbLsCity'", SwitchButton.class);
    target.retailAreaSwitch = Utils.findRequiredViewAsType(source, R.id.sb_ls_area, "field 'sbLsArea'", SwitchButton.class);
    target.retailAddressSwitch = Utils.findRequiredViewAsType(source, R.id.sb_ls_detail_addrees, "field 'sbLsDetailAddrees'", SwitchButton.class);
    target.educationStudentNameSwitch = Utils.findRequiredViewAsType(source, R.id.sb_px_stu_name, "field 'sbPxStuName'", SwitchButton.class);
    target.educationParentNameSwitch = Utils.findRequiredViewAsType(source, R.id.sb_px_pre_name, "field 'sbPxPreName'", SwitchButton.class);
    target.educationParentPhoneSwitch = Utils.findRequiredViewAsType(source, R.id.sb_px_pre_phone, "field 'sbPxPrePhone'", SwitchButton.class);
    // The button is held only in this binding's field so that unbind() can remove its listener;
    // the activity keeps no reference to it.
    confirmButton = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // submitSelection takes no argument, so the clicked view is not passed on. The debouncing
        // listener still drops a second tap made before the main thread re-enables clicks.
        target.submitSelection();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second call, because the last step below leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.redTextView = null;
    target.propertyPayerNameSwitch = null;
    target.propertyPayerPhoneSwitch = null;
    target.propertyCommunityNameSwitch = null;
    target.propertyCommunityAddressSwitch = null;
    target.propertyCarNoSwitch = null;
    target.retailPayerNameSwitch = null;
    target.retailPayerPhoneSwitch = null;
    target.retailProvinceSwitch = null;
    target.retailCitySwitch = null;
    target.retailAreaSwitch = null;
    target.retailAddressSwitch = null;
    target.educationStudentNameSwitch = null;
    target.educationParentNameSwitch = null;
    target.educationParentPhoneSwitch = null;

    // The listener captures target, so it is detached before the field is dropped; otherwise a
    // button that outlives the activity would keep the activity reachable.
    confirmButton.setOnClickListener(null);
    confirmButton = null;
    this.target = null;
  }
}
