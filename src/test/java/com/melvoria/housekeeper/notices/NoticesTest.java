/*
 * Robolectric tests for the service-centre screens: the announcement list, the payment and
 * announcement notices in SysInfoActivity, the admin messages, the settlement notices and the
 * feedback form. Each test logs in, starts the activity and waits for its RecyclerView adapter to
 * reach the row count seeded on the server. It then reads a row's text, or clicks and checks what
 * the server store now holds. In lists backed by BaseQuickAdapter, getData() counts only data
 * items while the row positions passed to row() count the header at position 0, so the first data
 * row is at position 1.
 */
package com.melvoria.housekeeper.notices;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.ui.activity.servercenter.AdminSysInfoActivity;
import com.melvoria.housekeeper.ui.activity.servercenter.FeedBackActivity;
import com.melvoria.housekeeper.ui.activity.servercenter.NoticeInfoActivity;
import com.melvoria.housekeeper.ui.activity.servercenter.SetltleBugNoticeActivity;
import com.melvoria.housekeeper.ui.activity.servercenter.SysInfoActivity;
import com.melvoria.housekeeper.ui.activity.servercenter.SysInfoDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Notices, messages and feedback. */
public class NoticesTest extends AppTest {

    @Test
    public void announcementsAreListed() {
        loggedIn();
        NoticeInfoActivity notices = start(NoticeInfoActivity.class);
        RecyclerView list = notices.findViewById(R.id.rcv_notice_info);
        // Waits for both seeded announcements, since the list fills only after the request
        // answers.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("系统升级通知", text(row(list, 0), R.id.tv_notice_title));
    }

    @Test
    public void paymentNoticesAreThePaidTrades() {
        loggedIn();
        SysInfoActivity notices = start(SysInfoActivity.class);
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        waitUntil(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 3);  // the three paid trades
        assertEquals("支付宝收款100.00元", text(row(list, 1), R.id.tv_content));  // below the list's header
    }

    @Test
    public void announcementOpensItsDetail() {
        loggedIn();
        // Removing the read record makes notice 502 unread, so the final assertion proves that
        // opening the notice is what records it as read.
        server.store.remove("platformNoticeReads", "noticeId", "502");  // not read yet
        SysInfoActivity notices = Robolectric.buildActivity(SysInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SysInfoActivity.class).putExtra("type", SysInfoActivity.TYPE_ANNOUNCEMENT)).setup().get();
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        waitUntil(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 2);
        row(list, 2).performClick();  // the announcement of type 2, below the header
        SysInfoDetailActivity detail = next(notices, SysInfoDetailActivity.class);
        assertEquals("新功能上线", text(detail.getWindow().getDecorView(), R.id.tv_sub_title));
        assertNotNull(server.store.find("platformNoticeReads", "merchantNo", "M100001", "noticeId", "502"));  // now read
    }

    @Test
    public void adminMessagesAreTheShopsNotices() {
        loggedIn();
        AdminSysInfoActivity messages = start(AdminSysInfoActivity.class);
        RecyclerView list = messages.findViewById(R.id.rcv_sys_info);
        // Only one message is seeded for this shop.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("门店盘点提醒", text(row(list, 0), R.id.tv_notice_title));
    }

    @Test
    public void settlementNoticeIsMarkedRead() {
        loggedIn();
        SetltleBugNoticeActivity notices = start(SetltleBugNoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        // A single settlement notice is seeded, so with the header at position 0 it is row 1.
        waitUntil(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        row(list, 1).findViewById(R.id.tv_confirm).performClick();
        // Confirming makes the server set readFlag to 0 on notice 522. The store is polled because
        // the request is asynchronous.
        waitUntil(() -> server.store.find("merNotices", "id", "522").get("readFlag").getAsInt() == 0);
    }

    /**
     * Shared by both feedback tests: picks the second topic, types the content and taps the action
     * bar's right text to submit. It returns without waiting, so each caller decides what to wait
     * for.
     */
    static FeedBackActivity feedback(String content) {
        loggedIn();
        FeedBackActivity feedback = start(FeedBackActivity.class);
        RecyclerView topics = feedback.findViewById(R.id.rcv_feed_back);
        // Three topics are seeded, and the wait keeps the checkbox click from landing before the
        // rows exist.
        waitUntil(() -> topics.getAdapter().getItemCount() == 3);
        ((CheckBox) row(topics, 1).findViewById(R.id.cb_feed_back)).setChecked(true);
        type(feedback, R.id.add_content, content);
        ((per.goweii.actionbarex.common.ActionBarCommon) feedback.findViewById(R.id.action_bar)).getRightTextView().performClick();
        return feedback;
    }

    @Test
    public void feedbackIsKept() {
        feedback("语音播报有时候没有声音");
        waitUntil(() -> !server.store.table("feedbacks").isEmpty());
        // The second topic row carries configId 2, which is stored with the feedback.
        assertEquals("2", server.store.table("feedbacks").get(0).get("configId").getAsString());
        assertEquals("语音播报有时候没有声音", server.store.table("feedbacks").get(0).get("detailContext").getAsString());
    }

    @Test
    public void shortFeedbackIsRefused() {
        feedback("没声音");
        // The refusal toast is already there with no wait, and no feedback row is stored.
        assertEquals("请输入不少于10个字的描述", lastToast());
        assertTrue(server.store.table("feedbacks").isEmpty());
    }
}
