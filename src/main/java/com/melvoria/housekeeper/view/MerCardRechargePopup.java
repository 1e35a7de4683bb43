/*
 * Shows a popup that only inflates layout_mer_card_recharge and adds no fields, listeners or other
 * behavior.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.view.View;

import com.melvoria.housekeeper.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 商户卡充值
 */
public class MerCardRechargePopup extends BasePopupWindow {
    public MerCardRechargePopup(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_mer_card_recharge);
    }
}
