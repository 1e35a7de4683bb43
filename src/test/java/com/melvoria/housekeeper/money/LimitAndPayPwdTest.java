/*
 * Tests the credit account's withdrawal limit application and the pay password reset, using
 * WithdrawTest's helpers to reach the credit account from the mine tab. The limit flow submits new
 * amounts, then opens the detail screen directly by the stored request's reqId. The reset flow
 * reads the picture and SMS codes from the server's store, so the test can type what a user would
 * have received.
 */
package com.melvoria.housekeeper.money;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.ui.activity.home.ResultActivity;
import com.melvoria.housekeeper.ui.activity.mine.CreditAccountActivity;
import com.melvoria.housekeeper.ui.activity.mine.ResetPayPwdActivity;
import com.melvoria.housekeeper.ui.activity.mine.ResetPayPwdActivity2;
import com.melvoria.housekeeper.ui.activity.mine.WithdrawLimitApplyActivity;
import com.melvoria.housekeeper.ui.activity.mine.WithdrawLimitDetailActivity;
import com.melvoria.housekeeper.ui.activity.mine.WithdrawLimitLogActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.melvoria.housekeeper.money.WithdrawTest.creditAccount;
import static com.melvoria.housekeeper.money.WithdrawTest.mineTab;
import static org.junit.Assert.assertEquals;

/**
 * Withdrawal limits and the pay password.
 */
public class LimitAndPayPwdTest extends AppTest {

    @Test
    public void limitApplicationIsKeptAndShownInItsDetail() {
        CreditAccountActivity account = creditAccount(mineTab());
        click(account, R.id.ll_apply);
        WithdrawLimitLogActivity log = next(account, WithdrawLimitLogActivity.class);
        TextView once = log.findViewById(R.id.tv_one_limit);
        // The single limit label fills after a request, so the test waits before moving on to the
        // apply screen.
        waitUntil(() -> once.getText().length() > 0);
        click(log, R.id.btn_apply);
        WithdrawLimitApplyActivity apply = next(log, WithdrawLimitApplyActivity.class);
        // The apply screen starts with the current single limit of 5000.
        assertEquals("5000", ((TextView) apply.findViewById(R.id.et_once_limit)).getText().toString());
        type(apply, R.id.et_once_limit, "8000");
        type(apply, R.id.et_day_limit, "30000");
        click(apply, R.id.btn_next);
        ResultActivity result = next(apply, ResultActivity.class);
        assertEquals("提交成功！", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
        JsonObject row = server.store.find("quotaApplies", "merchantNo", "M100001");
        // The server stores the typed 8000 with two decimals, as 8000.00.
        assertEquals("8000.00", row.get("currentSingleMaxAmt").getAsString());
        // The log's row opens the detail by its req_id.
        Intent intent = new Intent().putExtra("req_id", row.get("reqId").getAsString());
        intent.setClassName("com.melvoria.housekeeper", WithdrawLimitDetailActivity.class.getName());
        WithdrawLimitDetailActivity detail = Robolectric.buildActivity(WithdrawLimitDetailActivity.class, intent).setup().get();
        TextView status = detail.findViewById(R.id.tv_apply_status);
        waitUntil(() -> status.getText().length() > 0);
        assertEquals("处理中", status.getText().toString());
        // The day limit is shown as 30000.0, in a different number format from the single limit
        // stored above.
        assertEquals("30000.0", ((TextView) detail.findViewById(R.id.tv_day_limit)).getText().toString());
    }

    @Test
    public void payPasswordIsResetWithPictureAndSmsCodes() {
        CreditAccountActivity account = creditAccount(mineTab());
        click(account, R.id.tv_reset_pay_pwd);
        ResetPayPwdActivity reset = next(account, ResetPayPwdActivity.class);
        TextView phone = reset.findViewById(R.id.et_phone_num);
        // Both the phone field and the captcha row must exist, because the picture code is read
        // from the store just after.
        waitUntil(() -> phone.getText().length() > 0 && server.store.table("captchas").size() > 0);
        type(reset, R.id.et_picture_code, server.store.table("captchas").get(0).get("code").getAsString());
        click(reset, R.id.tv_num_code);
        // The SMS code is stored only once the send request reaches the server, so the test waits
        // for it before reading.
        waitUntil(() -> server.store.find("smsCodes", "phone", "13800000001") != null);
        type(reset, R.id.et_auth_code, server.store.find("smsCodes", "phone", "13800000001").get("code").getAsString());
        click(reset, R.id.btn_next);
        ResetPayPwdActivity2 step2 = next(reset, ResetPayPwdActivity2.class);
        type(step2, R.id.et_new_pwd, "654321");
        type(step2, R.id.et_review_pwd, "654321");
        click(step2, R.id.btn_confirm);
        waitUntil(step2::isFinishing);
        // The new password is checked in the stored money account, which shows the second step
        // reached the server.
        assertEquals("654321", server.store.find("moneyAccounts", "merchantNo", "M100001").get("payPwd").getAsString());
    }
}
