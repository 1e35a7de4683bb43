/*
 * Lists merchants with their name, order count and formatted order amount, using the project's own
 * RecyclerView base adapter. The base class holds the data list and receives each bind first. This
 * class inflates the row layout and fills the holder's three cached text views.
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
import com.melvoria.housekeeper.mvp.model.entities.MerchantEntity;
import com.melvoria.housekeeper.ui.adapter.base.BaseRecyclerViewAdapter;
import com.melvoria.housekeeper.utils.NumberFormatter;

public class MerchantAdapter extends BaseRecyclerViewAdapter<MerchantEntity.DataBean, MerchantAdapter.ViewHolder> {

    public MerchantAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The base bind runs before this row's fields are set.
        super.onBindViewHolder(holder, position);
        MerchantEntity.DataBean bean = this.data.get(position);
        holder.nameView.setText(bean.getMerName());
        // The count is turned into a string because setText(int) would look up a resource id.
        holder.numView.setText(bean.getOrderCount() + "");
        holder.moneyView.setText(NumberFormatter.formatAmount(bean.getOrderAmount() + ""));
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_merchant_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the three text views once per inflated row, so binding does not repeat findViewById
     * calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView numView;
        private TextView moneyView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = ((TextView) itemView.findViewById(R.id.tv_name));
            numView = ((TextView) itemView.findViewById(R.id.tv_num));
            moneyView = ((TextView) itemView.findViewById(R.id.tv_money));
        }
    }
}
