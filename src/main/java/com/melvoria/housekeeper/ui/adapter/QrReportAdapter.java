/*
 * Shows a ranked list of hot-selling products. The first three positions get a medal icon and a
 * tinted background, every later position gets a white background and a numeric rank, and each row
 * also shows the product name and its sold count.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrReportBean;

public class QrReportAdapter extends BaseQuickAdapter<QrReportBean.HotSaleListBean, BaseViewHolder> {

    public QrReportAdapter() {
        super(R.layout.qr_report_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QrReportBean.HotSaleListBean item) {

        // Rank comes from the item's index in the data list. Both the icon and the number view
        // have their visibility set on every bind, because a recycled holder may previously have
        // shown the other one. For example, index 3 shows the text "4".
        int level = getData().indexOf(item);
        int cvm=0;
        int ivm=0;
        if(level==0){
            cvm= R.mipmap.icon_gold;
            ivm= R.mipmap.img_yello;
        }else if(level==1){
            cvm= R.mipmap.icon_silver;
            ivm= R.mipmap.img_gray;
        }else if(level==2){
            cvm= R.mipmap.icon_copper;
            ivm= R.mipmap.img_brown;
        }else{
            cvm=0;
            ivm= R.color.white;
        }

        helper.setBackgroundRes(R.id.ll_bg,ivm);
        ImageView iv = helper.getView(R.id.iv);
        TextView tv = helper.getView(R.id.tv);
        if (cvm!=0) {
            iv.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            iv.setImageResource(cvm);

        }else{
            iv.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
            tv.setText((level+1)+"");

        }

        helper.setText(R.id.tv_name,item.getProductName());
        helper.setText(R.id.tv_num,item.getNum()+"");
    }

}
