/*
 * Shows merchants as collapsible groups whose child rows are their shops, each with its device
 * count, order count and order amount. Parent rows toggle their group through the library's expand
 * and collapse. Backgrounds are chosen so an open group reads as one card: a rounded top on the
 * parent, plain white middles and a rounded bottom on the last child. Tapping a shop opens
 * MerchantDealActivity with the parent's merchant number, the shop's name and code, and the type
 * given at construction.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.StoreEntity.DataBean;
import com.melvoria.housekeeper.ui.activity.boss.MerchantDealActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.RvBaseViewHolder;

import java.util.HashMap;
import java.util.List;

public class StoreExpandableAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, RvBaseViewHolder> {

    private Activity mActivity;
    public static final int ITEM_TYPE_PARENT = 0;//大类
    public static final int ITEM_TYPE_CHILD = 1;//小类
    /**
     * Passed through unchanged as the type extra for every shop this adapter opens.
     */
    private String mType;

    public StoreExpandableAdapter(List<MultiItemEntity> datas, Activity activity, String type) {
        super(datas);
        addItemType(ITEM_TYPE_PARENT, R.layout.layout_store_item);
        addItemType(ITEM_TYPE_CHILD, R.layout.layout_store_sub_item);
        this.mActivity = activity;
        this.mType = type;
    }

    @Override
    protected void convert(@NonNull RvBaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case ITEM_TYPE_PARENT:
                DataBean itemData = (DataBean) item;
                holder.setText(R.id.tv_name, itemData.getMerName());
                // When a group is open, the divider under the parent shows only if the group has
                // shops, so an empty group does not end in a stray line.
                if (itemData.isExpanded()) {
                    holder.setImageResource(R.id.iv_arrow, R.mipmap.icon_up);
                    holder.setBackgroundRes(R.id.content, R.drawable.shape_top);
                    if (itemData.getSubItems().size() > 0) {
                        holder.setVisible(R.id.line, true);
                    } else {
                        holder.setVisible(R.id.line, false);
                    }
                } else {
                    holder.setImageResource(R.id.iv_arrow, R.mipmap.icon_down);
                    holder.setBackgroundRes(R.id.content, R.drawable.home_tab_type_shape);
                    holder.setVisible(R.id.line, false);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time, since expanding or collapsing other
                        // groups shifts it after bind.
                        int pos = holder.getAdapterPosition();
                        if (itemData.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case ITEM_TYPE_CHILD:
                DataBean.ShopInfosBean shopInfo = (DataBean.ShopInfosBean) item;
                holder.setText(R.id.tv_name, shopInfo.getShopName());
                holder.setText(R.id.tv_device_count, shopInfo.getDeviceCount() + "台设备");
                holder.setText(R.id.tv_num, "" + shopInfo.getOrderCount());
                holder.setText(R.id.tv_money, NumberFormatter.formatAmount(shopInfo.getOrderAmount() + ""));
                // Looks at the next row to decide whether this shop is the last in its group.
                // Another child row (type 1) means a divider and a white middle background, while
                // a parent row or the end of the list means the rounded bottom shape. For example,
                // a group with shops at rows 1 and 2 gives row 1 a divider and row 2 the bottom
                // shape.
                int pos = holder.getAdapterPosition() + 1;
                MultiItemEntity mul = null;
                if (pos < mData.size()) {
                    mul = mData.get(pos);
                }
                if (mul != null && mul.getItemType() == 1) {
                    holder.setVisible(R.id.line, true);
                    holder.setBackgroundRes(R.id.content, R.color.white);
                } else {
                    holder.setVisible(R.id.line, false);
                    holder.setBackgroundRes(R.id.content, R.drawable.shape_bottom);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The merchant number comes from the parent group found for this shop, not
                        // from the shop itself.
                        int ppos = getParentPosition(shopInfo);
                        DataBean datas = (DataBean) getItem(ppos);
                        HashMap map = new HashMap<>();
                        map.put("merchantNo", datas.getMerchantNo());
                        map.put("merName", shopInfo.getShopName());
                        map.put("type", mType);
                        map.put("shopCode", shopInfo.getShopCode());
                        ActivityLauncher.startActivityWithExtras(mActivity,
                                MerchantDealActivity.class, map);
                    }
                });
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + holder.getItemViewType());
        }
    }

}
