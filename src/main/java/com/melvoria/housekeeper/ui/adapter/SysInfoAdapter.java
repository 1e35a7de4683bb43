/*
 * Binds system notice entries to rows showing the title, creation date and content, using the data
 * list and context handled by BaseRecyclerViewAdapter. Views are looked up once per holder and
 * filled on each bind.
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
import com.melvoria.housekeeper.mvp.model.entities.SysInfoEntity;
import com.melvoria.housekeeper.ui.adapter.base.BaseRecyclerViewAdapter;

public class SysInfoAdapter extends BaseRecyclerViewAdapter<SysInfoEntity.DataBean.SecordListBean, SysInfoAdapter.ViewHolder> {

    public SysInfoAdapter(Context context) {
        super(context);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Calls the base bind before reading the entry at this position, so whatever the base
        // class does for each row still runs.
        super.onBindViewHolder(holder, position);
        final SysInfoEntity.DataBean.SecordListBean entity = data.get(position);
        holder.titleView.setText(entity.getTitle());
        // The creation date is shown as the raw string from the entity, with no formatting.
        holder.timeView.setText(entity.getCreate_date());
        holder.desView.setText(entity.getContent());
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_sys_info_item, viewGroup, false);
        return new ViewHolder(v);
    }

    /**
     * Holds the three text views found in layout_sys_info_item.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView timeView;
        private TextView desView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById( R.id.tv_notice_title);
            timeView = (TextView) itemView.findViewById( R.id.tv_notice_time);
            desView = (TextView) itemView.findViewById( R.id.tv_notice_des);
        }
    }
}
