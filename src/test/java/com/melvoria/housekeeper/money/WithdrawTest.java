/*
 * Tests the credit account and withdrawals against the test server's money account for M100001.
 * The helpers chain the screens: mineTab, then creditAccount, then withdrawal, then confirmation.
 * confirmation always requests 100, and typeCodeAndPassword completes its popup. smsStep drives
 * the separate balance withdrawal of 20 through its picture code step. The expected values follow
 * from the stored balance of 1280.50 and a fee of 1.00. Store rows are edited mid-test to force
 * refusals.
 */
package com.melvoria.housekeeper.money;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.TransListEntity;
import com.melvoria.housekeeper.ui.activity.OldMainActivity;
import com.melvoria.housekeeper.ui.activity.mine.BalanceMoneyActivity;
import com.melvoria.housekeeper.ui.activity.mine.CreditAccountActivity;
import com.melvoria.housekeeper.ui.activity.mine.CreditDetailActivity;
import com.melvoria.housekeeper.ui.activity.mine.CreditLogActivity;
import com.melvoria.housekeeper.ui.activity.mine.CreditWithdrawalActivity;
import com.melvoria.housekeeper.ui.activity.mine.IncomeExpenditureActivity;
import com.melvoria.housekeeper.ui.activity.mine.IncomeRefundActivity;
import com.melvoria.housekeeper.ui.activity.mine.WithDrawActivity;
import com.melvoria.housekeeper.ui.activity.mine.WithDrawResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The credit account and withdrawals. */
public class WithdrawTest extends AppTest {

    /** Demo's mine tab on the old main screen, once its credit block shows the opened account. */
    static OldMainActivity mineTab() {
        OldMainActivity main = oldMain();
        main.onTabSelect(3);
        // The credit block's open-account view appears only after the account loads, and it is
        // checked with isShown, not just existence.
        waitUntil(() -> main.findViewById(R.id.ll_is_open) != null && main.findViewById(R.id.ll_is_open).isShown());
        return main;
    }

    /** The credit account as the mine tab's credit block opens it, with the balances it shows. */
    static CreditAccountActivity creditAccount(OldMainActivity main) {
        click(main, R.id.ll_credit);
        return next(main, CreditAccountActivity.class);
    }

    /** The withdrawal screen as the credit account's withdrawal row opens it. */
    static CreditWithdrawalActivity withdrawal(CreditAccountActivity account) {
        click(account, R.id.ll_withdrawal);
        return next(account, CreditWithdrawalActivity.class);
    }

    /** The confirmation popup of a withdrawal of 100 from the withdrawal screen. */
    static View confirmation(CreditWithdrawalActivity withdrawal) {
        // Each confirmation uses 100, which is why the tests expect a 1.00 fee, 99.00 arriving,
        // and 1180.50 left.
        type(withdrawal, R.id.et_with_draw, "100");
        click(withdrawal, R.id.btn_with_draw);
        // The popup is read from the shadow application as the newest PopupWindow.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Asks for the SMS code on the confirmation popup and types it with the pay password. */
    static void typeCodeAndPassword(View popup) {
        popup.findViewById(R.id.tv_num_code).performClick();
        // The code is read from the store after the send click, so the test waits until the send
        // request has stored it.
        waitUntil(() -> server.store.find("smsCodes", "phone", "13800000001") != null);
        ((TextView) popup.findViewById(R.id.et_real_pwd)).setText("123456");
        ((TextView) popup.findViewById(R.id.et_num_code)).setText(server.store.find("smsCodes", "phone", "13800000001").get("code").getAsString());
    }

    /** The code popup of a balance withdrawal of 20, once its picture code is taken: the SMS code step. */
    static View smsStep(WithDrawActivity draw) {
        // The earlier popup is kept so the wait can tell the new popup apart from one left by a
        // previous withdrawal attempt.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Clearing the captchas makes row 0 this popup's picture code, not one from an earlier
        // attempt.
        server.store.table("captchas").clear();
        type(draw, R.id.et_with_draw, "20");
        click(draw, R.id.btn_with_draw);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before && server.store.table("captchas").size() > 0);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) popup.findViewById(R.id.code_input_picture_code)).setText(server.store.table("captchas").get(0).get("code").getAsString());
        popup.findViewById(R.id.code_input_picture_ok).performClick();
        // The SMS step becomes visible only once the picture code is accepted, so reaching it
        // shows that check passed.
        waitUntil(() -> popup.findViewById(R.id.code_input_sms_step).getVisibility() == View.VISIBLE);
        return popup;
    }

    @Test
    public void creditAccountShowsBalanceAndFreeWithdrawals() {
        CreditAccountActivity account = creditAccount(mineTab());
        TextView freeTimes = account.findViewById(R.id.tv_free_times);
        waitUntil(() -> freeTimes.getText().length() > 0);
        assertEquals("您有2次免费次数", freeTimes.getText().toString());
        CreditWithdrawalActivity withdrawal = withdrawal(account);
        // 1280.50 is shown with a thousands separator in the text.
        assertEquals("可提金额1,280.50元", ((TextView) withdrawal.findViewById(R.id.tv_total_money)).getText().toString());
    }

    @Test
    public void withdrawalGoesThroughAndShowsInTheSettlementBook() {
        OldMainActivity main = mineTab();
        CreditAccountActivity account = creditAccount(main);
        CreditWithdrawalActivity withdrawal = withdrawal(account);
        View popup = confirmation(withdrawal);
        // The fee for a withdrawal of 100 is 1.00.
        assertEquals("提现手续费 1.00 元", ((TextView) popup.findViewById(R.id.tv_fee)).getText().toString());
        typeCodeAndPassword(popup);
        popup.findViewById(R.id.btn_code_ok).performClick();
        CreditDetailActivity detail = next(withdrawal, CreditDetailActivity.class);
        TextView arrive = detail.findViewById(R.id.tv_arrive_amount);
        waitUntil(() -> arrive.getText().length() > 0);
        assertEquals("99.00元", arrive.getText().toString());
        // 1280.50 minus the 100 withdrawn leaves 1180.50. The full amount is taken from the
        // balance, not the 99.00 that arrives.
        assertEquals("1180.50", server.store.find("moneyAccounts", "merchantNo", "M100001").get("withdrawBalance").getAsString());
        // Back on the mine tab: today's line of 收支明细 shows the withdrawal, its list too, and the row opens it
        detail.finish();
        withdrawal.finish();
        account.finish();
        click(main, R.id.rl_withdrawal_log);
        IncomeExpenditureActivity book = next(main, IncomeExpenditureActivity.class);
        RecyclerView days = book.findViewById(R.id.recycler_view);
        waitUntil(() -> days.findViewById(R.id.ll_item) != null);
        // Position 0 of the day list is a header slot, so today's line is at position 1.
        View today = days.getLayoutManager().findViewByPosition(1);   // after the header slot
        assertEquals("100.00", text(today, R.id.tv_withdraw));
        assertEquals("实际到账 99.00元", text(today, R.id.tv_withdraw_fee));
        assertEquals("100.00", text(today, R.id.tv_d0));   // T0002 settles D0
        today.findViewById(R.id.ll_d0).performClick();
        IncomeRefundActivity d0 = next(book, IncomeRefundActivity.class);
        RecyclerView d0Rows = d0.findViewById(R.id.recycler_view);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) d0Rows.getAdapter()).getData().size() == 1);
        // The D0 list holds only T0002, the order that settles D0.
        assertEquals("T0002", ((TransListEntity.DataBean.DataListBean) ((BaseQuickAdapter<?, ?>) d0Rows.getAdapter()).getData().get(0)).getOrderId());
        today.findViewById(R.id.ll_withdrawal).performClick();
        IncomeRefundActivity withdrawals = next(book, IncomeRefundActivity.class);
        RecyclerView rows = withdrawals.findViewById(R.id.recycler_view);
        waitUntil(() -> rows.findViewById(R.id.tv_order_fee) != null);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
        assertEquals("手续费1.00元", text(rows, R.id.tv_order_fee));
        // Row 0 is again a header slot, so the withdrawal's own row is at position 1.
        row(rows, 1).performClick();   // after the header slot
        TextView again = next(withdrawals, CreditDetailActivity.class).findViewById(R.id.tv_arrive_amount);
        waitUntil(() -> again.getText().length() > 0);
        assertEquals("99.00元", again.getText().toString());
    }

    @Test
    public void doneOnTheResultShowsTheMainScreenAgain() {
        OldMainActivity main = mineTab();
        CreditAccountActivity account = creditAccount(main);
        CreditWithdrawalActivity withdrawal = withdrawal(account);
        View popup = confirmation(withdrawal);
        typeCodeAndPassword(popup);
        // Meanwhile the balance went below the amount: the withdrawal is refused (102) on its result screen
        server.store.find("moneyAccounts", "merchantNo", "M100001").addProperty("withdrawBalance", "50.00");
        popup.findViewById(R.id.btn_code_ok).performClick();
        WithDrawResultActivity result = next(withdrawal, WithDrawResultActivity.class);
        click(result, R.id.btn_ok);
        // The result's done button closes the whole withdrawal chain, but the main screen stays.
        assertTrue(result.isFinishing() && withdrawal.isFinishing() && account.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void wrongSmsCodeIsRefusedAndTheBalanceStays() {
        CreditAccountActivity account = creditAccount(mineTab());
        CreditWithdrawalActivity withdrawal = withdrawal(account);
        View popup = confirmation(withdrawal);
        ((TextView) popup.findViewById(R.id.et_real_pwd)).setText("123456");
        ((TextView) popup.findViewById(R.id.et_num_code)).setText("000000");
        popup.findViewById(R.id.btn_code_ok).performClick();
        waitUntil(() -> "验证码错误".equals(lastToast()));
        // The balance is still 1280.50, so the refused request took nothing.
        assertEquals("1280.50", server.store.find("moneyAccounts", "merchantNo", "M100001").get("withdrawBalance").getAsString());
    }

    @Test
    public void withdrawalLogGroupsTheWithdrawalsByDay() {
        // A withdrawal row is inserted directly, timed now, so the log shows it under today.
        JsonObject row = new JsonObject();
        row.addProperty("merchantNo", "M100001");
        row.addProperty("settleTransNo", "W1");
        row.addProperty("amount", 100.00);
        row.addProperty("fee", 1.00);
        row.addProperty("createdAt", System.currentTimeMillis());
        row.addProperty("bankName", "中国工商银行");
        row.addProperty("cardNo", "6222021234567890123");
        server.store.insert("withdrawals", row);
        CreditAccountActivity account = creditAccount(mineTab());
        click(account, R.id.ll_withdrawal_log);
        CreditLogActivity log = next(account, CreditLogActivity.class);
        RecyclerView list = log.findViewById(R.id.rv);
        // Two adapter items: the day header and its single withdrawal.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);  // the day and its withdrawal
        TextView day = row(list, 0).findViewById(R.id.tv_order_money);
        assertEquals("共1笔 100.00元", day.getText().toString());
    }

    @Test
    public void balanceWithdrawalTakesThePictureAndSmsCodesAndIsListed() {
        loggedIn("13800000001", "demo1234");   // the screen sends the login name as the phone
        // The balance screen gets the amount through the money extra rather than from a request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BalanceMoneyActivity.class).putExtra("money", 1280.5);
        BalanceMoneyActivity balance = Robolectric.buildActivity(BalanceMoneyActivity.class, intent).setup().get();
        click(balance, R.id.ll_withdrawal);
        WithDrawActivity draw = next(balance, WithDrawActivity.class);
        // A wrong SMS code is refused
        View popup = smsStep(draw);
        ((TextView) popup.findViewById(R.id.code_input_sms_code)).setText("wrong");
        popup.findViewById(R.id.code_input_sms_ok).performClick();
        assertEquals("提现失败", text(next(draw, WithDrawResultActivity.class), R.id.tv_with_result));
        // The code sent to the merchant's phone withdraws
        popup = smsStep(draw);
        ((TextView) popup.findViewById(R.id.code_input_sms_code)).setText(server.store.find("smsCodes", "phone", "13800000001", "operate", "2").get("code").getAsString());
        popup.findViewById(R.id.code_input_sms_ok).performClick();
        assertEquals("提现成功", text(next(draw, WithDrawResultActivity.class), R.id.tv_with_result));
        RecyclerView list = start(CreditLogActivity.class).findViewById(R.id.rv);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);  // the day and its withdrawal
        // Only the 20 withdrawal is listed: the one refused with the wrong code earlier in this
        // test is not counted.
        assertEquals("共1笔 20.00元", text(row(list, 0), R.id.tv_order_money));
    }
}
