// Part of the merchant backend stand-in: the routes of home, reports, transactions and refunds, and
// of the store picker. Figures are computed from the "trades" rows of the merchant.
package merchantserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class HomeRoutes implements MerchantServer.Routes {

    @Override
    public void register(MerchantServer server) {
        Store store = server.store;

        // The store picker: every shop of the merchant, whatever its status unless one is asked.
        server.on("mer/shop/getShopList", r -> {
            JsonArray shops = new JsonArray();
            for (JsonObject shop : store.where("shops", "merchantNo", r.merchantNo())) {
                if (r.text("shopStatus").isEmpty() || r.text("shopStatus").equals(shop.get("shopStatus").getAsString())) {
                    shops.add(shop);
                }
            }
            return Reply.datagram(shops);
        });

        // Links a device of the merchant to one of its shops.
        server.on("mer/device/deviceRelateShop", r -> {
            JsonObject device = store.find("devices", "sn", r.text("sn"));
            JsonObject shop = shop(store, r.merchantNo(), r.text("shop_code"));
            if (device == null || shop == null) {
                return Reply.clearError("1004", device == null ? "设备不存在" : "门店不存在");
            }
            device.addProperty("shop_code", shop.get("shopCode").getAsString());
            device.addProperty("shop_name", shop.get("shopName").getAsString());
            device.addProperty("shop_id", shop.get("shopId").getAsInt());
            return Reply.clear(null);
        });
    }

    /** The merchant's shop with the code, or null. */
    static JsonObject shop(Store store, String merchantNo, String shopCode) {
        List<JsonObject> shops = store.where("shops", "merchantNo", merchantNo);
        for (JsonObject shop : shops) {
            if (shop.get("shopCode").getAsString().equals(shopCode)) {
                return shop;
            }
        }
        return null;
    }
}
