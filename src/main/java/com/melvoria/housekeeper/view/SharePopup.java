/*
 * Shows the layout_share popup and reports which of its four buttons was tapped as one integer to
 * OnShareListener: -1 for cancel, then 0, 1 and 2 for the three share buttons in the order wired
 * below. Nothing here dismisses the popup, so the listener has to close it, including on -1.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.view.View;

import com.melvoria.housekeeper.R;

import razerdp.basepopup.BasePopupWindow;

public class SharePopup extends BasePopupWindow {

    private OnShareListener listener;

    public SharePopup(Context context) {
        super(context);
        findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            if (listener != null) {
                listener.onShare(-1);
            }
        });
        findViewById(R.id.stv_wechat).setOnClickListener(view -> {
            if (listener != null) {
                listener.onShare(0);
            }
        });
        findViewById(R.id.stv_wechat_friend).setOnClickListener(view -> {
            if (listener != null) {
                listener.onShare(1);
            }
        });
        findViewById(R.id.stv_local).setOnClickListener(view -> {
            if (listener != null) {
                listener.onShare(2);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_share);
    }

    public interface OnShareListener {
        void onShare(int type);
    }

    public void setOnShareListener(OnShareListener listener) {
        this.listener = listener;
    }

}
