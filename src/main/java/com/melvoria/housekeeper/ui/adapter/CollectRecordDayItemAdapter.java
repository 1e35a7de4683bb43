/*
 * Binds one row of a day's transaction list. Each row shows the shop name, the formatted amount,
 * the trade time, the last four characters of an order number, an icon, a coupon badge and a
 * status label whose colour depends on the order status. When pay type is 1, the row is a payment
 * and status codes 0 to 4 each get a text. When pay type is 2, the row is a refund: the amount
 * gets a minus sign and only codes 1 and 2 get a text. Any other pay type leaves the status label
 * empty.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.TransListEntity;
import com.melvoria.housekeeper.utils.GlideImageLoader;
import com.melvoria.housekeeper.utils.NumberFormatter;

import java.util.List;

public class CollectRecordDayItemAdapter extends BaseQuickAdapter<TransListEntity.DataBean.DataListBean, BaseViewHolder> {

    public CollectRecordDayItemAdapter(@Nullable List<TransListEntity.DataBean.DataListBean> data) {
        super(R.layout.collect_record_item_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TransListEntity.DataBean.DataListBean item) {
        helper.setText(R.id.tv_collect_title, item.getShopName());
        helper.setText(R.id.tv_collect_money, NumberFormatter.formatAmount(item.getOrderAmount() + ""));
        // Drops the first five characters of the trade time, so the string must be at least five
        // characters long or substring throws.
        helper.setText(R.id.tv_collect_time, item.getSysTradeTime().substring(5));
        // Show the last four digits of the order number, preferring the gateway order number
        String str = "";
        // Only numbers longer than four characters are used. For example, "12345678" becomes "
        // 交易单号：5678", while a four-character number is skipped.
        if (!TextUtils.isEmpty(item.getReferenceNo()) && item.getReferenceNo().length() > 4) {
            str = item.getReferenceNo().substring(item.getReferenceNo().length() - 4);
            str = "  交易单号：" + str;
        }
        // This check runs after the reference check, so when both numbers qualify the gateway
        // number overwrites the reference one. When neither qualifies, str stays empty, which
        // clears text left on a recycled view.
        if (!TextUtils.isEmpty(item.getGatewayOrderNo()) && item.getGatewayOrderNo().length() > 4) {
            str = item.getGatewayOrderNo().substring(item.getGatewayOrderNo().length() - 4);
            str = "  交易单号：" + str;
        }

        helper.setText(R.id.tv_collect_device_name, str);

        GlideImageLoader.load(mContext, item.getMiniUrl(), (ImageView) helper.getView(R.id.iv_collect_icon));

        // Visibility is set in both branches because recycled rows would otherwise keep the
        // previous item's badge state.
        if (!TextUtils.isEmpty(item.getCouponId())) {
            helper.setVisible(R.id.stv_coupon, true);
        } else {
            helper.setVisible(R.id.stv_coupon, false);
        }
        TextView tv = helper.getView(R.id.tv_collect_type);
        // The colour is chosen before and apart from the pay type, so status 3 gets the failure
        // colour in either branch and every other status gets the success colour.
        if (3 == item.getOrderStatus()) {
            tv.setTextColor(mContext.getResources().getColor(R.color.pay_failure));
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.pay_success));
        }
        // Cleared first so status codes the switches below don't match show nothing rather than a
        // recycled row's text.
        tv.setText("");
        if (1 == item.getPayType()) {
            switch (item.getOrderStatus()) {
                case 0:
                    tv.setText("初始化");
                    break;
                case 1:
                    tv.setText("支付成功");
                    break;
                case 2:
                    tv.setText("未支付");
                    break;
                case 3:
                    tv.setText("支付失败");
                    break;
                case 4:
                    tv.setText("支付中");
                    break;
            }
        } else if (2 == item.getPayType()) {
            // Replaces the amount set above with the same formatted value prefixed by "-".
            helper.setText(R.id.tv_collect_money, "-" + NumberFormatter.formatAmount(item.getOrderAmount() + ""));
            switch (item.getOrderStatus()) {
                case 1:
                    tv.setText("退款成功");
                    break;
                case 2:
                    tv.setText("退款失败");
                    break;
            }
        }
    }
}
