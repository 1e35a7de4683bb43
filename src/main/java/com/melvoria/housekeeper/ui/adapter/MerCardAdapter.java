/*
 * Binds one membership card type per row with its brand name, activated count and consumption
 * count, then styles it by status. An active card (status 1) gets coloured artwork from two
 * AppConfig tables and shows its poster and recharge actions. Any other status shows grey artwork
 * and hides them.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.MerCardBean;
import com.melvoria.housekeeper.utils.GlideImageLoader;
import com.melvoria.housekeeper.utils.RvBaseViewHolder;

import app.common.AppConfig;

public class MerCardAdapter extends BaseQuickAdapter<MerCardBean.RowsBean, RvBaseViewHolder> {


    public MerCardAdapter() {
        super(R.layout.layout_mer_card_item);

    }

    @Override
    protected void convert(@NonNull RvBaseViewHolder helper, MerCardBean.RowsBean item) {
        helper.setText(R.id.tv_card_name,item.getBrandName());
        // The counts are joined into strings because TextView.setText(int) would treat an int as a
        // string resource id.
        helper.setText(R.id.tv_card_num,item.getActivateCount()+"");
        helper.setText(R.id.tv_order_num,item.getConsumeCount()+"");
        // All four actions are registered as child clicks every time, even when the poster and
        // recharge views are hidden.
        helper. addOnClickListener(R.id.tv_wx);
        helper. addOnClickListener(R.id.tv_poster);
        helper. addOnClickListener(R.id.tv_mer);
        helper. addOnClickListener(R.id.tv_card_recharge);
        if (item.getStatus() == 1) {
            // One colour index reads both cardImageUrlsB and cardImageResIds, so the two arrays
            // must stay aligned and hold every index getCardColorIndex can return.
            int index=AppConfig.getCardColorIndex(item.getColor());
            ImageView imageView=helper.getView(R.id.iv_logo);
            GlideImageLoader.load(mContext, AppConfig. cardImageUrlsB[index], imageView);
            helper.setImageResource(R.id.iv, AppConfig.cardImageResIds[index]);
            helper.setGone(R.id.tv_poster,true);
            helper.setGone(R.id.tv_card_recharge,true);
            helper.setGone(R.id.v1,true);
            helper.setGone(R.id.v2,true);
            helper.setGone(R.id.v3,true);
        }else{
            // Inactive cards use the fixed grey image and hide the poster and recharge actions
            // with their three dividers.
            helper.setImageResource(R.id.iv, R.mipmap.img_card_mer_gray);
            helper.setGone(R.id.tv_poster,false);
            helper.setGone(R.id.tv_card_recharge,false);
            helper.setGone(R.id.v1,false);
            helper.setGone(R.id.v2,false);
            helper.setGone(R.id.v3,false);

        }
    }
}
