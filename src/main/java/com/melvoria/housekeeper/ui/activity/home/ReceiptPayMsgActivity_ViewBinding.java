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

/**
 * Binds fifteen switches and one label. Only the confirm button takes clicks.
 */
public class ReceiptPayMsgActivity_ViewBinding<T extends ReceiptPayMsgActivity> implements Unbinder {
  protected T target;

  private View confirmButton;

  @UiThread
  public ReceiptPayMsgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Every lookup is required. The first missing id throws IllegalStateException, and the fields
    // after it stay unset.
    target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRed'", TextView.class);
    // The class is checked too, so each id must be a com.suke SwitchButton.
    target.sbWyName = Utils.findRequiredViewAsType(source, R.id.sb_wy_name, "field 'sbWyName'", SwitchButton.class);
    target.sbWyPhone = Utils.findRequiredViewAsType(source, R.id.sb_wy_phone, "field 'sbWyPhone'", SwitchButton.class);
    target.sbWyAreaName = Utils.findRequiredViewAsType(source, R.id.sb_wy_area_name, "field 'sbWyAreaName'", SwitchButton.class);
    target.sbWyDetailAddrees = Utils.findRequiredViewAsType(source, R.id.sb_wy_detail_addrees, "field 'sbWyDetailAddrees'", SwitchButton.class);
    target.sbWyCarNo = Utils.findRequiredViewAsType(source, R.id.sb_wy_car_no, "field 'sbWyCarNo'", SwitchButton.class);
    target.sbLsName = Utils.findRequiredViewAsType(source, R.id.sb_ls_name, "field 'sbLsName'", SwitchButton.class);
    target.sbLsPhone = Utils.findRequiredViewAsType(source, R.id.sb_ls_phone, "field 'sbLsPhone'", SwitchButton.class);
    target.sbLsProvince = Utils.findRequiredViewAsType(source, R.id.sb_ls_province, "field 'sbLsProvince'", SwitchButton.class);
    target.sbLsCity = Utils.findRequiredViewAsType(source, R.id.sb_ls_city, "field 'sbLsCity'", SwitchButton.class);
    target.sbLsArea = Utils.findRequiredViewAsType(source, R.id.sb_ls_area, "field 'sbLsArea'", SwitchButton.class);
    target.sbLsDetailAddrees = Utils.findRequiredViewAsType(source, R.id.sb_ls_detail_addrees, "field 'sbLsDetailAddrees'", SwitchButton.class);
    target.sbPxStuName = Utils.findRequiredViewAsType(source, R.id.sb_px_stu_name, "field 'sbPxStuName'", SwitchButton.class);
    target.sbPxPreName = Utils.findRequiredViewAsType(source, R.id.sb_px_pre_name, "field 'sbPxPreName'", SwitchButton.class);
    target.sbPxPrePhone = Utils.findRequiredViewAsType(source, R.id.sb_px_pre_phone, "field 'sbPxPrePhone'", SwitchButton.class);
    confirmButton = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view is passed. The handler takes no argument, which works because it has a single
        // source.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRed = null;
    target.sbWyName = null;
    target.sbWyPhone = null;
    target.sbWyAreaName = null;
    target.sbWyDetailAddrees = null;
    target.sbWyCarNo = null;
    target.sbLsName = null;
    target.sbLsPhone = null;
    target.sbLsProvince = null;
    target.sbLsCity = null;
    target.sbLsArea = null;
    target.sbLsDetailAddrees = null;
    target.sbPxStuName = null;
    target.sbPxPreName = null;
    target.sbPxPrePhone = null;

    // Removing the listener drops its captured reference to target.
    confirmButton.setOnClickListener(null);
    confirmButton = null;
    // Must stay last, because the null check at the top relies on it.
    this.target = null;
  }
}
