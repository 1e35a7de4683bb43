/*
 * Drives the transaction statistics screens against the test server's trades: day totals, a day's
 * orders, an order's detail, the refund flow with its amount checks and management password popup,
 * and the filter popup. The static helpers chain these steps so that each test starts from the
 * screen it needs. orderOfToday opens a detail, and refundOfT0002 builds on it. filter resets the
 * popup before applying new picks, so each call stands alone. days reduces the totals list to one
 * comparable string. Every read of loaded data waits first, because the screens fill
 * asynchronously.
 */
package com.melvoria.housekeeper.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.TransTotalEntity;
import com.melvoria.housekeeper.ui.activity.mine.CollectRecordActivity;
import com.melvoria.housekeeper.ui.activity.mine.CollectRecordTotalActivity;
import com.melvoria.housekeeper.ui.activity.mine.OrginTradDetailActivity;
import com.melvoria.housekeeper.ui.activity.mine.RefundActivity;
import com.melvoria.housekeeper.ui.activity.mine.TradDetailNewActivity;
import com.melvoria.housekeeper.ui.adapter.CollectRecordDayItemAdapter;
import com.melvoria.housekeeper.ui.adapter.CollectRecordTotalAdapter;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import per.goweii.actionbarex.common.ActionBarCommon;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Transaction statistics (the mine tab's 收款记录) and its filters, a day's orders, an order, and its refund. */
public class TradeTest extends AppTest {

    /** Taps the row at the position of the list once it holds at least that many rows. */
    static void tapRow(RecyclerView list, int position) {
        // The data size must exceed the position, not just equal it. Position 1 needs at least two
        // rows, and clicking before the asynchronous load would find no row view to click.
        waitUntil(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > position);
        row(list, position).performClick();
    }

    /** Statistics -> today's row -> its order at the row (newest first), whose detail opens. */
    static TradDetailNewActivity orderOfToday(int row) {
        loggedIn();
        CollectRecordTotalActivity stats = start(CollectRecordTotalActivity.class);
        tapRow(stats.findViewById(R.id.rv), 0);
        assertEquals("共3笔", text(stats, R.id.tv_expand_order_num));   // 2 paid, 1 paying
        // Rows are newest first, so row 0 is T0003, which is paying, and row 1 is T0002, which is
        // paid.
        tapRow(stats.findViewById(R.id.rv_day), row);
        TradDetailNewActivity detail = next(stats, TradDetailNewActivity.class);
        // The detail fills its fields after its own request, so an empty order id means it has not
        // answered yet.
        waitUntil(() -> !text(detail, R.id.tv_order_id).isEmpty());
        return detail;
    }

    @Test
    public void dayTotalsLeadToTheOrderDetail() {
        TradDetailNewActivity detail = orderOfToday(0);
        assertEquals("T0003", text(detail, R.id.tv_order_id));
        assertEquals("12.00", text(detail, R.id.tv_order_amount));
        assertEquals("支付中", text(detail, R.id.tv_order_status));
    }

    /** The refund screen of order T0002 (100.00 by Alipay), opened from its detail's title bar. */
    static RefundActivity refundOfT0002() {
        // Row 1 of today's orders is T0002, the paid order. Only a paid order is checked for its
        // refund here.
        TradDetailNewActivity paid = orderOfToday(1);
        assertEquals("T0002", text(paid, R.id.tv_order_id));
        ((ActionBarCommon) paid.findViewById(R.id.action_bar)).getRightTextView().performClick();
        return next(paid, RefundActivity.class);
    }

    @Test
    public void refundWithTheManagementPassword() {
        RefundActivity refund = refundOfT0002();
        assertEquals("100.00", text(refund, R.id.tv_refund_amt_max));
        type(refund, R.id.ev_refund_amt, "30");
        click(refund, R.id.btn_confirm);
        // The confirm click shows the password popup. It is the newest PopupWindow the shadow
        // application has recorded.
        ViewGroup popup = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup password = popup.findViewById(R.id.pswView);
        ((EditText) password.getChildAt(0)).setText("123456");
        waitUntil(() -> "退款成功".equals(lastToast()));
        // The refund is stored as its own trade whose oriOrderNo points back at T0002. It holds
        // the 30.00 typed, not the 100.00 order total.
        assertEquals("30.00", server.store.find("trades", "oriOrderNo", "T0002").get("amount").getAsString());
        assertEquals(6, server.store.find("trades", "orderNo", "T0002").get("orderStatus").getAsInt());  // partly refunded
    }

    @Test
    public void refundAmountIsChecked() {
        RefundActivity refund = refundOfT0002();
        // The empty amount is rejected before any request is sent, so the toast can be read at
        // once without waiting.
        click(refund, R.id.btn_confirm);
        assertEquals("请输入退款金额", lastToast());
        // 100.01 is one cent above the 100.00 shown as the refundable maximum, the smallest amount
        // that must be refused.
        type(refund, R.id.ev_refund_amt, "100.01");
        click(refund, R.id.btn_confirm);
        assertEquals("退款金额不能大于可退交易金额", lastToast());
    }

    @Test
    public void wrongManagementPasswordShowsTheServerMessage() {
        RefundActivity refund = refundOfT0002();
        type(refund, R.id.ev_refund_amt, "10");
        click(refund, R.id.btn_confirm);
        ViewGroup popup = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) ((ViewGroup) popup.findViewById(R.id.pswView)).getChildAt(0)).setText("000000");
        // The password check happens on the server, so the toast only appears once its error
        // message comes back.
        waitUntil(() -> "管理密码错误".equals(lastToast()));
    }

    @Test
    public void refundDetailLeadsToTheOriginalOrder() {
        loggedIn();
        CollectRecordTotalActivity stats = start(CollectRecordTotalActivity.class);
        // Yesterday's day holds T0004 and its refund R0004. Row 0 of that day is the refund,
        // because it is the newer entry.
        tapRow(stats.findViewById(R.id.rv), 1);                          // yesterday
        tapRow(stats.findViewById(R.id.rv_day), 0);                      // its refund, 19:30
        TradDetailNewActivity refund = next(stats, TradDetailNewActivity.class);
        // The status text is filled by the detail request, so waiting on it also ensures the
        // origin order code is there.
        waitUntil(() -> "退款成功".equals(text(refund, R.id.tv_order_status)));
        assertEquals("T0004", text(refund, R.id.tv_origin_order_code));
        click(refund, R.id.ll_origin_order_code);
        OrginTradDetailActivity origin = next(refund, OrginTradDetailActivity.class);
        // The original order's amount of 60.00 arrives by its own request, so the test waits on it
        // before reading the ids.
        waitUntil(() -> "60.00".equals(text(origin, R.id.tv_order_amount)));
        assertEquals("R0004", text(origin, R.id.tv_refund_order_id));
        assertEquals("T0004", text(origin, R.id.tv_order_id));
    }

    /** Opens the filter popup, resets it, makes the picks on it and confirms. */
    static void filter(CollectRecordTotalActivity stats, Consumer<View> picks) {
        ((ActionBarCommon) stats.findViewById(R.id.action_bar)).getRightIconView().performClick();
        // The popup opens through the title bar icon. Checking isShowing as well as non-null
        // avoids reading a popup left over from an earlier call.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Reset runs before the picks, so tags lit by an earlier filter call don't stack with the
        // new ones. Each call therefore filters by its own picks alone.
        popup.findViewById(R.id.tv_filter_reset).performClick();
        picks.accept(popup);
        popup.findViewById(R.id.tv_filter_confirm).performClick();
    }

    /**
     * Clicks the child at the position inside the tag group with the given id. The click toggles
     * that tag in the popup.
     */
    static void tag(View popup, int tags, int position) {
        ((ViewGroup) popup.findViewById(tags)).getChildAt(position).performClick();
    }

    /** The day totals listed, as "date count". */
    static String days(RecyclerView list) {
        List<String> days = new ArrayList<>();
        // Reads the adapter's data rather than the views. Days scrolled off screen still count,
        // and no view inflation is needed.
        for (TransTotalEntity.DataBean.DataListBean day : ((CollectRecordTotalAdapter) list.getAdapter()).getData()) {
            days.add(day.getTransDate() + " " + day.getTotalCount());
        }
        // The days are joined with ", ", and an empty list gives an empty string. The tests
        // compare against that string to assert an exact list.
        return String.join(", ", days);
    }

    @Test
    public void filtersNarrowTheDaysToTheMatchingOrders() {
        // The row is edited in the store before login, so every request the screen makes sees
        // T0003 as a failed card payment.
        JsonObject t0003 = server.store.find("trades", "orderNo", "T0003");   // now a failed card payment
        t0003.addProperty("payType", "CARD");
        t0003.addProperty("orderStatus", 3);
        loggedIn();
        CollectRecordTotalActivity stats = start(CollectRecordTotalActivity.class);
        RecyclerView list = stats.findViewById(R.id.rv);
        String today = LocalDate.now().toString();
        String yesterday = LocalDate.now().minusDays(1).toString();
        // Unfiltered, today has 3 orders (T0001, T0002, T0003) and yesterday has 2 (T0004 and its
        // refund).
        waitUntil(() -> days(list).equals(today + " 3, " + yesterday + " 2"));
        filter(stats, popup -> tag(popup, R.id.fl_order_status, 0));        // 支付成功
        // With success only, T0003 drops out today and the refund drops out yesterday, which
        // leaves 2 and 1.
        waitUntil(() -> days(list).equals(today + " 2, " + yesterday + " 1"));
        filter(stats, popup -> tag(popup, R.id.fl_order_status, 1));        // 支付失败
        waitUntil(() -> days(list).equals(today + " 1"));
        filter(stats, popup -> tag(popup, R.id.fl_order_status, 2));        // 退款成功
        waitUntil(() -> days(list).equals(yesterday + " 1"));
        filter(stats, popup -> tag(popup, R.id.fl_pay_type, 2));            // 银行卡
        waitUntil(() -> days(list).equals(today + " 1"));
        // The steps pick row 0 of the right list, switch the left list to its fourth row, and pick
        // row 0 of the right list again. That selects one entry under each of the two left rows.
        filter(stats, popup -> {                                            // 前台收银 and 收银台码牌
            row(popup.findViewById(R.id.rcv_right), 0).performClick();
            row(popup.findViewById(R.id.rcv_left), 3).performClick();
            row(popup.findViewById(R.id.rcv_right), 0).performClick();
        });
        waitUntil(() -> days(list).equals(today + " 2"));
        tapRow(list, 0);
        CollectRecordDayItemAdapter orders = (CollectRecordDayItemAdapter) ((RecyclerView) stats.findViewById(R.id.rv_day)).getAdapter();
        // Tapping a day loads its orders by a separate request, so the adapter is polled until
        // both arrive.
        waitUntil(() -> orders.getData().size() == 2);
        assertEquals("T0002", orders.getData().get(0).getOrderId());
        assertEquals("T0001", orders.getData().get(1).getOrderId());
        // Row 1 is T0001, the order that used a coupon, so its 券 label must be visible.
        assertEquals(View.VISIBLE, row(stats.findViewById(R.id.rv_day), 1).findViewById(R.id.stv_coupon).getVisibility());   // 券
        filter(stats, popup -> tag(popup, R.id.fl_order_pay_status, 0));   // 优惠券: T0001 used one
        waitUntil(() -> days(list).equals(today + " 1"));
        filter(stats, popup -> ((TextView) popup.findViewById(R.id.et_operater_no)).setText("1001"));   // T0004's operator
        waitUntil(() -> days(list).equals(yesterday + " 1"));
        filter(stats, popup -> tag(popup, R.id.fl_trade_type, 1));          // D0: T0002
        waitUntil(() -> days(list).equals(today + " 1"));
        filter(stats, popup -> tag(popup, R.id.fl_trade_type, 0));          // T1: the others
        // T1 takes everything except the D0 order T0002. That leaves T0001 and T0003 today, and
        // T0004 and its refund yesterday.
        waitUntil(() -> days(list).equals(today + " 2, " + yesterday + " 2"));
        filter(stats, popup -> {                                            // 重置 has unlit every tag; 优惠券 again
            // These checks run after reset and before any pick. They prove that reset unlit every
            // tag in all four groups.
            for (int tags : new int[] {R.id.fl_pay_type, R.id.fl_order_status, R.id.fl_order_pay_status, R.id.fl_trade_type}) {
                ViewGroup group = popup.findViewById(tags);
                for (int i = 0; i < group.getChildCount(); i++) {
                    assertFalse(((Checkable) group.getChildAt(i)).isChecked());
                }
            }
            tag(popup, R.id.fl_order_pay_status, 0);
        });
        waitUntil(() -> days(list).equals(today + " 1"));
    }

    @Test
    public void d1MerchantFiltersItsD1Orders() {
        // The merchant behind the old main screen settles D1 alone. Index 0 of the trade type
        // group therefore stands for D1 here, where it stood for T1 above.
        chainOldMain();                                                     // M100002 settles D1 alone
        CollectRecordTotalActivity stats = start(CollectRecordTotalActivity.class);
        RecyclerView list = stats.findViewById(R.id.rv);
        filter(stats, popup -> tag(popup, R.id.fl_order_status, 1));        // 支付失败: none
        // No failed payments exist for this merchant, so days returns an empty string.
        waitUntil(() -> days(list).isEmpty());
        filter(stats, popup -> tag(popup, R.id.fl_trade_type, 0));          // D1: T0101
        // LocalDate's toString gives ISO yyyy-MM-dd, the same form the test expects for transDate.
        waitUntil(() -> days(list).equals(LocalDate.now() + " 1"));
        tapRow(list, 0);
        tapRow(stats.findViewById(R.id.rv_day), 0);
        TradDetailNewActivity detail = next(stats, TradDetailNewActivity.class);
        waitUntil(() -> "T0101".equals(text(detail, R.id.tv_order_id)));
        assertEquals("D1", text(detail, R.id.tv_settle_type));
    }

    @Test
    public void recordListGroupsTheOrdersByDay() {
        loggedIn();
        CollectRecordActivity records = start(CollectRecordActivity.class);
        RecyclerView days = records.findViewById(R.id.rcv_collect_record);
        // The count view belongs to a row that exists only once the list has loaded, so its
        // presence is the readiness signal.
        waitUntil(() -> days.findViewById(R.id.tv_record_count) != null);
        assertEquals("共3笔", ((TextView) days.findViewById(R.id.tv_record_count)).getText().toString());
        // 125.50 is today's total over the 3 orders the record list counts.
        assertEquals("125.50元", ((TextView) days.findViewById(R.id.tv_record_money)).getText().toString());
    }
}
