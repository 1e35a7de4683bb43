/*
 * Renders each scan-to-order order as a card. It fills in the product lines, with the first three
 * always shown and the rest behind an expand toggle, plus the quantity total, amount, heading,
 * notify label, status text, category-specific contact details and the action buttons. Which
 * action buttons and sections get setGone(..., true) or false depends on both the order's own
 * fields and the adapter-wide currentStatus, which the host sets through setCurrentStatus. Taps on
 * the action buttons are registered as child clicks, so the host handles them through the
 * adapter's item-child-click listener rather than here.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrOrderBean;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.TextHelper;

import app.common.AppConfig;

import java.util.List;

public class QrOrderAdapter extends BaseQuickAdapter<QrOrderBean, BaseViewHolder> {

    /**
     * List tab shared by every row and matched against the AppConfig.OrderStatus STEP constants in
     * convert; it starts at 0 and changes only through setCurrentStatus.
     */
    Integer currentStatus=0;
    public QrOrderAdapter(@Nullable List<QrOrderBean> data) {
        super(R.layout.layout_qroder_item, data);
    }


    /**
     * Inflates one product line and appends it to the given container. For example, quantity 2
     * shows as "x2", and the price is passed through NumberFormatter.formatAmount after the
     * currency sign.
     */
    private void addProductRow(LinearLayout proContainer, String name, int quantity, String price) {
        View productItem = LayoutInflater.from(mContext).inflate(R.layout.layout_qroder_item_item, null);

        TextView tvName = productItem.findViewById(R.id.tv_name);
        TextView tvNum = productItem.findViewById(R.id.tv_num);
        TextView tvAmt = productItem.findViewById(R.id.tv_amt);

        tvName.setText(name);
        tvNum.setText("x" + quantity);
        tvAmt.setText("￥" + NumberFormatter.formatAmount(price));

        proContainer.addView(productItem);
    }

    /**
     * Maps the order status code to its label for codes -1 through 8. Code 7 is the only case that
     * uses bizType: the self-pickup label when it equals ResultCode.ONE, the delivery label
     * otherwise. Any other code returns null, which convert passes straight to setText.
     */
    private String getOrderStatusText(int code, int bizType) {
        if (code == -1) {
            return "逾期未支付关闭";
        } else if (code == 0) {
            return "未支付";
        } else if (code == 1) {
            return "已支付";
        } else if (code == 2) {
            return "支付失败";
        } else if (code == 3) {
            return "已撤单";
        } else if (code == 4) {
            return "已退款";
        } else if (code == 5) {
            return  "已接单";
        } else if (code == 6) {
            return "已取消";
        } else if (code == 7) {
            if (bizType == AppConfig.ResultCode.ONE){
                return "待自取";
            }
            return "待配送";
        } else if (code == 8) {
            return "已完成";
        }
        return null;
    }

    /**
     * Categories ZERO and ONE give the pick-up notice, TWO gives the delivery notice, and every
     * other category falls back to the pick-up notice.
     */
    private String getNotifyText(int code ) {
        if (code == AppConfig.ResultCode.ZERO || code == AppConfig.ResultCode.ONE) {
            return "取单通知";
        } else if (code == AppConfig.ResultCode.TWO) {
            return  "配送通知";
        }
        return "取单通知";
    }



    /**
     * Holders are recycled, so both containers are emptied and the expand section and toggle are
     * reset to collapsed and hidden before rows are added. Without this reset, lines or an open
     * state left over from a previously bound order would remain.
     */
    private void bindProductList(BaseViewHolder holder, QrOrderBean itemBean) {
        LinearLayout proContainer = holder.getView(R.id.ll_item);
        proContainer.removeAllViews();

        LinearLayout proContainerExpand = holder.getView(R.id.ll_item_expand);
        proContainerExpand.removeAllViews();
        proContainerExpand.setVisibility(View.GONE);

        TextView tvExpand = holder.getView(R.id.tv_expand);
        tvExpand.setText("点击展开");
        tvExpand.setVisibility(View.GONE);
        tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_down, 0);

        // 处理商品列表
        int num = 0;
        // With five items, indexes 0–2 go to ll_item and 3–4 to ll_item_expand. num sums
        // quantities rather than counting items, so quantities 2, 1 and 3 show 6. A null list
        // shows "0".
        if (itemBean.getOrderItemList() != null) {
            for (int i = 0; i < itemBean.getOrderItemList().size(); i++) {
                QrOrderBean.OrderItemListBean productBean = itemBean.getOrderItemList().get(i);
                num += productBean.getProductNum();

                // 只显示前3个
                if (i < 3) {
                    addProductRow(proContainer, productBean.getProductName(), productBean.getProductNum(), productBean.getProductPrice());
                } else {
                    addProductRow(proContainerExpand, productBean.getProductName(), productBean.getProductNum(), productBean.getProductPrice());
                }
            }

            holder.setText(R.id.tv_product_num, num + "");

            // 如果有更多商品，显示展开按钮
            if (proContainerExpand.getChildCount() > 0) {
                tvExpand.setVisibility(View.VISIBLE);
                tvExpand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 切换展开状态
                        if (proContainerExpand.getVisibility() == View.GONE) {
                            proContainerExpand.setVisibility(View.VISIBLE);
                            tvExpand.setText("点击隐藏");
                            tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_up, 0);
                        } else {
                            proContainerExpand.setVisibility(View.GONE);
                            tvExpand.setText("点击展开");
                            tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_down, 0);
                        }
                    }
                });
            }
        } else {
            holder.setText(R.id.tv_product_num, "0");
        }
    }
    /**
     * Product lines are bound first. The back, notice and reprint buttons are then given fixed
     * defaults before the currentStatus branch overrides some of them, so a recycled row never
     * keeps the previous order's button states.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, QrOrderBean item) {

        bindProductList(helper,item);


        helper.setText(R.id.tv_person_num,TextHelper.formatDecimal(item.getSeats())+"人");

        helper.setText(R.id.tv_order_real_amt,"￥"+ NumberFormatter.formatAmount(""+item.getOrderAmountBase()));

        helper.setText(R.id.tv_order_no,item.getBizNo());

        helper.setText(R.id.tv_order_time,item.getCreateTime());

        // Each setForegroundColor colours only the text appended just before it, so the
        // take-number part is black and the "#" plus board number is deep blue.
        SpanUtils spanUtils=new SpanUtils();
        spanUtils.append(String.format("扫码点单(取单号%s)",item.getTakeNo()));
        spanUtils.setForegroundColor(mContext.getResources().getColor(R.color.black));
        spanUtils.append(String.format("#%s",item.getBoardNo()));
        spanUtils.setForegroundColor(mContext.getResources().getColor(R.color.color_blue_deep2));
        TextView tvOrderType = helper.getView(R.id.tv_order_type);
        tvOrderType.setText(spanUtils.create());

        // A notifyStatus of 0 shows a black, category-dependent notice label; any other value
        // shows the tip-coloured already-notified label.
        if(item.getNotifyStatus()==0){
            helper.setTextColor(R.id.stv_notice,mContext.getResources().getColor(R.color.black));
            helper.setText(R.id.stv_notice,getNotifyText(item.getOrderCategory()));
        }else{
            helper.setTextColor(R.id.stv_notice,mContext.getResources().getColor(R.color.tipTextColor));
            helper.setText(R.id.stv_notice,"已通知");
        }



        // Registered as child clicks so the host's item-child-click listener receives taps on
        // these buttons along with the row position.
        helper.addOnClickListener(R.id.tv_back);
        helper.addOnClickListener(R.id.stv_copy);
        helper.addOnClickListener(R.id.stv_notice);
        helper.addOnClickListener(R.id.stv_reprint_m);
        helper.addOnClickListener(R.id.stv_reprint_c);
        helper.addOnClickListener(R.id.stv_refund);
        helper.addOnClickListener(R.id.stv_close_order);

        helper.setGone(R.id.tv_back,false);
        helper.setText(R.id.tv_status,getOrderStatusText(item.getOrderStatus(),item.getOrderCategory()));

        helper.setGone(R.id.stv_notice,true);
        helper.setGone(R.id.stv_reprint_m,true);
        helper.setGone(R.id.stv_reprint_c,true);

        // In STEP4 the back button or the notice and reprint buttons are switched according to
        // orderCheckType 1 or 0; any other check type leaves the defaults from above. STEP5 and
        // STEP1 apply identical settings, STEP2 also switches the notice button, and any other
        // status switches off the whole bottom bar.
        if (currentStatus.equals(AppConfig.OrderStatus.STEP4)){
            helper.setGone(R.id.ll_bottom,true);
            helper.setGone(R.id.stv_close_order,true);
            if(item.getOrderCheckType()==1){
                helper.setGone(R.id.tv_back,true);
            }else if(item.getOrderCheckType()==0){
                helper.setGone(R.id.stv_notice,false);
                helper.setGone(R.id.stv_reprint_m,false);
                helper.setGone(R.id.stv_reprint_c,false);
            }

        }else if (currentStatus.equals(AppConfig.OrderStatus.STEP5)){
            helper.setGone(R.id.ll_bottom,true);
            helper.setGone(R.id.stv_close_order,false);

        }else if (currentStatus.equals(AppConfig.OrderStatus.STEP1)){
            helper.setGone(R.id.ll_bottom,true);
            helper.setGone(R.id.stv_close_order,false);


        }else if (currentStatus.equals(AppConfig.OrderStatus.STEP2)){
            helper.setGone(R.id.ll_bottom,true);
            helper.setGone(R.id.stv_close_order,false);
            helper.setGone(R.id.stv_notice,false);


        }else{
            helper.setGone(R.id.ll_bottom,false);

        }

        QrOrderBean.OrderDeliveryBean orderDeliveryBean = item.getOrderDelivery();
        // Only category ONE switches on the reserved-phone and pickup-time rows, and their texts
        // are filled only when delivery details exist.
        if (item.getOrderCategory()==AppConfig.ResultCode.ONE){

            helper.setGone(R.id.ll_reserved_phone,true);
            helper.setGone(R.id.ll_get_self_time,true);
            if(orderDeliveryBean!=null){
                helper.setText(R.id.tv_reserved_phone,orderDeliveryBean.getPhone());
                helper.setText(R.id.tv_get_self_time,orderDeliveryBean.getSelfPickUpTime());
            }
        }else{
            helper.setGone(R.id.ll_reserved_phone,false);
            helper.setGone(R.id.ll_get_self_time,false);
        }


        // Only category TWO switches on the customer block, formatted as linkman and phone on one
        // line and the address on the next.
        if (item.getOrderCategory()==AppConfig.ResultCode.TWO){
            helper.setGone(R.id.ll_client_info,true);
            if(orderDeliveryBean!=null){
                String s=String.format("%s %s\n%s",orderDeliveryBean.getLinkman(),orderDeliveryBean.getPhone(),orderDeliveryBean.getAddress());
                helper.setText(R.id.tv_client_info,s);
            }
        }else{
            helper.setGone(R.id.ll_client_info,false);
        }

        // orderCheckType 1 gets one header background and every other value gets the other.
        if(item.getOrderCheckType()==1){
            helper.setBackgroundRes(R.id.ll_top,R.drawable.shape_top_ffe2e2);
        }else{
            helper.setBackgroundRes(R.id.ll_top,R.drawable.shape_top_f6f8ff);
        }


    }


    /**
     * Only stores the value and does not refresh rows, so the host must rebind or notify for
     * visible cards to pick up the new button layout.
     */
    public void setCurrentStatus(Integer currentStatus) {
        this.currentStatus = currentStatus;
    }
}
