/*
 * Drives the coupon screens as a user would and checks both what they show and what the merchant
 * server's store recorded. Each test first logs in as demo, whose merchant is M100001. The shared
 * walks fill and redeem return their last screen so the caller can wait on the outcome. Checks
 * made on the phone are read straight after the click, while answers from the server are waited
 * for with waitUntil.
 */
package com.melvoria.housekeeper.cards;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.CouponLogEntity;
import com.melvoria.housekeeper.ui.activity.OldMainActivity;
import com.melvoria.housekeeper.ui.activity.home.CouponDownloadActivity;
import com.melvoria.housekeeper.ui.activity.home.CouponInfoActivity;
import com.melvoria.housekeeper.ui.activity.home.CouponListActivity;
import com.melvoria.housekeeper.ui.activity.home.CouponLogActivity;
import com.melvoria.housekeeper.ui.activity.home.CouponMoneyOffActivity;
import com.melvoria.housekeeper.ui.activity.home.CouponOpenActivity;
import com.melvoria.housekeeper.ui.activity.home.CouponOverviewActivity;
import com.melvoria.housekeeper.ui.activity.home.CouponResultActivity;
import com.melvoria.housekeeper.ui.activity.home.CouponScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons: the service and its money-off coupons, redeeming a customer's coupon and the log, the download poster. */
public class CouponTest extends AppTest {

    /**
     * The overview's figures come from the seeded data: 2 coupons received and 1 used give the
     * 50.0% use rate, and the server must now hold a service record for M100001.
     */
    @Test
    public void openedServiceShowsTodaysFigures() {
        loggedIn();
        CouponOpenActivity open = start(CouponOpenActivity.class);
        click(open, R.id.tv_open);
        CouponOverviewActivity overview = next(open, CouponOverviewActivity.class);
        // The received count is polled because the figures arrive in a reply; once it shows, the
        // other fields from that reply are read directly.
        waitUntil(() -> "2".equals(text(overview, R.id.tv_get_num2)));
        assertEquals("1", text(overview, R.id.tv_use_num));
        assertEquals("50.0%", text(overview, R.id.tv_use_rate));
        assertEquals("58.0", text(overview, R.id.tv_order_amt));
        assertNotNull(server.store.find("couponServices", "merchantNo", "M100001"));
    }

    /**
     * Fills the money-off form with the given threshold and amount off, a count of 50 and a fixed
     * date range, then submits; the caller waits, since the outcome may be a toast or a finished
     * form.
     */
    static CouponMoneyOffActivity fill(String amount, String off) {
        CouponMoneyOffActivity form = start(CouponMoneyOffActivity.class);
        type(form, R.id.et_amt, amount);
        type(form, R.id.et_off_amt, off);
        type(form, R.id.et_cou_num, "50");
        type(form, R.id.stv_start_time, "2025-01-01");
        type(form, R.id.stv_end_time, "2099-12-31");
        click(form, R.id.btn_submit);
        return form;
    }

    @Test
    public void createdCouponIsListed() {
        loggedIn();
        CouponMoneyOffActivity form = fill("100", "20");
        waitUntil(form::isFinishing);
        assertEquals(CouponMoneyOffActivity.RESULT_OK, shadowOf(form).getResultCode());
        // The server keeps amounts as decimals, so the threshold of 100 is looked up as "100.0".
        JsonObject coupon = server.store.find("coupons", "withAmount", "100.0");
        assertEquals("20.0", coupon.get("usedAmount").getAsString());
        CouponListActivity list = start(CouponListActivity.class);
        waitUntil(() -> shows(list, "满100元可用"));
    }

    /**
     * An empty threshold is refused at once, so its toast is read without waiting; an amount off
     * equal to the threshold (20 of 20) must be refused too, and that toast is waited for.
     */
    @Test
    public void couponFormChecksItsAmounts() {
        loggedIn();
        fill("", "20");
        assertEquals("请输入单次金额", lastToast());
        fill("20", "20");
        waitUntil(() -> "立减金额须小于消费金额".equals(lastToast()));
    }

    @Test
    public void downloadShowsTheCouponCode() {
        loggedIn();
        // The poster is opened for the seeded card pXYZ1 through the card_id extra; the merchant
        // name is read right after setup, but the code image is waited for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponDownloadActivity.class).putExtra("card_id", "pXYZ1");
        CouponDownloadActivity download = Robolectric.buildActivity(CouponDownloadActivity.class, intent).setup().get();
        assertEquals("示例便利店", text(download, R.id.tv_mer_name));
        ImageView code = download.findViewById(R.id.iv_code);
        waitUntil(() -> code.getDrawable() != null);
    }

    /**
     * Each next() waits for the screen before it to start the following one, so a code the server
     * rejects makes this walk fail with a timeout inside next().
     */
    static CouponResultActivity redeem(String code) {
        CouponScanActivity scan = start(CouponScanActivity.class);
        type(scan, R.id.et_coupon, code);
        click(scan, R.id.btn_next);
        CouponInfoActivity info = next(scan, CouponInfoActivity.class);
        click(info, R.id.btn_next);
        return next(info, CouponResultActivity.class);
    }

    @Test
    public void redeemedCouponIsLogged() {
        loggedIn();
        // The seeded code 100000000002 gets a checkTime on the server, and the log lists it as one
        // 30.00 entry for today.
        CouponResultActivity result = redeem("100000000002");
        assertEquals("核销成功", text(result, R.id.tv_result));
        assertTrue(server.store.find("xltCoupons", "couponCode", "100000000002").has("checkTime"));
        click(result, R.id.btn_ok);
        CouponLogActivity log = next(result, CouponLogActivity.class);
        waitUntil(() -> shows(log, "共1笔 30.00元"));
        assertTrue(shows(log, "共1笔 28.00元"));   // the seeded one, redeemed yesterday
    }

    @Test
    public void couponLogOfTheMineTabHasOneHeaderPerDay() {
        // The copies are redeemed today at 10:00:00 to 10:00:06, so the log's 175.00 for 7 entries
        // means 25.00 each.
        for (int i = 0; i < 7; i++) {   // seven redeemed today: more than a page of five
            JsonObject coupon = server.store.find("xltCoupons", "couponCode", "100000000001").deepCopy();
            coupon.addProperty("couponCode", "20000000000" + i);
            coupon.addProperty("checkTime", LocalDate.now() + " 10:00:0" + i);
            server.store.insert("xltCoupons", coupon);
        }
        OldMainActivity main = oldMain();
        main.onTabSelect(3);
        // The mine tab's entry is checked for both existence and visibility before it is tapped.
        waitUntil(() -> main.findViewById(R.id.rl_coupon_log) != null && main.findViewById(R.id.rl_coupon_log).isShown());
        click(main, R.id.rl_coupon_log);
        CouponLogActivity log = next(main, CouponLogActivity.class);
        waitUntil(() -> shows(log, "共7笔 175.00元"));
        // Pulling up loads the next page, which has no more days
        pullUp(log.findViewById(R.id.srl_refresh));
        waitUntil(() -> "没有更多数据".equals(lastToast()));
        RecyclerView list = log.findViewById(R.id.rv);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream().filter(item -> item instanceof CouponLogEntity.DataBean.DataListBean).count());   // today's and yesterday's
    }

    /**
     * A four-digit code is refused without a request, so its toast is there right after the click;
     * a twelve-digit code missing from the seed is refused by the server, and that answer is
     * waited for.
     */
    @Test
    public void couponCodeIsChecked() {
        loggedIn();
        CouponScanActivity scan = start(CouponScanActivity.class);
        type(scan, R.id.et_coupon, "1000");
        click(scan, R.id.btn_next);
        assertEquals("请输入正确的卡券优惠码", lastToast());
        type(scan, R.id.et_coupon, "100000000009");
        click(scan, R.id.btn_next);
        waitUntil(() -> "券码不存在".equals(lastToast()));
    }
}
