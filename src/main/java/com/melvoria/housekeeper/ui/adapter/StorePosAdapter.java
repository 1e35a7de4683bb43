/*
 * Lists shops as collapsible headers with their devices beneath, and keeps one selected serial
 * number that marks matching device rows as checked. setSelectedSn stores the serial and rebinds
 * every row, and findSelectedDevice turns it back into a device bean.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.StorePosEntity.DataBean;

import java.util.List;

public class StorePosAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * The selection is held as a serial number rather than a position, so it survives expanding,
     * collapsing and reloading, and every row with that serial is checked.
     */
    private String selectedSn = "";

    public StorePosAdapter(List<MultiItemEntity> datas) {
        super(datas);
        addItemType(0, R.layout.layout_store_pos_header);
        addItemType(1, R.layout.layout_store_pos_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case 0:
                DataBean itemData = (DataBean) item;
                holder.setText(R.id.tv_name, itemData.getShop_name());
                if (itemData.isExpanded()) {
                    holder.setImageResource(R.id.iv_arrow, R.mipmap.icon_up);
                } else {
                    holder.setImageResource(R.id.iv_arrow, R.mipmap.icon_down);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = holder.getAdapterPosition();
                        // The position is read at click time, because other groups opening or
                        // closing moves it.
                        if (itemData.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case 1:
                DataBean.DeviceListBean deviceListBean = (DataBean.DeviceListBean) item;
                holder.setText(R.id.tv_name, deviceListBean.getProduct_category_name() + " SN" + deviceListBean.getSn());
                CheckedTextView view = holder.getView(R.id.ct);
                // TextUtils.equals treats two nulls as equal, so a device with no serial is
                // checked while the selection is null.
                boolean chk = TextUtils.equals(selectedSn, deviceListBean.getSn());
                view.setChecked(chk);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + holder.getItemViewType());
        }
    }

    /**
     * Searches each header's full device list, so devices in collapsed groups are found too, and
     * returns the first match or null. Before returning the match, it copies the header's shop id
     * and name into it, which changes the bean held in the data.
     */
    public DataBean.DeviceListBean findSelectedDevice() {
        for (MultiItemEntity item : getData()) {
            if (item.getItemType() == 0) {
                DataBean itemData = (DataBean) item;
                for (DataBean.DeviceListBean bean : itemData.getDeviceList()) {
                    String sn = bean.getSn();
                    if (TextUtils.equals(selectedSn, sn)) {
                        bean.setShop_id(itemData.getShop_id());
                        bean.setShop_name(itemData.getShop_name());
                        return bean;
                    }
                }
            }
        }
        return null;
    }

    public void setSelectedSn(String selectedSn) {
        this.selectedSn = selectedSn;
        notifyDataSetChanged();
    }

    public String getSelectedSn() {
        return selectedSn;
    }
}
