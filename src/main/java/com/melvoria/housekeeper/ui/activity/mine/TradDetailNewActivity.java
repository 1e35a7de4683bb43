/*
 * Shows the detail of one payment or refund record and offers refund, invoice and original-order
 * actions from it. initData reads the order id, merchant id and pay type from the launching
 * Intent, and onResume asks TradeDetailPresenter to load the record with them on every resume.
 * showRecordDetail fills the shared fields, then picks the refund layout when the pay type is "2"
 * and the order status is "1", and the paid layout otherwise; it stores the record in recordData.
 * The refund button, the original-order link and the password callback all read recordData. bindUI
 * must run first, since every method here writes into the views it looks up.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import app.common.AppConfig;
import app.common.LoginSession;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.RecordDetailEntity;
import com.melvoria.housekeeper.mvp.presenter.TradeDetailPresenter;
import com.melvoria.housekeeper.ui.activity.home.H5WebActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.PasswordPopup;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import per.goweii.actionbarex.common.OnActionBarChildClickListener;

/**
 * 交易详情
 * 收款和退款分开处理
 */
public class TradDetailNewActivity extends XActivity<TradeDetailPresenter> implements PasswordPopup.PasswordListener {

    /**
     * Intent extra keys read in initData; an empty order id or pay type closes the screen, while
     * the merchant id may be absent.
     */
    public static final String ORDER_ID_KEY = "KEY_ORDER_ID";
    public static final String MER_ID_KEY = "KEY_MER_ID";
    public static final String PAY_TYPE_KEY ="KEY_PAY_TYPE";

    /**
     * Rows hidden in the layout until showPaidDetail makes them visible; refund records never show
     * them.
     */
    LinearLayout deviceNameLayout;
    LinearLayout deviceModuleLayout;
    LinearLayout settleTypeLayout;
    LinearLayout actualAmountLayout;
    TextView tradeTimeText;
    TextView addFeeText;
    LinearLayout originOrderCodeLayout;
    TextView orderAmountText;
    TextView originOrderCodeText;
    TextView orderStatusText;
    TextView tradeTypeNameText;
    TextView orderIdText;
    TextView orderFeeText;
    TextView orderActualAmountText;
    TextView shopNameText;
    LinearLayout serviceFeeLayout;
    ImageView serviceFeeImage;
    ImageView remarkImage;
    TextView tradeSubtitleText;
    TextView timeTitleText;
    TextView typeTitleText;
    TextView merOrderIdText;
    TextView orderStatusNameText;
    TextView deviceNameText;
    TextView deviceTypeText;

    LinearLayout remarkInfoLayout;
    TextView remarkNameText;
    LinearLayout tradeCodeLayout;
    TextView tradeCodeText;

    TextView settleTypeText;
    LinearLayout dfStatusLayout;
    TextView settleStatusText;
    TextView operaterNoText;
    TextView aliWxRemarkText;
    LinearLayout aliWxRemarkLayout;

    //详情参数-培训类
    TextView stuNameText;
    /**
     * Training-template rows, shown only when the template id is "2".
     */
    LinearLayout stuNameLayout;
    TextView preNameText;
    LinearLayout preNameLayout;
    TextView prePhoneText;
    LinearLayout prePhoneLayout;
    TextView courseText;
    LinearLayout courseLayout;


    //详情参数-小区类
    TextView estateNameText;
    /**
     * Residential-estate template rows, shown only when the template id is "3".
     */
    LinearLayout estateNameLayout;
    TextView estateFloorText;
    LinearLayout estateFloorLayout;
    TextView estateUnitText;
    LinearLayout estateUnitLayout;
    TextView estateRoomText;
    LinearLayout estateRoomLayout;
    TextView estatePhoneText;
    LinearLayout estatePhoneLayout;
    TextView estateTypeText;
    LinearLayout estateTypeLayout;


    //参数映射
    private String statusLabels[] = new String[]{"初始化", "收款成功", "未支付", "支付失败", "支付中", "退款成功", "部分退款"};

    private String orderId;
    private String merId;
    private String payType;
    /**
     * Last record given to showRecordDetail; stays null until the first load, which is why the
     * original-order click and onPasswordComplete check it.
     */
    private RecordDetailEntity.DataBean recordData;

    TextView orderAmtText;
    TextView payAmountText;
    TextView couponAmountText;
    LinearLayout couponLayout;
    LinearLayout remarkListLayout;
    Button invoiceButton;

    /**
     * Plain View handles for the clickable controls wired in bindUI; invoiceButtonView is the same
     * view as invoiceButton.
     */
    private View invoiceButtonView;
    private View actualAmountLayoutView;
    private View remarkLayoutView;
    private View originOrderCodeView;
    private View tipOrderFeeView;
    private View tipAddFeeView;

    /**
     * Fills the fields specific to a payment, used for every record that is not a successful
     * refund-type query.
     */
    private void showPaidDetail(RecordDetailEntity.DataBean data){
        deviceNameLayout.setVisibility(View.VISIBLE);
        deviceModuleLayout.setVisibility(View.VISIBLE);
        settleTypeLayout.setVisibility(View.VISIBLE);
        actualAmountLayout.setVisibility(View.VISIBLE);
        tradeSubtitleText.setText("实收金额");
        // order_status must be a decimal integer from 0 to 6, because it indexes statusLabels
        // directly; for example "5" gives "退款成功" and "6" gives "部分退款".
        int status = Integer.parseInt(data.getOrder_status());
        orderStatusText.setText(statusLabels[status]);
        // Status 1 is the successful-payment case, so the order-number caption is relabelled
        // "平台订单号"; other statuses keep the caption from the layout.
        if(status==1){
            orderStatusNameText.setText("平台订单号");
        }
        orderFeeText.setText(data.getOrder_fee() + " 元");
        // A null or empty extension fee shows "无" instead of " 元" with no number before it.
        if (!TextUtils.isEmpty(data.getExtendFee())) {
            addFeeText.setText(data.getExtendFee() + " 元");
        } else {
            addFeeText.setText("无");
        }
        orderActualAmountText.setText(data.getOrder_actual_amount() + " 元");
        data.getProduct_category();

        // User type "4" never sees the refund entry; for other users it is only made visible when
        // refund_flag is 0, and otherwise keeps whatever visibility it already had.
        if ("4".equals(LoginSession.getLoginData().getUserType())) {
            titleBar.getRightTextView().setVisibility(View.GONE);
        } else {
            //退款标识为0时显示退款入口
            if (data.getRefund_flag() == 0) {
                // Visibility is only ever turned on here, so a record that later gets a non-zero
                // refund_flag keeps the entry shown within the same screen instance.
                titleBar.getRightTextView().setVisibility(View.VISIBLE);
            }
        }

        //设备信息
        deviceNameText.setText(data.getDevice_name());
        deviceTypeText.setText(data.getDevice_mode());
        //冻结标识为1时显示备注
        if (data.getIs_freeze_first() == 1) {
            // The remark row appears only when the record is a frozen-first payment (flag 1).
            remarkInfoLayout.setVisibility(View.VISIBLE);
            remarkNameText.setText(data.getRemark());
        }
        settleTypeText.setText(data.getSettle_type());
    }

    /**
     * Relabels the shared time, method, order-number, status and amount captions for a refund. It
     * also shows the original order row, whose click opens the original trade.
     */
    private void showRefundDetail(RecordDetailEntity.DataBean data){
        timeTitleText.setText("退款时间");
        typeTitleText.setText("退款方式");
        orderStatusNameText.setText("平台退款订单号");
        orderStatusText.setText("退款成功");
        tradeSubtitleText.setText("退款金额");
        originOrderCodeText.setText(data.getOri_order_id());
        originOrderCodeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Single handler for all six click listeners set in bindUI; it branches on the view id.
     */
    void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_invoice: {
                Bundle bundle = new Bundle();
                // The H5 invoice page gets the current time in milliseconds as queryTime, so each
                // launch builds a different URL, followed by the order id of the loaded record.
                bundle.putString("BUNDLE_KEY1", AppConfig.getH5HostUrl() + "/pages-invoice/apply-invoice?queryTime=" + System.currentTimeMillis() + "&orderId=" + recordData.getOrder_id());
                ActivityLauncher2.startActivity(bundle, H5WebActivity.class);
            }
            break;

            // Each click flips the service-fee rows; the arrow is chosen from the state before the
            // flip, so opening (GONE to VISIBLE) shows icon_up and closing shows icon_down.
            case R.id.ll_actual_amount:
                serviceFeeImage.setImageResource(serviceFeeLayout.getVisibility() == View.GONE ? R.mipmap.icon_up : R.mipmap.icon_down);
                serviceFeeLayout.setVisibility(serviceFeeLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                break;

            case R.id.ll_origin_order_code:
                // The row is only visible after a refund record has loaded, but the null check
                // also covers a click before any data arrives.
                if(recordData!=null){
                    ActivityLauncher.startActivityWithExtras(this, OrginTradDetailActivity.class, new HashMap<String, String>() {
                        {
                            put("ori_order_id", recordData.getOri_order_id());
                            put("mer_id", merId);
                        }
                    });
                }
                break;

            // Same toggle pattern as the service-fee rows, applied to the custom-payment remark
            // list.
            case R.id.ll_remark:
                remarkImage.setImageResource(remarkListLayout.getVisibility() == View.GONE ? R.mipmap.icon_up : R.mipmap.icon_down);
                remarkListLayout.setVisibility(remarkListLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                break;

            case R.id.tv_tip_add_fee:
            case R.id.tv_tip_order_fee:
                // The gravity is set before the toast is shown, so the fee explanation appears
                // centred.
                ToastHelper.showAtGravity(Gravity.CENTER, 0, 0);
                ToastHelper.showLong(R.string.str_fee);
                break;
        }
    }

    /**
     * Shows a short success toast and closes the detail screen.
     */
    public void onRefundSuccess(){
        ToastHelper.showShort("退款成功");
        this.finish();
    }

    /**
     * Looks up every view by id, then routes each clickable view's listener through onClick.
     */
    @Override
    public void bindUI(View rootView) {
        //收款信息
        deviceNameLayout = (LinearLayout) findViewById(R.id.ll_device_name);
        deviceModuleLayout = (LinearLayout) findViewById(R.id.ll_device_module);
        settleTypeLayout = (LinearLayout) findViewById(R.id.ll_settle_type);
        actualAmountLayout = (LinearLayout) findViewById(R.id.ll_actual_amount);
        addFeeText = (TextView) findViewById(R.id.tv_add_fee);
        originOrderCodeLayout = (LinearLayout) findViewById(R.id.ll_origin_order_code);
        orderAmountText = (TextView) findViewById(R.id.tv_order_amount);
        originOrderCodeText = (TextView) findViewById(R.id.tv_origin_order_code);

        tradeTimeText = (TextView) findViewById(R.id.tv_trade_time);
        orderStatusText = (TextView) findViewById(R.id.tv_order_status);
        tradeTypeNameText = (TextView) findViewById(R.id.tv_trade_type_name);
        orderIdText = (TextView) findViewById(R.id.tv_order_id);
        orderFeeText = (TextView) findViewById(R.id.tv_order_fee);
        orderActualAmountText = (TextView) findViewById(R.id.tv_order_actual_amount);
        shopNameText = (TextView) findViewById(R.id.tv_shop_name);
        serviceFeeLayout = (LinearLayout) findViewById(R.id.ll_service_fee);
        serviceFeeImage = (ImageView) findViewById(R.id.iv_service_fee);
        remarkImage = (ImageView) findViewById(R.id.iv_remark);
        tradeSubtitleText = (TextView) findViewById(R.id.tv_trade_subtitle);
        timeTitleText = (TextView) findViewById(R.id.tv_time_title);
        typeTitleText = (TextView) findViewById(R.id.tv_type_title);
        merOrderIdText = (TextView) findViewById(R.id.tv_mer_order_id);
        orderStatusNameText = (TextView) findViewById(R.id.tv_order_status_name);
        deviceNameText = (TextView) findViewById(R.id.tv_device_name);
        deviceTypeText = (TextView) findViewById(R.id.tv_device_type);

        remarkInfoLayout = (LinearLayout) findViewById(R.id.ll_remark_info);
        remarkNameText = (TextView) findViewById(R.id.tv_remark_name);
        tradeCodeLayout = (LinearLayout) findViewById(R.id.ll_trade_code);
        tradeCodeText = (TextView) findViewById(R.id.tv_trade_code);

        dfStatusLayout = (LinearLayout) findViewById(R.id.ll_df_status);
        settleStatusText = (TextView) findViewById(R.id.tv_settle_status);
        settleTypeText = (TextView) findViewById(R.id.tv_settle_type);
        operaterNoText = (TextView) findViewById(R.id.tv_operater_no);
        aliWxRemarkText = (TextView) findViewById(R.id.tv_ali_wx_remark);
        aliWxRemarkLayout = (LinearLayout) findViewById(R.id.ll_ali_wx_remark);

        stuNameText = (TextView) findViewById(R.id.tv_stu_name);
        stuNameLayout = (LinearLayout) findViewById(R.id.ll_stu_name);
        preNameText = (TextView) findViewById(R.id.tv_pre_name);
        preNameLayout = (LinearLayout) findViewById(R.id.ll_pre_name);
        prePhoneText = (TextView) findViewById(R.id.tv_pre_phone);
        prePhoneLayout = (LinearLayout) findViewById(R.id.ll_pre_phone);
        courseText = (TextView) findViewById(R.id.tv_course);
        courseLayout = (LinearLayout) findViewById(R.id.ll_course);

        estateNameText = (TextView) findViewById(R.id.tv_estate_name);
        estateNameLayout = (LinearLayout) findViewById(R.id.ll_estate_name);
        estateFloorText = (TextView) findViewById(R.id.tv_estate_floor);
        estateFloorLayout = (LinearLayout) findViewById(R.id.ll_estate_floor);
        estateUnitText = (TextView) findViewById(R.id.tv_estate_unit);
        estateUnitLayout = (LinearLayout) findViewById(R.id.ll_estate_unit);
        estateRoomText = (TextView) findViewById(R.id.tv_estate_room);
        estateRoomLayout = (LinearLayout) findViewById(R.id.ll_estate_room);
        estatePhoneText = (TextView) findViewById(R.id.tv_estate_phone);
        estatePhoneLayout = (LinearLayout) findViewById(R.id.ll_estate_phone);
        estateTypeText = (TextView) findViewById(R.id.tv_estate_type);
        estateTypeLayout = (LinearLayout) findViewById(R.id.ll_estate_type);

        orderAmtText = (TextView) findViewById(R.id.tv_order_amt);
        payAmountText = (TextView) findViewById(R.id.tv_pay_amt);
        couponAmountText = (TextView) findViewById(R.id.tv_coupon_amt);
        couponLayout = (LinearLayout) findViewById(R.id.ll_coupon);
        remarkListLayout = (LinearLayout) findViewById(R.id.ll_remark_list);
        invoiceButton = (Button) findViewById(R.id.btn_invoice);

        // These views are looked up again as plain Views only to attach the click listeners below.
        invoiceButtonView = findViewById(R.id.btn_invoice);
        actualAmountLayoutView = findViewById(R.id.ll_actual_amount);
        remarkLayoutView = findViewById(R.id.ll_remark);
        originOrderCodeView = findViewById(R.id.ll_origin_order_code);
        tipOrderFeeView = findViewById(R.id.tv_tip_order_fee);
        tipAddFeeView = findViewById(R.id.tv_tip_add_fee);

        invoiceButtonView.setOnClickListener((v) ->{
            onClick(v);
        });

        actualAmountLayoutView.setOnClickListener((v) ->{
            onClick(v);
        });

        remarkLayoutView.setOnClickListener((v) ->{
            onClick(v);
        });

        originOrderCodeView.setOnClickListener((v) ->{
            onClick(v);
        });

        tipOrderFeeView.setOnClickListener((v) ->{
            onClick(v);
        });

        tipAddFeeView.setOnClickListener((v) ->{
            onClick(v);
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trad_detail_new;
    }

    /**
     * Public entry that fills the screen from one loaded record. Because onResume reloads on every
     * resume, this may run several times on the same views; most rows are only ever shown, never
     * hidden again.
     */
    public void showRecordDetail(RecordDetailEntity.DataBean data) {
        this.recordData = data;
        //发票
        if (data.getInvoiceSwitch() == 1) {
            // Invoice switch 1 reveals the invoice button; any other value leaves it as the layout
            // set it.
            invoiceButton.setVisibility(View.VISIBLE);
        }
        orderAmountText.setText(data.getOrder_amount());
        tradeTimeText.setText(data.getTrade_time());

        tradeTypeNameText.setText(data.getTrade_type_name());
        merOrderIdText.setText(data.getGateway_order_no());
        orderIdText.setText(data.getOrder_id());
        shopNameText.setText(data.getShop_name());
        operaterNoText.setText(data.getOperater_no());
        String tradeType = data.getTrade_type();
        //微信、银联、支付宝显示上游订单号和商品描述
        if (tradeType.equals("WECHAT") || tradeType.equals("UNIONPAY") || tradeType.equals("ALIPAY")) {
            // Only WECHAT, UNIONPAY and ALIPAY trades show the upstream order number and goods
            // description.
            tradeCodeLayout.setVisibility(View.VISIBLE);
            tradeCodeText.setText(data.getTop_gateway_order_no());
            aliWxRemarkLayout.setVisibility(View.VISIBLE);
            aliWxRemarkText.setText(data.getGoods_description());
        }

        // Pay type "2" with status "1" is treated as a completed refund; every other combination,
        // including pay type "2" with another status, goes to the paid layout.
        if("2".equals(payType) && "1".equals(data.getOrder_status())){
            showRefundDetail(data);
        }else{
            showPaidDetail(data);
        }

        // With a coupon id, three amounts are shown: base order amount, the amount actually paid
        // (order_amount) and the coupon discount.
        if (!TextUtils.isEmpty(data.getCoupon_id())) {
            couponLayout.setVisibility(View.VISIBLE);
            orderAmtText.setText(data.getBase_orderamt()+"元");
            payAmountText.setText(data.getOrder_amount()+"元");
            couponAmountText.setText(data.getCoupon_fee()+"元");
        }

        // templateData is JSON whose shape depends on templateId; ids other than "2" and "3" are
        // ignored, as is an empty id or empty data.
        if (!TextUtils.isEmpty(data.getTemplateId()) && !TextUtils.isEmpty(data.getTemplateData())) {
            //培训类
            if (TextUtils.equals(data.getTemplateId(), "2")) {
                // The training JSON is parsed into Train, and its four fields fill the student,
                // parent, phone and course rows.
                RecordDetailEntity.DataBean.Train train = GsonUtils.fromJson2(data.getTemplateData(), RecordDetailEntity.DataBean.Train.class);

                stuNameLayout.setVisibility(View.VISIBLE);
                preNameLayout.setVisibility(View.VISIBLE);
                prePhoneLayout.setVisibility(View.VISIBLE);
                courseLayout.setVisibility(View.VISIBLE);

                stuNameText.setText(train.getStuName());
                preNameText.setText(train.getParName());
                prePhoneText.setText(train.getPhone());
                courseText.setText(train.getCourse());
            } else if (TextUtils.equals(data.getTemplateId(), "3")) {//小区类
                // The estate JSON is parsed into Estate, and its six fields fill the name, floor,
                // unit, room, phone and type rows.
                RecordDetailEntity.DataBean.Estate estate = GsonUtils.fromJson2(data.getTemplateData(), RecordDetailEntity.DataBean.Estate.class);

                estateNameLayout.setVisibility(View.VISIBLE);
                estateFloorLayout.setVisibility(View.VISIBLE);
                estateUnitLayout.setVisibility(View.VISIBLE);
                estateRoomLayout.setVisibility(View.VISIBLE);
                estatePhoneLayout.setVisibility(View.VISIBLE);
                estateTypeLayout.setVisibility(View.VISIBLE);

                estateNameText.setText(estate.getName());
                estateFloorText.setText(estate.getFloor());
                estateUnitText.setText(estate.getUnit());
                estateRoomText.setText(estate.getRoom());
                estatePhoneText.setText(estate.getPhone());
                estateTypeText.setText(estate.getType());
            }
        }

        if(!TextUtils.isEmpty(data.getCustPaymentData())){
            // Clearing first keeps repeated loads (one per resume) from stacking duplicate rows.
            remarkListLayout.removeAllViews();
            remarkListLayout.setVisibility(View.VISIBLE);
            // custPaymentData is a JSON object; each top-level key becomes one name/value row.
            Map<String, Object> map = GsonUtils.parseObjectMapFast(data.getCustPaymentData());
            Set<String> keySets = map.keySet();
            for (Iterator iterator = keySets.iterator(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                // Every value in custPaymentData is shown as its String.valueOf text. Rows appear
                // in the iteration order of the map that parseObjectMapFast returns.
                String value = map.get(key) == null ? null : String.valueOf(map.get(key));
                // Each row is inflated without a parent, then added to remarkListLayout.
                View view = LayoutInflater.from(context).inflate(R.layout.layout_remark_item, null);
                TextView nameText = (TextView) view.findViewById(R.id.tv_name);
                TextView valueText = (TextView) view.findViewById(R.id.tv_value);
                nameText.setText(key);
                valueText.setText(value);
                remarkListLayout.addView(view);
            }
        }else{
            // Without custom payment data the remark list is hidden, which also clears a list left
            // over from an earlier load.
            remarkListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs before any load; leaving early on missing extras avoids calling the presenter with an
     * empty order id.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra(ORDER_ID_KEY);
        merId = getIntent().getStringExtra(MER_ID_KEY);
        payType = getIntent().getStringExtra(PAY_TYPE_KEY);

        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(payType)) {
            ToastHelper.showShort("orderid不能为空，请重试");
            this.finish();
            return;
        }

        // The right title-bar text becomes the refund entry, and showPaidDetail decides whether it
        // is visible.
        titleBar.getRightTextView().setText("退款");
        titleBar.setOnRightTextClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The whole loaded record is passed to RefundActivity; it is still null if the tap
                // comes before the first load.
                bundle.putSerializable("BUNDLE_KEY1", recordData);
                ActivityLauncher2.startActivity(bundle, RefundActivity.class);
            }
        });
    }

    /**
     * Enables the title bar that initData and showPaidDetail use for the refund entry.
     */
    protected boolean shouldShowTitleBar() {
        return true;
    }

    @Override
    public TradeDetailPresenter createPresenter() {
        return new TradeDetailPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than once refreshes the record after returning from the
        // refund or invoice screens.
        getPresenter().loadRecordDetail(orderId, merId, payType);

    }

    /**
     * PasswordPopup callback: with a loaded record, it sends a refund request built from the
     * record's sn and product category, the entered password and the order id from the Intent;
     * with no record it does nothing.
     */
    @Override
    public void onPasswordComplete(String password) {
        if (recordData != null) {
            getPresenter().refundOrder(recordData.getSn(), recordData.getProduct_category(), password, orderId);
        }
    }
}
