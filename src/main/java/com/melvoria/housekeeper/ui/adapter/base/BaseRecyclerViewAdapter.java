/*
 * A base for adapters that keep their items in an ArrayList and report row taps through a typed
 * listener. Subclasses supply view creation and call super.onBindViewHolder so every row gets the
 * tap handler before they fill it from data.
 */
package com.melvoria.housekeeper.ui.adapter.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class BaseRecyclerViewAdapter<T,VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected ArrayList<T> data = new ArrayList<>();
    protected Context context;

    private OnItemClickListener2<T> itemClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<T> data) {
        // The list is kept by reference rather than copied. Later edits by the caller show up only
        // after another notify call.
        this.data = data;
        notifyDataSetChanged();
    }
    public void setItemClickListener(OnItemClickListener2<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public ArrayList<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        // A null list passed to setData counts as empty instead of throwing.
        return data == null?0: data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, @SuppressLint("RecyclerView") final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when the row was last bound, and a full refresh
                // with notifyDataSetChanged rebinds it. With no listener set, a tap does nothing.
                if (itemClickListener!=null)itemClickListener.onItemClick(data.get(position),position);
            }
        });
    }
    public interface OnItemClickListener2<T>{
        void onItemClick(T t,int postion);
    }
}
