/*
 * First step of resetting the payment password: confirm the phone number with a picture code and
 * an SMS code, then open ResetPayPwdActivity2. initView attaches three presenters, loads the first
 * picture code and the user's data, whose phone number fills the phone field through
 * showPhoneNumber. Tapping the code text checks the phone and picture code and calls
 * loadAccountList; showEmpty then starts the countdown. The next button checks the phone and SMS
 * code and calls loadAccountDetail. hideLoading7 reads both fields again and opens the next screen
 * with them.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.presenter.ResetPayPwdPresenter;
import com.melvoria.housekeeper.mvp.presenter.UserDataPresenter;
import com.melvoria.housekeeper.mvp.presenter.VerifyCodePresenter;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.PhoneClearEditText;
import com.melvoria.housekeeper.view.CodeCountDownTimer;

import java.util.HashMap;

import contract.ShopAccountContract;
import contract.SimpleActionContract;
import contract.PhotoUploadContract;

public class ResetPayPwdActivity extends BaseActivity implements PhotoUploadContract.View2, ShopAccountContract.View2, SimpleActionContract.View2 {
    /**
     * pictureCodeImage and pictureCodeButton are looked up with the same id, so tapping the shown
     * image is what requests a new one.
     */
    ImageView pictureCodeImage;
    TextView numCodeText;
    private View pictureCodeButton;
    EditText pictureCodeEdit;
    EditText authCodeEdit;
    private View nextButton;
    PhoneClearEditText phoneEdit;
    /**
     * Created in initView and started only by showEmpty.
     */
    private CodeCountDownTimer countDownTimer;
    private VerifyCodePresenter verifyCodePresenter = new VerifyCodePresenter();
    private ResetPayPwdPresenter resetPayPwdPresenter = new ResetPayPwdPresenter();
    private UserDataPresenter userDataPresenter = new UserDataPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pay_pwd;
    }

    @Override
    public void bindUI(View rootView) {
        this.phoneEdit = (PhoneClearEditText) this.findViewById(R.id.et_phone_num);
        this.pictureCodeImage = (ImageView) this.findViewById(R.id.iv_picture_code);
        this.pictureCodeEdit = (EditText) this.findViewById(R.id.et_picture_code);
        this.authCodeEdit = (EditText) this.findViewById(R.id.et_auth_code);
        this.pictureCodeButton = this.findViewById(R.id.iv_picture_code);
        this.numCodeText = (TextView) this.findViewById(R.id.tv_num_code);
        this.nextButton = this.findViewById(R.id.btn_next);
        this.pictureCodeButton.setOnClickListener((view) -> {
            this.onViewClick(view);
        });

        this.numCodeText.setOnClickListener((view) -> {
            this.onViewClick(view);
        });

        this.nextButton.setOnClickListener((view) -> {
            this.onViewClick(view);
        });

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        this.verifyCodePresenter.attachView(this);
        this.resetPayPwdPresenter.attachView(this);
        this.userDataPresenter.attachView(this);
        // Requests the first picture code at once; showPhoto puts the bitmap into the image view.
        this.verifyCodePresenter.uploadPhoto();
        // The timer gets the code text view and the values 60000 and 1000.
        this.countDownTimer = new CodeCountDownTimer(this.numCodeText, 60000L, 1000L);
        this.userDataPresenter.loadData();
    }

    /**
     * All three clickable views route here and are told apart by view id; any other id does
     * nothing.
     */
    void onViewClick(View v) {
        String mobile;
        String authCode;
        switch (v.getId()) {
            case R.id.btn_next:
                mobile = this.phoneEdit.getPhoneText();
                authCode = this.authCodeEdit.getText().toString();
                // Both the phone and the SMS code must be non-empty, but the one toast names only
                // the code.
                if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(authCode)) {
                    this.resetPayPwdPresenter.loadAccountDetail(mobile, authCode);
                } else {
                    ToastHelper.showShort("验证码不能为空");
                }
                break;
            case R.id.iv_picture_code:
                this.verifyCodePresenter.uploadPhoto();
                break;
            case R.id.tv_num_code:
                mobile = this.phoneEdit.getPhoneText();
                // For this branch the picture code field is checked, not the SMS code field.
                authCode = this.pictureCodeEdit.getText().toString();
                // The phone is checked first, so with both fields empty only the phone toast
                // appears.
                if (TextUtils.isEmpty(mobile)) {
                    ToastHelper.showShort("手机号不可为空");
                } else if (TextUtils.isEmpty(authCode)) {
                    ToastHelper.showShort("验证码不可为空");
                } else {
                    this.resetPayPwdPresenter.loadAccountList(mobile, authCode);
                }
        }

    }

    @Override
    public void showAccountList(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void showPhoto(Bitmap bitmap) {
        this.pictureCodeImage.setImageBitmap(bitmap);
    }

    @Override
    public void showEmpty() {
        // The countdown starts only after a successful send.
        ToastHelper.showShort("发送验证码成功！");
        this.countDownTimer.start();
    }

    @Override
    public void showError(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void showAccountDetail(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void hideLoading7() {
        // The fields are read when this callback runs, not when the button was tapped, so later
        // edits are included. Only the code is checked again here; an empty code shows a toast and
        // nothing opens.
        String authCode = this.authCodeEdit.getText().toString();
        String mobile = this.phoneEdit.getPhoneText();
        if (TextUtils.isEmpty(authCode)) {
            ToastHelper.showShort("验证码不能为空");
        } else {
            // The next screen gets the values under the keys "verifyCode" and "mobile".
            HashMap<String, String> params = new HashMap();
            params.put("verifyCode", authCode);
            params.put("mobile", mobile);
            ActivityLauncher.startActivityWithExtras(this, ResetPayPwdActivity2.class, params);
        }

    }

    @Override
    public void showMessage18(String msg) {
        ToastHelper.showShort(msg);
    }

    /**
     * Unlike the other message callbacks, this one also closes the screen after the toast.
     */
    @Override
    public void showMessage17(String msg) {
        ToastHelper.showShort(msg);
        this.finish();
    }

    @Override
    public void showPhoneNumber(String msg) {
        // Replaces whatever the user has typed with the number from the loaded user data.
        this.phoneEdit.setText(msg);
    }
}
