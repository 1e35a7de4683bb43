// Part of the merchant backend stand-in: the routes of the start chain (splash ad, version check,
// login by password or SMS code, login SMS).
package merchantserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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

        // A client that is not older than the latest version gets no version data.
        server.on("mer/index/getAppVersion2", r -> {
            JsonObject latest = store.setting("appVersion");
            String client = r.text("appVersion");
            JsonObject data = new JsonObject();
            if (!older(client, latest.get("appVersion").getAsString())) {
                return Reply.datagram(data);
            }
            data.addProperty("appVersion", latest.get("appVersion").getAsString());
            data.addProperty("appPlatform", r.text("platform"));
            data.addProperty("appDownloadUrl", r.server.url() + latest.get("appDownloadUrl").getAsString());
            data.addProperty("appUpdateDesr", latest.get("appUpdateDesr").getAsString());
            data.addProperty("isAlert", 1);
            data.addProperty("isUpdate", older(client, latest.get("forceBelow").getAsString()) ? 1 : 0);
            data.addProperty("appActive", 1);
            return Reply.datagram(data);
        });

        server.on("mer/users/selectLoginUser", r -> store.find("logins", "username", r.text("username")) == null
                ? Reply.datagramError("1004", "用户不存在") : Reply.datagram(null));

        // The H5 package of the new main screen, and the package itself.
        server.on("mer/common/getAppZipConf", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("zipVersion", store.setting("h5Package").get("version").getAsString());
            data.addProperty("zipUrl", r.server.url() + "h5/package.zip");
            return Reply.datagram(data);
        });
        server.on("h5/package.zip", r -> h5Zip(store.setting("h5Package")));

        // Push registration of a merchant's device; one made before JPush has registered has no id
        // and is refused (the app retries it).
        server.on("wop/shop/jpush/bind", r -> {
            if (store.find("merchants", "merchantNo", r.merchantNo()) == null) {
                return code("1005", "商户不存在");
            }
            if (r.text("jiguangRegid").isEmpty()) {
                return code("1006", "极光注册ID为空");
            }
            store.remove("pushRegistrations", "merchantNo", r.merchantNo());
            store.insert("pushRegistrations", r.params.deepCopy());
            return code(Reply.OK, "成功");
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
                for (String field : new String[]{"userType", "shop_no", "shopAdminType", "shopCode", "adminId", "shopAdminName"}) {
                    if (login.has(field)) {
                        account.add(field, login.get(field));
                    }
                }
                // A shop manager's shops (the app reads its shopCodes from them).
                if (login.has("shopCodes")) {
                    JsonArray shops = new JsonArray();
                    ShopRoutes.split(login.get("shopCodes").getAsString()).forEach(code -> shops.add(ShopRoutes.shopByCode(store, merchantNo.getAsString(), code)));
                    account.add("shopList", shops);
                }
                // The XLT coupon log is for merchants that hold XLT coupons.
                account.addProperty("isXltMer", store.where("xltCoupons", "merchantNo", merchantNo.getAsString()).isEmpty() ? "0" : "1");
                accounts.add(account);
            }
            JsonObject data = new JsonObject();
            data.addProperty("token", UUID.randomUUID().toString());
            data.add("dataList", accounts);
            return Reply.datagram(data);
        });
    }

    /** A bare {code, msg} reply (CommonEntity). */
    static Map<String, Object> code(String code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    /** The H5 package: a zip of the seed's h5Package files. */
    static byte[] h5Zip(JsonObject h5) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, JsonElement> file : h5.getAsJsonObject("files").entrySet()) {
                zip.putNextEntry(new ZipEntry(file.getKey()));
                zip.write(file.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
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
