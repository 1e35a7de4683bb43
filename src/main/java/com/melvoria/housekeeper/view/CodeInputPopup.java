/*
 * Runs a picture code step and then an SMS code step in one popup, swapping the two step views
 * rather than recreating them. The caller sets a refresh listener and feeds picture bitmaps
 * through setCodeBitmap. The first OK button only posts the picture code on the default EventBus
 * and leaves the step open. The caller decides whether the code is accepted and calls
 * dismissVerifyPopup to show the SMS step, whose OK button closes the popup and posts both codes
 * together.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.event.BankCodeEvent;
import com.melvoria.housekeeper.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * Two-step code entry. First the picture code: tapping the picture asks for a new one, and the
 * entered code goes out as a MessageEvent. Once the caller calls dismissVerifyPopup, the SMS code
 * step shows the text given to setPhone, and its code goes out with the picture code as a
 * BankCodeEvent, closing the popup.
 */
public class CodeInputPopup extends BasePopupWindow {
    private final View pictureStep;
    private final View smsStep;
    private final ImageView pictureView;
    private final EditText pictureCodeEdit;
    private final EditText smsCodeEdit;
    private final TextView phoneView;
    private OnRefreshListener refreshListener;

    public CodeInputPopup(Context context) {
        super(context);
        pictureStep = findViewById(R.id.code_input_picture_step);
        smsStep = findViewById(R.id.code_input_sms_step);
        pictureView = (ImageView) findViewById(R.id.code_input_picture);
        pictureCodeEdit = (EditText) findViewById(R.id.code_input_picture_code);
        smsCodeEdit = (EditText) findViewById(R.id.code_input_sms_code);
        phoneView = (TextView) findViewById(R.id.code_input_phone);

        // Tapping the picture only notifies the listener; the new bitmap arrives later through
        // setCodeBitmap.
        pictureView.setOnClickListener(v -> {
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        });
        findViewById(R.id.code_input_picture_ok).setOnClickListener(v -> {
            // The code is trimmed, so input of spaces alone counts as empty and shows the toast
            // instead of posting an event.
            String pictureCode = pictureCodeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(pictureCode)) {
                Toast.makeText(getContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // Nothing else changes here, so the user can edit the code and press again until the
            // caller advances the step.
            EventBus.getDefault().post(new MessageEvent(pictureCode));
        });
        findViewById(R.id.code_input_sms_ok).setOnClickListener(v -> {
            String smsCode = smsCodeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(smsCode)) {
                Toast.makeText(getContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            dismiss();
            // The picture code is read again from its field, which the SMS step leaves untouched,
            // so both codes travel in one event.
            EventBus.getDefault().post(new BankCodeEvent(pictureCodeEdit.getText().toString().trim(), smsCode));
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_code_input);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setPhone(String phone) {
        phoneView.setText(phone);
    }

    public void setCodeBitmap(Bitmap bitmap) {
        pictureView.setImageBitmap(bitmap);
    }

    /** The picture code was accepted: moves on to the SMS code step. */
    public void dismissVerifyPopup() {
        // Only visibility changes, so entered text and the popup itself are kept.
        pictureStep.setVisibility(View.GONE);
        smsStep.setVisibility(View.VISIBLE);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
