/*
 * Asks for a withdrawal confirmation: it shows the amount and fee, takes a six-digit pay password
 * through the PassGuard secure keyboard along with an SMS code, and hands both to a listener.
 * Typed password text is mirrored into a dot grid view, whose touches and clicks are forwarded to
 * the secure input. Tapping the code label only posts an EventBus message. The caller requests the
 * code and then calls startCountDown to run the 60-second timer on that label.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.event.MessageEvent;
import com.melvoria.housekeeper.ui.activity.mine.ResetPayPwdActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.gridpasswordview.NoTouchPassView;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class WithdrawPasswordPopup extends BasePopupWindow {

    static {
        // Loaded once when the class is first used, before any secure keyboard is set up in the
        // constructor.
        System.loadLibrary("PassGuard");
    }

    /**
     * These initializers run after super(context) returns, so the content view exists and they
     * hold real views by the time the constructor body uses them.
     */
    TextView moneyText = findViewById(R.id.tv_money_num);
    NoTouchPassView passView = findViewById(R.id.pswView);
    PassGuardEdit passwordEdit = findViewById(R.id.et_real_pwd);
    TextView codeText = findViewById(R.id.tv_num_code);
    EditText codeEdit = findViewById(R.id.et_num_code);
    TextView feeText = findViewById(R.id.tv_fee);
    CodeCountDownTimer codeTimer;

    // 定义接口
    public interface OnSubmitListener {
        void onSubmit(String password, String code);
    }

    private OnSubmitListener submitListener; // 加入接口变量

    public WithdrawPasswordPopup(Context context, String amount, String fee) {
        super(context);
        moneyText.setText(NumberFormatter.formatAmount(amount));
        feeText.setText("提现手续费 " + NumberFormatter.formatAmount(fee) + " 元");
        // 60 * 1000 gives a 60 000 ms countdown ticking every 1000 ms, driven on codeText.
        codeTimer = new CodeCountDownTimer(codeText, 60 * 1000, 1000);
        // 初始化安全键盘
        passwordEdit.useNumberPad(true);
        passwordEdit.setEccKey("779e3c9ccda4bd5a44723786ce5e074d2b0529656b577d2eeab19066b7dcdc58|392157c3fb5dde8be38d751ca5dec94ea7f2bdaee5a6836d671f94f8af77c841");
        PassGuardEdit.setLicense("PASSGUARD_LICENSE_PLACEHOLDER");
        PassGuardEdit.setNO_OFF(true);
        passwordEdit.setButtonPress(true);
        passwordEdit.initPassGuardKeyBoard();
        passwordEdit.needKeyVibration(true);
        bindListeners();
    }

    private void bindListeners() {

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 更新密码视图
                passView.setPassword(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        passView.setPsvOnTouchListener(new NoTouchPassView.OnPsvTouchListener() {
            @Override
            public boolean onTouch(MotionEvent event) {
                // Touches on the dot grid are passed to the secure input, so it receives the
                // events as if it had been tapped itself.
                return passwordEdit.onTouchEvent(event);
            }
        });

        passView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                passwordEdit.requestFocus();
            }

        });

        // 关闭
        findViewById(R.id.iv_code_close).setOnClickListener(view -> {
            dismiss();
        });

        // 忘记密码
        findViewById(R.id.tv_forget_pwd).setOnClickListener(view -> {
            dismiss();
            ActivityLauncher2.startActivity(ResetPayPwdActivity.class);
        });

        // 提交
        findViewById(R.id.btn_code_ok).setOnClickListener(view -> {
            String realPassword = passwordEdit.getSM2Ciphertext();
            String code = codeEdit.getText().toString().trim();
            // Checks run in order and stop at the first failure: empty ciphertext, then a plain
            // length other than 6, then an empty code; for example, 5 typed digits give a
            // non-empty ciphertext but fail the length check.
            if (TextUtils.isEmpty(realPassword)) {
                ToastHelper.showShort("密码不能为空");
                return;
            }
            if (passwordEdit.getText().toString().length() != 6) {
                ToastHelper.showShort("请输入6位的支付密码");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastHelper.showShort("验证码不能为空");
                return;
            }
            // 调用接口
            if (submitListener != null) {
                submitListener.onSubmit(realPassword, code);
            }
        });

        // 获取验证码
        codeText.setOnClickListener(view -> {
            // The empty-text event does not start the countdown itself.
            EventBus.getDefault().post(new MessageEvent(""));
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_pay_pwd_dialog);
    }

    public void startCountDown() {
        if (codeTimer != null) {
            codeTimer.start();
        }
    }

    // 设置接口
    public void setOnSubmitListener(OnSubmitListener listener) {
        this.submitListener = listener;
    }
}
