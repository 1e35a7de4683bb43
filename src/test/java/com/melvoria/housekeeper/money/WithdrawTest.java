package com.melvoria.housekeeper.money;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.ui.activity.mine.CreditAccountActivity;
import com.melvoria.housekeeper.ui.activity.mine.CreditLogActivity;
import com.melvoria.housekeeper.ui.activity.mine.CreditWithdrawalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The credit account and withdrawals. */
public class WithdrawTest extends AppTest {

    /** The credit account as MineFragment opens it, with the balances it shows. */
    static CreditAccountActivity creditAccount(double money, double freeze) {
        Intent intent = new Intent().putExtra("money", money).putExtra("freezeBalance", freeze);
        intent.setClassName("com.melvoria.housekeeper", CreditAccountActivity.class.getName());
        return Robolectric.buildActivity(CreditAccountActivity.class, intent).setup().get();
    }

    @Test
    public void creditAccountShowsBalanceAndFreeWithdrawals() {
        loggedIn();
        CreditAccountActivity account = creditAccount(0, 0);
        TextView freeTimes = account.findViewById(R.id.tv_free_times);
        waitUntil(() -> freeTimes.getText().length() > 0);
        assertEquals("您有2次免费次数", freeTimes.getText().toString());
        click(account, R.id.ll_withdrawal);
        CreditWithdrawalActivity withdrawal = next(account, CreditWithdrawalActivity.class);
        assertEquals("可提金额0.00元", ((TextView) withdrawal.findViewById(R.id.tv_total_money)).getText().toString());
    }

    @Test
    public void withdrawalGoesThroughWithFeeAndSmsCode() {
        loggedIn();
        CreditAccountActivity account = creditAccount(1280.50, 100.00);
        click(account, R.id.ll_withdrawal);
        CreditWithdrawalActivity withdrawal = next(account, CreditWithdrawalActivity.class);
        type(withdrawal, R.id.et_with_draw, "100");
        click(withdrawal, R.id.btn_with_draw);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("提现手续费 1.00 元", ((TextView) popup.findViewById(R.id.tv_fee)).getText().toString());
        popup.findViewById(R.id.tv_num_code).performClick();
        waitUntil(() -> server.store.find("smsCodes", "phone", "13800000001") != null);
        ((TextView) popup.findViewById(R.id.et_real_pwd)).setText("123456");
        ((TextView) popup.findViewById(R.id.et_num_code)).setText(server.store.find("smsCodes", "phone", "13800000001").get("code").getAsString());
        popup.findViewById(R.id.btn_code_ok).performClick();
        com.melvoria.housekeeper.ui.activity.mine.CreditDetailActivity detail = next(withdrawal, com.melvoria.housekeeper.ui.activity.mine.CreditDetailActivity.class);
        TextView arrive = detail.findViewById(R.id.tv_arrive_amount);
        waitUntil(() -> arrive.getText().length() > 0);
        assertEquals("99.00元", arrive.getText().toString());
        assertEquals("1180.50", server.store.find("moneyAccounts", "merchantNo", "M100001").get("withdrawBalance").getAsString());
    }

    @Test
    public void wrongSmsCodeIsRefusedAndTheBalanceStays() {
        loggedIn();
        CreditAccountActivity account = creditAccount(1280.50, 100.00);
        click(account, R.id.ll_withdrawal);
        CreditWithdrawalActivity withdrawal = next(account, CreditWithdrawalActivity.class);
        type(withdrawal, R.id.et_with_draw, "100");
        click(withdrawal, R.id.btn_with_draw);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) popup.findViewById(R.id.et_real_pwd)).setText("123456");
        ((TextView) popup.findViewById(R.id.et_num_code)).setText("000000");
        popup.findViewById(R.id.btn_code_ok).performClick();
        waitUntil(() -> "验证码错误".equals(lastToast()));
        assertEquals("1280.50", server.store.find("moneyAccounts", "merchantNo", "M100001").get("withdrawBalance").getAsString());
    }

    @Test
    public void withdrawalLogGroupsTheWithdrawalsByDay() {
        loggedIn();
        JsonObject row = new JsonObject();
        row.addProperty("merchantNo", "M100001");
        row.addProperty("settleTransNo", "W1");
        row.addProperty("amount", 100.00);
        row.addProperty("fee", 1.00);
        row.addProperty("createdAt", System.currentTimeMillis());
        row.addProperty("bankName", "中国工商银行");
        row.addProperty("cardNo", "6222021234567890123");
        server.store.insert("withdrawals", row);
        CreditAccountActivity account = creditAccount(0, 0);
        click(account, R.id.ll_withdrawal_log);
        CreditLogActivity log = next(account, CreditLogActivity.class);
        RecyclerView list = log.findViewById(R.id.rv);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);  // the day and its withdrawal
        TextView day = row(list, 0).findViewById(R.id.tv_order_money);
        assertEquals("共1笔 100.00元", day.getText().toString());
    }
}
