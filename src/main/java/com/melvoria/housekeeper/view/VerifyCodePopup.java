/*
 * Collects a verification code for a phone number and reaches the rest of the app only through
 * EventBus. The send link posts a MessageEvent, and the OK button posts a BankCodeEvent; both
 * carry the number given to setPhoneNumber. The caller starts the resend countdown with
 * startCountDown, because the send link does not start it.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.event.BankCodeEvent;
import com.melvoria.housekeeper.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class VerifyCodePopup extends BasePopupWindow {
    private TextView moneyView;
    private EditText codeInput;
    private TextView sendCodeView;
    private String phoneNumber;

    private CodeCountDownTimer countDownTimer;

    public VerifyCodePopup(Context context) {
        super(context);
        moneyView = (TextView) findViewById(R.id.tv_money_num);
        codeInput = (EditText) findViewById(R.id.et_num_code);
        sendCodeView = (TextView) findViewById(R.id.tv_num_code);
        // The timer gets sendCodeView, a 60,000 ms total and a 1,000 ms step, which is sixty
        // one-second ticks.
        countDownTimer = new CodeCountDownTimer(sendCodeView, 60 * 1000, 1000);
        bindClickListeners();
    }

    private void bindClickListeners() {
        findViewById(R.id.iv_code_close).setOnClickListener(v -> {
            dismiss();
        });

        findViewById(R.id.btn_code_ok).setOnClickListener(view -> {
            String codeNum = codeInput.getText().toString().trim();
            if (TextUtils.isEmpty(codeNum)){
                Toast.makeText(getContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // An input of only spaces counts as empty because of trim. On valid input the popup is
            // dismissed before the event is posted.
            dismiss();
            EventBus.getDefault().post(new BankCodeEvent(phoneNumber, codeNum));
        });

        sendCodeView.setOnClickListener(view -> {
            // phoneNumber is null here unless setPhoneNumber was called first.
            EventBus.getDefault().post(new MessageEvent(phoneNumber));
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_num_code_dialog);
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * 验证码倒计时
     * */
    public void startCountDown(){
        if (countDownTimer != null){
            countDownTimer.start();
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // true and false select the fade used for showing and for dismissing.
        return getDefaultAlphaAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultAlphaAnimation(false);
    }

    public void setMoneyText(String moneyText) {
        moneyView.setText(moneyText);
    }
}
