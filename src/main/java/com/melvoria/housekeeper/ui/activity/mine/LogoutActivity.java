/*
 * Screen for closing an account. At start it attaches the presenter and calls its logout method.
 * The presenter reports back through showError, whose message is placed into the account line as
 * the identifier whose bound account is closed. Tapping the logout row opens a customer service
 * dialog, which offers to dial only when a service phone number is known.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.presenter.LogoutPresenter;

import app.common.LoginSession;

import contract.LogoutContract;

public class LogoutActivity extends BaseActivity implements LogoutContract.View2 {

    TextView accountText;
    private View logoutButton;

    /**
     * Created together with the activity; initView attaches this view before calling logout.
     */
    LogoutPresenter presenter = new LogoutPresenter();

    /**
     * Inserts msg into a sentence about closing the account bound to it, replacing the account
     * line's text.
     */
    @Override
    public void showError(String msg) {
        accountText.setText(String.format("将%s所绑定的账号注销", msg));
    }

    @Override
    public void bindUI(View rootView) {
        accountText = (TextView) findViewById(R.id.tv_account);
        logoutButton = (View) findViewById(R.id.rl_login_out);
        logoutButton.setOnClickListener(v -> onLogoutClick(v));
    }

    /**
     * Only the logout row is wired to this handler, so its single case opens the service dialog.
     */
    void onLogoutClick(View v) {
        switch (v.getId()) {
            case R.id.rl_login_out:
                showServiceDialog();
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        presenter.attachView(this);
        presenter.logout();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logout;
    }

    @Override
    protected boolean isActionBarDarkStyle() {
        return true;
    }

    /**
     * The message includes the service phone only when LoginSession.servicePhone is non-empty.
     * Otherwise the OK button text is passed as null and the dialog is built with just the cancel
     * text.
     */
    public void showServiceDialog() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("咨询客服");
        if (!TextUtils.isEmpty(LoginSession.servicePhone)) {
            buffer.append("：");
            buffer.append(LoginSession.servicePhone);
        }
        MessageDialog.show(this, "温馨提示", buffer.toString(), !TextUtils.isEmpty(LoginSession.servicePhone) ? "拨打号码" : null, "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call, so no call permission is involved.
                        Intent call_intent = new Intent(Intent.ACTION_DIAL);
                        call_intent.setData(Uri.parse("tel:" + LoginSession.servicePhone));
                        startActivity(call_intent);
                        return false;
                    }
                });
    }
}
