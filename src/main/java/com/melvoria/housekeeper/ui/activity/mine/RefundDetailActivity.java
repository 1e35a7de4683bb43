/*
 * Shows the details of one refund order. The constructor creates the presenter. initView reads the
 * order id and pay type from the launching intent, attaches this screen as the presenter's view
 * and asks it to load the record. showRecordDetail then fills the text views found in bindUI and
 * keeps the entity. openOriginOrder reads that stored entity, so tapping the original-order row
 * does nothing until the detail has arrived.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.bean.RecordBean;
import com.melvoria.housekeeper.mvp.model.entities.CategoryEntity;
import com.melvoria.housekeeper.mvp.model.entities.RecordDetailEntity;
import com.melvoria.housekeeper.mvp.presenter.CollectRecordPresenter;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;

import contract.RecordContract;

public class RefundDetailActivity extends BaseActivity implements RecordContract.View2{

    private CollectRecordPresenter collectRecordPresenter;
    TextView shopNameView,orderAmountView,orderStatusView,
        tradeTimeView,tradeTypeNameView,orderIdView,aliWxRemarkView,originOrderCodeView,operaterNoView;
    LinearLayout aliWxRemarkLayout;
    private View backView,originOrderCodeLayout;
    /**
     * Set only by showRecordDetail, and null until the record has been delivered, which is why
     * openOriginOrder checks it before launching anything.
     */
    private RecordDetailEntity.DataBean orderDetail;

    public RefundDetailActivity(){
        collectRecordPresenter = new CollectRecordPresenter();
    }

    void openOriginOrder(){
        if(orderDetail != null) {
            // The original order's id is the only extra sent, under the key ori_order_id.
            ActivityLauncher.startActivityWithExtras(this, OrginTradDetailActivity.class, new HashMap<String, String>() {
                {
                    put("ori_order_id", orderDetail.getOri_order_id());
                }
            });
        }
    }

    void goBack(){
        finish();
    }


    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showCategory(CategoryEntity bean) {

    }

    @Override
    public void showSaveError(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void showRecord(RecordBean bean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_detail;
    }

    @Override
    public void bindUI(View rootView) {
        orderAmountView = findViewById(R.id.tv_order_amount);
        tradeTimeView = findViewById(R.id.tv_trade_time);
        orderStatusView = findViewById(R.id.tv_order_status);
        tradeTypeNameView = findViewById(R.id.tv_trade_type_name);
        orderIdView = findViewById(R.id.tv_order_id);
        shopNameView = findViewById(R.id.tv_shop_name);
        originOrderCodeView = findViewById(R.id.tv_origin_order_code);
        aliWxRemarkLayout = findViewById(R.id.ll_ali_wx_remark);
        operaterNoView = findViewById(R.id.tv_operater_no);
        aliWxRemarkView = findViewById(R.id.tv_ali_wx_remark);
        backView = findViewById(R.id.iv_info_back);
        originOrderCodeLayout = findViewById(R.id.ll_origin_order_code);
        backView.setOnClickListener((v)->{
            goBack();
        });
        originOrderCodeLayout.setOnClickListener((v)->{
            openOriginOrder();
        });

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Both keys must match those put by the screen that starts this one; a missing extra is
        // read as null and passed on to the presenter as such.
        String orderId = getIntent().getStringExtra("order_id");
        String tradeType = getIntent().getStringExtra("pay_type");
        collectRecordPresenter.attachView(this);
        collectRecordPresenter.loadRecordDetail(orderId,tradeType);
    }

    @Override
    public void showRecordDetail(RecordDetailEntity.DataBean dataBean) {
        this.orderDetail = dataBean;
        // Every view used here is assigned in bindUI, so this method relies on bindUI having run
        // before the record arrives.
        orderAmountView.setText(dataBean.getOrder_amount());
        tradeTimeView.setText(dataBean.getTrade_time());
        // The status is fixed text, not read from dataBean, so any record shown on this screen is
        // labelled as a successful refund.
        orderStatusView.setText("退款成功");
        tradeTypeNameView.setText(dataBean.getTrade_type_name());
        orderIdView.setText(dataBean.getOrder_id());
        shopNameView.setText(dataBean.getShop_name());
        originOrderCodeView.setText(dataBean.getOri_order_id());
        String tradeType = dataBean.getTrade_type();
        // Only these three trade types show the remark row, filled from the goods description; for
        // any other type the row keeps the visibility the layout gives it, because this code never
        // hides it.
        if(tradeType.equals("WECHAT") || tradeType.equals("UNIONPAY") || tradeType.equals("ALIPAY")){
            aliWxRemarkLayout.setVisibility(View.VISIBLE);
            aliWxRemarkView.setText(dataBean.getGoods_description());
        }
        operaterNoView.setText(dataBean.getOperater_no());
    }
}
