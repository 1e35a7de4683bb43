/*
 * Binds system notice rows as SysInNoticeNewAdapter does, but shows the creation date string as
 * received instead of formatting a timestamp, and picks the icon from the constructor's notice
 * type.
 */
package com.melvoria.housekeeper.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.SysInfoEntity;
import com.melvoria.housekeeper.utils.RvBaseViewHolder;

public class SysInfoNewAdapter extends BaseQuickAdapter<SysInfoEntity.DataBean.SecordListBean, RvBaseViewHolder> {
    int noticeType;//0:客服消息 1:系统消息

    public SysInfoNewAdapter(int noticeType) {
        super(R.layout.layout_sys_info_new_item);
        this.noticeType = noticeType;
    }

    @Override
    protected void convert(@NonNull RvBaseViewHolder helper, SysInfoEntity.DataBean.SecordListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getCreate_date());
        // Only types 0 and 1 set an icon; any other value leaves the row's current image.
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
