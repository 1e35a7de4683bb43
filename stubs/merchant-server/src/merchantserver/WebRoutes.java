// Part of the merchant backend stand-in: the routes of the web containers' part (password resets and
// changes, the push id of the old and admin main screens, deep link reports, the boss screens).
package merchantserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static merchantserver.Store.text;

public class WebRoutes implements MerchantServer.Routes {

    @Override
    public void register(MerchantServer server) {
        Store store = server.store;

        // Login password reset by SMS (operation 1): the login and the phone it is bound to.
        server.on("mer/users/resetPwdConfirm", r -> {
            JsonObject login = store.find("logins", "username", r.text("userName"));
            if (login == null || !login.get("phone").getAsString().equals(r.text("tel"))) {
                return Reply.datagramError("1301", "账号与手机号不匹配");
            }
            if (!MoneyRoutes.smsCode(store, r.text("tel"), "1", r.text("code"))) {
                return Reply.datagramError("1204", "验证码错误");
            }
            login.addProperty("password", r.text("newPwd"));
            store.table("smsCodes").removeIf(row -> r.text("tel").equals(text(row, "phone")));
            return Reply.datagram(null);
        });

        // A shop admin's (clerk's) login password, reset by SMS to the admin's phone; a shop manager
        // login (userType 5, kept with the logins) is reset there too, to the login's phone.
        server.on("mer/shopManager/resetShopAdminPwd", r -> {
            JsonObject clerk = store.find("shopAdmins", "loginName", r.text("loginName"));
            JsonObject manager = store.find("logins", "username", r.text("loginName"), "userType", "5");
            String phone = clerk != null ? text(clerk, "shopAdminPhone") : manager != null ? text(manager, "phone") : null;
            if (!r.text("tel").equals(phone)) {
                return Reply.datagramError("1301", "账号与手机号不匹配");
            }
            if (!MoneyRoutes.smsCode(store, r.text("tel"), "1", r.text("verificationCode"))) {
                return Reply.datagramError("1204", "验证码错误");
            }
            (clerk != null ? clerk : manager).addProperty("password", r.text("newPwd"));
            return Reply.datagram(null);
        });

        // The management password (refunds check it), reset by SMS (operation 4) to the login's phone.
        server.on("mer/merInfo/resetManagerPwd", r -> {
            JsonObject login = store.find("logins", "username", r.text("userName"));
            if (login == null || !login.get("phone").getAsString().equals(r.text("tel"))) {
                return Reply.datagramError("1301", "账号与手机号不匹配");
            }
            if (!MoneyRoutes.smsCode(store, r.text("tel"), "4", r.text("code"))) {
                return Reply.datagramError("1204", "验证码错误");
            }
            if (!r.text("newPwd").matches("\\d{6}")) {
                return Reply.datagramError("1303", "管理密码须为6位数字");
            }
            for (com.google.gson.JsonElement merchantNo : login.getAsJsonArray("merchants")) {
                store.remove("managerPasswords", "merchantNo", merchantNo.getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("merchantNo", merchantNo.getAsString());
                row.addProperty("password", r.text("newPwd"));
                store.insert("managerPasswords", row);
            }
            return Reply.datagram(null);
        });

        // The boss's finance password: the old one must match.
        server.on("mer/finance/modifyPwd", r -> {
            JsonObject row = store.find("financePasswords", "merchantNo", r.text("merchant_no"));
            if (row == null) {
                return Reply.datagramError("1005", "商户不存在");
            }
            if (!row.get("password").getAsString().equals(r.text("oldPwd"))) {
                return Reply.datagramError("1304", "原密码错误");
            }
            row.addProperty("password", r.text("newPwd"));
            return Reply.datagram(null);
        });

        // The admin's own login password: the old one must match.
        server.on("mer/shopManager/resetPwd", r -> {
            JsonObject admin = store.find("logins", "shop_no", r.text("shop_no"));
            if (admin == null) {
                return Reply.clearError("1005", "管理员不存在");
            }
            if (!admin.get("password").getAsString().equals(r.text("oriPwd"))) {
                return Reply.clearError("1304", "原密码错误");
            }
            admin.addProperty("password", r.text("newPwd"));
            return Reply.clear(null);
        });

        // The account the cancellation screen names: the merchant's bound phone.
        server.on("mer/basic/getUserName", r -> {
            JsonObject merchant = store.find("merchants", "merchantNo", r.merchantNo());
            if (merchant == null) {
                return Reply.clearError("1005", "商户不存在");
            }
            JsonObject data = new JsonObject();
            data.add("userName", merchant.get("phone"));
            return Reply.clear(data);
        });

        // The boss's figures: trades of the merchants the boss oversees ("bossMerchants"), by period
        // type (1 today, 2 yesterday, 3 the last 7 days, 4 the last 30 days, 5 the last 90 days).
        server.on("mer/finance/totalTradeView", r -> {
            JsonObject data = new JsonObject();
            JsonObject boss = store.find("merchants", "merchantNo", r.text("merchant_no"));
            data.addProperty("merName", boss == null ? "" : text(boss, "merchantName"));
            String[] periods = {"todayTrade", "yesterdayTrade", "pastWeekTrade", "nearly30Trade", "nearly90Trade"};
            for (int type = 1; type <= periods.length; type++) {
                List<JsonObject> paid = HomeRoutes.paid(trades(store, bossMerchants(store, r.text("merchant_no")), null, type));
                JsonObject period = new JsonObject();
                period.addProperty("tradeCount", paid.size());
                period.addProperty("tradeAmount", HomeRoutes.sum(paid));
                data.add(periods[type - 1], period);
            }
            return Reply.clear(data);
        });
        server.on("mer/finance/totalTradeDetail", r -> Reply.clear(detail(trades(store,
                bossMerchants(store, r.text("merchant_no")), null, r.number("type", 1)))));
        server.on("mer/merManagement/getMerTradeDetail", r -> Reply.clear(detail(trades(store,
                List.of(r.text("merchant_no")), null, r.number("type", 1)))));
        server.on("mer/shopManagement/getShopTradeDetail", r -> Reply.clear(detail(trades(store,
                List.of(r.text("merchant_no")), r.text("shop_code"), r.number("type", 1)))));

        // The boss's merchants, each with its paid orders of the period.
        server.on("mer/merManagement/getMyMerAndTradeList", r -> {
            JsonArray list = new JsonArray();
            for (String merchantNo : bossMerchants(store, r.text("merchant_no"))) {
                List<JsonObject> paid = HomeRoutes.paid(trades(store, List.of(merchantNo), null, r.number("type", 1)));
                JsonObject row = new JsonObject();
                row.addProperty("merName", text(store.find("merchants", "merchantNo", merchantNo), "merchantName"));
                row.addProperty("merchantNo", merchantNo);
                row.addProperty("orderCount", paid.size());
                row.addProperty("orderAmount", HomeRoutes.sum(paid));
                list.add(row);
            }
            return Reply.clear(list);
        });

        // The boss's merchants with their shops, each shop with its devices and paid orders.
        server.on("mer/shopManagement/getMyShopAndTradeList", r -> {
            JsonArray list = new JsonArray();
            for (String merchantNo : bossMerchants(store, r.text("merchant_no"))) {
                JsonArray shops = new JsonArray();
                for (JsonObject shop : store.where("shops", "merchantNo", merchantNo)) {
                    String code = text(shop, "shopCode");
                    List<JsonObject> paid = HomeRoutes.paid(trades(store, List.of(merchantNo), code, r.number("type", 1)));
                    JsonObject row = new JsonObject();
                    row.addProperty("shopCode", code);
                    row.addProperty("shopName", text(shop, "shopName"));
                    row.addProperty("deviceCount", store.where("devices", "shop_code", code).size());
                    row.addProperty("orderCount", paid.size());
                    row.addProperty("orderAmount", HomeRoutes.sum(paid));
                    shops.add(row);
                }
                JsonObject merchant = new JsonObject();
                merchant.addProperty("merName", text(store.find("merchants", "merchantNo", merchantNo), "merchantName"));
                merchant.addProperty("merchantNo", merchantNo);
                merchant.add("shopInfos", shops);
                list.add(merchant);
            }
            return Reply.clear(list);
        });

        // The merchants the boss may pick in the management tab.
        server.on("mer/finance/getAllMerchant", r -> {
            JsonArray list = new JsonArray();
            for (String merchantNo : bossMerchants(store, r.merchantNo())) {
                JsonObject row = new JsonObject();
                row.addProperty("merchantNo", merchantNo);
                row.addProperty("merchantName", text(store.find("merchants", "merchantNo", merchantNo), "merchantName"));
                list.add(row);
            }
            return Reply.datagram(list);
        });

        // Where a deep link's successUrl/failUrl point: the visit is kept with its outcome.
        server.on("deeplink/report", r -> {
            JsonObject row = new JsonObject();
            row.addProperty("uid", r.text("uid"));
            row.addProperty("activityid", r.text("activityid"));
            row.addProperty("result", r.text("result"));
            row.addProperty("clicktime", r.text("clicktime"));
            store.insert("deepLinkReports", row);
            return Reply.datagram(null);
        });

        // The push id of the device, as the old and the admin main screens report it.
        server.on("mer/index/jushRegisterUnband", r -> {
            if (store.find("merchants", "merchantNo", r.merchantNo()) == null) {
                return Reply.datagramError("1005", "商户不存在");
            }
            // An id JPush hasn't handed back yet is refused (as wop/shop/jpush/bind does), so the screen retries.
            if (r.text("registrationId").isEmpty()) {
                return Reply.datagramError("1006", "极光注册ID为空");
            }
            store.remove("pushIds", "registrationId", r.text("registrationId"));
            store.insert("pushIds", r.params.deepCopy());
            return Reply.datagram(null);
        });
    }

    /** The merchant numbers the boss of this merchant number oversees. */
    static List<String> bossMerchants(Store store, String bossNo) {
        List<String> merchants = new ArrayList<>();
        for (JsonObject row : store.where("bossMerchants", "bossNo", bossNo)) {
            merchants.add(text(row, "merchantNo"));
        }
        return merchants;
    }

    /** The merchants' trades (of the shop, when one is given) in the period of the type. */
    static List<JsonObject> trades(Store store, List<String> merchants, String shopCode, int type) {
        int[][] days = {{0, 0}, {1, 1}, {0, 6}, {0, 29}, {0, 89}};
        int[] range = days[Math.max(1, Math.min(type, 5)) - 1];
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : store.table("trades")) {
            int ago = t.has("daysAgo") ? t.get("daysAgo").getAsInt() : 0;
            if (merchants.contains(text(t, "merchantNo")) && ago >= range[0] && ago <= range[1]
                    && (shopCode == null || shopCode.equals(text(t, "shopCode")))) {
                rows.add(t);
            }
        }
        return rows;
    }

    /** Overview and per-channel figures (CONSUME is every channel) of the trades. */
    static JsonObject detail(List<JsonObject> rows) {
        JsonObject classification = new JsonObject();
        for (String channel : new String[]{"CONSUME", "ALIPAY", "WECHAT", "UNIONPAY"}) {
            List<JsonObject> of = new ArrayList<>();
            for (JsonObject t : rows) {
                if ("CONSUME".equals(channel) || channel.equals(text(t, "payType"))) {
                    of.add(t);
                }
            }
            classification.add(channel, figures(of));
        }
        JsonObject all = figures(rows);
        JsonObject overview = new JsonObject();
        overview.add("orderCount", all.get("orderCount"));
        overview.add("orderFee", all.get("orderFee"));
        overview.add("totalOrderAmount", all.get("orderAmount"));
        overview.add("totalActualAmount", all.get("actualAmount"));
        JsonObject data = new JsonObject();
        data.add("overview", overview);
        data.add("classification", classification);
        return data;
    }

    /** Paid orders, refunds, fees and what is left of the trades. */
    static JsonObject figures(List<JsonObject> rows) {
        List<JsonObject> paid = HomeRoutes.paid(rows);
        BigDecimal fee = HomeRoutes.fees(paid);
        int refunds = 0;
        BigDecimal refunded = BigDecimal.ZERO;
        for (JsonObject t : rows) {
            if (HomeRoutes.refund(t)) {
                refunds++;
                refunded = refunded.add(t.get("amount").getAsBigDecimal());
            }
        }
        JsonObject f = new JsonObject();
        f.addProperty("orderCount", paid.size());
        f.addProperty("orderAmount", HomeRoutes.sum(paid));
        f.addProperty("refundCount", refunds);
        f.addProperty("refundAmount", refunded);
        f.addProperty("orderFee", fee);
        f.addProperty("actualAmount", HomeRoutes.sum(paid).subtract(refunded).subtract(fee));
        return f;
    }
}
