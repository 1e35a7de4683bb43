// Part of the merchant backend stand-in: shops, the devices linked to them, and shop clerks.
package merchantserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static merchantserver.Store.text;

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
            return Reply.datagram(HomeRoutes.page(shops, r));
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
            if (store.find("shops", "merchantNo", r.merchantNo(), "shopName", name) != null) {
                return both("1007", "门店名称已存在", null);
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

        // Devices of the type asked (deviceType) the add/edit-shop screen may tick: free ones, plus
        // (queryType 3) the shop's own.
        server.on("mer/device/searchBindDevice", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject device : store.where("devices", "merchantNo", r.merchantNo())) {
                String at = text(device, "shop_code");
                boolean mine = at.isEmpty() || ("3".equals(r.text("queryType")) && at.equals(r.text("shop_code")));
                if (mine && text(device, "device_type").equals(r.text("deviceType")) && device.get("sn").getAsString().contains(r.text("sn"))) {
                    found.add(deviceRow(device));
                }
            }
            return Reply.datagram(HomeRoutes.page(found, r));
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
        deviceRoutes(store, server);
    }

    private void clerkRoutes(Store store, MerchantServer server) {
        // The merchant's open shops a clerk may be added to (none: the add-clerk screen offers to create one).
        server.on("mer/shopManager/getEnableShopList", r -> {
            JsonArray shops = new JsonArray();
            for (JsonObject shop : store.where("shops", "merchantNo", r.text("merchant_no"))) {
                if (shop.get("shopStatus").getAsInt() == 1) {
                    JsonObject row = new JsonObject();
                    row.add("shop_code", shop.get("shopCode"));
                    row.add("shop_id", shop.get("shopId"));
                    row.add("shop_name", shop.get("shopName"));
                    shops.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalCount", String.valueOf(shops.size()));
            data.add("dataList", shops);
            return Reply.clear(data);
        });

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

        // By id (clerk list), or by the shop number the older admin list hands over.
        server.on("mer/shopManager/deleteShopAdmin", r -> {
            JsonObject clerk = r.text("adminId").isEmpty() ? clerkByShop(store, r.merchantNo(), r.text("shop_no"))
                    : clerk(store, r.merchantNo(), r.text("adminId"));
            if (clerk == null) {
                return both("2002", "店员不存在", null);
            }
            store.table("shopAdmins").remove(clerk);
            return both(Reply.OK, "成功", null);
        });

        // The shops a clerk is linked to, as {data: [{shopCode, shopName}]}.
        server.on("mer/shopManager/getAdminShopInfo", r -> {
            JsonObject clerk = clerk(store, r.merchantNo(), r.text("shopAdminId"));
            if (clerk == null) {
                return Reply.datagramError("2002", "店员不存在");
            }
            JsonArray shops = new JsonArray();
            for (String code : split(text(clerk, "shopCodes"))) {
                JsonObject shop = shopByCode(store, r.merchantNo(), code);
                if (shop != null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("shopCode", code);
                    row.addProperty("shopName", shop.get("shopName").getAsString());
                    shops.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("data", shops);
            return Reply.datagram(data);
        });

        // The merchant's clerks, or those of one shop (shopCode, when sent), found by login name when one is given.
        server.on("mer/shopManager/getShopAdminList", r -> clerkPage(store, r, r.merchantNo(), r.params.has("shopCode") ? r.text("shopCode") : null));

        // A shop manager's clerks: those of the manager's shops.
        server.on("mer/shopManager/getShopMemberList", r -> {
            JsonObject manager = clerk(store, r.merchantNo(), r.text("adminId"));
            return manager == null ? Reply.datagramError("2002", "店员不存在")
                    : clerkPage(store, r, r.merchantNo(), text(manager, "shopCodes"));
        });
    }

    /**
     * Devices ("devices" rows; device_type 0 takes payments, 1 is a fitting), their payment-code
     * settings, links between them ("fittingBinds", "qrCardVoiceRelations", "posTickets"), device
     * applications, repairs ("repairs") and activity assessments ("deviceActivities").
     */
    private void deviceRoutes(Store store, MerchantServer server) {
        server.on("mer/device/getDeviceListNew", r -> {
            List<JsonObject> rows = new ArrayList<>();
            String codes = "," + r.text("shopCodes") + ",";
            for (JsonObject device : store.where("devices", "merchantNo", r.merchantNo())) {
                String at = text(device, "shop_code");
                if (text(device, "device_type").equals(r.text("deviceType"))
                        && (r.text("shop_code").isEmpty() || at.equals(r.text("shop_code")))
                        && (r.text("shopCodes").isEmpty() || codes.contains("," + at + ","))) {
                    rows.add(deviceView(store, device));
                }
            }
            return Reply.datagram(HomeRoutes.page(rows, r));
        });

        server.on("mer/device/getDeviceList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject device : store.where("devices", "merchantNo", r.merchantNo())) {
                if (r.text("shop_no").isEmpty() || r.text("shop_no").equals(text(device, "shop_code"))) {
                    rows.add(deviceView(store, device));
                }
            }
            return Reply.clear(HomeRoutes.page(rows, r));
        });

        // The detail, with the device's qualified takings counted from the paid trades it took.
        server.on("mer/device/getDeviceDetail", r -> {
            JsonObject device = device(store, r);
            if (device == null) {
                return both("1004", "设备不存在", null);
            }
            JsonObject data = deviceView(store, device);
            List<JsonObject> paid = HomeRoutes.paid(store.where("trades", "sn", text(device, "sn")));
            data.addProperty("qualified_total_amt", HomeRoutes.sum(paid));
            data.addProperty("qualified_total_count", paid.size());
            data.addProperty("shop_level", text(device, "shop_code").isEmpty() ? "1" : "2");
            data.addProperty("product_category_code", text(device, "product_category"));
            return both(Reply.OK, "成功", data);
        });

        server.on("mer/device/deviceUnbindShop", r -> {
            JsonObject device = device(store, r);
            if (device == null || text(device, "shop_code").isEmpty() || !text(device, "shop_code").equals(r.text("shop_code"))) {
                return both("1009", "设备未关联该门店", null);
            }
            unlink(device);
            return both(Reply.OK, "成功", null);
        });

        server.on("mer/other/updateDeviceName", r -> {
            JsonObject device = device(store, r);
            if (device == null) {
                return Reply.clearError("1004", "设备不存在");
            }
            if (r.text("device_name").trim().isEmpty()) {
                return Reply.clearError("1001", "请输入终端名称");
            }
            device.addProperty("device_name", r.text("device_name").trim());
            return Reply.clear(null);
        });

        // The code a device's payment card shows, and the scene that styles it.
        server.on("mer/device/getQRCardCode", r -> {
            JsonObject device = device(store, r);
            if (device == null) {
                return Reply.datagramError("1004", "设备不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("QRcodeUrl", server.url() + "h/cashier/wpcode/" + text(device, "sn"));
            return Reply.datagram(data);
        });

        server.on("mer/deviceCashier/getScene", r -> {
            JsonObject device = device(store, r);
            return device == null ? Reply.datagramError("1004", "设备不存在") : Reply.datagram(text(device, "scene"));
        });

        server.on("mer/deviceCashier/getInfo", r -> {
            JsonObject device = device(store, r);
            if (device == null) {
                return Reply.datagramError("1004", "设备不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("amount", device.has("cashierAmount") ? device.get("cashierAmount").getAsDouble() : 0);
            data.addProperty("title", text(device, "cashierTitle"));
            return Reply.datagram(data);
        });

        server.on("mer/deviceCashier/set", r -> {
            JsonObject device = device(store, r);
            if (device == null) {
                return Reply.datagramError("1004", "设备不存在");
            }
            double amount;
            try {
                amount = Double.parseDouble(r.text("amount"));
            } catch (NumberFormatException e) {
                return Reply.datagramError("1001", "请输入正确的金额");
            }
            if (amount < 0) {
                return Reply.datagramError("1001", "请输入正确的金额");
            }
            device.addProperty("cashierAmount", amount);
            device.addProperty("cashierTitle", r.text("title"));
            return Reply.datagram(null);
        });

        linkRoutes(store, server);
        repairRoutes(store, server);
    }

    private void linkRoutes(Store store, MerchantServer server) {
        // bindType 1: the payment devices a fitting may be linked to; 0: the fittings of a payment device.
        server.on("mer/device/selBindDeviceBySn", r -> {
            boolean ofFitting = "1".equals(r.text("bindType"));
            String sn = ofFitting ? r.text("fittingSn") : r.text("paymentSn");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject device : store.where("devices", "merchantNo", r.merchantNo())) {
                if (!text(device, "device_type").equals(ofFitting ? "0" : "1")) {
                    continue;
                }
                String other = text(device, "sn");
                JsonObject bind = fittingBind(store, ofFitting ? other : sn, ofFitting ? sn : other);
                JsonObject row = listRow(device, bind != null);
                row.addProperty("isFittings", ofFitting ? "0" : "1");
                boolean taken = !ofFitting && bind == null && !store.where("fittingBinds", "fittingSn", other).isEmpty();
                row.addProperty("canBind", taken ? "0" : "1");
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("rows", Store.array(rows));
            data.addProperty("total", rows.size());
            return Reply.datagram(data);
        });

        server.on("mer/device/addPaymentFittingBindRelation", r -> {
            JsonObject payment = mine(store, r, r.text("paymentSn"));
            JsonObject fitting = mine(store, r, r.text("fittingSn"));
            if (payment == null || fitting == null) {
                return Reply.datagramError("1004", "设备不存在");
            }
            if (!store.where("fittingBinds", "fittingSn", r.text("fittingSn")).isEmpty()) {
                return Reply.datagramError("1010", "该配件已关联其他设备");
            }
            JsonObject bind = new JsonObject();
            bind.addProperty("paymentSn", r.text("paymentSn"));
            bind.addProperty("fittingSn", r.text("fittingSn"));
            store.insert("fittingBinds", bind);
            return Reply.datagram(null);
        });

        server.on("mer/device/delPaymentFittingBindRelation", r -> {
            JsonObject bind = fittingBind(store, r.text("paymentSn"), r.text("fittingSn"));
            if (bind == null) {
                return Reply.datagramError("1011", "设备未关联");
            }
            store.table("fittingBinds").remove(bind);
            return Reply.datagram(null);
        });

        // The QR cards of the shop a voice card may speak for.
        server.on("mer/device/getQRCardVoiceRelation", r -> {
            JsonObject voice = mine(store, r, r.text("qrVoiceCardSn"));
            if (voice == null) {
                return Reply.datagramError("1004", "设备不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject device : store.where("devices", "merchantNo", r.merchantNo())) {
                if ("QR_CARD".equals(text(device, "product_category")) && text(device, "shop_id").equals(r.text("shop_id"))) {
                    rows.add(listRow(device, voiceRelation(store, r.text("qrVoiceCardSn"), text(device, "sn")) != null));
                }
            }
            return Reply.datagram(Store.array(rows));
        });

        server.on("mer/device/addQRCardVoiceRelation", r -> {
            if (mine(store, r, r.text("qrVoiceCardSn")) == null || mine(store, r, r.text("qrCardSn")) == null) {
                return Reply.datagramError("1004", "设备不存在");
            }
            if (voiceRelation(store, r.text("qrVoiceCardSn"), r.text("qrCardSn")) != null) {
                return Reply.datagramError("1010", "该码牌已关联");
            }
            JsonObject relation = new JsonObject();
            relation.addProperty("qrVoiceCardSn", r.text("qrVoiceCardSn"));
            relation.addProperty("qrCardSn", r.text("qrCardSn"));
            store.insert("qrCardVoiceRelations", relation);
            return Reply.datagram(null);
        });

        server.on("mer/device/deleteQRCardVoiceRelation", r -> {
            JsonObject relation = voiceRelation(store, r.text("qrVoiceCardSn"), r.text("qrCardSn"));
            if (relation == null) {
                return Reply.datagramError("1011", "设备未关联");
            }
            store.table("qrCardVoiceRelations").remove(relation);
            return Reply.datagram(null);
        });

        // The receipt printers of the smart POS's shop (or of no shop) it may print on.
        server.on("mer/device/getPosTicket", r -> {
            JsonObject master = mine(store, r, r.text("masterSn"));
            if (master == null) {
                return Reply.datagramError("1004", "设备不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject device : store.where("devices", "merchantNo", r.merchantNo())) {
                String shopId = text(device, "shop_id");
                if ("DY".equals(text(device, "product_category")) && (shopId.isEmpty() || shopId.equals(r.text("shop_id")))) {
                    JsonObject row = listRow(device, false);
                    row.addProperty("isBind", ticket(store, r.text("masterSn"), text(device, "sn")) != null ? 1 : 0);
                    rows.add(row);
                }
            }
            return Reply.datagram(Store.array(rows));
        });

        server.on("mer/device/addPosTicket", r -> {
            if (mine(store, r, r.text("masterSn")) == null || mine(store, r, r.text("extendSn")) == null) {
                return Reply.datagramError("1004", "设备不存在");
            }
            if (ticket(store, r.text("masterSn"), r.text("extendSn")) != null) {
                return Reply.datagramError("1010", "该设备已关联");
            }
            JsonObject ticket = new JsonObject();
            ticket.addProperty("masterSn", r.text("masterSn"));
            ticket.addProperty("extendSn", r.text("extendSn"));
            store.insert("posTickets", ticket);
            return Reply.datagram(null);
        });

        server.on("mer/device/delPosTicket", r -> store.remove("posTickets", "extendSn", r.text("extendSn"))
                ? Reply.datagram(null) : Reply.datagramError("1011", "设备未关联"));
    }

    private void repairRoutes(Store store, MerchantServer server) {
        server.on("mer/device/deviceProductCategory", r -> both(Reply.OK, "成功", applyInfo(store, r.merchantNo())));

        // An application for devices of the listed categories, kept in "deviceApplies".
        server.on("mer/device/applyDevice", r -> {
            List<String> codes = split(r.text("product_category_code_arr"));
            if (codes.isEmpty()) {
                return both("1001", "请选择你要申请的新设备", null);
            }
            for (String code : codes) {
                if (store.find("deviceCategories", "product_category_code", code) == null) {
                    return both("1004", "设备类型不存在", null);
                }
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("merchantNo", r.merchantNo());
            apply.addProperty("product_category_code_arr", String.join(",", codes));
            store.insert("deviceApplies", apply);
            return both(Reply.OK, "成功", null);
        });

        server.on("mer/index/getWxWhyList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject reason : store.where("repairReasons", "product_category_code", r.text("product_category_code"))) {
                JsonObject row = reason.deepCopy();
                row.remove("product_category_code");
                rows.add(row);
            }
            return Reply.clear(Store.array(rows));
        });

        server.on("mer/device/merDeviceWxReq", r -> {
            JsonObject device = device(store, r);
            if (device == null) {
                return Reply.clearError("1004", "设备不存在");
            }
            if (repairing(store, text(device, "sn"))) {
                return Reply.clearError("1012", "该设备已报修，请勿重复提交");
            }
            List<String> reasons = new ArrayList<>();
            for (String id : split(r.text("wx_category_detail_id"))) {
                String name = reasonName(store, id);
                if (name == null) {
                    return Reply.clearError("1001", "请选择报修原因");
                }
                reasons.add(name);
            }
            if (reasons.isEmpty()) {
                return Reply.clearError("1001", "请选择报修原因");
            }
            JsonObject partner = store.find("devicePartners", "merchantNo", r.merchantNo());
            JsonObject repair = new JsonObject();
            repair.addProperty("merchantNo", r.merchantNo());
            repair.addProperty("sn", text(device, "sn"));
            repair.addProperty("status", 0);
            repair.addProperty("create_time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            repair.addProperty("wx_category_content", String.join(",", reasons));
            repair.addProperty("req_wx_remark", r.text("wx_remark"));
            repair.addProperty("wx_image_url", r.text("wx_image_url"));
            repair.addProperty("partner_name", partner == null ? "" : text(partner, "partner_name"));
            repair.addProperty("partner_phone", partner == null ? "" : text(partner, "partner_phone"));
            store.insert("repairs", repair);
            return Reply.clear(null);
        });

        server.on("mer/device/merDeviceWxList", r -> {
            List<JsonObject> rows = new ArrayList<>(store.where("repairs", "merchantNo", r.merchantNo()));
            java.util.Collections.reverse(rows);
            return Reply.clear(Store.array(rows));
        });

        // The merchant confirms a repaired device: 2 (repaired) becomes 4 (done).
        server.on("mer/device/merDeviceConfirmWx", r -> {
            for (JsonObject repair : store.where("repairs", "sn", r.text("sn"))) {
                if (r.merchantNo().equals(text(repair, "merchantNo")) && repair.get("status").getAsInt() == 2) {
                    repair.addProperty("status", 4);
                    return Reply.clear(null);
                }
            }
            return Reply.clearError("1013", "该设备没有待确认的维修");
        });

        server.on("mer/device/freezeActivityDeviceTrade", r -> {
            JsonObject activity = activity(store, r);
            if (activity == null) {
                return Reply.clearError("1004", "该设备未参与活动");
            }
            JsonArray cycles = new JsonArray();
            boolean qualified = false;
            for (JsonObject cycle : iterate(activity.getAsJsonArray("cycles"))) {
                JsonObject row = assessed(store, activity, cycle);
                qualified |= row.get("qualified_flag").getAsInt() == 1;
                cycles.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("show_withdraw", store.find("deviceRewards", "sn", r.text("sn")) != null ? 2 : qualified ? 1 : 0);
            data.add("activity_device_trade_list", cycles);
            return Reply.clear(data);
        });

        server.on("mer/device/withdrawDeviceReward", r -> {
            JsonObject activity = activity(store, r);
            if (activity == null) {
                return Reply.clearError("1004", "该设备未参与活动");
            }
            if (store.find("deviceRewards", "sn", r.text("sn")) != null) {
                return Reply.clearError("68", "奖励已领取");
            }
            for (JsonObject cycle : iterate(activity.getAsJsonArray("cycles"))) {
                if (assessed(store, activity, cycle).get("qualified_flag").getAsInt() == 1) {
                    JsonObject reward = new JsonObject();
                    reward.addProperty("sn", r.text("sn"));
                    store.insert("deviceRewards", reward);
                    return Reply.clear(null);
                }
            }
            return Reply.clearError("69", "考核未达标，暂不可领取");
        });
    }

    /** The device of the request's sn, when it is the merchant's. */
    static JsonObject device(Store store, Request r) {
        return mine(store, r, r.text("sn"));
    }

    static JsonObject mine(Store store, Request r, String sn) {
        JsonObject device = store.find("devices", "sn", sn);
        return device != null && text(device, "merchantNo").equals(r.merchantNo()) ? device : null;
    }

    /** A device as the lists and the detail read it, with its repair status. */
    static JsonObject deviceView(Store store, JsonObject device) {
        JsonObject row = deviceRow(device);
        String status = "正常";
        for (JsonObject repair : store.where("repairs", "sn", text(device, "sn"))) {
            int at = repair.get("status").getAsInt();
            status = at == 0 ? "已报修" : at == 1 ? "维修中" : at == 2 ? "已维修" : "正常";
        }
        row.addProperty("wx_status", status);
        if (!row.has("is_freeze")) {
            row.addProperty("is_freeze", 0);
        }
        return row;
    }

    static JsonObject listRow(JsonObject device, boolean related) {
        JsonObject row = new JsonObject();
        row.addProperty("sn", text(device, "sn"));
        row.addProperty("device_name", text(device, "device_name"));
        row.addProperty("device_pic_url", text(device, "device_pic_url"));
        row.addProperty("product_category", text(device, "product_category"));
        row.addProperty("relateQRVoiceCard", related ? 1 : 0);
        return row;
    }

    static JsonObject fittingBind(Store store, String paymentSn, String fittingSn) {
        return store.find("fittingBinds", "fittingSn", fittingSn, "paymentSn", paymentSn);
    }

    static JsonObject voiceRelation(Store store, String voiceSn, String cardSn) {
        return store.find("qrCardVoiceRelations", "qrVoiceCardSn", voiceSn, "qrCardSn", cardSn);
    }

    static JsonObject ticket(Store store, String masterSn, String extendSn) {
        return store.find("posTickets", "masterSn", masterSn, "extendSn", extendSn);
    }

    /** The partner the merchant applies to, and the device categories on offer. */
    static JsonObject applyInfo(Store store, String merchantNo) {
        JsonObject partner = store.find("devicePartners", "merchantNo", merchantNo);
        JsonObject data = new JsonObject();
        data.addProperty("partner_name", partner == null ? "" : text(partner, "partner_name"));
        data.add("product_category_list", Store.array(store.table("deviceCategories")));
        return data;
    }

    static boolean repairing(Store store, String sn) {
        for (JsonObject repair : store.where("repairs", "sn", sn)) {
            if (repair.get("status").getAsInt() <= 1) {
                return true;
            }
        }
        return false;
    }

    static String reasonName(Store store, String id) {
        for (JsonObject reason : store.table("repairReasons")) {
            for (JsonObject detail : iterate(reason.getAsJsonArray("wx_category_list"))) {
                if (detail.get("wx_category_detail_id").getAsString().equals(id)) {
                    return detail.get("wx_category_detail_name").getAsString();
                }
            }
        }
        return null;
    }

    static JsonObject activity(Store store, Request r) {
        JsonObject activity = store.find("deviceActivities", "sn", r.text("sn"));
        return activity != null && mine(store, r, r.text("sn")) != null ? activity : null;
    }

    /** A cycle of the assessment with the paid trades the device took within it, against its target. */
    static JsonObject assessed(Store store, JsonObject activity, JsonObject cycle) {
        int from = cycle.get("startDaysAgo").getAsInt();
        int to = cycle.get("endDaysAgo").getAsInt();
        List<JsonObject> within = new ArrayList<>();
        for (JsonObject trade : HomeRoutes.paid(store.where("trades", "sn", text(activity, "sn")))) {
            int daysAgo = trade.get("daysAgo").getAsInt();
            if (daysAgo <= from && daysAgo >= to) {
                within.add(trade);
            }
        }
        java.math.BigDecimal amount = HomeRoutes.sum(within);
        JsonObject row = new JsonObject();
        row.addProperty("cycle", cycle.get("cycle").getAsInt());
        row.addProperty("sn", text(activity, "sn"));
        row.addProperty("cycle_start_date", java.time.LocalDate.now().minusDays(from).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
        row.addProperty("cycle_end_date", java.time.LocalDate.now().minusDays(to).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
        row.addProperty("qualified_amt", amount.toPlainString());
        row.addProperty("qualified_count", within.size());
        boolean met = amount.compareTo(cycle.get("targetAmt").getAsBigDecimal()) >= 0 && within.size() >= cycle.get("targetCount").getAsInt();
        row.addProperty("qualified_flag", met ? 1 : 0);
        return row;
    }

    static JsonObject clerk(Store store, String merchantNo, String id) {
        return store.find("shopAdmins", "merchantNo", merchantNo, "id", id);
    }

    static JsonObject clerkByShop(Store store, String merchantNo, String shopNo) {
        for (JsonObject clerk : store.where("shopAdmins", "merchantNo", merchantNo)) {
            if (!shopNo.isEmpty() && split(text(clerk, "shopCodes")).indexOf(shopNo) == 0) {
                return clerk;
            }
        }
        return null;
    }

    /** The clerks of the shops (any shop when shopCodes is null): one page, or all of them without paging parameters. */
    static Map<String, Object> clerkPage(Store store, Request r, String merchantNo, String shopCodes) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject clerk : store.where("shopAdmins", "merchantNo", merchantNo)) {
            boolean inShop = shopCodes == null;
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
        JsonObject data = HomeRoutes.page(rows, r);
        if (!r.params.has("pageNum") && !r.params.has("pageSize")) {
            data.add("dataList", Store.array(rows));
        }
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
        return store.find("shops", "merchantNo", merchantNo, "shopId", shopId);
    }

    static JsonObject shopByCode(Store store, String merchantNo, String shopCode) {
        return store.find("shops", "merchantNo", merchantNo, "shopCode", shopCode);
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
