// Part of the merchant backend stand-in: shops, the devices linked to them, and shop clerks.
package merchantserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shop rows (table "shops", shared with the store picker) are {merchantNo, shopId, shopCode,
 * shopName, shopStatus, shopAddr}; device rows (table "devices") carry sn, product_category(_name),
 * device_mode and, once linked, shop_code/shop_name/shop_id. A shop's device count is counted
 * from the devices linked to it.
 */
public class ShopRoutes implements MerchantServer.Routes {

    @Override
    public void register(MerchantServer server) {
        Store store = server.store;

        server.on("mer/mershop/myShopListNew", r -> {
            List<JsonObject> shops = new ArrayList<>();
            String codes = "," + r.text("shopCodes") + ",";
            for (JsonObject shop : store.where("shops", "merchantNo", r.merchantNo())) {
                if (r.text("shopCodes").isEmpty() || codes.contains("," + shop.get("shopCode").getAsString() + ",")) {
                    shops.add(shopRow(store, shop));
                }
            }
            return Reply.datagram(page(shops, r));
        });

        server.on("mer/mershop/closeShop", r -> {
            JsonObject shop = shopById(store, r.merchantNo(), r.text("shop_id"));
            if (shop == null) {
                return Reply.datagramError("1004", "门店不存在");
            }
            if (!linked(store, shop).isEmpty()) {
                return Reply.datagramError("1006", "请取消该门店所有已关联的设备");
            }
            shop.addProperty("shopStatus", 0);
            return Reply.datagram(null);
        });

        // Opened from the add-shop screen (generic channel) and the create-shop screen (typed channel).
        server.on("mer/mershop/openSubShop", r -> {
            String name = r.text("shop_name");
            if (name.isEmpty()) {
                return both("1001", "请输入门店名称", null);
            }
            for (JsonObject shop : store.where("shops", "merchantNo", r.merchantNo())) {
                if (shop.get("shopName").getAsString().equals(name)) {
                    return both("1007", "门店名称已存在", null);
                }
            }
            String sns = r.text("sn_arr").isEmpty() ? r.text("fittingsSnArr") : r.text("sn_arr");
            String bad = unknownOrTaken(store, r.merchantNo(), sns, null);
            if (bad != null) {
                return both("1008", "设备" + bad + "不可关联", null);
            }
            int id = 1;
            for (JsonObject shop : store.table("shops")) {
                id = Math.max(id, shop.get("shopId").getAsInt() + 1);
            }
            JsonObject shop = new JsonObject();
            shop.addProperty("merchantNo", r.merchantNo());
            shop.addProperty("shopId", id);
            shop.addProperty("shopCode", "S" + (1000 + id));
            shop.addProperty("shopName", name);
            shop.addProperty("shopStatus", 1);
            shop.addProperty("shopAddr", r.text("shop_addr"));
            store.insert("shops", shop);
            link(store, shop, sns);
            return both(Reply.OK, "成功", null);
        });

        server.on("mer/mershop/toShopEdit", r -> {
            JsonObject shop = shopByCode(store, r.merchantNo(), r.text("shop_code"));
            if (shop == null) {
                return both("1004", "门店不存在", null);
            }
            JsonObject data = new JsonObject();
            data.addProperty("shop_code", shop.get("shopCode").getAsString());
            data.addProperty("shop_name", shop.get("shopName").getAsString());
            data.addProperty("shop_addr", text(shop, "shopAddr"));
            data.add("shop_devices", byCategory(linked(store, shop)));
            return both(Reply.OK, "成功", data);
        });

        server.on("mer/mershop/updateShopInfo", r -> {
            JsonObject shop = shopByCode(store, r.merchantNo(), r.text("shop_code"));
            if (shop == null) {
                return Reply.clearError("1004", "门店不存在");
            }
            if (r.text("shop_name").isEmpty()) {
                return Reply.clearError("1001", "请输入门店名称");
            }
            String bad = unknownOrTaken(store, r.merchantNo(), r.text("sn_arr"), shop);
            if (bad != null) {
                return Reply.clearError("1008", "设备" + bad + "不可关联");
            }
            shop.addProperty("shopName", r.text("shop_name"));
            shop.addProperty("shopAddr", r.text("shop_addr"));
            for (String sn : split(r.text("unbind_sn_arr"))) {
                unlink(store.find("devices", "sn", sn));
            }
            link(store, shop, r.text("sn_arr"));
            return Reply.clear(null);
        });

        server.on("mer/mershop/shopDetailInfo", r -> {
            JsonObject shop = shopByCode(store, r.merchantNo(), r.text("shop_code"));
            if (shop == null) {
                return Reply.clearError("1004", "门店不存在");
            }
            JsonObject info = new JsonObject();
            info.addProperty("shop_code", shop.get("shopCode").getAsString());
            info.addProperty("shop_name", shop.get("shopName").getAsString());
            info.addProperty("shop_addr", text(shop, "shopAddr"));
            JsonArray counts = new JsonArray();
            for (JsonObject group : iterate(byCategory(linked(store, shop)))) {
                JsonObject count = new JsonObject();
                count.addProperty("product_category_name", group.get("product_category_name").getAsString());
                count.addProperty("count", group.getAsJsonArray("snList").size());
                counts.add(count);
            }
            JsonObject data = new JsonObject();
            data.add("shop_info", info);
            data.add("productCategoryCount_list", counts);
            return Reply.clear(data);
        });

        // The merchant's devices no shop has yet, by category (the device picker of create/modify shop).
        server.on("mer/device/unRelateDeviceInfo", r -> {
            List<JsonObject> free = new ArrayList<>();
            for (JsonObject device : store.where("devices", "merchantNo", r.merchantNo())) {
                if (text(device, "shop_code").isEmpty()) {
                    free.add(device);
                }
            }
            return Reply.clear(byCategory(free));
        });

        // Devices the add/edit-shop screen may tick: free ones, plus (queryType 3) the shop's own.
        server.on("mer/device/searchBindDevice", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject device : store.where("devices", "merchantNo", r.merchantNo())) {
                String at = text(device, "shop_code");
                boolean mine = at.isEmpty() || ("3".equals(r.text("queryType")) && at.equals(r.text("shop_code")));
                if (mine && device.get("sn").getAsString().contains(r.text("sn"))) {
                    found.add(deviceRow(device));
                }
            }
            return Reply.datagram(page(found, r));
        });

        // The shop keeps exactly the listed devices; it may be renamed at the same time.
        server.on("mer/device/deviceBindShop", r -> {
            JsonObject shop = shopByCode(store, r.merchantNo(), r.text("shopCode"));
            if (shop == null) {
                return Reply.datagramError("1004", "门店不存在");
            }
            String bad = unknownOrTaken(store, r.merchantNo(), r.text("sns"), shop);
            if (bad != null) {
                return Reply.datagramError("1008", "设备" + bad + "不可关联");
            }
            if (!r.text("shopName").isEmpty()) {
                shop.addProperty("shopName", r.text("shopName"));
            }
            for (JsonObject device : linked(store, shop)) {
                unlink(device);
            }
            link(store, shop, r.text("sns"));
            return Reply.datagram(null);
        });

        clerkRoutes(store, server);
    }

    private void clerkRoutes(Store store, MerchantServer server) {
        server.on("mer/shopManager/addShopAdmin", r -> {
            String merchantNo = r.text("merchant_no");
            if (!store.where("shopAdmins", "loginName", r.text("loginName")).isEmpty()) {
                return Reply.clearError("2001", "登录名已存在");
            }
            List<String> codes = new ArrayList<>();
            if (r.params.has("shopIds") && r.params.get("shopIds").isJsonArray()) {
                r.params.getAsJsonArray("shopIds").forEach(id -> {
                    JsonObject shop = shopById(store, merchantNo, id.getAsString());
                    if (shop != null) {
                        codes.add(shop.get("shopCode").getAsString());
                    }
                });
            }
            if (codes.isEmpty()) {
                return Reply.clearError("1004", "门店不存在");
            }
            JsonObject clerk = new JsonObject();
            clerk.addProperty("merchantNo", merchantNo);
            clerk.addProperty("loginName", r.text("loginName"));
            clerk.addProperty("shopAdminName", r.text("shopAdminName"));
            clerk.addProperty("shopAdminPhone", r.text("shopAdminPhone"));
            clerk.addProperty("shopAdminType", r.number("shopAdminType", 1));
            clerk.addProperty("refundPermission", r.number("refundPermission", 0));
            clerk.addProperty("shopCodes", String.join(",", codes));
            store.insert("shopAdmins", clerk);
            return Reply.clear(null);
        });

        server.on("mer/shopManager/updateShopAdminInfo", r -> {
            JsonObject clerk = clerk(store, r.text("merchant_no"), r.text("adminId"));
            if (clerk == null) {
                return Reply.clearError("2002", "店员不存在");
            }
            clerk.addProperty("refundPermission", r.number("refundPermission", 0));
            return Reply.clear(null);
        });

        server.on("mer/shopManager/deleteShopAdmin", r -> {
            JsonObject clerk = clerk(store, r.merchantNo(), r.text("adminId"));
            if (clerk == null) {
                return Reply.datagramError("2002", "店员不存在");
            }
            store.table("shopAdmins").remove(clerk);
            return Reply.datagram(null);
        });

        // The merchant's clerks, or those of one shop (shopCode), found by login name when one is given.
        server.on("mer/shopManager/getShopAdminList", r -> clerkPage(store, r, r.merchantNo(), r.text("shopCode")));

        // A shop manager's clerks: those of the manager's shops.
        server.on("mer/shopManager/getShopMemberList", r -> {
            JsonObject manager = clerk(store, r.merchantNo(), r.text("adminId"));
            return manager == null ? Reply.datagramError("2002", "店员不存在")
                    : clerkPage(store, r, r.merchantNo(), text(manager, "shopCodes"));
        });
    }

    static JsonObject clerk(Store store, String merchantNo, String id) {
        for (JsonObject clerk : store.where("shopAdmins", "merchantNo", merchantNo)) {
            if (clerk.get("id").getAsString().equals(id)) {
                return clerk;
            }
        }
        return null;
    }

    static Map<String, Object> clerkPage(Store store, Request r, String merchantNo, String shopCodes) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject clerk : store.where("shopAdmins", "merchantNo", merchantNo)) {
            boolean inShop = shopCodes.isEmpty();
            JsonArray shops = new JsonArray();
            for (String code : split(text(clerk, "shopCodes"))) {
                inShop |= ("," + shopCodes + ",").contains("," + code + ",");
                JsonObject shop = shopByCode(store, merchantNo, code);
                if (shop != null) {
                    shops.add(shop);
                }
            }
            if (inShop && clerk.get("loginName").getAsString().contains(r.text("loginName"))) {
                JsonObject row = clerk.deepCopy();
                row.addProperty("relateShopCount", shops.size());
                row.add("shops", shops);
                if (shops.size() > 0) {
                    JsonObject first = shops.get(0).getAsJsonObject();
                    row.addProperty("shopCode", first.get("shopCode").getAsString());
                    row.addProperty("shopName", first.get("shopName").getAsString());
                    row.addProperty("shopNo", first.get("shopCode").getAsString());
                }
                rows.add(row);
            }
        }
        JsonObject data = page(rows, r);
        data.addProperty("totalCount", String.valueOf(rows.size()));
        return Reply.datagram(data);
    }

    /** A reply both envelopes parse: the generic channel's and the typed channel's. */
    static Map<String, Object> both(String code, String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>(Reply.OK.equals(code) ? Reply.clear(data) : Reply.clearError(code, message));
        reply.putAll(Reply.OK.equals(code) ? Reply.datagram(data) : Reply.datagramError(code, message));
        @SuppressWarnings("unchecked")
        Map<String, Object> body = (Map<String, Object>) reply.get("body");
        body.put("code", code);
        body.put("msg", message);
        body.put("data", data);
        return reply;
    }

    static JsonObject page(List<JsonObject> rows, Request r) {
        int size = r.number("pageSize", 10);
        int from = Math.max(0, (r.number("pageNum", 1) - 1) * size);
        JsonObject data = new JsonObject();
        data.add("dataList", Store.array(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))));
        data.addProperty("totalCount", rows.size());
        return data;
    }

    static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    static List<String> split(String sns) {
        List<String> list = new ArrayList<>();
        for (String sn : sns.split(",")) {
            if (!sn.trim().isEmpty()) {
                list.add(sn.trim());
            }
        }
        return list;
    }

    static List<JsonObject> iterate(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    static JsonObject shopById(Store store, String merchantNo, String shopId) {
        for (JsonObject shop : store.where("shops", "merchantNo", merchantNo)) {
            if (shop.get("shopId").getAsString().equals(shopId)) {
                return shop;
            }
        }
        return null;
    }

    static JsonObject shopByCode(Store store, String merchantNo, String shopCode) {
        for (JsonObject shop : store.where("shops", "merchantNo", merchantNo)) {
            if (shop.get("shopCode").getAsString().equals(shopCode)) {
                return shop;
            }
        }
        return null;
    }

    static List<JsonObject> linked(Store store, JsonObject shop) {
        return store.where("devices", "shop_code", shop.get("shopCode").getAsString());
    }

    /** The list row of a shop, as the shop list reads it. */
    static JsonObject shopRow(Store store, JsonObject shop) {
        JsonObject row = new JsonObject();
        row.addProperty("shop_id", shop.get("shopId").getAsInt());
        row.addProperty("shop_code", shop.get("shopCode").getAsString());
        row.addProperty("shop_name", shop.get("shopName").getAsString());
        row.addProperty("shop_status", shop.get("shopStatus").getAsInt());
        row.addProperty("total_device", linked(store, shop).size());
        row.addProperty("totalShopAdmin", String.valueOf(clerksOf(store, shop).size()));
        return row;
    }

    static List<JsonObject> clerksOf(Store store, JsonObject shop) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject clerk : store.where("shopAdmins", "merchantNo", shop.get("merchantNo").getAsString())) {
            if (("," + text(clerk, "shopCodes") + ",").contains("," + shop.get("shopCode").getAsString() + ",")) {
                found.add(clerk);
            }
        }
        return found;
    }

    static JsonObject deviceRow(JsonObject device) {
        JsonObject row = device.deepCopy();
        row.remove("merchantNo");
        row.addProperty("isCheck", false);
        return row;
    }

    /** Devices grouped by category name: [{product_category_name, snList: [{sn}]}]. */
    static JsonArray byCategory(List<JsonObject> devices) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject device : devices) {
            JsonObject sn = new JsonObject();
            sn.addProperty("sn", device.get("sn").getAsString());
            groups.computeIfAbsent(text(device, "product_category_name"), k -> new JsonArray()).add(sn);
        }
        JsonArray array = new JsonArray();
        groups.forEach((name, sns) -> {
            JsonObject group = new JsonObject();
            group.addProperty("product_category_name", name);
            group.add("snList", sns);
            array.add(group);
        });
        return array;
    }

    /** The first listed sn that is not the merchant's or is linked to another shop; null when all may be linked. */
    static String unknownOrTaken(Store store, String merchantNo, String sns, JsonObject shop) {
        for (String sn : split(sns)) {
            JsonObject device = store.find("devices", "sn", sn);
            String at = device == null ? "" : text(device, "shop_code");
            if (device == null || !merchantNo.equals(text(device, "merchantNo"))
                    || !(at.isEmpty() || (shop != null && at.equals(shop.get("shopCode").getAsString())))) {
                return sn;
            }
        }
        return null;
    }

    static void link(Store store, JsonObject shop, String sns) {
        for (String sn : split(sns)) {
            JsonObject device = store.find("devices", "sn", sn);
            device.addProperty("shop_code", shop.get("shopCode").getAsString());
            device.addProperty("shop_name", shop.get("shopName").getAsString());
            device.addProperty("shop_id", shop.get("shopId").getAsInt());
        }
    }

    static void unlink(JsonObject device) {
        if (device != null) {
            device.remove("shop_code");
            device.remove("shop_name");
            device.remove("shop_id");
        }
    }
}
