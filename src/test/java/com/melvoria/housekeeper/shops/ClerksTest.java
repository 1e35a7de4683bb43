/*
 * Covers clerk management for the demo merchant: adding clerks through the form and its store
 * picker, the offer to create a shop when none is open, the full clerk list and a clerk's linked
 * shops, and reloading the clerk list on each search. Tests that change seeded data do it in
 * server.store before loggedIn, so that the screens load the changed rows. pickSecondShop is
 * shared by both adds in the first test, and the store picker's choice has to reach the form
 * before the form is saved.
 */
package com.melvoria.housekeeper.shops;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.ui.activity.home.AllShopActivity;
import com.melvoria.housekeeper.ui.activity.home.ClerkShopActivity;
import com.melvoria.housekeeper.ui.activity.mine.CreateShopActivity;
import com.melvoria.housekeeper.ui.activity.mine.MineShopAddAdminActivity;
import com.melvoria.housekeeper.ui.activity.mine.MineShopAdminNewActivity;
import com.melvoria.housekeeper.ui.activity.mine.ShopAdminListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** My clerks (as the home tab opens it): adding a clerk to a shop, and a clerk's shops. */
public class ClerksTest extends AppTest {

    @Test
    public void clerkIsAddedToTheShop() {
        loggedIn();
        MineShopAdminNewActivity clerks = start(MineShopAdminNewActivity.class);
        // No clerk yet: the empty list offers to add one.
        waitUntil(() -> find(clerks, R.id.btn_apply) != null && find(clerks, R.id.btn_apply).isShown());
        click(clerks, R.id.btn_apply);
        MineShopAddAdminActivity add = next(clerks, MineShopAddAdminActivity.class);
        type(add, R.id.tv_login_name, "xiaowang");
        type(add, R.id.tv_admin_name, "小王");
        type(add, R.id.tv_phone, "1380000");
        click(add, R.id.btn_add_shop_admin);
        // A seven-digit phone is refused by the form's own check before any request, so the toast
        // is there at once.
        assertEquals("请输入正确的管理员手机号！", lastToast());
        type(add, R.id.tv_phone, "13800000005");
        pickSecondShop(add);
        click(add, R.id.btn_add_shop_admin);
        waitUntil(() -> "xiaowang".equals(text(add, R.id.tv_login_name_succ)));
        // The second shop's code is stored as the only shop of the new clerk.
        assertEquals("S1002", server.store.find("shopAdmins", "loginName", "xiaowang").get("shopCodes").getAsString());
        // 继续添加: a clerk (店员, one shop) picks the shop the first pick still holds
        click(add, R.id.btn_continue_add);
        type(add, R.id.tv_login_name, "xiaozhao");
        type(add, R.id.tv_admin_name, "小赵");
        type(add, R.id.tv_phone, "13800000006");
        click(add, R.id.rb_clerk);
        pickSecondShop(add);
        click(add, R.id.btn_add_shop_admin);
        waitUntil(() -> "xiaozhao".equals(text(add, R.id.tv_login_name_succ)));
        assertEquals("S1002", server.store.find("shopAdmins", "loginName", "xiaozhao").get("shopCodes").getAsString());
    }

    /** Opens the store picker from the form and taps 示例便利店二店. */
    static void pickSecondShop(MineShopAddAdminActivity add) {
        // Opens the picker from the shop field of whichever form is passed in.
        click(add, R.id.tv_shop);
        AllShopActivity shops = next(add, AllShopActivity.class);
        RecyclerView rows = (RecyclerView) find(shops, R.id.rcv_all_shop);
        waitUntil(() -> ((BaseQuickAdapter) rows.getAdapter()).getData().size() == 2);
        BaseQuickAdapter adapter = (BaseQuickAdapter) rows.getAdapter();
        // The listener is called directly with no view, and index 1 is the second of the two
        // shops. The wait below checks that the form shows that shop's name.
        adapter.getOnItemClickListener().onItemClick(adapter, (View) null, 1);
        waitUntil(() -> "示例便利店二店".equals(text(add, R.id.tv_shop)));
    }

    @Test
    public void merchantWithoutOpenShopsIsOfferedToCreateOne() {
        // Every shop of the merchant is marked closed before login, so the add form finds no open
        // shop to offer.
        server.store.where("shops", "merchantNo", "M100001").forEach(shop -> shop.addProperty("shopStatus", 0));
        loggedIn();
        MineShopAdminNewActivity clerks = start(MineShopAdminNewActivity.class);
        waitUntil(() -> find(clerks, R.id.btn_apply) != null && find(clerks, R.id.btn_apply).isShown());
        click(clerks, R.id.btn_apply);
        MineShopAddAdminActivity add = next(clerks, MineShopAddAdminActivity.class);
        // The form opens with a dialog offering to create a shop, and taking it must lead to the
        // create-shop screen.
        clickDialog("前去创建");
        next(add, CreateShopActivity.class);
    }

    @Test
    public void allClerksAreListedAndTheTwelfthListsItsShops() {
        // Eleven extra clerks come before the clerk under test, so the list must hold more than
        // eleven to show the twelfth.
        for (int i = 1; i <= 11; i++) {
            JsonObject other = new JsonObject();
            other.addProperty("merchantNo", "M100001");
            other.addProperty("loginName", "clerk" + i);
            other.addProperty("shopCodes", "S1001");
            server.store.insert("shopAdmins", other);
        }
        JsonObject clerk = new JsonObject();
        clerk.addProperty("merchantNo", "M100001");
        clerk.addProperty("loginName", "xiaoli");
        clerk.addProperty("shopAdminName", "小李");
        clerk.addProperty("shopAdminType", 0);
        clerk.addProperty("shopCodes", "S1001,S1002");
        server.store.insert("shopAdmins", clerk);
        loggedIn();
        MineShopAdminNewActivity clerks = start(MineShopAdminNewActivity.class);
        RecyclerView rows = (RecyclerView) find(clerks, R.id.recycler_view);
        // All 12 clerks have to be loaded, and the count text must agree with that.
        waitUntil(() -> ((BaseQuickAdapter) rows.getAdapter()).getData().size() == 12);
        assertEquals("12", text(clerks, R.id.tv_num));
        BaseQuickAdapter adapter = (BaseQuickAdapter) rows.getAdapter();
        // Position 11 is the last clerk inserted, the one with two shop codes.
        adapter.getOnItemClickListener().onItemClick(adapter, (View) null, 11);
        MineShopAddAdminActivity edit = next(clerks, MineShopAddAdminActivity.class);
        // Two comma-separated shop codes are shown as a count of linked shops rather than as
        // names.
        assertEquals("已关联2个门店", text(edit, R.id.tv_shop));
        click(edit, R.id.tv_shop);
        ClerkShopActivity shops = next(edit, ClerkShopActivity.class);
        waitUntil(() -> find(shops.getWindow().getDecorView(), "示例便利店二店") != null);
    }

    @Test
    public void shopClerkListReloadsOnEachSearch() {
        loggedIn();
        ShopAdminListActivity list = start(ShopAdminListActivity.class);
        BaseQuickAdapter<?, ?> clerks = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.rv_shop_admin)).getAdapter();
        // The latest dialog is the loading dialog, and the search loop only starts once it has
        // closed and the first page is in.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());   // the first page is in
        for (String name : new String[]{"xiao", "li"}) {
            List<?> shown = clerks.getData();
            type(list, R.id.et_sn, name);
            ((TextView) list.findViewById(R.id.et_sn)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // The comparison is by reference: each search has to replace the adapter's list with a
            // new one, even if the results are the same. The loop checks this for two searches in
            // a row.
            waitUntil(() -> clerks.getData() != shown);
        }
    }
}
