/*
 * Binds account transaction records. Each row shows the trade category, the balance after a "余额"
 * label, the date, and the bill amount signed by direction.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.EnterMoneyEntity;
import com.melvoria.housekeeper.ui.adapter.base.BaseRecyclerViewAdapter;
import com.melvoria.housekeeper.utils.NumberFormatter;

public class EnterMoneyAdapter extends BaseRecyclerViewAdapter<EnterMoneyEntity.DataBean.SecordListBean, EnterMoneyAdapter.ViewHolder> {

    public EnterMoneyAdapter(Context context) {
        super(context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // data is the base adapter's list, and position must lie within it.
        EnterMoneyEntity.DataBean.SecordListBean item = data.get(position);
        holder.categoryDescView.setText(item.getTrade_category_desc());
        // The balance is joined on as it comes, with no number formatting, unlike the bill amount
        // below.
        holder.freeAmtView.setText("余额 " + item.getAccount_free_amt());
        holder.dateView.setText(item.getTranslog_date());
        // Switching on a String throws NullPointerException when dw_type is null. "D" shows the
        // formatted amount as is. "W" adds a leading minus, so if formatAmount returns "12.00" the
        // row shows "-12.00". Any other code leaves the amount text as it was.
        switch (item.getDw_type()) {
            case "D":
                holder.billAmtView.setText(NumberFormatter.formatAmount(item.getTranslog_bill_amt()));
                break;
            case "W":
                holder.billAmtView.setText("-" + NumberFormatter.formatAmount(item.getTranslog_bill_amt()));
                break;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_enter_moeny_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Caches the four text views once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView categoryDescView;
        private TextView billAmtView;
        private TextView dateView;
        private TextView freeAmtView;

        public ViewHolder(View view) {
            super(view);

            categoryDescView = (TextView) view.findViewById(R.id.tv_category_desc);
            billAmtView = (TextView) view.findViewById(R.id.tv_translog_bill_amt);
            dateView = (TextView) view.findViewById(R.id.tv_translog_date);
            freeAmtView = (TextView) view.findViewById(R.id.tv_free_amt);
        }
    }
}
