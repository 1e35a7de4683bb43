/*
 * Shows the history of download requests for a receipt. Each row shows the receipt name, request
 * time, target email and sending status. A resend button appears once processing has finished, and
 * its taps are reported through the base adapter's child-click mechanism.
 */
package com.melvoria.housekeeper.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.ReceiptDownloadLogEntity;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.utils.RvBaseViewHolder;

import java.util.Date;

/**
 * 下载日志适配器
 */
public class ReceiptDownloadLogAdapter extends BaseQuickAdapter<ReceiptDownloadLogEntity.RowsBean, RvBaseViewHolder> {
    public ReceiptDownloadLogAdapter() {
        super(R.layout.layout_receipt_dl_log_item);
    }

    @Override
    protected void convert(@NonNull RvBaseViewHolder helper, ReceiptDownloadLogEntity.RowsBean item) {
        helper.setText(R.id.tv_name, item.getReceiptName());
        // The create time is an epoch-millisecond string. If it fails to parse, the time text is
        // not set during this bind.
        try {
            helper.setText(R.id.tv_dl_time, "下载时间：" + DateUtils.formatDate(new Date(Long.parseLong(item.getCreateTime())), "yyyy-MM-dd HH:mm:ss"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        helper.setText(R.id.tv_dl_email, "接收邮箱：" + item.getRecordEmail());
        // setGone(id, false) hides the resend button, so it is hidden only while status is 0
        // (processing). Status 1 is success. Any other value is treated as failure, and both
        // success and failure show the button.
        if (item.getSendEmailStatus() == 0) {
            helper.setText(R.id.tv_status, "处理中");
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.red_F6));
            helper.setGone(R.id.stv_redl, false);
        } else if (item.getSendEmailStatus() == 1) {
            helper.setText(R.id.tv_status, "发送成功");
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.black));
            helper.setGone(R.id.stv_redl, true);
        } else {
            helper.setText(R.id.tv_status, "发送失败");
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.red_F6));
            helper.setGone(R.id.stv_redl, true);
        }
        // 重新发送
        helper.addOnClickListener(R.id.stv_redl);
    }
}
