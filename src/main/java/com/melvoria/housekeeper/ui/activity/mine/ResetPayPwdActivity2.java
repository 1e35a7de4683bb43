/*
 * Collects the new pay password twice, with an eye icon on each field to show or hide it. It
 * checks length and match locally, then hands the phone, the password and the SMS code from the
 * intent to the presenter. The presenter is attached to this view in initView and reports back
 * through the View2 callbacks. showMessage17 means success, while the other message callbacks only
 * show a toast and leave the screen open.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.presenter.ResetPayPwdPresenter;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.ClearPwdEditText;

import contract.ShopAccountContract;

/**
 * Step 2 of the pay password reset: the new 6-digit password, typed twice, is set with the phone
 * and SMS code of step 1 (the extras "mobile" and "verifyCode").
 */
public class ResetPayPwdActivity2 extends BaseActivity implements ShopAccountContract.View2 {

    ClearPwdEditText etNewPwd;
    ClearPwdEditText etReviewPwd;
    ImageView ivNewEyeOpen;
    ImageView ivReviewEyeOpen;
    /**
     * Created with the activity and attached in initView. It must be attached before the confirm
     * button submits.
     */
    private final ResetPayPwdPresenter presenter = new ResetPayPwdPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pay_pwd2;
    }

    @Override
    public void bindUI(View rootView) {
    }

    @Override
    protected void initView() {
        presenter.attachView(this);
    }

    @Override
    protected void initListener() {
    }

    void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_new_eye_open:
                toggleShown(etNewPwd, ivNewEyeOpen);
                break;
            case R.id.iv_review_eye_open:
                toggleShown(etReviewPwd, ivReviewEyeOpen);
                break;
            case R.id.iv_info_back:
                finish();
                break;
            case R.id.btn_confirm:
                String pwd = etNewPwd.getText().toString();
                String review = etReviewPwd.getText().toString();
                // Only the length is checked here. "12345" is refused, while "123456" typed the
                // same in both fields goes to the presenter.
                if (pwd.length() != 6) {
                    ToastHelper.showShort("请输入6位的支付密码");
                } else if (!TextUtils.equals(pwd, review)) {
                    ToastHelper.showShort("两次输入的密码不一致");
                } else {
                    // The phone and code are read from the intent at submit time, so step 1 must
                    // have put both in.
                    presenter.submitAccount(getIntent().getStringExtra("mobile"), pwd, getIntent().getStringExtra("verifyCode"));
                }
                break;
        }
    }

    private void toggleShown(ClearPwdEditText edit, ImageView eye) {
        // The eye's selected state records the mode: selected means the password shows as plain
        // text.
        boolean shown = !eye.isSelected();
        eye.setSelected(shown);
        edit.setTransformationMethod(shown ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Puts the cursor back at the end of the text after the display mode changes.
        edit.setSelection(edit.getText().length());
    }

    @Override
    public void showAccountList(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showAccountDetail(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void showError(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void hideLoading7() {
    }

    /**
     * The password is set: the message shows and the screen closes.
     */
    @Override
    public void showMessage17(String msg) {
        ToastHelper.showShort(msg);
        finish();
    }
}
