package com.melvoria.housekeeper.view;

import android.content.Context;
import android.view.View;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.utils.DensityUtils;

import razerdp.basepopup.BasePopupWindow;

public class TipImagePopup extends BasePopupWindow {

    public TipImagePopup(Context context) {
        super(context);
        // 56 dp is converted to pixels first, so the value passed scales with screen density.
        o000Oo0(DensityUtils.dp2px(context, 56));
        o000000O(true);
        o0000oO0(false);
        o0000oOO(false);
        o00000Oo(false);
        o00000o0(R.color.transparent);
    }

    @Override
    public View OooO00o() {
        return OooOo0o(R.layout.tip_image_view);
    }

    @Override
    public boolean OooO0oO() {
        return super.OooO0oO();
    }

}
