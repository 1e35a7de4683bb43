package com.melvoria.housekeeper.web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.ui.activity.BossMainActivity;
import com.melvoria.housekeeper.ui.activity.boss.BossMerchantsActivity;
import com.melvoria.housekeeper.ui.activity.boss.MerchantDealActivity;
import com.melvoria.housekeeper.ui.activity.home.DeeplinkRouterAct;
import com.melvoria.housekeeper.ui.activity.home.H5WebFragment;
import com.melvoria.housekeeper.ui.activity.home.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.common.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Deep links and the boss's screens (userType 4). */
public class BossTest extends AppTest {

    static DeeplinkRouterAct openLink(String query) {
        // The report base is URI-encoded once so its own ? and = stay inside the successUrl and
        // failUrl values. ok or fail is appended after the encoded result=.
        String report = Uri.encode(server.url() + "deeplink/report?result=");
        Uri link = Uri.parse("housekeeper://route?" + query + "&uid=U1&successUrl=" + report + "ok&failUrl=" + report + "fail");
        return Robolectric.buildActivity(DeeplinkRouterAct.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
    }

    @Test
    public void homeLinkOpensTheBossMainScreenAndReportsTheVisit() {
        loggedIn("boss", "boss1234");
        BossMainActivity boss = next(openLink("type=local&activityid=main_home"), BossMainActivity.class);
        // The report arrives later, so the test waits for the row with uid U1 before reading its
        // result.
        waitUntil(() -> server.store.find("deepLinkReports", "uid", "U1") != null);
        assertEquals("ok", server.store.find("deepLinkReports", "uid", "U1").get("result").getAsString());
        // WebTest.loaded gives the URL last loaded in the boss screen. Only the prefix is
        // compared, leaving the queryTime value out.
        assertTrue(WebTest.loaded(boss).startsWith(AppConfig.getH5HostUrl() + "/pages-finance/index?queryTime="));
    }

    @Test
    public void linkOfUnknownTypeIsReportedAsFailed() {
        loggedIn("boss", "boss1234");
        // A link of type other is reported through failUrl, so the stored result is fail.
        openLink("type=other&activityid=main_home");
        waitUntil(() -> server.store.find("deepLinkReports", "uid", "U1") != null);
        assertEquals("fail", server.store.find("deepLinkReports", "uid", "U1").get("result").getAsString());
    }

    @Test
    public void webLinkOpensTheWebScreen() {
        loggedIn();
        String page = AppConfig.getH5HostUrl() + "/pages/activity/index";
        // The page URL is encoded so it arrives whole as the activityid value.
        WebActivity web = next(openLink("type=webact&activityid=" + Uri.encode(page)), WebActivity.class);
        // The WebView is taken as the first child of web_layout rather than found by an id.
        WebView view = (WebView) ((android.view.ViewGroup) web.findViewById(R.id.web_layout)).getChildAt(0);
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void bossPageOpensTheManagementTab() {
        loggedIn("boss", "boss1234");
        BossMainActivity boss = next(openLink("type=local&activityid=main_home"), BossMainActivity.class);
        // The fragment is the object registered as the page's webViewApp interface. Calling
        // toFinanceManagement on it therefore stands in for the page's own script.
        H5WebFragment page = (H5WebFragment) shadowOf((WebView) boss.findViewById(R.id.webView)).getJavascriptInterface("webViewApp");
        page.toFinanceManagement("{}");
        waitUntil(() -> boss.tabLayout.getCurrentTab() == 1);
        // The second fragment's own web view is the one checked, not the first tab's.
        WebView management = (WebView) boss.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.webView);
        assertTrue(shadowOf(management).getLastLoadedUrl().contains("/pages/tabBar/management/index"));
    }

    @Test
    public void bossMerchantsShowTodaysOrders() {
        loggedIn("boss", "boss1234");
        BossMerchantsActivity merchants = start(BossMerchantsActivity.class);
        RecyclerView list = merchants.findViewById(R.id.rv);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The first merchant row's tv_num holds its order count, here 2.
        TextView count = row(list, 0).findViewById(R.id.tv_num);
        assertEquals("2", count.getText().toString());
    }

    @Test
    public void merchantDealShowsYesterdaysFigures() {
        loggedIn("boss", "boss1234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantDealActivity.class)
                .putExtra("merchantNo", "M100001").putExtra("merName", "示例便利店").putExtra("type", "2");
        MerchantDealActivity deal = Robolectric.buildActivity(MerchantDealActivity.class, intent).setup().get();
        TextView count = deal.findViewById(R.id.tv_order_count);
        // The figures arrive after loading, so an empty count means they haven't arrived yet.
        waitUntil(() -> count.getText().length() > 0);
        assertEquals("1", count.getText().toString());
        assertEquals("39.77", ((TextView) deal.findViewById(R.id.tv_arrive_money)).getText().toString());
    }
}
