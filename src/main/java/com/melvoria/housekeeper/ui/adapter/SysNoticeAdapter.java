/*
 * Shows system notices in a RecyclerView, one inflated row per notice with its title, creation
 * date and content. Items come from the base adapter's list set through setData. Binding first
 * runs the base class so the row gets its click handler, then fills the three text views that the
 * view holder found when the row was created.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.SysNoticeEntity;
import com.melvoria.housekeeper.ui.adapter.base.BaseRecyclerViewAdapter;

public class SysNoticeAdapter extends BaseRecyclerViewAdapter<SysNoticeEntity.DataBean.SecordListBean,SysNoticeAdapter.ViewHolder> {
    public SysNoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Calling super first attaches the base row click listener, which reports the item at this
        // position.
        super.onBindViewHolder(holder, position);
        SysNoticeEntity.DataBean.SecordListBean noticeItem = data.get(position);
        holder.titleView.setText(noticeItem.getTitle());
        holder.timeView.setText(noticeItem.getCreate_date());
        holder.desView.setText(noticeItem.getContent());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, but parent is still
        // passed so the layout's params are resolved against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sys_notice_item,parent,false);
        return new ViewHolder(itemView);
    }

    /**
     * Finds the three text views once per created row, so each rebind only sets text and does no
     * view lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView titleView;
        private TextView timeView;
        private TextView desView;
        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_notice_title);
            timeView = itemView.findViewById(R.id.tv_notice_time);
            desView = itemView.findViewById(R.id.tv_notice_des);
        }
    }
}
