/*
 * Robolectric tests cover receipts: making one, with its field checks and its 72-hour deadline
 * limit; closing one from its settings; mailing its orders for a period to a picked email; and
 * adding an email with a code. The @Before step resets the static click throttle, so the first
 * confirm tap in each test goes through. add() fills and submits the form and is used both for a
 * valid receipt and for one that is refused. overview() opens a seeded receipt that other tests
 * take as their starting point.
 */
package com.melvoria.housekeeper.cards;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.ui.activity.home.ReceiptActivity;
import com.melvoria.housekeeper.ui.activity.home.ReceiptAddActivity;
import com.melvoria.housekeeper.ui.activity.home.ReceiptDownloadActivity;
import com.melvoria.housekeeper.ui.activity.home.ReceiptDownloadLogActivity;
import com.melvoria.housekeeper.ui.activity.home.ReceiptEmailActivity;
import com.melvoria.housekeeper.ui.activity.home.ReceiptEmailAddActivity;
import com.melvoria.housekeeper.ui.activity.home.ReceiptOverviewActivity;
import com.melvoria.housekeeper.ui.activity.home.ReceiptSetActivity;
import com.melvoria.housekeeper.utils.ClickThrottle;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Receipts: making one, its payments and closing it, mailing its orders, adding an email. */
public class ReceiptTest extends AppTest {

    /** The confirm button lets one tap through a second, timed by a clock each test starts anew. */
    @Before
    public void forgetLastConfirm() throws Exception {
        // lastAllowedTime is a private static field, so it is reached by reflection and set with a
        // null instance.
        Field last = ClickThrottle.class.getDeclaredField("lastAllowedTime");
        last.setAccessible(true);
        // Half of Long.MIN_VALUE is far in the past, yet a current millisecond time minus it still
        // fits in a long.
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /**
     * Fills amount 88, the name and a deadline deadlineHours from now, picks the default store and
     * taps confirm. It returns the form and leaves checking the outcome to the caller: 24 hours is
     * accepted, 100 is past the 72-hour limit.
     */
    static ReceiptAddActivity add(String name, long deadlineHours) {
        ReceiptAddActivity add = start(ReceiptAddActivity.class);
        // The limit hint appearing shows that the form has finished loading.
        waitUntil(() -> shows(add, "收款截止时间不能超过72小时"));
        type(add, R.id.et_amt, "88");
        type(add, R.id.et_pay_content, name);
        // 3600000 is milliseconds per hour; the deadline is typed in the form's minute format.
        type(add, R.id.tv_time, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + deadlineHours * 3600000)));
        click(add, R.id.ll_store);
        // The store picker is a PopupWindow, not an activity, so it is found through the shadow
        // application and its confirm accepts the preselected store.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow stores = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        stores.getContentView().findViewById(R.id.tv_confirm).performClick();
        // Runs the main looper one second ahead so that work posted by the pick is done before
        // confirm.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(add, R.id.btn_confirm);
        return add;
    }

    @Test
    public void madeReceiptOpensItsOverview() {
        loggedIn();
        ReceiptActivity list = start(ReceiptActivity.class);
        waitUntil(() -> shows(list, "付款人数：2人"));
        // add() returns the form; next() gets the overview that its confirm started.
        ReceiptOverviewActivity overview = next(add("二月物业费", 24), ReceiptOverviewActivity.class);
        waitUntil(() -> shows(overview, "二月物业费"));
        JsonObject receipt = server.store.find("receipts", "receiptName", "二月物业费");
        // The server numbers the receipt XP20240001.
        assertEquals("XP20240001", receipt.get("sn").getAsString());
    }

    @Test
    public void receiptNeedsItsFieldsAndANearDeadline() {
        loggedIn();
        ReceiptAddActivity add = start(ReceiptAddActivity.class);
        // An empty form is refused at once with "请完善资料", read with no wait.
        click(add, R.id.btn_confirm);
        assertEquals("请完善资料", lastToast());
        add("三月物业费", 100);
        // This refusal is awaited, unlike the empty-form toast, because it comes only after the
        // form has been filled and submitted.
        waitUntil(() -> "收款截止时间不能超过72小时".equals(lastToast()));
    }

    /**
     * Opens seeded receipt R202501050001 through BUNDLE_KEY1 and waits until its payer count
     * shows.
     */
    static ReceiptOverviewActivity overview() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiptOverviewActivity.class).putExtra("BUNDLE_KEY1", "R202501050001");
        ReceiptOverviewActivity overview = Robolectric.buildActivity(ReceiptOverviewActivity.class, intent).setup().get();
        waitUntil(() -> shows(overview, "2人已付款"));
        return overview;
    }

    @Test
    public void closedReceiptStopsCollecting() {
        loggedIn();
        ReceiptOverviewActivity overview = overview();
        Intent intent = new Intent(overview, ReceiptSetActivity.class).putExtra("BUNDLE_KEY1", overview.getReceipt());
        ReceiptSetActivity set = Robolectric.buildActivity(ReceiptSetActivity.class, intent).setup().get();
        ((SwitchButton) set.findViewById(R.id.switch_button)).setChecked(true);
        waitUntil(() -> server.store.find("receipts", "serialNo", "R202501050001").get("status").getAsInt() == 1);
        waitUntil(() -> shows(overview, "已关闭"));
    }

    @Test
    public void ordersAreMailed() {
        loggedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiptDownloadActivity.class).putExtra("BUNDLE_KEY1", overview().getReceipt());
        ReceiptDownloadActivity download = Robolectric.buildActivity(ReceiptDownloadActivity.class, intent).setup().get();
        click(download, R.id.btn_confirm);
        // Confirming with no period first asks for the start time.
        assertEquals("请选择开始时间", lastToast());
        // Each time row opens a picker dialog, and 确定 takes its default time.
        click(download, R.id.ll_receipt_start_time);
        clickDialog("确定");
        click(download, R.id.ll_receipt_end_time);
        clickDialog("确定");
        click(download, R.id.ll_receive_email);
        // The email row starts ReceiptEmailActivity for a result. The test builds that screen from
        // the same intent and taps the row holding the address, which is the parent of the text.
        // It then hands that screen's result code and intent back.
        Intent pick = shadowOf(download).getNextStartedActivityForResult().intent;
        ReceiptEmailActivity emails = Robolectric.buildActivity(ReceiptEmailActivity.class, pick).setup().get();
        RecyclerView list = emails.findViewById(R.id.recycler_view);
        waitUntil(() -> shows(emails, "boss@example.com"));
        ((View) find(list, "boss@example.com").getParent()).performClick();
        shadowOf(download).receiveResult(pick, shadowOf(emails).getResultCode(), shadowOf(emails).getResultIntent());
        click(download, R.id.btn_confirm);
        // 好的 dismisses the dialog shown after sending, which leads on to the log screen.
        clickDialog("好的");
        ReceiptDownloadLogActivity log = next(download, ReceiptDownloadLogActivity.class);
        waitUntil(() -> shows(log, "接收邮箱：boss@example.com"));
        assertEquals("一月物业费", server.store.find("receiptDownloads", "recordEmail", "boss@example.com").get("receiptName").getAsString());
    }

    @Test
    public void emailIsAddedWithItsCode() {
        loggedIn();
        ReceiptEmailAddActivity add = start(ReceiptEmailAddActivity.class);
        type(add, R.id.et_email, "shop@example.com");
        click(add, R.id.tv_get_code);
        // Asking for a code makes the server store one for the address; the test reads the code
        // from the store.
        waitUntil(() -> server.store.find("emailCodes", "email", "shop@example.com") != null);
        // A wrong code is tried first and must be refused.
        type(add, R.id.et_code, "x");
        click(add, R.id.btn_confirm);
        waitUntil(() -> "验证码错误".equals(lastToast()));
        type(add, R.id.et_code, server.store.find("emailCodes", "email", "shop@example.com").get("code").getAsString());
        click(add, R.id.btn_confirm);
        waitUntil(add::isFinishing);
        // Merchant M100001 ends with two emails: the seeded one and this one.
        assertEquals(2, server.store.where("receiptEmails", "merchantNo", "M100001").size());
    }
}
