/*
 * Shows a share popup with three buttons and forwards each tap to an optional ShareListener as a
 * type code of 0, 1 or 2 in button order. Taps do not close the popup.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.view.View;

import com.melvoria.housekeeper.R;

import razerdp.basepopup.BasePopupWindow;

public class ReceiptSharePopup extends BasePopupWindow {
    private ShareListener shareListener;

    public ReceiptSharePopup(Context context) {
        super(context);
        // The buttons are looked up right after super(context), which relies on the content view
        // from onCreateContentView already existing. The listener is read at tap time, so it may
        // be set later.
        findViewById(R.id.stv_wechat).setOnClickListener(view -> {
            if (shareListener != null) {
                shareListener.onShare(0);
            }
        });
        findViewById(R.id.stv_ali).setOnClickListener(view -> {
            if (shareListener != null) {
                shareListener.onShare(1);
            }
        });
        findViewById(R.id.stv_code).setOnClickListener(view -> {
            if (shareListener != null) {
                shareListener.onShare(2);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_receipt_share);
    }

    public interface ShareListener {
        void onShare(int type);
    }

    public void setOnShareListener(ShareListener listener) {
        shareListener = listener;
    }
}
