/*
 * Opens the mine tab's money screens for the demo account and checks their figures against the
 * seeded server data. Each screen fills its list from a reply, so every test waits for a first row
 * or a non-empty field before reading values.
 */
package com.melvoria.housekeeper.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.ui.activity.mine.ActiviActivity;
import com.melvoria.housekeeper.ui.activity.mine.EarnActivity;
import com.melvoria.housekeeper.ui.activity.mine.IncomeExpenditureActivity;
import com.melvoria.housekeeper.ui.activity.mine.IncomeRefundActivity;
import com.melvoria.housekeeper.ui.activity.mine.SaleRecordActivity;

import org.junit.Test;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import per.goweii.actionbarex.common.ActionBarCommon;

import static org.junit.Assert.assertEquals;

/** The mine tab's money screens: settlement book, account entries, rebate, sale records. */
public class IncomeTest extends AppTest {

    @Test
    public void settlementBookListsTodaysIncome() {
        // Today's row is tapped on its item and then on its income entry, which leads to the
        // payment list. That list must carry the title 收款 and hold two payments in its adapter
        // data.
        loggedIn();
        IncomeExpenditureActivity book = start(IncomeExpenditureActivity.class);
        RecyclerView list = book.findViewById(R.id.recycler_view);
        waitUntil(() -> list.findViewById(R.id.ll_item) != null);
        View today = list.getLayoutManager().findViewByPosition(1);   // after the header slot
        assertEquals("125.50", ((TextView) today.findViewById(R.id.tv_income_detail)).getText().toString());
        today.findViewById(R.id.ll_item).performClick();
        today.findViewById(R.id.ll_income).performClick();
        IncomeRefundActivity payments = next(book, IncomeRefundActivity.class);
        RecyclerView rows = payments.findViewById(R.id.recycler_view);
        waitUntil(() -> rows.findViewById(R.id.tv_collect_money) != null);
        assertEquals("收款", ((ActionBarCommon) payments.findViewById(R.id.action_bar)).getTitleTextView().getText().toString());
        assertEquals(2, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
    }

    /**
     * The pager is read once its first page has bound a bill amount view; the balance label
     * carries a "余额 " prefix that is stripped before the value is compared with 185.50.
     */
    @Test
    public void accountEntriesShowThePaidOrdersWithTheBalance() {
        loggedIn();
        EarnActivity earn = start(EarnActivity.class);
        ViewPager pages = earn.findViewById(R.id.vp_enter_money);
        waitUntil(() -> pages.findViewById(R.id.tv_translog_bill_amt) != null);
        assertEquals("185.50", ((android.widget.TextView) pages.findViewById(R.id.tv_free_amt)).getText().toString().replace("余额 ", ""));
    }

    @Test
    public void rebateShowsWhatTheFeesUsed() {
        loggedIn();
        ActiviActivity rebate = start(ActiviActivity.class);
        // The consumed amount is empty until the reply arrives, so any non-empty text marks the
        // screen as loaded.
        waitUntil(() -> !text(rebate, R.id.tv_con_amt).isEmpty());
        assertEquals("0.71", text(rebate, R.id.tv_con_amt));   // the fees of the three paid orders: 0.10 + 0.38 + 0.23
        assertEquals("50.00", text(rebate, R.id.tv_dis_amt));
    }

    /**
     * Demo has one seeded application, shown with its product name and its review status.
     */
    @Test
    public void saleRecordsListTheApplicationsUnderReview() {
        loggedIn();
        SaleRecordActivity records = start(SaleRecordActivity.class);
        waitUntil(() -> records.findViewById(R.id.tv_sale_record_name) != null);
        assertEquals("经营贷", text(records, R.id.tv_sale_record_name));
        assertEquals("审核中", text(records, R.id.tv_sale_record_status));
    }

    @Test
    public void progressQueryAfterPullingUpListsTheFirstPageAgain() {
        // After page 2 comes back empty, a progress query confirmed through the dialog must leave
        // the list with its single first-page row, and the list must still be shown.
        loggedIn();
        SaleRecordActivity records = start(SaleRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rcv_sale_record);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Pulling up asks for page 2, which has nothing
        View refresh = records.findViewById(R.id.rl_refresh);
        pullUp(refresh);
        // The pull is over only once the layout stops loading more; tapping the row earlier would
        // mix the query with the page request.
        waitUntil(() -> !((BGARefreshLayout) refresh).isLoadingMore());
        row(list, 0).findViewById(R.id.stv_chat_progress).performClick();
        clickDialog("确认");
        waitUntil(() -> "进度查询已提交预计两个工作日处理".equals(lastToast()));
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.isShown());
    }
}
