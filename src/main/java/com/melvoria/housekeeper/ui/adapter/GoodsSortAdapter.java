/*
 * Binds a list of goods that can be dragged to reorder, with drag support inherited from
 * BaseItemDraggableAdapter. Each row shows a rounded image with a placeholder, the name,
 * description and a two-decimal price, bound the same way as the goods rows of GoodsRightAdapter.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrGoodsBean;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.GlideImageLoader;

import java.util.List;

public class GoodsSortAdapter extends BaseItemDraggableAdapter<QrGoodsBean, BaseViewHolder> {
    public GoodsSortAdapter(@Nullable List<QrGoodsBean> data) {
        super(R.layout.goods_right_item_sort, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QrGoodsBean bean) {
        ImageView iv = helper.getView(R.id.iv);
        // The corner radius is 5dp converted to pixels, and img_food_def shows until the icon
        // loads.
        GlideImageLoader.loadRoundedWithPlaceholder(mContext, bean.getSmallIcon(), iv,
                DensityUtils.dp2px(mContext, 5.0F),R.mipmap.img_food_def);
        helper.setText(R.id.tv_goods_name, bean.getProductName());
        helper.setText(R.id.tv_goods_desc, bean.getProductDesc());
        // For example, a price of 8 shows as "￥8.00元/份".
        helper.setText(R.id.tv_goods_amt, String.format("￥%.2f元/份", bean.getProductPrice()));
    }
}
