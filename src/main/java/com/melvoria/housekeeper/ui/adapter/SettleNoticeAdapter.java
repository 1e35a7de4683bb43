/*
 * Binds settlement exception notices to rows of the device notice layout. convert sets a fixed
 * title and body text. It then parses the notice's JSON content into a map and fills the settle
 * date, amount and reason rows, each blanked on its own if its field is missing or has another
 * type. The red dot and the confirm view are switched by the read flag, and the confirm view is
 * registered as a child click target.
 */
package com.melvoria.housekeeper.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.DeviceNoticeBean;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.RvBaseViewHolder;

import java.util.Date;
import java.util.Map;

public class SettleNoticeAdapter extends BaseQuickAdapter<DeviceNoticeBean.DataListBean, RvBaseViewHolder> {

    public SettleNoticeAdapter() {
        super(R.layout.layout_device_notice_item);
    }


    @Override
    protected void convert(@NonNull RvBaseViewHolder holder, DeviceNoticeBean.DataListBean bean) {
        holder.setText(R.id.tv_time,bean.getCreateTimeStr());
        holder.setText(R.id.tv_title,"结算异常通知");
        holder.setText(R.id.tv_content,"您有一笔结算异常,请点击查看");

        Map content = GsonUtils.parseObjectMapFast(bean.getContent());
        // Each field has its own try, so a missing or wrongly typed value blanks only that one
        // line.
        try{
            // The cast needs a Long; a missing key gives null, which fails when unboxed for the
            // Date constructor and falls through to the catch.
            Long settleDate = (Long) content.get("settleDate");
            holder.setText(R.id.tv_device_type, String.format("清算日期: " + DateUtils.formatDate(new Date(settleDate), "yyyy-MM-dd")));
        }catch (Exception e){
            e.printStackTrace();
            holder.setText(R.id.tv_device_type, "");
        }
        try{
            String creditedAmount = (String) content.get("creditedAmount");
            holder.setText(R.id.tv_device_mode, "结算异常金额: " + creditedAmount + "元");
        }catch (Exception e){
            e.printStackTrace();
            holder.setText(R.id.tv_device_mode, "");
        }
        try{
            String creditedReason = (String) content.get("creditedReason");
            holder.setText(R.id.tv_device_sn, "结算异常原因: " + creditedReason);
        }catch (Exception e){
            e.printStackTrace();
            holder.setText(R.id.tv_device_sn, "");
        }

        // Only readFlag 1 takes the else branch, and both views always receive the same setting.
        if (bean.getReadFlag()!=1){
            holder.setGone(R.id.redOval,true);
            holder.setGone(R.id.tv_confirm,true);
        }else{
            holder.setGone(R.id.redOval,false);
            holder.setGone(R.id.tv_confirm,false);
        }
        holder.addOnClickListener(R.id.tv_confirm);
    }


}
