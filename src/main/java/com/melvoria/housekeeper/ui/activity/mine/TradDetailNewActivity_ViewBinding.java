package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

/**
 * Binds the views of a TradDetailNewActivity layout to the activity's fields and routes clicks to
 * its single onClick handler. Each binding instance is one-shot: after unbind it cannot be reused.
 */
public class TradDetailNewActivity_ViewBinding<T extends TradDetailNewActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the field on the target may be nulled first, so
   * the binding holds its own reference.
   */
  private View llActualAmountView;

  private View llOriginOrderCodeView;

  private View btnInvoiceView;

  private View llRemarkView;

  private View tvTipOrderFeeView;

  private View tvTipAddFeeView;

  /**
   * Every lookup is "required", so a layout missing any of these ids fails here with an exception
   * naming the field, not later with a null field.
   */
  @UiThread
  public TradDetailNewActivity_ViewBinding(final T target, View source) {
    View view;
    this.target = target;

    target.ll_device_name = Utils.findRequiredViewAsType(source, R.id.ll_device_name, "field 'll_device_name'", LinearLayout.class);
    target.ll_device_module = Utils.findRequiredViewAsType(source, R.id.ll_device_module, "field 'll_device_module'", LinearLayout.class);
    target.ll_settle_type = Utils.findRequiredViewAsType(source, R.id.ll_settle_type, "field 'll_settle_type'", LinearLayout.class);
    // This id is both stored in a field and given a click handler, so it is looked up once and
    // then cast, rather than searched for twice.
    view = Utils.findRequiredView(source, R.id.ll_actual_amount, "field 'll_actual_amount' and method 'onClick'");
    target.ll_actual_amount = Utils.castView(view, R.id.ll_actual_amount, "field 'll_actual_amount'", LinearLayout.class);
    llActualAmountView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views share target.onClick, which must tell them apart by the id of v.
        target.onClick(v);
      }
    });
    target.mTvAddFee = Utils.findRequiredViewAsType(source, R.id.tv_add_fee, "field 'mTvAddFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_origin_order_code, "field 'll_origin_order_code' and method 'onClick'");
    target.ll_origin_order_code = Utils.castView(view, R.id.ll_origin_order_code, "field 'll_origin_order_code'", LinearLayout.class);
    llOriginOrderCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'mTvOrderAmount'", TextView.class);
    target.tv_origin_order_code = Utils.findRequiredViewAsType(source, R.id.tv_origin_order_code, "field 'tv_origin_order_code'", TextView.class);
    target.mTvTradeTime = Utils.findRequiredViewAsType(source, R.id.tv_trade_time, "field 'mTvTradeTime'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvTradeTypeName = Utils.findRequiredViewAsType(source, R.id.tv_trade_type_name, "field 'mTvTradeTypeName'", TextView.class);
    target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
    target.mTvOrderFee = Utils.findRequiredViewAsType(source, R.id.tv_order_fee, "field 'mTvOrderFee'", TextView.class);
    target.mTvOrderActualAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_actual_amount, "field 'mTvOrderActualAmount'", TextView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mLlServiceFee = Utils.findRequiredViewAsType(source, R.id.ll_service_fee, "field 'mLlServiceFee'", LinearLayout.class);
    target.mIvServiceFee = Utils.findRequiredViewAsType(source, R.id.iv_service_fee, "field 'mIvServiceFee'", ImageView.class);
    target.ivRemark = Utils.findRequiredViewAsType(source, R.id.iv_remark, "field 'ivRemark'", ImageView.class);
    target.mTvTradeSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_trade_subtitle, "field 'mTvTradeSubTitle'", TextView.class);
    target.mTvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'mTvTimeTitle'", TextView.class);
    target.mTvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'mTvTypeTitle'", TextView.class);
    target.tvMerOrderId = Utils.findRequiredViewAsType(source, R.id.tv_mer_order_id, "field 'tvMerOrderId'", TextView.class);
    target.mTvOrderStatusName = Utils.findRequiredViewAsType(source, R.id.tv_order_status_name, "field 'mTvOrderStatusName'", TextView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'mTvDeviceType'", TextView.class);
    target.mLlRemarkInfo = Utils.findRequiredViewAsType(source, R.id.ll_remark_info, "field 'mLlRemarkInfo'", LinearLayout.class);
    target.tvRemarkName = Utils.findRequiredViewAsType(source, R.id.tv_remark_name, "field 'tvRemarkName'", TextView.class);
    target.llTradeCode = Utils.findRequiredViewAsType(source, R.id.ll_trade_code, "field 'llTradeCode'", LinearLayout.class);
    target.tvTradeCode = Utils.findRequiredViewAsType(source, R.id.tv_trade_code, "field 'tvTradeCode'", TextView.class);
    // The field name and the id differ here: llSettleStatus is bound from ll_df_status, so
    // renaming either side must keep this pairing.
    target.llSettleStatus = Utils.findRequiredViewAsType(source, R.id.ll_df_status, "field 'llSettleStatus'", LinearLayout.class);
    target.tvSettleStatus = Utils.findRequiredViewAsType(source, R.id.tv_settle_status, "field 'tvSettleStatus'", TextView.class);
    target.tvSettleType = Utils.findRequiredViewAsType(source, R.id.tv_settle_type, "field 'tvSettleType'", TextView.class);
    target.tv_operater_no = Utils.findRequiredViewAsType(source, R.id.tv_operater_no, "field 'tv_operater_no'", TextView.class);
    // Field ali_wx_remark reads from tv_ali_wx_remark; the field name lacks the tv_ prefix.
    target.ali_wx_remark = Utils.findRequiredViewAsType(source, R.id.tv_ali_wx_remark, "field 'ali_wx_remark'", TextView.class);
    target.ll_ali_wx_remark = Utils.findRequiredViewAsType(source, R.id.ll_ali_wx_remark, "field 'll_ali_wx_remark'", LinearLayout.class);
    target.tvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'tvStuName'", TextView.class);
    target.llStuName = Utils.findRequiredViewAsType(source, R.id.ll_stu_name, "field 'llStuName'", LinearLayout.class);
    target.tvPreName = Utils.findRequiredViewAsType(source, R.id.tv_pre_name, "field 'tvPreName'", TextView.class);
    target.llPreName = Utils.findRequiredViewAsType(source, R.id.ll_pre_name, "field 'llPreName'", LinearLayout.class);
    target.tvPrePhone = Utils.findRequiredViewAsType(source, R.id.tv_pre_phone, "field 'tvPrePhone'", TextView.class);
    target.llPrePhone = Utils.findRequiredViewAsType(source, R.id.ll_pre_phone, "field 'llPrePhone'", LinearLayout.class);
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    target.llCourse = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
    target.tvEstateName = Utils.findRequiredViewAsType(source, R.id.tv_estate_name, "field 'tvEstateName'", TextView.class);
    target.llEstateName = Utils.findRequiredViewAsType(source, R.id.ll_estate_name, "field 'llEstateName'", LinearLayout.class);
    target.tvEstateFloor = Utils.findRequiredViewAsType(source, R.id.tv_estate_floor, "field 'tvEstateFloor'", TextView.class);
    target.llEstateFloor = Utils.findRequiredViewAsType(source, R.id.ll_estate_floor, "field 'llEstateFloor'", LinearLayout.class);
    target.tvEstateUnit = Utils.findRequiredViewAsType(source, R.id.tv_estate_unit, "field 'tvEstateUnit'", TextView.class);
    target.llEstateUnit = Utils.findRequiredViewAsType(source, R.id.ll_estate_unit, "field 'llEstateUnit'", LinearLayout.class);
    target.tvEstateRoom = Utils.findRequiredViewAsType(source, R.id.tv_estate_room, "field 'tvEstateRoom'", TextView.class);
    target.llEstateRoom = Utils.findRequiredViewAsType(source, R.id.ll_estate_room, "field 'llEstateRoom'", LinearLayout.class);
    target.tvEstatePhone = Utils.findRequiredViewAsType(source, R.id.tv_estate_phone, "field 'tvEstatePhone'", TextView.class);
    target.llEstatePhone = Utils.findRequiredViewAsType(source, R.id.ll_estate_phone, "field 'llEstatePhone'", LinearLayout.class);
    target.tvEstateType = Utils.findRequiredViewAsType(source, R.id.tv_estate_type, "field 'tvEstateType'", TextView.class);
    target.llEstateType = Utils.findRequiredViewAsType(source, R.id.ll_estate_type, "field 'llEstateType'", LinearLayout.class);
    target.tvOrderAmt = Utils.findRequiredViewAsType(source, R.id.tv_order_amt, "field 'tvOrderAmt'", TextView.class);
    target.tvPayAmt = Utils.findRequiredViewAsType(source, R.id.tv_pay_amt, "field 'tvPayAmt'", TextView.class);
    target.tvCouponAmt = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amt, "field 'tvCouponAmt'", TextView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.llRemarkList = Utils.findRequiredViewAsType(source, R.id.ll_remark_list, "field 'llRemarkList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_invoice, "field 'btnInvoice' and method 'onClick'");
    target.btnInvoice = Utils.castView(view, R.id.btn_invoice, "field 'btnInvoice'", Button.class);
    btnInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_remark has no field on the target, only a click handler, so the only reference to it is
    // llRemarkView.
    view = Utils.findRequiredView(source, R.id.ll_remark, "method 'onClick'");
    llRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip_order_fee, "method 'onClick'");
    tvTipOrderFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip_add_fee, "method 'onClick'");
    tvTipAddFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called at most once; a second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the view tree be collected even while the activity object
    // lives on, and makes any later access fail fast.
    target.ll_device_name = null;
    target.ll_device_module = null;
    target.ll_settle_type = null;
    target.ll_actual_amount = null;
    target.mTvAddFee = null;
    target.ll_origin_order_code = null;
    target.mTvOrderAmount = null;
    target.tv_origin_order_code = null;
    target.mTvTradeTime = null;
    target.mTvOrderStatus = null;
    target.mTvTradeTypeName = null;
    target.mTvOrderId = null;
    target.mTvOrderFee = null;
    target.mTvOrderActualAmount = null;
    target.mTvShopName = null;
    target.mLlServiceFee = null;
    target.mIvServiceFee = null;
    target.ivRemark = null;
    target.mTvTradeSubTitle = null;
    target.mTvTimeTitle = null;
    target.mTvTypeTitle = null;
    target.tvMerOrderId = null;
    target.mTvOrderStatusName = null;
    target.mTvDeviceName = null;
    target.mTvDeviceType = null;
    target.mLlRemarkInfo = null;
    target.tvRemarkName = null;
    target.llTradeCode = null;
    target.tvTradeCode = null;
    target.llSettleStatus = null;
    target.tvSettleStatus = null;
    target.tvSettleType = null;
    target.tv_operater_no = null;
    target.ali_wx_remark = null;
    target.ll_ali_wx_remark = null;
    target.tvStuName = null;
    target.llStuName = null;
    target.tvPreName = null;
    target.llPreName = null;
    target.tvPrePhone = null;
    target.llPrePhone = null;
    target.tvCourse = null;
    target.llCourse = null;
    target.tvEstateName = null;
    target.llEstateName = null;
    target.tvEstateFloor = null;
    target.llEstateFloor = null;
    target.tvEstateUnit = null;
    target.llEstateUnit = null;
    target.tvEstateRoom = null;
    target.llEstateRoom = null;
    target.tvEstatePhone = null;
    target.llEstatePhone = null;
    target.tvEstateType = null;
    target.llEstateType = null;
    target.tvOrderAmt = null;
    target.tvPayAmt = null;
    target.tvCouponAmt = null;
    target.llCoupon = null;
    target.llRemarkList = null;
    target.btnInvoice = null;

    // Listeners are cleared because each anonymous listener captures target; leaving them set
    // would keep the activity reachable from the views.
    llActualAmountView.setOnClickListener(null);
    llActualAmountView = null;
    llOriginOrderCodeView.setOnClickListener(null);
    llOriginOrderCodeView = null;
    btnInvoiceView.setOnClickListener(null);
    btnInvoiceView = null;
    llRemarkView.setOnClickListener(null);
    llRemarkView = null;
    tvTipOrderFeeView.setOnClickListener(null);
    tvTipOrderFeeView = null;
    tvTipAddFeeView.setOnClickListener(null);
    tvTipAddFeeView = null;

    // Cleared last so the guard above rejects any repeated unbind.
    this.target = null;
  }
}
