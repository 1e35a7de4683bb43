// Part of the merchant backend stand-in: the routes of the web containers' part (password resets and
// changes, the push id of the old and admin main screens, deep link reports, the boss screens).
package merchantserver;

import com.google.gson.JsonObject;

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
            if (!smsCode(store, r.text("tel"), "1", r.text("code"))) {
                return Reply.datagramError("1204", "验证码错误");
            }
            login.addProperty("password", r.text("newPwd"));
            store.table("smsCodes").removeIf(row -> r.text("tel").equals(text(row, "phone")));
            return Reply.datagram(null);
        });

        // A shop admin's (clerk's) login password, reset by SMS to the admin's phone.
        server.on("mer/shopManager/resetShopAdminPwd", r -> {
            JsonObject clerk = store.find("shopAdmins", "loginName", r.text("loginName"));
            if (clerk == null || !text(clerk, "shopAdminPhone").equals(r.text("tel"))) {
                return Reply.datagramError("1301", "账号与手机号不匹配");
            }
            if (!smsCode(store, r.text("tel"), "1", r.text("verificationCode"))) {
                return Reply.datagramError("1204", "验证码错误");
            }
            clerk.addProperty("password", r.text("newPwd"));
            return Reply.datagram(null);
        });

        // The management password (refunds check it), reset by SMS (operation 4) to the login's phone.
        server.on("mer/merInfo/resetManagerPwd", r -> {
            JsonObject login = store.find("logins", "username", r.text("userName"));
            if (login == null || !login.get("phone").getAsString().equals(r.text("tel"))) {
                return Reply.datagramError("1301", "账号与手机号不匹配");
            }
            if (!smsCode(store, r.text("tel"), "4", r.text("code"))) {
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
            JsonObject admin = store.find("admins", "shop_no", r.text("shop_no"));
            if (admin == null) {
                return Reply.clearError("1005", "管理员不存在");
            }
            if (!admin.get("password").getAsString().equals(r.text("oriPwd"))) {
                return Reply.clearError("1304", "原密码错误");
            }
            admin.addProperty("password", r.text("newPwd"));
            return Reply.clear(null);
        });

        // The push id of the device, as the old and the admin main screens report it.
        server.on("mer/index/jushRegisterUnband", r -> {
            if (store.find("merchants", "merchantNo", r.merchantNo()) == null) {
                return Reply.datagramError("1005", "商户不存在");
            }
            store.remove("pushRegistrations", "registrationId", r.text("registrationId"));
            store.insert("pushRegistrations", r.params.deepCopy());
            return Reply.datagram(null);
        });
    }

    /** Whether the code is the one last sent to the phone for the operation (the SMS routes keep them). */
    static boolean smsCode(Store store, String phone, String operate, String code) {
        for (JsonObject row : store.where("smsCodes", "phone", phone)) {
            if (operate.equals(text(row, "operate")) && !code.isEmpty() && code.equals(text(row, "code"))) {
                return true;
            }
        }
        return false;
    }

    static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }
}
