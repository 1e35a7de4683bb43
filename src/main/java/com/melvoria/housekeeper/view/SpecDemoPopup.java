/*
 * Shows a popup whose content comes entirely from the layout_spec_demo layout, with no views or
 * listeners bound in code.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.view.View;

import com.melvoria.housekeeper.R;

import razerdp.basepopup.BasePopupWindow;

public class SpecDemoPopup extends BasePopupWindow {

    public SpecDemoPopup(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_spec_demo);
    }
}
