/*
 * Shows an amount and a grid password field, forces input focus onto that field shortly after
 * construction, and hands the finished password to PasswordListener. The close icon only
 * dismisses. The forgot-password link dismisses and opens ModifyGosoPwdActivity.
 * setDismissOnComplete decides whether the popup closes on its own once the password is full.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.ui.activity.usercenter.ModifyGosoPwdActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.view.gridpasswordview.GridPasswordView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import razerdp.basepopup.BasePopupWindow;

//输入密码弹窗
public class PasswordPopup extends BasePopupWindow {
    //输入完成后关闭弹窗  默认false
    boolean dismissOnComplete = false;

    private PasswordListener listener;

    public PasswordPopup(Context context, String moneyText) {
        super(context);
        GridPasswordView pswView = (GridPasswordView) findViewById(R.id.pswView);
        TextView moneyView = (TextView) findViewById(R.id.tv_money_num);
        moneyView.setText(moneyText);

        // The focus call is posted with a 100 ms delay rather than made at once. Any reflection
        // failure is only printed, and the field is left without forced focus.
        pswView.postDelayed(() -> {
            try {
                PasswordPopup.invokeForceInputFocus(pswView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 100);

        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                // When dismissOnComplete is set, dismiss runs before the listener, so the listener
                // is called on an already dismissed popup.
                if (dismissOnComplete){
                    dismiss();
                }
                if (listener != null){
                    listener.onPasswordComplete(psw);
                }
            }
        });

        bindClickListeners();
    }

    private void bindClickListeners() {
        findViewById(R.id.iv_code_close).setOnClickListener(v -> {
            dismiss();
        });

        //忘记密码
        findViewById(R.id.tv_forget_pwd).setOnClickListener(view -> {
            dismiss();
            ActivityLauncher2.startActivity(ModifyGosoPwdActivity.class);
        });
    }

    public static void invokeForceInputFocus(Object targetObj) throws SecurityException,
            NoSuchMethodException, IllegalArgumentException,
            InvocationTargetException, IllegalAccessException {
        // getDeclaredMethod searches only the object's own runtime class, not its superclasses, so
        // a subclass of GridPasswordView would throw NoSuchMethodException. setAccessible allows a
        // private method to be invoked.
        Method forceInputFocus = targetObj.getClass().getDeclaredMethod("forceInputViewGetFocus");
        forceInputFocus.setAccessible(true);
        forceInputFocus.invoke(targetObj);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_refund_dialog);
    }

    public void setPasswordListener(PasswordListener listener) {
        this.listener = listener;
    }

    public void setDismissOnComplete(boolean dismissOnComplete) {
        this.dismissOnComplete = dismissOnComplete;
    }

    public interface PasswordListener{
        void onPasswordComplete(String psw);
    }
}
