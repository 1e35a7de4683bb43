/*
 * Exercises the shop screens against the test server's data for merchant M100001: counting shops,
 * listing each shop's linked payment devices and clerks, refusing bad input, and editing a shop.
 * addShop opens the add screen with type 1, types a name and saves. firstShop taps the first shop
 * row's linked-cashier button in my shops and returns the edit screen it opens. sns reduces a
 * device adapter to its serial numbers for comparison. Lists load from the server, so each test
 * waits on counts or adapter data before asserting.
 */
package com.melvoria.housekeeper.shops;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.DeviceEntity;
import com.melvoria.housekeeper.ui.activity.mine.MineShopNewActivity;
import com.melvoria.housekeeper.ui.activity.mine.ModifyShopActivity;
import com.melvoria.housekeeper.ui.activity.mine.ShopAddNewActivity;
import com.melvoria.housekeeper.ui.activity.mine.ShopDetailActivity;

import org.junit.Test;

import per.goweii.actionbarex.common.ActionBarCommon;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

/** My shops (started as the home tab starts it) and adding a sub-shop (as the shop list starts it). */
public class ShopsTest extends AppTest {

    static ShopAddNewActivity addShop(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopAddNewActivity.class).putExtra("type", 1);
        ShopAddNewActivity add = Robolectric.buildActivity(ShopAddNewActivity.class, intent).setup().get();
        type(add, R.id.et_shop_name, name);
        click(add, R.id.btn_save);
        // The screen is returned without waiting, because saving answers later. Callers wait for
        // the toast or check the store themselves.
        return add;
    }

    /** Taps the first shop's (总店's) 关联收银 button in my shops. */
    static ShopAddNewActivity firstShop(MineShopNewActivity shops) {
        RecyclerView rows = (RecyclerView) find(shops, R.id.recycler_view);
        // The adapter's header rows come before its data rows, so the header count is the position
        // of the first shop. With one header that is row 1.
        row(rows, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getHeaderLayoutCount()).findViewById(R.id.ll_bind_shop1).performClick();
        return next(shops, ShopAddNewActivity.class);
    }

    static List<String> sns(BaseQuickAdapter<?, ?> devices) {
        // Each item is cast to DeviceEntity.DataBean, so this works only on a device list's
        // adapter.
        return devices.getData().stream().map(device -> ((DeviceEntity.DataBean) device).getSn()).collect(Collectors.toList());
    }

    @Test
    public void addedShopIsCountedInMyShops() {
        loggedIn();
        addShop("示例便利店三店");
        waitUntil(() -> "编辑门店成功".equals(lastToast()));
        MineShopNewActivity shops = start(MineShopNewActivity.class);
        // tv_num may not exist until the screen's data arrives, so it is checked for null first. 3
        // is the two shops already stored plus the one just added.
        waitUntil(() -> find(shops, R.id.tv_num) != null && "3".equals(text(shops, R.id.tv_num)));
        // 总店's 关联收银 tab (its row's first button) lists payment devices only, no fittings.
        ShopAddNewActivity edit = firstShop(shops);
        RecyclerView devices = edit.findViewById(R.id.rv_device);
        waitUntil(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() > 0);
        // Only payment devices are listed, in the server's order. A fitting held by the shop would
        // make this list differ.
        assertEquals(List.of("XP20240001", "QC20240004", "QV20240005"), sns((BaseQuickAdapter<?, ?>) devices.getAdapter()));
    }

    @Test
    public void eachSearchAndTabChangeOfAShopLoadsItsList() {
        loggedIn();
        MineShopNewActivity shops = start(MineShopNewActivity.class);
        waitUntil(() -> find(shops, R.id.tv_num) != null && "2".equals(text(shops, R.id.tv_num)));
        ShopAddNewActivity edit = firstShop(shops);
        BaseQuickAdapter<?, ?> devices = (BaseQuickAdapter<?, ?>) ((RecyclerView) edit.findViewById(R.id.rv_device)).getAdapter();
        BaseQuickAdapter<?, ?> clerks = (BaseQuickAdapter<?, ?>) ((RecyclerView) edit.findViewById(R.id.rv_shop_admin)).getAdapter();
        // All three devices must be loaded before searching. A result of one serial then shows the
        // list was reloaded, not left as it was.
        waitUntil(() -> devices.getData().size() == 3);
        for (String sn : new String[]{"QC20240004", "QV20240005"}) {
            // Typing alone doesn't search. The editor's search action below triggers the reload,
            // after which the list must hold only the typed serial.
            type(edit, R.id.et_sn, sn);
            ((TextView) edit.findViewById(R.id.et_sn)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            waitUntil(() -> sns(devices).equals(List.of(sn)));
        }
        // The search box is cleared so that the tab changes below reload the full list rather than
        // a filtered one.
        type(edit, R.id.et_sn, "");
        // The list reference is kept because a reload replaces the list object. Comparing with !=
        // then detects the load even when the old and new contents are equal, for example both
        // empty.
        List<?> before = clerks.getData();
        ((TabLayout) edit.findViewById(R.id.tab_type)).getTabAt(1).select();   // 关联店员
        waitUntil(() -> clerks.getData() != before);
        ((TabLayout) edit.findViewById(R.id.tab_type)).getTabAt(0).select();   // 关联收银 again
        waitUntil(() -> devices.getData().size() == 3);
    }

    @Test
    public void shopBeingMadeRefusesATooLongNameAndHasNoClerks() {
        // A clerk of M100001 tied to shop S1001 is inserted. An empty clerk list for the new shop
        // then shows clerks are filtered by shop, not just absent.
        JsonObject clerk = new JsonObject();
        clerk.addProperty("merchantNo", "M100001");
        clerk.addProperty("loginName", "xiaoli");
        clerk.addProperty("shopCodes", "S1001");
        server.store.insert("shopAdmins", clerk);
        loggedIn();
        // Sixteen characters, one more than the fifteen the toast allows.
        ShopAddNewActivity add = addShop("一二三四五六七八九十一二三四五六");
        assertEquals("门店名称不可超过15个字", lastToast());
        // The store still holds only the merchant's two shops, so the refused name was never
        // saved.
        assertEquals(2, server.store.where("shops", "merchantNo", "M100001").size());
        // 关联店员: the clerks of the shop being made, none yet (the list is replaced when they come).
        BaseQuickAdapter<?, ?> clerks = (BaseQuickAdapter<?, ?>) ((RecyclerView) add.findViewById(R.id.rv_shop_admin)).getAdapter();
        List<?> before = clerks.getData();
        ((TabLayout) add.findViewById(R.id.tab_type)).getTabAt(1).select();
        waitUntil(() -> clerks.getData() != before);
        assertEquals(0, clerks.getData().size());
    }

    @Test
    public void shopIsEditedFromItsDetail() {
        loggedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("shop_code", "S1002");
        ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        // contentEquals compares against the TextView's CharSequence directly. The wait lasts
        // until the shop code has loaded.
        waitUntil(() -> "S1002".contentEquals(((TextView) detail.findViewById(R.id.tv_shop_code)).getText()));
        ((ActionBarCommon) detail.findViewById(R.id.action_bar)).getRightIconView().performClick();
        ModifyShopActivity modify = next(detail, ModifyShopActivity.class);
        waitUntil(() -> "示例便利店二店".contentEquals(((TextView) modify.findViewById(R.id.et_shop_name)).getText()));
        // The address is still empty here, so confirming must be refused before anything is saved.
        click(modify, R.id.btn_confirm);
        assertEquals("店铺地址不能为空", lastToast());
        type(modify, R.id.et_shop_name, "示例便利店新店");
        type(modify, R.id.et_shop_address, "示例路3号");
        click(modify, R.id.btn_confirm);
        waitUntil(() -> "编辑门店成功".equals(lastToast()));
        // The stored row for S1002 carries the new name, so the edit reached the server and not
        // only the screen.
        assertEquals("示例便利店新店", server.store.find("shops", "shopCode", "S1002").get("shopName").getAsString());
    }
}
