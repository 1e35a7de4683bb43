/*
 * Shows five batch action buttons and forwards every click to one listener set by the caller,
 * which tells the actions apart by the clicked view's id (tv_batch_up, tv_batch_down,
 * tv_batch_change_cate, tv_batch_recommend, tv_batch_delete).
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.view.View;

import com.melvoria.housekeeper.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 商品列表批量操作弹窗
 * */
public class BatchActionPopup extends BasePopupWindow implements View.OnClickListener {
    private View.OnClickListener actionListener;

    public BatchActionPopup(Context context) {
        super(context);
        // Zero is the fully transparent ARGB color, so the popup's own background is transparent.
        setBackgroundColor(0);
        findViewById(R.id.tv_batch_up).setOnClickListener(this);
        findViewById(R.id.tv_batch_down).setOnClickListener(this);
        findViewById(R.id.tv_batch_change_cate).setOnClickListener(this);
        findViewById(R.id.tv_batch_recommend).setOnClickListener(this);
        findViewById(R.id.tv_batch_delete).setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_goods_batch);
    }

    @Override
    public void onClick(View v) {
        // Clicks made before setActionListener, or after it is set to null, are ignored, and the
        // popup never dismisses itself here.
        if (actionListener != null){
            actionListener.onClick(v);
        }
    }

    public void setActionListener(View.OnClickListener actionListener) {
        this.actionListener = actionListener;
    }
}
