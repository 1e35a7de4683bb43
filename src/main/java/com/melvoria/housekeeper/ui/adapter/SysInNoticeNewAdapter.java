/*
 * Binds notice list rows with a title, content, a formatted creation time and an icon chosen by
 * the notice type given at construction.
 */
package com.melvoria.housekeeper.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.SysInNoticeEntity;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.utils.RvBaseViewHolder;

import java.util.Date;

public class SysInNoticeNewAdapter extends BaseQuickAdapter<SysInNoticeEntity.DataBean.SecordListBean, RvBaseViewHolder> {
    int noticeType;//0:客服消息 1:系统消息

    public SysInNoticeNewAdapter(int noticeType) {
        super(R.layout.layout_sys_info_new_item);
        this.noticeType = noticeType;
    }

    @Override
    protected void convert(@NonNull RvBaseViewHolder helper, SysInNoticeEntity.DataBean.SecordListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        // createDate is turned into a Date and formatted as year-month-day hour:minute:second; any
        // exception is only logged, so the time text stays as the layout or a previous bind left
        // it.
        try {
            helper.setText(R.id.tv_time, DateUtils.formatDate(new Date(item.getCreateDate()), "yyyy-MM-dd HH:mm:ss"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Types other than 0 and 1 set no icon, so the row keeps whatever image it already had.
        switch (noticeType) {
            case 0:
                helper.setImageResource(R.id.iv_img, R.mipmap.icon_sevice);
                break;
            case 1:
                helper.setImageResource(R.id.iv_img, R.mipmap.icon_system);
                break;
        }
    }
}
