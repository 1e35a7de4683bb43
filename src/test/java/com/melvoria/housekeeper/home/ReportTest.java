/*
 * Tests cover MyReportActivity's day totals and two views of the old main screen's statistics tab:
 * customers (new and old payers, per hour, per weekday, per shop) and member cards (card
 * consumption revenue and its month trend). statisticsView() waits for the default takings view to
 * load before switching, so the later values come from the chosen view. The texts are read with
 * HomeTest's report() and reportTab().
 */
package com.melvoria.housekeeper.home;

import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.ui.activity.OldMainActivity;
import com.melvoria.housekeeper.ui.activity.home.MyReportActivity;

import org.junit.Test;

import java.time.LocalDate;

import static com.melvoria.housekeeper.home.HomeTest.report;
import static com.melvoria.housekeeper.home.HomeTest.reportTab;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Reports: my report (opened from a shop's detail), the day's takings by pay type; and the customer
 * and member-card views of the statistics tab (报表) of the old main screen.
 */
public class ReportTest extends AppTest {

    @Test
    public void dayReportShowsTodaysTakings() {
        loggedIn();
        MyReportActivity report = start(MyReportActivity.class);
        waitUntil(() -> "125.50".equals(text(report, R.id.tv_report_total_money)));
        assertEquals("2", text(report, R.id.tv_total_count));
        // 125.50 less 0.38%, rounded to 0.48, gives 125.02.
        assertEquals("125.02", text(report, R.id.tv_total_settle_amount));   // less 0.38% fees
    }

    /** The statistics tab once its takings view has loaded, switched to the view of the button. */
    static View statisticsView(OldMainActivity main, int button) {
        main.onTabSelect(2);
        // Waiting for the takings first keeps that load from overwriting the view switched to
        // below.
        waitUntil(() -> "125.50".equals(report(main, R.id.tv_amt)));
        reportTab(main).findViewById(button).performClick();
        return reportTab(main);
    }

    @Test
    public void customersViewShowsNewAndOldPayers() {
        OldMainActivity main = oldMain();
        View tab = statisticsView(main, R.id.stv_mer);
        // Today U01 (who paid yesterday too) and U02 paid; yesterday U01 alone, new then.
        waitUntil(() -> "1".equals(report(main, R.id.tv_order_average)));
        assertEquals("2", report(main, R.id.tv_amt));
        assertEquals("1", report(main, R.id.tv_order_num));
        assertEquals("1", report(main, R.id.tv_amt_cp_month));
        assertEquals("持平", report(main, R.id.tv_order_num_cp_month));
        assertEquals("1", report(main, R.id.tv_order_average_cp_month));
        // The trend's twelve two-hours (one payer at 9 and one at 11), a bar per day of the week
        // up to today (the rightmost), and the shops' payers (the list reversed: 二店, 总店).
        LineChart trend = tab.findViewById(R.id.lc_mer);
        assertEquals(12, trend.getData().getEntryCount());
        // Index 4 is the 8-to-10 bucket, which holds the payer at 9.
        assertEquals(1f, trend.getData().getDataSetByIndex(0).getEntryForIndex(4).getY(), 0);
        BarChart bars = tab.findViewById(R.id.bc_mer);
        assertEquals(7, bars.getData().getEntryCount());
        // Index 6 is today and 5 yesterday. The stacks read {1, 1} today and {1, 0} yesterday,
        // when U01 alone paid as a new payer.
        assertArrayEquals(new float[]{1, 1}, ((BarEntry) bars.getData().getDataSetByIndex(0).getEntryForIndex(6)).getYVals(), 0);
        assertArrayEquals(new float[]{1, 0}, ((BarEntry) bars.getData().getDataSetByIndex(0).getEntryForIndex(5)).getYVals(), 0);
        HorizontalBarChart shops = tab.findViewById(R.id.hbc_store_com);
        // The list is reversed, so 二店 with 0 payers comes first and 总店 with 2 second.
        assertEquals(0f, shops.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0);
        assertEquals(2f, shops.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0);
        // Laying the charts out draws their labels, so an error there would surface before the
        // toast check.
        find(main, R.id.bc_mer);   // lays the charts out with their labels
        assertNotEquals("系统异常，请稍后再试", lastToast());
    }

    @Test
    public void memberCardViewShowsTheRevenueOfTheCardConsumptions() {
        // demo's card consumption (80.00 of balance, 10.00 of gift) is seeded today
        OldMainActivity main = oldMain();
        View tab = statisticsView(main, R.id.stv_card);
        // 80.00 of balance plus 10.00 of gift gives 90.00.
        waitUntil(() -> "90.00".equals(report(main, R.id.tv_amt)));
        assertEquals("1", report(main, R.id.tv_order_num));
        // The month's trend: a point per day, the consumption on today's.
        tab.findViewById(R.id.rb_mouth).performClick();
        LineChart trend = tab.findViewById(R.id.lc_card_trend);
        waitUntil(() -> trend.getData() != null && trend.getData().getEntryCount() == LocalDate.now().lengthOfMonth());
        assertTrue(tab.findViewById(R.id.ll_chart_card).isShown());
        // Entries start at day 1 on index 0, so today sits at dayOfMonth − 1.
        assertEquals(90f, trend.getData().getDataSetByIndex(0).getEntryForIndex(LocalDate.now().getDayOfMonth() - 1).getY(), 0);
    }
}
