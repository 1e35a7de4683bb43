/*
 * Lets the user pick goods by category. Header rows carry a group button whose label depends on
 * whether the category is the recommended one. Goods rows show either a check mark or a delete
 * icon, depending on their parent category. Taps on the group button and delete icon go to the
 * owner's child-click listener, and each goods row's check state is read from its bean.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.AppConfig;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrGoodsBean;
import com.melvoria.housekeeper.mvp.model.bean.QrGoodsCategoryBean;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.GlideImageLoader;

import java.util.List;

public class GoodsSelectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int ITEM_TYPE_CATEGORY = 0;
    public static final int ITEM_TYPE_GOODS = 1;

    public GoodsSelectAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);

        addItemType(ITEM_TYPE_CATEGORY, R.layout.goods_right_item_sle);
        addItemType(ITEM_TYPE_GOODS, R.layout.goods_right_item_select);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case ITEM_TYPE_CATEGORY:
                QrGoodsCategoryBean category = (QrGoodsCategoryBean) item;
                helper.setText(R.id.tv, String.format("%s (%d)", category.getCategoryName(), category.getProductNum()));
                // The recommended category's button reads "全部移除"; every other category reads
                // "本组全选".
                if (AppConfig.isRecommendProduct(category.getCategoryName())) {
                    helper.setText(R.id.tv_all, "全部移除");
                } else {
                    helper.setText(R.id.tv_all, "本组全选");
                }
                helper.addOnClickListener(R.id.tv_all);
                break;
            case ITEM_TYPE_GOODS:
                QrGoodsBean bean = (QrGoodsBean) item;
                ImageView iv = helper.getView(R.id.iv);
                GlideImageLoader.loadRounded(mContext, bean.getSmallIcon(), iv, DensityUtils.dp2px(mContext, 5.0F));
                helper.setText(R.id.tv_goods_name, bean.getProductName());
                helper.setText(R.id.tv_goods_desc, bean.getProductDesc());
                helper.setText(R.id.tv_goods_amt, String.format("￥%.2f元/份", bean.getProductPrice()));
                CheckedTextView ct = helper.getView(R.id.ct);
                // Set on every bind, so a recycled row shows this bean's state.
                ct.setChecked(bean.isChecked());

                // getParentPosition finds the header row this goods row sits under. The cast below
                // assumes that row is a QrGoodsCategoryBean.
                MultiItemEntity parent = getItem(getParentPosition(item));
                QrGoodsCategoryBean parentItem = (QrGoodsCategoryBean) parent;
                // With the library's setGone, true means visible. Under the recommended category
                // the delete icon shows and the check view is gone; under any other category it is
                // the reverse.
                if (AppConfig.isRecommendProduct(parentItem.getCategoryName())) {
                    helper.setGone(R.id.iv_delete, true);
                    helper.setGone(R.id.ct, false);
                } else {
                    helper.setGone(R.id.iv_delete, false);
                    helper.setGone(R.id.ct, true);
                }
                // The listener is added even when the icon is gone, but a view set to GONE cannot
                // be tapped.
                helper.addOnClickListener(R.id.iv_delete);
                break;
        }
    }
}
