/*
 * Robolectric tests cover the old main screen. On its home tab they check today's figures, the
 * notice rows, the banner link, an announcement brought in by pulling down, and tiles opening
 * their pages. On its statistics tab (a ReportFragment) they check the figures, the trend chart,
 * switching shop and the whole-period range. oldMain() and chainOldMain() open the screen already
 * logged in, the latter as merchant M100002. reportTab() and report() read texts from the
 * fragment's own view, and ReportTest reuses them.
 */
package com.melvoria.housekeeper.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;
import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.ui.activity.OldMainActivity;
import com.melvoria.housekeeper.ui.activity.home.AllShopActivity;
import com.melvoria.housekeeper.ui.activity.home.H5WebActivity;
import com.melvoria.housekeeper.ui.activity.home.VoiceApplyActivity;
import com.melvoria.housekeeper.ui.activity.home.WebActivity;
import com.melvoria.housekeeper.ui.fragment.ReportFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

import per.goweii.actionbarex.common.ActionBarCommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The merchant home tab and the statistics tab of the old main screen. */
public class HomeTest extends AppTest {

    @Test
    public void homeShowsTodaysTakings() {
        OldMainActivity main = oldMain();
        // Waiting for any text before the exact assert lets a failure show the actual amount.
        waitUntil(() -> !text(main, R.id.tv_today_order_amt).isEmpty());
        assertEquals("125.50", text(main, R.id.tv_today_order_amt));
        assertEquals("今日交易2笔", text(main, R.id.tv_today_order_count));
        assertEquals("2", text(main, R.id.tv_today_client_count));
        // demo's two unread notices: the settlement exception's row shows (before the device
        // notice's), with the day of the notice, and the badge counts both.
        waitUntil(() -> "1".equals(text(main, R.id.tv_settle_bug_notice_unread)));
        assertTrue(find(main, R.id.ll_settle_bug_notice).isShown());
        // The expected day is formatted from the same milliseconds in the local zone, so it
        // matches in any zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(1717286400000L)), text(main, R.id.tv_settle_bug_notice_time));
        // The row badge counts one notice and tv_unread counts both.
        assertEquals("2", text(main, R.id.tv_unread));
        // demo's banner shows a page; a tap opens its link
        ViewGroup pages = (ViewGroup) ((ViewGroup) find(main, R.id.home_banner)).getChildAt(0);
        waitUntil(() -> find(main, R.id.home_banner).isShown() && pages.getChildCount() == 1);  // find lays the screen out
        waitUntil(() -> ((ImageView) pages.getChildAt(0)).getDrawable() != null);   // its picture, from the stand-in
        pages.getChildAt(0).performClick();
        // A one-element array lets the lambda store the intent, since captured locals must be
        // effectively final.
        Intent[] link = new Intent[1];
        // getNextStartedActivity hands each intent out once, so it is kept in the same call that
        // tests it.
        waitUntil(() -> (link[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(WebActivity.class.getName(), link[0].getComponent().getClassName());
        assertEquals("https://example.com/banner/new-merchant", link[0].getStringExtra("url"));
        // An announcement demo hasn't read comes first (系统公告) once the home is pulled down
        JsonObject notice = new JsonObject();
        notice.addProperty("id", 503);
        notice.addProperty("title", "春节放假通知");
        notice.addProperty("create_date", "2024-06-05 10:00:00");
        // The notice is inserted after the home has loaded, so only a refresh can show it.
        server.store.insert("platformNotices", notice);
        SmartRefreshLayout refresh = (SmartRefreshLayout) find(main, R.id.srl_refresh);
        waitUntil(() -> {
            refresh.autoRefresh();   // pulled again once each load ends: an older load's answer may land last
            return find(main, R.id.ll_mer_notice).isShown();
        });
        assertEquals("1", text(main, R.id.tv_mer_notice_unread));
        // Only the date part, the first ten characters, of create_date is shown.
        assertEquals("2024-06-05", text(main, R.id.tv_mer_time));
    }

    @Test
    public void tilesOpenTheirPages() {
        OldMainActivity main = oldMain();
        click(main, R.id.tv_coupon);
        H5WebActivity page = next(main, H5WebActivity.class);
        // The coupon tile opens an H5 page whose address is passed in BUNDLE_KEY1.
        assertTrue(page.getIntent().getStringExtra("BUNDLE_KEY1").contains("/pages-coupon/"));
        // demo's merchant has QR stores (S002): 扫码点单 opens QR ordering itself. The home tab
        // asked for the service codes first, so by now it also shows 收款 (S007).
        click(main, R.id.ll_home_scan);
        page = next(main, H5WebActivity.class);
        assertTrue(page.getIntent().getStringExtra("BUNDLE_KEY1").contains("/pages-wop/index/"));
        assertTrue(find(main, R.id.tv_sk).isShown());
    }

    @Test
    public void invoiceNoticeOpensTheInvoiceNotices() {
        OldMainActivity main = chainOldMain();
        waitUntil(() -> find(main, R.id.ll_invoice_notice).isShown());  // M100002's unread invoice notice
        click(main, R.id.ll_invoice_notice);
        H5WebActivity page = next(main, H5WebActivity.class);
        // The address must reach msg-device and end its query with noticeType=4.
        assertTrue(page.getIntent().getStringExtra("BUNDLE_KEY1").matches(".*/pages/msg-center/msg-device\\?.*&noticeType=4"));
    }

    @Test
    public void voiceTileWithoutAPurchaseOpensThePackages() {
        OldMainActivity main = oldMain();
        click(main, R.id.ll_voice);
        // next() alone asserts that the packages screen was started.
        next(main, VoiceApplyActivity.class);
    }

    /** The statistics tab's view, or null before it is added. */
    static View reportTab(OldMainActivity main) {
        // Returns null until the fragment is added, so report() gives null and the waits' equals
        // checks stay false instead of throwing.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReportFragment) {
                return f.getView();
            }
        }
        return null;
    }

    /** A text of the statistics tab (the home tab's rows have ids of the same names). */
    static String report(OldMainActivity main, int id) {
        return reportTab(main) == null ? null : text(reportTab(main), id);
    }

    @Test
    public void statisticsTabShowsTheDaysTradesOfThePickedShop() {
        OldMainActivity main = oldMain();
        // Tab index 2 is the statistics tab.
        main.onTabSelect(2);
        waitUntil(() -> "125.50".equals(report(main, R.id.tv_amt)));
        assertEquals("2", report(main, R.id.tv_order_num));   // the paying order is not counted
        // 结算: less 0.38% fees; yesterday settled 60.00 less the 20.00 refund and fees
        assertEquals("125.02", report(main, R.id.tv_order_average));
        assertEquals("85.25", report(main, R.id.tv_order_average_cp_month));
        assertEquals("10", report(main, R.id.tv_coupon_amt));   // today's used coupon takes 10 off
        assertEquals("1", report(main, R.id.tv_coupon_num));
        // The day's trend has twelve two-hour points, also after 月 and back to 日.
        LineChart trend = reportTab(main).findViewById(R.id.lc_order_trend);
        assertEquals(12, trend.getData().getEntryCount());
        reportTab(main).findViewById(R.id.rb_mouth).performClick();
        // The month view has one point per day of the current month.
        waitUntil(() -> trend.getData().getEntryCount() == LocalDate.now().lengthOfMonth());
        reportTab(main).findViewById(R.id.rb_day).performClick();
        waitUntil(() -> trend.getData().getEntryCount() == 12);
        // Index 5 is the sixth two-hour bucket, 10 to 12.
        assertEquals(100f, trend.getData().getDataSetByIndex(0).getEntryForIndex(5).getY(), 0);   // 10-12时: T0002
        assertNotEquals("系统异常，请稍后再试", lastToast());
        ((ActionBarCommon) main.findViewById(R.id.action_bar)).getTitleTextView().performClick();
        AllShopActivity picker = next(main, AllShopActivity.class);
        // Row 2 of the picker is 二店, after all shops and 总店; the tap closes the picker.
        TradeTest.tapRow(picker.findViewById(R.id.rcv_all_shop), 2);   // all shops, 总店, 二店
        assertTrue(picker.isFinishing());
        // The pick first resets the figures to 0.00; the count comes with 二店's reply
        waitUntil(() -> "0".equals(report(main, R.id.tv_order_num)));
        assertEquals("0.00", report(main, R.id.tv_amt));      // 二店 only has the paying order
        assertEquals("示例便利店二店", ((ActionBarCommon) main.findViewById(R.id.action_bar)).getTitleTextView().getText().toString());
        // The tab loaded demo's settlement hour (23) without an error: the whole-period range
        // runs from that hour to the minute before it.
        assertNotEquals("系统异常，请稍后再试", lastToast());
        reportTab(main).findViewById(R.id.rb_all).performClick();
        // The range is two lines, "MM-dd 23:00" and "MM-dd 22:59"; the actual text is the failure
        // message.
        assertTrue(report(main, R.id.stv_calendar), report(main, R.id.stv_calendar).matches("\\d\\d-\\d\\d 23:00\n\\d\\d-\\d\\d 22:59"));
    }
}
