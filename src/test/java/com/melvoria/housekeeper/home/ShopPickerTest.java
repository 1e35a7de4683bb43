/*
 * Checks the store picker when a device's detail opens it: the second store row is tapped, and the
 * test checks that the picker closes, toasts 关联成功, and that the server now stores that store's
 * code on the device's record.
 */
package com.melvoria.housekeeper.home;

import android.content.Intent;

import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.ui.activity.home.AllShopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.melvoria.housekeeper.home.TradeTest.tapRow;
import static org.junit.Assert.assertEquals;

/** The store picker as a device's detail opens it (type relate_shop): the pick links the device. */
public class ShopPickerTest extends AppTest {

    @Test
    public void pickedShopGetsTheDevice() {
        loggedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllShopActivity.class)
                .putExtra("type", "relate_shop").putExtra("sn", "DY20240002");
        AllShopActivity picker = Robolectric.buildActivity(AllShopActivity.class, intent).setup().get();
        tapRow(picker.findViewById(R.id.rcv_all_shop), 1);   // 示例便利店二店 (no all-shops row here)
        // The link request answers asynchronously, and the picker finishes only after it, so the
        // toast and the stored row are read once finishing is seen.
        waitUntil(picker::isFinishing);
        assertEquals("关联成功", lastToast());
        assertEquals("S1002", server.store.find("devices", "sn", "DY20240002").get("shop_code").getAsString());
    }
}
