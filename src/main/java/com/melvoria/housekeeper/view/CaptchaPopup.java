package com.melvoria.housekeeper.view;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.luozm.captcha.Captcha;
import com.melvoria.housekeeper.R;

import java.util.Random;

import razerdp.basepopup.BasePopupWindow;

public class CaptchaPopup extends BasePopupWindow {

    /**
     * Candidate images for the puzzle. showRandomCaptcha indexes into this array, so its bound
     * must stay within the length.
     */
    int[] captchaIcons = {
            R.mipmap.icon_captcha1,
            R.mipmap.icon_captcha2,
            R.mipmap.icon_captcha3
    };

    @BindView(value = R.id.captcha)
    Captcha captcha;
    Captcha.CaptchaListener captchaListener;

    public CaptchaPopup(Context context) {
        super(context);
        // The field is assigned by hand here rather than through a binding, so initListeners and
        // showPopupWindow() can use it right after construction.
        captcha = (Captcha)findViewById(R.id.captcha);
        initListeners();
    }

    private void initListeners() {
        captcha.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_captcha);
    }

    private void showRandomCaptcha(){
        Random random = new Random();
        // nextInt(2) yields only 0 or 1.
        int res = random.nextInt(2);
        captcha.setBitmap(captchaIcons[res]);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();

        // A new image is picked on every call to showPopupWindow(), before the captcha call after it.
        showRandomCaptcha();

        captcha.reset(true);
    }

    public void setCaptchaListener(Captcha.CaptchaListener captchaListener) {
        this.captchaListener = captchaListener;
        // The listener is also stored in a field. It is forwarded only when the captcha view
        // already exists.
        if (captcha != null) {
            captcha.setCaptchaListener(captchaListener);
        }
    }
}
