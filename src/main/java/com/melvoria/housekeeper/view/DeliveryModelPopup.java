/*
 * Shows a popup as wide as the screen with two options whose check marks stay exclusive, and
 * reports the tapped option as 0 or 1 to an optional listener before closing. Views are looked up
 * and clicks are bound when the content view is created. selectType lets a caller preset the marks
 * without notifying the listener.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.utils.ScreenshotUtils;

import razerdp.basepopup.BasePopupWindow;

public class DeliveryModelPopup extends BasePopupWindow {
    private LinearLayout notTypeLayout;
    private CheckedTextView notChecked;
    private LinearLayout merTypeLayout;
    private CheckedTextView merChecked;
    TypeSelectListener typeListener;

    public DeliveryModelPopup(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_delivery_model);
        // The close icon dismisses without any callback.
        contentView.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        notTypeLayout = contentView.findViewById(R.id.ll_type_not);
        notChecked = contentView.findViewById(R.id.ct_not);
        merTypeLayout = contentView.findViewById(R.id.ll_type_mer);
        merChecked = contentView.findViewById(R.id.ct_mer);
        bindClicks();
        return contentView;
    }

    private void bindClicks() {
        // The width is set here, once the content view exists, to the value returned by
        // ScreenshotUtils.
        setWidth(ScreenshotUtils.getScreenWidth());
        // Keeps the two checks exclusive. dismiss runs even when no listener is set.
        notTypeLayout.setOnClickListener(v -> {
            notChecked.setChecked(true);
            merChecked.setChecked(false);
            if (typeListener != null) {
                typeListener.onSelect(0);
            }
            dismiss();
        });
        merTypeLayout.setOnClickListener(v -> {
            notChecked.setChecked(false);
            merChecked.setChecked(true);
            if (typeListener != null) {
                typeListener.onSelect(1);
            }
            dismiss();
        });
    }

    /**
     * Type 0 checks the first option and any other value checks the second. This uses the checked
     * views assigned in onCreateContentView, so that method must have run first, and it fires no
     * listener.
     */
    public void selectType(int type) {
        if (type == 0) {
            notChecked.setChecked(true);
            merChecked.setChecked(false);
        } else {
            notChecked.setChecked(false);
            merChecked.setChecked(true);
        }
    }

    public void setOnTypeSelectListener(TypeSelectListener listener) {
        typeListener = listener;
    }

    public interface TypeSelectListener {
        void onSelect(int mode);
    }
}
