/*
 * Shows the detail of one refunded trade. initView reads the original order id and merchant id
 * from the launching intent, attaches this activity to an OriginRecordPresenter and asks it for
 * the trade detail. The presenter answers through the OrderTradeContract.View2 callbacks:
 * showTradeDetail fills the views looked up in bindUI, and showMessage15 shows a toast. Tapping
 * the service-fee arrow expands or collapses the fee row.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.entities.OrginTradDetailEntity;
import com.melvoria.housekeeper.mvp.presenter.OriginRecordPresenter;
import com.melvoria.housekeeper.utils.ToastHelper;

import contract.OrderTradeContract;

public class OrginTradDetailActivity extends BaseActivity implements OrderTradeContract.View2 {


    TextView tv_order_amount,tv_order_id,tv_trade_time,tv_refund_time,tv_trade_type_name,tv_order_status;

    TextView tv_device_type,tv_device_name,tv_order_fee,tv_operater_no,tv_actual_amount,tv_shop_name,tv_refund_order_id;
    TextView tv_ali_wx_remark;
    ImageView iv_service_fee;
    LinearLayout ll_service_fee,ll_ali_wx_remark,ll_actual_amount;
    private View iv_service_fee_click;

    /**
     * Created with the activity; attachView must run before loadTradeDetail so the presenter has a
     * view to report the result to.
     */
    private OriginRecordPresenter presenter = new OriginRecordPresenter();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_orgin_trad;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean isActionBarDarkStyle() {
        return true;
    }

    @Override
    protected void initView() {
       // getStringExtra returns null when the extra is absent, and both values are passed to the
       // presenter unchecked.
       String not_sttle_order_no = getIntent().getStringExtra("ori_order_id");
       String merchant_no = getIntent().getStringExtra("mer_id");
        presenter.attachView(this);

        presenter.loadTradeDetail(not_sttle_order_no,merchant_no);
    }

    @Override
    public void bindUI(View rootView) {
        tv_order_amount = (TextView)findViewById(R.id.tv_order_amount);
        tv_refund_time = (TextView)findViewById(R.id.tv_refund_time);
        tv_trade_time = (TextView)findViewById(R.id.tv_trade_time);
        tv_order_status = (TextView)findViewById(R.id.tv_order_status);

        tv_trade_type_name = (TextView)findViewById(R.id.tv_trade_type_name);
        tv_order_id = (TextView)findViewById(R.id.tv_order_id);
        tv_device_name = (TextView)findViewById(R.id.tv_device_name);
        tv_device_type = (TextView)findViewById(R.id.tv_device_type);
        tv_shop_name = (TextView)findViewById(R.id.tv_shop_name);
        tv_actual_amount = (TextView)findViewById(R.id.tv_order_actual_amount);
        iv_service_fee = (ImageView)findViewById(R.id.iv_service_fee);
        ll_actual_amount = (LinearLayout)findViewById(R.id.ll_actual_amount);
        tv_order_fee = (TextView)findViewById(R.id.tv_order_fee);
        ll_service_fee = (LinearLayout)findViewById(R.id.ll_service_fee);
        tv_refund_order_id = (TextView)findViewById(R.id.tv_refund_order_id);

        tv_operater_no = (TextView)findViewById(R.id.tv_operater_no);
        tv_ali_wx_remark = (TextView)findViewById(R.id.tv_ali_wx_remark);
        ll_ali_wx_remark = (LinearLayout)findViewById(R.id.ll_ali_wx_remark);




        // Looks up the same arrow image again as a plain View only to attach the toggle click.
        iv_service_fee_click = findViewById(R.id.iv_service_fee);
        iv_service_fee_click.setOnClickListener(v -> toggleServiceFee());


    }


    @Override
    public void showTradeDetail(OrginTradDetailEntity.DataBean data) {
        tv_order_amount.setText(data.getOrder_amount());
        tv_trade_time.setText(data.getTrade_time());
        tv_refund_time.setText(data.getRefund_time());
        // The status line is a fixed string and is not read from the returned data.
        tv_order_status.setText("退款成功");
        tv_trade_type_name.setText(data.getTrade_type_name());
        tv_order_id.setText(data.getOri_order_id());
        tv_refund_order_id.setText(data.getRefund_order_id());
        // Both amounts get a currency unit appended, so "12.50" is shown as "12.50 元".
        tv_order_fee.setText(data.getOrder_fee() + " 元");
        tv_actual_amount.setText(data.getOrder_actual_amount() + " 元");
        tv_shop_name.setText(data.getShop_name());
        tv_device_name.setText(data.getDevice_name());
        tv_device_type.setText(data.getDevice_mode());
        //备注
        String trade_type = data.getTrade_type();
        // The remark row is made visible only for these three trade types; for any other type its
        // visibility is left as the layout sets it.
        if (trade_type.equals("WECHAT") || trade_type.equals("UNIONPAY") || trade_type.equals("ALIPAY")) {

            ll_ali_wx_remark.setVisibility(View.VISIBLE);
            tv_ali_wx_remark.setText(data.getGoods_description());
        }

        tv_operater_no.setText(data.getOperater_no());

    }

    /**
     * Both lines read the visibility before it changes, so the icon is set first: when the row is
     * GONE the icon becomes icon_up and the row turns VISIBLE, and otherwise the icon becomes
     * icon_down and the row turns GONE. If the two lines were swapped, the icon would show the
     * opposite state.
     */
    void toggleServiceFee() {
        iv_service_fee.setImageResource(ll_service_fee.getVisibility() == View.GONE ? R.mipmap.icon_up : R.mipmap.icon_down);
        ll_service_fee.setVisibility(ll_service_fee.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage15(String message) {
        // Shows messages sent by the presenter as a short toast.
        ToastHelper.showShort(message);
    }



}
