/*
 * Adapts a list of LabelBean rows for a RecyclerView, showing each row's unit as its name and its
 * remark letter as a section header on the first row of each group. The activity uses
 * getPositionForLetter to jump to a group, replaces the list through updateList when filtering,
 * and receives taps through OnItemClickListener2.
 */
package com.melvoria.housekeeper.ui.activity.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.utils.LabelBean;

import java.util.List;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {
    private List<LabelBean> items;
    private LayoutInflater inflater;
    private Context context;

    /**
     * 点击事件
     */
    public interface OnItemClickListener2{
        void onItemClick(View view, int position, LabelBean entity);
    }
    private OnItemClickListener2 onItemClickListener;

    public SortAdapter(Context context, List<LabelBean> items){
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    /**
     * 获取每个item的首字母
     */
    public int getFirstLetter(int position) {
        // Returns the first remark character as an int char code, the form getPositionForLetter
        // compares against.
        return items.get(position).getRemark().charAt(0);
    }

    /**
     * 根据ASCII值获取该首字母开头的item的位置
     */
    public int getPositionForLetter(int letter) {
        // Linear scan returning the first index whose uppercased remark starts with the letter, or
        // -1; with remarks [A, A, B], letter 'B' gives 2.
        for (int i = 0; i < getItemCount(); i++) {
            if (items.get(i).getRemark().toUpperCase().charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.tagView = view.findViewById(R.id.tag);
        holder.nameView = view.findViewById(R.id.name);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position){
        // A row shows its tag only if it is the first row of its letter: with remarks [A, A, B],
        // rows 0 and 2 show tags and row 1 hides it.
        if(position == getPositionForLetter(getFirstLetter(position))){
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setText(items.get(position).getRemark());
        } else {
            // Hiding explicitly is needed because holders are recycled and would otherwise keep a
            // tag from an earlier row.
            holder.tagView.setVisibility(View.GONE);
        }

        if(onItemClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(holder.itemView, position, items.get(position));
                }
            });
        }

        holder.nameView.setText(items.get(position).getUnit());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tagView;
        TextView nameView;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public Object getItem(int i) {
        return items.get(i);
    }

    public void updateList(List<LabelBean> items){
        // The given list is kept by reference, and notifyDataSetChanged rebinds every row so the
        // headers are recomputed.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener2 onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
