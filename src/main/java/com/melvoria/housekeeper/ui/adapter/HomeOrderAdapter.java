/*
 * Shows one home-screen order per list row: a thumbnail, the shop name, a reformatted time with
 * the last four characters of a transaction number, a signed and coloured amount, a coupon badge
 * and a status label. The payment type sets the amount's sign and colour and picks which status
 * table applies. The status colour depends on the order status alone.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.HomeOrderEntity;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.utils.GlideImageLoader;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.RvBaseViewHolder;

import java.text.ParseException;

public class HomeOrderAdapter extends BaseQuickAdapter<HomeOrderEntity.DataBean, RvBaseViewHolder> {
    public HomeOrderAdapter() {
        super(R.layout.home_order_item);

    }

    @Override
    protected void convert(@NonNull RvBaseViewHolder helper, HomeOrderEntity.DataBean item) {

        ImageView view=helper.getView(R.id.iv_order_type);
        GlideImageLoader.load(mContext,item.getMiniUrl(), view );

        helper.setText(R.id.tv_shop_name,item.getShopName());
        String adPrice="";
        if(!TextUtils.isEmpty(item.getReferenceNo())&&item.getReferenceNo().length()>4){
            adPrice="  交易单号："+item.getReferenceNo().substring(item.getReferenceNo().length()-4);
        }
        // This check runs after the reference number, so when both numbers are longer than four
        // characters the gateway number's last four are shown.
        if(!TextUtils.isEmpty(item.getGatewayOrderNo())&&item.getGatewayOrderNo().length()>4){
            adPrice="  交易单号："+item.getGatewayOrderNo().substring(item.getGatewayOrderNo().length()-4);
        }
        try {
            // sysDateTime is parsed as yyyyMMddHHmmss and shown as MM-dd HH:mm:ss, which drops the
            // year. On a ParseException only the stack trace is printed and tv_content is not set.
            helper.setText(R.id.tv_content, DateUtils.formatDate(DateUtils.parseWithPattern(item.getSysDateTime(),"yyyyMMddHHmmss"),"MM-dd HH:mm:ss")+adPrice);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        TextView tvAmt=(TextView)helper. getView(R.id.tv_amt);
        // payType 1 adds "+" in black and payType 2 adds "-" in the red colour resource. Any other
        // type shows the bare amount in black.
        String amtPrice=NumberFormatter.formatAmount(item.getOrderAmount()+"");
        if(item.getPayType()==1){
            amtPrice="+"+amtPrice;
            tvAmt.setTextColor(Color.parseColor("#000000"));
        }else if(item.getPayType()==2){
            amtPrice="-"+amtPrice;
            tvAmt.setTextColor(mContext.getResources().getColor(R.color.red));
        }else{
            tvAmt.setTextColor(Color.parseColor("#000000"));
        }
        tvAmt.setText(amtPrice);
        if(!TextUtils.isEmpty(item.getCouponId())){
            helper.setVisible(R.id.stv_coupon,true);
        }else{
            helper.setVisible(R.id.stv_coupon,false);
        }
        TextView tvPaymentState=(TextView)  helper.getView(R.id.tv_collect_type);
        // Status 3 takes the failure colour and every other status the success colour, whatever
        // the payment type.
        if(3==item.getOrderStatus()){
            tvPaymentState.setTextColor(mContext.getResources().getColor(R.color.pay_failure));
        }else{
            tvPaymentState.setTextColor(mContext.getResources().getColor(R.color.pay_success));
        }
        // The label is cleared first, so a status with no entry in the matching table, or a
        // payType other than 1 or 2, shows nothing instead of a recycled row's text.
        tvPaymentState.setText("");
        //支付
        if(1==item.getPayType()){
            switch (item.getOrderStatus()){
                case 0:
                    tvPaymentState.setText("初始化");
                    break;
                case 1:
                    tvPaymentState.setText("支付成功");
                    break;
                case 2:
                    tvPaymentState.setText("未支付");
                    break;
                case 3:
                    tvPaymentState.setText("支付失败");
                    break ;
                case 4:
                    tvPaymentState.setText("支付中");
                    break;
            }
        }else if(2==item.getPayType()){
            // Refund orders (payType 2) label only statuses 1 and 2; any other status stays blank.
            switch (item.getOrderStatus()){
                case 1:
                    tvPaymentState.setText("退款成功");
                    break;
                case 2:
                    tvPaymentState.setText("退款失败");
                    break;
            }

        }
    }
}
