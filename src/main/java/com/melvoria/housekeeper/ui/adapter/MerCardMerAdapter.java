/*
 * Binds one card member per row with the mobile number, use count, creation time and a status
 * label looked up by code.
 */
package com.melvoria.housekeeper.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.MerCardMerBean;
import com.melvoria.housekeeper.utils.RvBaseViewHolder;

public class MerCardMerAdapter extends BaseQuickAdapter<MerCardMerBean.RowsBean, RvBaseViewHolder> {

    public MerCardMerAdapter() {
        super(R.layout.layout_mer_card_mer_item);
    }

    /**
     * Labels are indexed directly by the member card status code, from 0 through 5.
     */
    String[] statusNames=new String[]{"待激活","已生效","已失效","已冻结","已退卡","已删除"};

    /**
     * Returns the label for an in-range code and an empty string otherwise. For example, 1 gives
     * the second label, while -1 or 6 gives "".
     */
    private  String  getStatusText(int status){
        String statusName="";
        if(status>=0&&status<statusNames.length){
            statusName= statusNames[status];
        }
        return statusName;

    }

    @Override
    protected void convert(@NonNull RvBaseViewHolder helper, MerCardMerBean.RowsBean item) {
        helper.setText(R.id.tv_name,item.getMobile()+"（微信会员）");
        helper.setText(R.id.tv_num,"使用次数:"+item.getConsumeCount());
        helper.setText(R.id.tv_time,item.getCreateTime());
        helper.setText(R.id.tv_status,getStatusText( item.getMemberCardStatus()));

    }
}
