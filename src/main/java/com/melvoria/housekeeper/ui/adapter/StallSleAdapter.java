/*
 * Lists stores by name and tracks which ones the user has selected, drawing selected rows in the
 * highlight colour with the marker image shown. toggleSelection changes the selection and rebinds
 * every row, and setMultiSelect decides whether a new pick replaces the others or adds to them.
 */
package com.melvoria.housekeeper.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.StallBean;
import com.melvoria.housekeeper.utils.RvBaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class StallSleAdapter extends BaseQuickAdapter<StallBean, RvBaseViewHolder> {
    boolean multiSelect = false; //是否允许多选
    // 使用 HashMap 存储选中的门店，以门店名为键
    private HashMap<String, StallBean> selectedStores = new HashMap<>();

    public StallSleAdapter() {
        super(R.layout.layout_all_shop_item, new ArrayList<>(0));
    }

    @Override
    protected void convert(@NonNull RvBaseViewHolder holder, StallBean item) {
        holder.setText(R.id.tv_shop_name, item.getStoreName());
        if (selectedStores.get(item.getStoreName()) != null) {
            holder.setTextColor(R.id.tv_shop_name, mContext.getResources().getColor(R.color.all_shop_sel_color));
            holder.setGone(R.id.iv_shop_img, true);
        } else {
            holder.setTextColor(R.id.tv_shop_name, mContext.getResources().getColor(R.color.text_color));
            holder.setGone(R.id.iv_shop_img, false);
        }
    }

    /**
     * Returns the live map rather than a copy, and changes made through it show only after the
     * next rebind.
     */
    public HashMap<String, StallBean> getSelectedStores() {
        return selectedStores;
    }

    public void toggleSelection(StallBean stores) {
        if (stores == null) {
            return;
        }
        String storeName = stores.getStoreName();
        // In single-select mode a new pick first clears the map, so at most one store stays
        // selected; tapping a store that is already selected removes it in either mode.
        if (selectedStores.get(storeName) == null) {
            if (!multiSelect) {
                selectedStores.clear();
            }
            selectedStores.put(storeName, stores);
        } else {
            selectedStores.remove(storeName);
        }
        notifyDataSetChanged();
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }
}
