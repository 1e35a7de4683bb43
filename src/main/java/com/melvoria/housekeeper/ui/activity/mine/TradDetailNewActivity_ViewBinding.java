/*
 * Wires a trade-detail layout into a TradDetailNewActivity. The constructor looks up each listed
 * view under a root view and stores it in a field of the activity. It also attaches click handlers
 * to six of those views, and every handler calls the activity's single onClick(View). unbind
 * reverses that work: it clears the activity's view fields, detaches the six handlers and drops
 * its own reference to the activity. The binding holds the activity in target from construction
 * until unbind, and only the first unbind call on an instance succeeds; a second call throws.
 */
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
 * The type parameter lets one binding serve TradDetailNewActivity or any subclass of it. The
 * binding writes straight into the activity's view fields, so those fields cannot be private.
 */
public class TradDetailNewActivity_ViewBinding<T extends TradDetailNewActivity> implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind; null here is what marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * These six View fields hold the views that received click listeners, kept only so unbind can
   * remove those listeners later. Three of them (ll_remark and the two fee tip texts) are
   * referenced nowhere else.
   */
  private View llActualAmountView;

  private View llOriginOrderCodeView;

  private View btnInvoiceView;

  private View llRemarkView;

  private View tvTipOrderFeeView;

  private View tvTipAddFeeView;

  /**
   * Runs on the main thread because it touches views and sets listeners. source is the root
   * searched for every id. Each lookup is required: a missing id, or a view of the wrong class,
   * throws IllegalStateException with the quoted description in its message. The fields assigned
   * before the failing line stay set, and the later ones are never assigned.
   */
  @UiThread
  public TradDetailNewActivity_ViewBinding(final T target, View source) {
    // Scratch variable reused for each clickable view, holding it through the lookup, the cast,
    // the store and the listener setup.
    View view;
    this.target = target;

    // findRequiredViewAsType does the lookup and the type check in one step. It is used for views
    // that the activity only reads or changes and that get no click handler here.
    target.deviceNameLayout = Utils.findRequiredViewAsType(source, R.id.ll_device_name, "field 'll_device_name'", LinearLayout.class);
    target.deviceModuleLayout = Utils.findRequiredViewAsType(source, R.id.ll_device_module, "field 'll_device_module'", LinearLayout.class);
    target.settleTypeLayout = Utils.findRequiredViewAsType(source, R.id.ll_settle_type, "field 'll_settle_type'", LinearLayout.class);
    // Clickable views are fetched untyped first because the same object is used three times: cast
    // into the activity's typed field, kept in llActualAmountView for unbind, and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_actual_amount, "field 'll_actual_amount' and method 'onClick'");
    target.actualAmountLayout = Utils.castView(view, R.id.ll_actual_amount, "field 'll_actual_amount'", LinearLayout.class);
    llActualAmountView = view;
    // The debouncing listener ignores further clicks until the main thread has moved past the
    // current one, so a burst of taps in that window reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six handlers call the same onClick with the clicked view, so the activity tells them
        // apart by id. For example, a tap on ll_origin_order_code arrives as onClick(v) with
        // v.getId() equal to R.id.ll_origin_order_code. The handler captures the final target
        // parameter, so while attached it keeps the activity reachable from the view.
        target.onClick(v);
      }
    });
    target.addFeeText = Utils.findRequiredViewAsType(source, R.id.tv_add_fee, "field 'mTvAddFee'", TextView.class);
    // Same pattern as ll_actual_amount: one lookup feeds the typed field originOrderCodeLayout,
    // the stored view and the listener.
    view = Utils.findRequiredView(source, R.id.ll_origin_order_code, "field 'll_origin_order_code' and method 'onClick'");
    target.originOrderCodeLayout = Utils.castView(view, R.id.ll_origin_order_code, "field 'll_origin_order_code'", LinearLayout.class);
    llOriginOrderCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.orderAmountText = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'mTvOrderAmount'", TextView.class);
    target.originOrderCodeText = Utils.findRequiredViewAsType(source, R.id.tv_origin_order_code, "field 'tv_origin_order_code'", TextView.class);
    target.tradeTimeText = Utils.findRequiredViewAsType(source, R.id.tv_trade_time, "field 'mTvTradeTime'", TextView.class);
    target.orderStatusText = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.tradeTypeNameText = Utils.findRequiredViewAsType(source, R.id.tv_trade_type_name, "field 'mTvTradeTypeName'", TextView.class);
    target.orderIdText = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
    target.orderFeeText = Utils.findRequiredViewAsType(source, R.id.tv_order_fee, "field 'mTvOrderFee'", TextView.class);
    target.orderActualAmountText = Utils.findRequiredViewAsType(source, R.id.tv_order_actual_amount, "field 'mTvOrderActualAmount'", TextView.class);
    target.shopNameText = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.serviceFeeLayout = Utils.findRequiredViewAsType(source, R.id.ll_service_fee, "field 'mLlServiceFee'", LinearLayout.class);
    target.serviceFeeImage = Utils.findRequiredViewAsType(source, R.id.iv_service_fee, "field 'mIvServiceFee'", ImageView.class);
    target.remarkImage = Utils.findRequiredViewAsType(source, R.id.iv_remark, "field 'ivRemark'", ImageView.class);
    target.tradeSubtitleText = Utils.findRequiredViewAsType(source, R.id.tv_trade_subtitle, "field 'mTvTradeSubTitle'", TextView.class);
    target.timeTitleText = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'mTvTimeTitle'", TextView.class);
    target.typeTitleText = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'mTvTypeTitle'", TextView.class);
    target.merOrderIdText = Utils.findRequiredViewAsType(source, R.id.tv_mer_order_id, "field 'tvMerOrderId'", TextView.class);
    target.orderStatusNameText = Utils.findRequiredViewAsType(source, R.id.tv_order_status_name, "field 'mTvOrderStatusName'", TextView.class);
    target.deviceNameText = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.deviceTypeText = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'mTvDeviceType'", TextView.class);
    target.remarkInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_remark_info, "field 'mLlRemarkInfo'", LinearLayout.class);
    target.remarkNameText = Utils.findRequiredViewAsType(source, R.id.tv_remark_name, "field 'tvRemarkName'", TextView.class);
    target.tradeCodeLayout = Utils.findRequiredViewAsType(source, R.id.ll_trade_code, "field 'llTradeCode'", LinearLayout.class);
    target.tradeCodeText = Utils.findRequiredViewAsType(source, R.id.tv_trade_code, "field 'tvTradeCode'", TextView.class);
    target.dfStatusLayout = Utils.findRequiredViewAsType(source, R.id.ll_df_status, "field 'llSettleStatus'", LinearLayout.class);
    target.settleStatusText = Utils.findRequiredViewAsType(source, R.id.tv_settle_status, "field 'tvSettleStatus'", TextView.class);
    target.settleTypeText = Utils.findRequiredViewAsType(source, R.id.tv_settle_type, "field 'tvSettleType'", TextView.class);
    target.operaterNoText = Utils.findRequiredViewAsType(source, R.id.tv_operater_no, "field 'tv_operater_no'", TextView.class);
    target.aliWxRemarkText = Utils.findRequiredViewAsType(source, R.id.tv_ali_wx_remark, "field 'ali_wx_remark'", TextView.class);
    target.aliWxRemarkLayout = Utils.findRequiredViewAsType(source, R.id.ll_ali_wx_remark, "field 'll_ali_wx_remark'", LinearLayout.class);
    target.stuNameText = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'tvStuName'", TextView.class);
    target.stuNameLayout = Utils.findRequiredViewAsType(source, R.id.ll_stu_name, "field 'llStuName'", LinearLayout.class);
    target.preNameText = Utils.findRequiredViewAsType(source, R.id.tv_pre_name, "field 'tvPreName'", TextView.class);
    target.preNameLayout = Utils.findRequiredViewAsType(source, R.id.ll_pre_name, "field 'llPreName'", LinearLayout.class);
    target.prePhoneText = Utils.findRequiredViewAsType(source, R.id.tv_pre_phone, "field 'tvPrePhone'", TextView.class);
    target.prePhoneLayout = Utils.findRequiredViewAsType(source, R.id.ll_pre_phone, "field 'llPrePhone'", LinearLayout.class);
    target.courseText = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    target.courseLayout = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
    target.estateNameText = Utils.findRequiredViewAsType(source, R.id.tv_estate_name, "field 'tvEstateName'", TextView.class);
    target.estateNameLayout = Utils.findRequiredViewAsType(source, R.id.ll_estate_name, "field 'llEstateName'", LinearLayout.class);
    target.estateFloorText = Utils.findRequiredViewAsType(source, R.id.tv_estate_floor, "field 'tvEstateFloor'", TextView.class);
    target.estateFloorLayout = Utils.findRequiredViewAsType(source, R.id.ll_estate_floor, "field 'llEstateFloor'", LinearLayout.class);
    target.estateUnitText = Utils.findRequiredViewAsType(source, R.id.tv_estate_unit, "field 'tvEstateUnit'", TextView.class);
    target.estateUnitLayout = Utils.findRequiredViewAsType(source, R.id.ll_estate_unit, "field 'llEstateUnit'", LinearLayout.class);
    target.estateRoomText = Utils.findRequiredViewAsType(source, R.id.tv_estate_room, "field 'tvEstateRoom'", TextView.class);
    target.estateRoomLayout = Utils.findRequiredViewAsType(source, R.id.ll_estate_room, "field 'llEstateRoom'", LinearLayout.class);
    target.estatePhoneText = Utils.findRequiredViewAsType(source, R.id.tv_estate_phone, "field 'tvEstatePhone'", TextView.class);
    target.estatePhoneLayout = Utils.findRequiredViewAsType(source, R.id.ll_estate_phone, "field 'llEstatePhone'", LinearLayout.class);
    target.estateTypeText = Utils.findRequiredViewAsType(source, R.id.tv_estate_type, "field 'tvEstateType'", TextView.class);
    target.estateTypeLayout = Utils.findRequiredViewAsType(source, R.id.ll_estate_type, "field 'llEstateType'", LinearLayout.class);
    target.orderAmtText = Utils.findRequiredViewAsType(source, R.id.tv_order_amt, "field 'tvOrderAmt'", TextView.class);
    target.payAmountText = Utils.findRequiredViewAsType(source, R.id.tv_pay_amt, "field 'tvPayAmt'", TextView.class);
    target.couponAmountText = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amt, "field 'tvCouponAmt'", TextView.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.remarkListLayout = Utils.findRequiredViewAsType(source, R.id.ll_remark_list, "field 'llRemarkList'", LinearLayout.class);
    // btn_invoice is the only Button in this binding. It is fetched untyped so that the same view
    // can also receive a listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_invoice, "field 'btnInvoice' and method 'onClick'");
    target.invoiceButton = Utils.castView(view, R.id.btn_invoice, "field 'btnInvoice'", Button.class);
    btnInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_remark, tv_tip_order_fee and tv_tip_add_fee are bound for clicks only and get no field in
    // the activity. The description therefore names just the method, and llRemarkView and the two
    // tip fields are the binding's only hold on these views.
    view = Utils.findRequiredView(source, R.id.ll_remark, "method 'onClick'");
    llRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both fee tip texts route to the same onClick. The activity must tell them apart by id, both
    // from each other and from the tv_order_fee and tv_add_fee value views.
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

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field once into a local, so the null check and all the clearing below use the same
    // reference.
    T target = this.target;
    // A repeated call fails fast here instead of dereferencing the listener views, which were
    // already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the views, so the view tree can be
    // freed even if the activity object lives on. Activity code that touches these fields after
    // unbind would hit a NullPointerException.
    target.deviceNameLayout = null;
    target.deviceModuleLayout = null;
    target.settleTypeLayout = null;
    target.actualAmountLayout = null;
    target.addFeeText = null;
    target.originOrderCodeLayout = null;
    target.orderAmountText = null;
    target.originOrderCodeText = null;
    target.tradeTimeText = null;
    target.orderStatusText = null;
    target.tradeTypeNameText = null;
    target.orderIdText = null;
    target.orderFeeText = null;
    target.orderActualAmountText = null;
    target.shopNameText = null;
    target.serviceFeeLayout = null;
    target.serviceFeeImage = null;
    target.remarkImage = null;
    target.tradeSubtitleText = null;
    target.timeTitleText = null;
    target.typeTitleText = null;
    target.merOrderIdText = null;
    target.orderStatusNameText = null;
    target.deviceNameText = null;
    target.deviceTypeText = null;
    target.remarkInfoLayout = null;
    target.remarkNameText = null;
    target.tradeCodeLayout = null;
    target.tradeCodeText = null;
    target.dfStatusLayout = null;
    target.settleStatusText = null;
    target.settleTypeText = null;
    target.operaterNoText = null;
    target.aliWxRemarkText = null;
    target.aliWxRemarkLayout = null;
    target.stuNameText = null;
    target.stuNameLayout = null;
    target.preNameText = null;
    target.preNameLayout = null;
    target.prePhoneText = null;
    target.prePhoneLayout = null;
    target.courseText = null;
    target.courseLayout = null;
    target.estateNameText = null;
    target.estateNameLayout = null;
    target.estateFloorText = null;
    target.estateFloorLayout = null;
    target.estateUnitText = null;
    target.estateUnitLayout = null;
    target.estateRoomText = null;
    target.estateRoomLayout = null;
    target.estatePhoneText = null;
    target.estatePhoneLayout = null;
    target.estateTypeText = null;
    target.estateTypeLayout = null;
    target.orderAmtText = null;
    target.payAmountText = null;
    target.couponAmountText = null;
    target.couponLayout = null;
    target.remarkListLayout = null;
    target.invoiceButton = null;

    // Removing each listener breaks the reference from the view to its handler, which captures the
    // activity; the stored view is then dropped so the binding no longer holds it either.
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

    // Cleared last, so the guard above throws on any later call.
    this.target = null;
  }
}
