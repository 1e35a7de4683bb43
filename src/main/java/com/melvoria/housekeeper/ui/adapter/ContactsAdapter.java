/*
 * Lists contact phone numbers, one per row. The rows come from the data list kept by
 * BaseRecyclerViewAdapter, and each ViewHolder finds its TextView once when the row is created.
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
import com.melvoria.housekeeper.mvp.model.entities.ContactsEntity;
import com.melvoria.housekeeper.ui.adapter.base.BaseRecyclerViewAdapter;

public class ContactsAdapter extends BaseRecyclerViewAdapter<ContactsEntity.DataBean, ContactsAdapter.ViewHolder> {


    public ContactsAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The base class binding runs before the phone number is set.
        super.onBindViewHolder(holder, position);
        // data is the list held by the base class, and position must be a valid index into it.
        ContactsEntity.DataBean bean = data.get(position);
        holder.phone.setText(bean.getServiceMobile());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but attachToRoot false, since RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_contact_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Caches the phone TextView so each bind only sets text instead of searching the view tree.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView phone;

        public ViewHolder(View itemView) {
            super(itemView);
            phone = itemView.findViewById(R.id.tv_contact_phone);
        }
    }
}
