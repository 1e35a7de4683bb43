/*
 * Binds each settlement rate entry to a row that shows the fee rate as a percentage, optionally
 * followed by the maximum amount, and a payment-method label chosen from the entry's pay-way code.
 * Unrecognised codes show a fallback label.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.RateEntity;

import java.util.List;

/**
 * 结算费率列表项Adapter
 */
public class RateAdapter extends BaseQuickAdapter<RateEntity.DataBean.StlmListBean, BaseViewHolder> {

    /**
     * 构造函数
     * @param data 数据源
     */
    public RateAdapter(@Nullable List<RateEntity.DataBean.StlmListBean> data) {
        super(R.layout.layout_rate_item, data);
    }

    /**
     * 绑定数据到视图
     * @param helper ViewHolder
     * @param item 数据项
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, RateEntity.DataBean.StlmListBean item) {
        // 设置费率文本，包含最大手续费金额信息(如果有)
        String rate = item.getFeeRate() + "%";
        // For example, feeRate "0.38" and maxAmt "20" give "0.38%,20". When maxAmt is empty or
        // null, only "0.38%" is shown.
        if (!TextUtils.isEmpty(item.getMaxAmt())) {
            rate += "," + item.getMaxAmt();
        }
        helper.setText(R.id.tv_rate, rate);
    
        // 根据支付类型设置显示文本
        String payType;
        // The code is matched as an exact string, so "99D" and "99C" are distinct cases. Anything
        // not listed, including a differently cased code, falls to the unknown-type label.
        switch (item.getPaywayType()) {
            case "02":
                payType = "微信";
                break;
            case "01":
                payType = "支付宝";
                break;
            case "99D":
                payType = "借记卡";
                break;
            case "99C":
                payType = "贷记卡";
                break;
            case "13":
                payType = "银联小额";
                break;
            default:
                payType = "未知类型";
                break;
        }
        helper.setText(R.id.tv_pay_type, payType);
    }

}
