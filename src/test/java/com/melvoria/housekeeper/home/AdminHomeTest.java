/*
 * Checks the admin main screen's first tab: today's takings and count, a two-tile menu and a
 * one-page banner with its picture, and that the report row opens the admin report with the same
 * total.
 */
package com.melvoria.housekeeper.home;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.ui.activity.AdminMainActivity;
import com.melvoria.housekeeper.ui.activity.home.MyAdminReportActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The admin home tab (AdminMainActivity's first tab), its recipe menu, its banner and the report it opens. */
public class AdminHomeTest extends AppTest {

    @Test
    public void adminHomeShowsTodaysTakingsAndBannerAndOpensTheReport() {
        loggedIn();
        AdminMainActivity main = start(AdminMainActivity.class);
        waitUntil(() -> "125.50".equals(text(main, R.id.tv_today_receipt_money)));
        assertEquals("2", text(main, R.id.tv_today_haibao_money));
        // the recipe menu's tiles, from the stand-in's menu
        android.widget.GridView menu = main.findViewById(R.id.gv_home_shop);
        waitUntil(() -> menu.getAdapter().getCount() == 2);
        // the merchant's banner, its picture from the stand-in
        waitUntil(() -> ((ViewGroup) ((ViewGroup) find(main, R.id.home_banner)).getChildAt(0)).getChildCount() == 1
                && ((ImageView) ((ViewGroup) ((ViewGroup) find(main, R.id.home_banner)).getChildAt(0)).getChildAt(0)).getDrawable() != null);
        click(main, R.id.ll_my_report);
        MyAdminReportActivity report = next(main, MyAdminReportActivity.class);
        // The report repeats the home tab's 125.50.
        waitUntil(() -> "125.50".equals(text(report, R.id.tv_report_total_money)));
    }
}
