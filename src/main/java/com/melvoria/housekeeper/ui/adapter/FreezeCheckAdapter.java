/*
 * A ListView BaseAdapter that shows one row per assessment cycle. Each row has the cycle number
 * with its start and end dates, the qualifying amount and count, and a reached or not-reached
 * label. setTrades swaps the list and refreshes.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.FreezeDeviceEntity;
import com.melvoria.housekeeper.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 活动考核: one row per assessment cycle of the device, with its dates, its takings and whether it
 * qualified.
 */
public class FreezeCheckAdapter extends BaseAdapter {

    /**
     * Never null: setTrades replaces a null list with an empty one, so getCount always works.
     */
    private List<FreezeDeviceEntity.DataBean.ActivityDeviceTradeListBean> trades = new ArrayList<>();

    public void setTrades(List<FreezeDeviceEntity.DataBean.ActivityDeviceTradeListBean> trades) {
        this.trades = trades == null ? new ArrayList<>() : trades;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return trades.size();
    }

    @Override
    public Object getItem(int position) {
        return trades.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; no view holder is kept, so the three TextViews are
        // looked up on every call.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_freeze_check_item, parent, false);
        FreezeDeviceEntity.DataBean.ActivityDeviceTradeListBean trade = trades.get(position);
        ((TextView) view.findViewById(R.id.tv_cycle)).setText("第" + trade.getCycle() + "期 "
                + DateUtils.formatDate(new Date(trade.getCycle_start_date()), "yyyy-MM-dd") + " 至 "
                + DateUtils.formatDate(new Date(trade.getCycle_end_date()), "yyyy-MM-dd"));
        ((TextView) view.findViewById(R.id.tv_trade)).setText("交易金额：" + trade.getQualified_amt() + "元，交易笔数：" + trade.getQualified_count());
        ((TextView) view.findViewById(R.id.tv_qualified)).setText(trade.getQualified_flag() == 1 ? "已达标" : "未达标");
        return view;
    }
}
