/*
 * Binds each business image entry to a row with its name text and the image, which
 * GlideImageLoader loads from the entry's URL.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.BusinessInfoEntity;
import com.melvoria.housekeeper.utils.GlideImageLoader;

import java.util.List;

/**
 * The merchant's images on the business info screen: each row shows the image's name and the
 * image.
 */
public class BusinessInfoImageAdapter extends BaseQuickAdapter<BusinessInfoEntity.DataBean, BaseViewHolder> {

    public BusinessInfoImageAdapter(@Nullable List<BusinessInfoEntity.DataBean> data) {
        super(R.layout.layout_business_info_image_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BusinessInfoEntity.DataBean item) {
        helper.setText(R.id.tv_image_name, item.getImageName());
        // The image is reloaded on every bind, so a recycled row is pointed at its new entry's URL
        // and not left on the last one.
        GlideImageLoader.load(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.iv_image));
    }
}
