/*
 * Shows a goods list of category header rows and goods rows, choosing layout and binding by item
 * type. Headers show the category name and product count. Goods rows show a rounded image, name,
 * description and price.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrGoodsBean;
import com.melvoria.housekeeper.mvp.model.bean.QrGoodsCategoryBean;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.GlideImageLoader;

import java.util.List;

public class GoodsRightAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int ITEM_TYPE_CATEGORY = 0;
    public static final int ITEM_TYPE_GOODS = 1;

    public GoodsRightAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);

        // convert casts on the view type, so items of type 0 must be QrGoodsCategoryBean and type
        // 1 QrGoodsBean, or the cast throws ClassCastException.
        addItemType(ITEM_TYPE_CATEGORY, R.layout.goods_right_item_lv0);
        addItemType(ITEM_TYPE_GOODS, R.layout.goods_right_item_lv1);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case ITEM_TYPE_CATEGORY:
                QrGoodsCategoryBean category = (QrGoodsCategoryBean) item;
                // For example, a category "Drinks" with 4 products shows "Drinks (4)".
                helper.setText(R.id.tv, String.format("%s (%d)", category.getCategoryName(), category.getProductNum()));
                break;
            case ITEM_TYPE_GOODS:
                QrGoodsBean bean = (QrGoodsBean) item;
                ImageView iv = helper.getView(R.id.iv);
                // The corner radius is 5dp converted to pixels for the screen density, and
                // img_food_def is the placeholder image.
                GlideImageLoader.loadRoundedWithPlaceholder(mContext, bean.getSmallIcon(), iv,
                        DensityUtils.dp2px(mContext, 5.0F),R.mipmap.img_food_def);
                helper.setText(R.id.tv_goods_name, bean.getProductName());
                helper.setText(R.id.tv_goods_desc, bean.getProductDesc());
                // Rounds the price to two decimals, so 12.5 shows as "￥12.50元/份".
                helper.setText(R.id.tv_goods_amt, String.format("￥%.2f元/份", bean.getProductPrice()));
                break;
        }
    }
}
