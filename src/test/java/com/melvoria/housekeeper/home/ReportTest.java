package com.melvoria.housekeeper.home;

import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.ui.activity.home.MyReportActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** My report (opened from a shop's detail): the day's takings by pay type. */
public class ReportTest extends AppTest {

    @Test
    public void dayReportShowsTodaysTakings() {
        loggedIn();
        MyReportActivity report = start(MyReportActivity.class);
        waitUntil(() -> "125.50".equals(text(report, R.id.tv_report_total_money)));
        assertEquals("2", text(report, R.id.tv_total_count));
        assertEquals("125.02", text(report, R.id.tv_total_settle_amount));   // less 0.38% fees
    }
}
