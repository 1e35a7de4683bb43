/*
 * Inflates a device row that holds a name and a count text view, used for the nested lists that
 * DeviceSubAdapter builds. Binding only calls the base adapter's method, so the two views keep
 * whatever text the layout gives them.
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
import com.melvoria.housekeeper.ui.adapter.base.BaseRecyclerViewAdapter;

public class DeviceSub2Adapter extends BaseRecyclerViewAdapter<Object, DeviceSub2Adapter.ViewHolder> {

    public DeviceSub2Adapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The parent is passed so the row gets the list's layout params. attachToRoot is false
        // because RecyclerView attaches the view itself.
        View view = inflater.inflate(R.layout.layout_device_sub2_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up both text views once per inflated view, so later binds need not search the view
     * tree.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView numView;

        public ViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_device_name);
            numView = (TextView) view.findViewById(R.id.tv_device_num);
        }
    }
}
