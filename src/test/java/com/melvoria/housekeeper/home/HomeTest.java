package com.melvoria.housekeeper.home;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.ui.activity.OldMainActivity;
import com.melvoria.housekeeper.ui.activity.home.AllShopActivity;
import com.melvoria.housekeeper.ui.activity.home.H5WebActivity;
import com.melvoria.housekeeper.ui.activity.home.VoiceApplyActivity;
import com.melvoria.housekeeper.ui.fragment.ReportFragment;

import org.junit.Test;

import per.goweii.actionbarex.common.ActionBarCommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The merchant home tab and the statistics tab of the old main screen. */
public class HomeTest extends AppTest {

    @Test
    public void homeShowsTodaysTakings() {
        OldMainActivity main = oldMain();
        waitUntil(() -> !text(main, R.id.tv_today_order_amt).isEmpty());
        assertEquals("125.50", text(main, R.id.tv_today_order_amt));
        assertEquals("今日交易2笔", text(main, R.id.tv_today_order_count));
        assertEquals("2", text(main, R.id.tv_today_client_count));
    }

    @Test
    public void couponTileOpensTheCouponPages() {
        OldMainActivity main = oldMain();
        click(main, R.id.tv_coupon);
        H5WebActivity page = next(main, H5WebActivity.class);
        assertTrue(page.getIntent().getStringExtra("BUNDLE_KEY1").contains("/pages-coupon/"));
    }

    @Test
    public void voiceTileWithoutAPurchaseOpensThePackages() {
        OldMainActivity main = oldMain();
        click(main, R.id.ll_voice);
        next(main, VoiceApplyActivity.class);
    }

    /** A text of the statistics tab (the home tab's rows have ids of the same names). */
    static String report(OldMainActivity main, int id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReportFragment) {
                return ((TextView) f.getView().findViewById(id)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void statisticsTabShowsTheDaysTradesOfThePickedShop() {
        OldMainActivity main = oldMain();
        main.onTabSelect(2);
        waitUntil(() -> "125.50".equals(report(main, R.id.tv_amt)));
        assertEquals("2", report(main, R.id.tv_order_num));   // the paying order is not counted
        assertEquals("62.75", report(main, R.id.tv_order_average));
        ((ActionBarCommon) main.findViewById(R.id.action_bar)).getTitleTextView().performClick();
        AllShopActivity picker = next(main, AllShopActivity.class);
        TradeTest.tapRow(picker.findViewById(R.id.rcv_all_shop), 2);   // all shops, 总店, 二店
        assertTrue(picker.isFinishing());
        waitUntil(() -> "0.00".equals(report(main, R.id.tv_amt)));      // 二店 only has the paying order
        assertEquals("示例便利店二店", ((ActionBarCommon) main.findViewById(R.id.action_bar)).getTitleTextView().getText().toString());
    }
}
