/*
 * Shows tip_image_view in a 56dp wide popup on a transparent background. Outside touches and the
 * back key cannot close it, so the caller has to dismiss it.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.view.View;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.utils.DensityUtils;

import razerdp.basepopup.BasePopupWindow;

public class TipImagePopup extends BasePopupWindow {

    public TipImagePopup(Context context) {
        super(context);
        setWidth(DensityUtils.dp2px(context, 56));
        setAlignBackground(true);
        setOutSideDismiss(false);
        setOutSideTouchable(false);
        setBackPressEnable(false);
        setBackground(R.color.transparent);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.tip_image_view);
    }

    @Override
    public boolean onOutSideTouch() {
        return super.onOutSideTouch();
    }

}
