// Part of the merchant backend stand-in: the routes of the start chain (splash ad, version check,
// login by password or SMS code, login SMS).
package merchantserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class StartRoutes implements MerchantServer.Routes {

    private final Random random = new Random();

    @Override
    public void register(MerchantServer server) {
        Store store = server.store;

        // The splash advertisement of the merchant; none is an empty resource.
        server.on("merchantMarketing/getAdvertisementResource", r -> {
            JsonObject ad = store.find("splashAds", "merchantNo", r.text("merchantNo"));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("resp_code", Reply.OK);
            reply.put("resp_message", "成功");
            reply.put("data", ad != null ? ad : new JsonObject());
            return reply;
        });

        server.on("mer/index/getAppVersion2", r -> {
            JsonObject latest = store.setting("appVersion");
            String client = r.text("appVersion");
            JsonObject data = new JsonObject();
            data.addProperty("appVersion", latest.get("appVersion").getAsString());
            data.addProperty("appPlatform", r.text("platform"));
            data.addProperty("appDownloadUrl", latest.get("appDownloadUrl").getAsString());
            data.addProperty("appUpdateDesr", latest.get("appUpdateDesr").getAsString());
            data.addProperty("isAlert", older(client, latest.get("appVersion").getAsString()) ? 1 : 0);
            data.addProperty("isUpdate", older(client, latest.get("forceBelow").getAsString()) ? 1 : 0);
            data.addProperty("appActive", 1);
            return Reply.datagram(data);
        });

        server.on("mer/sms/sendMessageForLogin", r -> {
            String mobile = r.text("mobile");
            if (store.find("logins", "phone", mobile) == null) {
                return Reply.datagramError("1002", "该手机号未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            store.remove("smsCodes", "phone", mobile);
            JsonObject row = new JsonObject();
            row.addProperty("phone", mobile);
            row.addProperty("code", code);
            store.insert("smsCodes", row);
            return Reply.datagram(null);
        });

        server.on("mer/users/loginNew", r -> {
            JsonObject login;
            switch (r.text("loginType")) {
                case "0":
                    login = store.find("logins", "username", r.text("username"));
                    if (login == null || !login.get("password").getAsString().equals(r.text("password"))) {
                        return Reply.datagramError("1001", "用户名或密码错误");
                    }
                    break;
                case "1":
                    JsonObject sms = store.find("smsCodes", "phone", r.text("phone"));
                    if (sms == null || !sms.get("code").getAsString().equals(r.text("msgCode"))) {
                        return Reply.datagramError("1003", "验证码错误");
                    }
                    store.remove("smsCodes", "phone", r.text("phone"));
                    login = store.find("logins", "phone", r.text("phone"));
                    break;
                default:
                    return Reply.datagramError("119", "该账号未绑定");
            }
            JsonArray accounts = new JsonArray();
            for (JsonElement merchantNo : login.getAsJsonArray("merchants")) {
                JsonObject account = store.find("merchants", "merchantNo", merchantNo.getAsString()).deepCopy();
                account.addProperty("username", login.get("username").getAsString());
                account.addProperty("loginName", login.get("username").getAsString());
                accounts.add(account);
            }
            JsonObject data = new JsonObject();
            data.addProperty("token", UUID.randomUUID().toString());
            data.add("dataList", accounts);
            return Reply.datagram(data);
        });
    }

    /** Whether version a is below version b, comparing dot-separated numbers. */
    static boolean older(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return p < q;
            }
        }
        return false;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
