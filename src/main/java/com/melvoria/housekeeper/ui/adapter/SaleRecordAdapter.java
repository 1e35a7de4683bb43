/*
 * Binds sale application records to list rows, one adapter per status tab fixed at construction by
 * statusIndex. onCreateViewHolder inflates the row, and its ViewHolder caches the child views.
 * onBindViewHolder fills in the product, guest and apply-date text and colors the status label
 * from statusIndex. The progress button appears only in the index-0 tab, with its text chosen from
 * each record's status and queryFlag. A tap on the enabled button goes through the
 * QueryClickListener given to setQueryListener.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.SaleRecordEntity;
import com.melvoria.housekeeper.ui.adapter.base.BaseRecyclerViewAdapter;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.utils.GlideImageLoader;

import java.util.Date;

public class SaleRecordAdapter extends BaseRecyclerViewAdapter<SaleRecordEntity.DataBean.ContentBean,SaleRecordAdapter.ViewHolder>{

    /**
     * Indexed by statusIndex, so statusIndex must stay within 0..2 or binding throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] statusNames = {"审核中","未通过","已通过"};
    private int statusIndex;
    /**
     * Read when the button is tapped rather than when the row is bound, so a listener set after
     * rows are bound still receives taps; while it is null, taps do nothing.
     */
    private QueryClickListener queryListener;

    public SaleRecordAdapter(Context context,int statusIndex){
        super(context);
        this.statusIndex = statusIndex;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position){
        super.onBindViewHolder(holder,position);
        SaleRecordEntity.DataBean.ContentBean bean = data.get(position);
        GlideImageLoader.load(context,bean.getProductLogoUrl(),holder.iconView);
        holder.nameView.setText(bean.getProductName());
        holder.statusView.setText(statusNames[statusIndex]);
        holder.usernameView.setText("姓名: " + bean.getGuestName());
        holder.phoneView.setText("手机号：" + bean.getGuestMobile());
        // getApplyDate is taken as epoch milliseconds, which is what the Date constructor expects.
        holder.applyDateView.setText("申请日期：" + DateUtils.formatDate(new Date(bean.getApplyDate()),"yyyy-MM-dd HH:mm:ss"));
        // Uses the same 0..2 mapping as statusNames, so the label text and its color always
        // describe the same tab.
        switch (statusIndex){
            case 0:
                holder.statusView.setTextColor(context.getResources().getColor(R.color.sale_record_check));
                break;
            case 1:
                holder.statusView.setTextColor(context.getResources().getColor(R.color.sale_record_failure));
                break;
            case 2:
                holder.statusView.setTextColor(context.getResources().getColor(R.color.sale_record_success));
                break;
        }

        if(statusIndex == 0){
            holder.progressButton.setVisibility(View.VISIBLE);
            // Clears any click listener left on a recycled row, so a listener is attached only for
            // a record with status "0" and queryFlag "0".
            holder.progressButton.setOnClickListener(null);
            // Example: status "0" with queryFlag "0" shows the query text and, on tap, sends
            // getApplyId() converted to a String; status "0" with queryFlag "1" hides the button
            // entirely.
            switch (bean.getStatus()){
                case "8":
                    holder.progressButton.setText("待查询");
                    break;
                case "0":
                    if("0".equals(bean.getQueryFlag())){
                        holder.progressButton.setText("进度查询");
                        holder.progressButton.setOnClickListener(view -> {
                            if(queryListener != null){
                                queryListener.onQueryClick(bean.getApplyId()+"");
                            }
                        });
                    }
                    if("1".equals(bean.getQueryFlag())){
                        holder.progressButton.setVisibility(View.GONE);
                    }
                    break;
                case "9":
                    holder.progressButton.setText("已查询");
                    break;
                case "1":
                    holder.progressButton.setText("待结算");
                    break;
            }
        }else{
            // Tabs other than index 0 never show the progress button, whatever the record's
            // status.
            holder.progressButton.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public SaleRecordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sale_record_item, parent, false);

        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView iconView;
        private TextView nameView;
        private TextView statusView;
        private TextView usernameView;
        private SuperTextView progressButton;
        private TextView phoneView;
        private TextView applyDateView;
        public ViewHolder(View itemView){
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_sale_record_icon);
            nameView = itemView.findViewById(R.id.tv_sale_record_name);
            statusView = itemView.findViewById(R.id.tv_sale_record_status);
            usernameView = itemView.findViewById(R.id.tv_record_username);
            progressButton = itemView.findViewById(R.id.stv_chat_progress);
            phoneView = itemView.findViewById(R.id.tv_record_phone);
            applyDateView = itemView.findViewById(R.id.tv_apply_date);
        }
    }

    public void setQueryListener(QueryClickListener listener){
        this.queryListener = listener;
    }

    /**
     * Receives the tapped record's applyId, already converted to a String.
     */
    public interface QueryClickListener{
        void onQueryClick(String applyId);
    }
}
