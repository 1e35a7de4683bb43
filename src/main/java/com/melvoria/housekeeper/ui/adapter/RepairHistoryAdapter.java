/*
 * Lists repair records, each with creation time, device serial, fault category, partner name and a
 * combined status text, and shows or hides the question and confirm buttons according to the
 * numeric status. Taps on those buttons go to a single RepairItemListener set by the host, with
 * the serial passed for confirmation. Because rows are recycled, each holder keeps the confirm
 * button's original fill so that a repaired row can undo the grey applied to a completed one.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.RepairEntity;
import com.melvoria.housekeeper.ui.adapter.base.BaseRecyclerViewAdapter;

/**
 * 维修历史适配器
 */

public class RepairHistoryAdapter extends BaseRecyclerViewAdapter<RepairEntity.DataBean,
        RepairHistoryAdapter.ViewHolder> {
    /**
     * Optional; while it is unset, button taps do nothing.
     */
    private RepairItemListener actionListener;

    public RepairHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final RepairEntity.DataBean bean = data.get(position);
        holder.repairTimeView.setText(bean.getCreate_time());
        holder.deviceNoView.setText(bean.getSn());
        holder.repairReasonView.setText(bean.getWx_category_content());
        holder.repairNameView.setText(bean.getPartner_name());

        // Gathers the status label and any back remark into one line for the status view.
        StringBuilder now = new StringBuilder();

        // The status int is turned into a string so it can match the String constants in
        // RepairStatus. For example, 3 becomes "3", which is cancelled. An unknown status adds no
        // label, shows the repair block and changes no button visibility.
        holder.repairLayout.setVisibility(View.VISIBLE);
        switch ("" + bean.getStatus()) {
            case RepairStatus.STATUS_PENDING:
                now.append("待维修");
                holder.questionButton.setVisibility(View.GONE);
                holder.confirmButton.setVisibility(View.GONE);
                break;
            case RepairStatus.STATUS_REPAIRING:
                now.append("维修中");
                holder.questionButton.setVisibility(View.GONE);
                holder.confirmButton.setVisibility(View.GONE);
                break;
            // Repaired shows both buttons and restores the confirm button's enabled look.
            case RepairStatus.STATUS_REPAIRED:
                now.append("已维修");
                holder.questionButton.setVisibility(View.VISIBLE);
                holder.confirmButton.setVisibility(View.VISIBLE);
                // confirmSolid is the fill read from the layout when the holder was built. A
                // holder that last showed a completed record was recolored and disabled, so both
                // are put back here.
                holder.confirmButton.setSolid(holder.confirmSolid);
                holder.confirmButton.setEnabled(true);
                break;
            case RepairStatus.STATUS_CANCELLED:
                holder.repairLayout.setVisibility(View.GONE);
                holder.confirmButton.setVisibility(View.GONE);
                now.append("已取消");
                break;
            case RepairStatus.STATUS_COMPLETED:
                holder.confirmButton.setSolid(context.getResources().getColor(R.color.repair_confirm_color));
                holder.confirmButton.setEnabled(false);
                holder.questionButton.setVisibility(View.GONE);
                now.append("维修完毕");
                break;
            default:
                break;
        }
        // The remark is added after a comma whatever the status. For example, status 1 with remark
        // "parts" gives "维修中,parts", and an unknown status with a remark gives text that starts
        // with the comma.
        if (bean.getReq_wx_back_remark() != null && !TextUtils.isEmpty(bean.getReq_wx_back_remark())) {
            now.append(",").append(bean.getReq_wx_back_remark());
        }

        holder.repairStatusView.setText(now.toString());

        //维修确认
        holder.confirmButton.setOnClickListener(view -> {
            if (null != actionListener) {
                actionListener.onConfirmClick(bean.getSn());
            }
        });

        //维修问题
        holder.questionButton.setOnClickListener(view -> {
            if (null != actionListener) {
                actionListener.onQuestionClick();
            }
        });
    }

    /**
     * The lambdas read this field only when clicked, so a listener set after rows are displayed
     * still receives taps.
     */
    public void setActionListener(RepairItemListener actionListener) {
        this.actionListener = actionListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_repair_history_item, parent, false);
        return new ViewHolder(view);
    }


    /********
     * 维修列表项监听
     *********/
    public interface RepairItemListener {
        /**
         * Receives the serial of the record whose confirm button was tapped.
         */
        void onConfirmClick(String sn);

        void onQuestionClick();
    }


    /********
     * 返回状态【0待维修，1维修中，2已维修，3已取消，4维修完毕】
     *********/
    interface RepairStatus {
        /**
         * These are strings so the switch can match them against the status after it is turned
         * into text.
         */
        String STATUS_PENDING = "0";
        String STATUS_REPAIRING = "1";
        String STATUS_REPAIRED = "2";
        String STATUS_CANCELLED = "3";
        String STATUS_COMPLETED = "4";
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView repairTimeView;
        private TextView deviceNoView;
        private TextView repairReasonView;
        private TextView repairStatusView;
        private TextView repairNameView;
        private LinearLayout repairLayout;
        private SuperTextView questionButton;
        private SuperTextView confirmButton;
        /**
         * Fill color as inflated, captured before any bind changes it; used to restore the
         * repaired look.
         */
        private int confirmSolid;

        public ViewHolder(View itemView) {
            super(itemView);
            repairTimeView = itemView.findViewById(R.id.tv_repair_time);
            deviceNoView = itemView.findViewById(R.id.tv_device_no);
            repairReasonView = itemView.findViewById(R.id.tv_repair_reason);
            repairStatusView = itemView.findViewById(R.id.tv_repair_status);
            repairLayout = itemView.findViewById(R.id.rl_repair);
            questionButton = itemView.findViewById(R.id.stv_question);
            confirmButton = itemView.findViewById(R.id.stv_confirm);
            // Must run after confirmButton is found and before any bind, because binds of
            // completed records overwrite the solid.
            confirmSolid = confirmButton.getSolid();
            repairNameView = itemView.findViewById(R.id.tv_repair_name);
        }
    }
}
