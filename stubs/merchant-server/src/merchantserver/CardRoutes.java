// Part of the merchant backend stand-in: the routes of coupons (the money-off coupons a merchant
// hands out and the platform coupons it redeems), member cards and receipts (payment forms).
package merchantserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Coupons: "coupons" rows are the money-off coupons as the app saves them (plus id, status 1 live,
 * 2 invalid, 3 ended); "couponTakes" rows {couponMateId, merchantNo, daysAgo, used, orderAmount}
 * are customers taking and using them, from which the statistics come; "couponServices" holds the
 * merchants that opened the service. "xltCoupons" are platform coupons customers hold
 * {merchantNo, couponCode, qrData, goodsName, goodsCode, goodsUrl, count, couponAmt, checkAmt,
 * orderId, createTime}; redeeming one adds checkTime, remark and the operator.
 */
public class CardRoutes implements MerchantServer.Routes {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private Store store;

    @Override
    public void register(MerchantServer server) {
        store = server.store;
        coupons(server);
        redeeming(server);
    }

    private void coupons(MerchantServer server) {
        server.on("mer/coupon/isOpenCoupon", r -> Reply.datagram(store.find("couponServices", "merchantNo", r.merchantNo()) != null));

        server.on("mer/coupon/openCoupon", r -> {
            if (store.find("couponServices", "merchantNo", r.merchantNo()) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("merchantNo", r.merchantNo());
                store.insert("couponServices", row);
            }
            return Reply.datagram(true);
        });

        server.on("mer/coupon/saveCouponMate", r -> {
            BigDecimal with = decimal(r.text("withAmount"));
            BigDecimal used = decimal(r.text("usedAmount"));
            if (with.signum() <= 0 || used.signum() <= 0 || r.number("quota", 0) <= 0) {
                return Reply.datagramError("3001", "金额和发放数量须大于0");
            }
            if (used.compareTo(with) >= 0) {
                return Reply.datagramError("3002", "立减金额须小于消费金额");
            }
            JsonObject coupon = r.params.deepCopy();
            coupon.addProperty("merchantNo", r.text("createUser"));
            coupon.addProperty("status", 1);
            coupon.addProperty("createTime", LocalDateTime.now().format(TIME));
            store.insert("coupons", coupon);
            return Reply.datagram(1);
        });

        // The merchant's coupons of the asked statuses ("[1]", "[2,3]"), newest first.
        server.on("mer/coupon/listCouponMateApp", r -> {
            List<Integer> statuses = new ArrayList<>();
            JsonParser.parseString(r.text("statusList")).getAsJsonArray().forEach(s -> statuses.add(s.getAsInt()));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject coupon : store.where("coupons", "merchantNo", r.text("createUser"))) {
                if (statuses.contains(status(coupon))) {
                    rows.add(withCounts(coupon));
                }
            }
            rows.sort(Comparator.comparing((JsonObject c) -> c.get("id").getAsLong()).reversed());
            return Reply.datagram(page(rows, r.number("pageIndex", 1), r.number("pageSize", 10)));
        });

        // One coupon's figures (couponMateId), or all the merchant's over the last dayLimit days
        // (0: today).
        server.on("mer/coupon/couponStat", r -> {
            List<JsonObject> takes = new ArrayList<>();
            if (!r.text("couponMateId").isEmpty()) {
                takes.addAll(store.where("couponTakes", "couponMateId", r.text("couponMateId")));
            } else {
                int days = Math.max(1, r.number("dayLimit", 0));
                for (JsonObject take : store.where("couponTakes", "merchantNo", r.text("createUser"))) {
                    if (take.get("daysAgo").getAsInt() < days) {
                        takes.add(take);
                    }
                }
            }
            int used = 0;
            BigDecimal amount = BigDecimal.ZERO;
            for (JsonObject take : takes) {
                if (take.get("used").getAsBoolean()) {
                    used++;
                    amount = amount.add(take.get("orderAmount").getAsBigDecimal());
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("tookCount", takes.size());
            data.addProperty("usedCount", used);
            data.addProperty("usedRate", takes.isEmpty() ? BigDecimal.ZERO
                    : BigDecimal.valueOf(used * 100L).divide(BigDecimal.valueOf(takes.size()), 2, RoundingMode.HALF_UP));
            data.addProperty("orderAmount", amount.setScale(2, RoundingMode.HALF_UP));
            data.addProperty("orderCount", used);
            data.addProperty("perCustomerTransaction", used == 0 ? BigDecimal.ZERO
                    : amount.divide(BigDecimal.valueOf(used), 2, RoundingMode.HALF_UP));
            return Reply.datagram(data);
        });

        server.on("mer/coupon/updateCouponMate", r -> {
            JsonObject coupon = store.find("coupons", "id", r.text("id"));
            if (coupon == null || !coupon.get("merchantNo").getAsString().equals(r.merchantNo())) {
                return Reply.datagramError("3003", "优惠券不存在");
            }
            coupon.addProperty("status", r.number("status", 2));
            return Reply.datagram(1);
        });
    }

    /** A live coupon past its end time counts as invalid. */
    private static int status(JsonObject coupon) {
        int status = coupon.get("status").getAsInt();
        if (status == 1 && coupon.get("validEndTime").getAsString().compareTo(LocalDateTime.now().format(TIME)) < 0) {
            return 2;
        }
        return status;
    }

    private JsonObject withCounts(JsonObject coupon) {
        JsonObject row = coupon.deepCopy();
        List<JsonObject> takes = store.where("couponTakes", "couponMateId", coupon.get("id").getAsString());
        row.addProperty("status", status(coupon));
        row.addProperty("tookCount", takes.size());
        row.addProperty("usedCount", takes.stream().filter(t -> t.get("used").getAsBoolean()).count());
        return row;
    }

    private void redeeming(MerchantServer server) {
        // Looks a held coupon up by its code (checkType 2) or by the text of its QR code (1).
        server.on("xlt/checkConfirm", r -> {
            JsonObject coupon = heldCoupon(r);
            if (coupon == null) {
                return Reply.clearError("4001", "券码不存在");
            }
            if (coupon.has("checkTime")) {
                return Reply.clearError("4002", "该券已于" + coupon.get("checkTime").getAsString() + "核销");
            }
            JsonObject data = new JsonObject();
            for (String key : new String[]{"couponCode", "goodsName", "count", "couponAmt", "checkAmt"}) {
                data.add(key, coupon.get(key));
            }
            return Reply.clear(data);
        });

        server.on("xlt/ticket", r -> {
            JsonObject coupon = heldCoupon(r);
            if (coupon == null) {
                return Reply.clearError("4001", "券码不存在");
            }
            if (coupon.has("checkTime")) {
                return Reply.clearError("4002", "该券已核销");
            }
            JsonObject merchant = store.find("merchants", "merchantNo", r.merchantNo());
            coupon.addProperty("checkTime", LocalDateTime.now().format(TIME));
            coupon.addProperty("remark", r.text("remark"));
            coupon.addProperty("loginUsername", merchant == null ? "" : merchant.get("contacts").getAsString());
            return Reply.clear(null);
        });

        // The redeemed coupons between two days, newest first, paged, grouped by day.
        server.on("xlt/couponCheckRecord", r -> {
            List<JsonObject> checked = new ArrayList<>();
            for (JsonObject coupon : store.where("xltCoupons", "merchantNo", r.merchantNo())) {
                if (coupon.has("checkTime")) {
                    String day = coupon.get("checkTime").getAsString().substring(0, 10);
                    if (day.compareTo(r.text("startTime")) >= 0 && day.compareTo(r.text("endTime")) <= 0) {
                        checked.add(coupon);
                    }
                }
            }
            checked.sort(Comparator.comparing((JsonObject c) -> c.get("checkTime").getAsString()).reversed());
            int size = r.number("pageSize", 10);
            int from = Math.min(checked.size(), (r.number("pageNum", 1) - 1) * size);
            Map<String, JsonObject> days = new LinkedHashMap<>();
            for (JsonObject coupon : checked.subList(from, Math.min(checked.size(), from + size))) {
                String day = coupon.get("checkTime").getAsString().substring(0, 10);
                JsonObject group = days.computeIfAbsent(day, d -> {
                    JsonObject g = new JsonObject();
                    g.addProperty("date", d);
                    g.addProperty("count", 0);
                    g.addProperty("totalAmt", 0);
                    g.add("detailList", new JsonArray());
                    return g;
                });
                group.addProperty("count", group.get("count").getAsInt() + 1);
                group.addProperty("totalAmt", group.get("totalAmt").getAsBigDecimal().add(coupon.get("couponAmt").getAsBigDecimal()));
                JsonObject detail = new JsonObject();
                for (String key : new String[]{"goodsName", "couponAmt", "checkTime", "goodsUrl"}) {
                    detail.add(key, coupon.get(key));
                }
                detail.addProperty("checkStatusDesc", "已核销");
                detail.addProperty("uniqueKey", coupon.get("couponCode").getAsString());
                group.getAsJsonArray("detailList").add(detail);
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalCount", checked.size());
            data.add("dataList", Store.array(new ArrayList<>(days.values())));
            return Reply.clear(data);
        });

        server.on("xlt/couponCheckDetailRecord", r -> {
            JsonObject coupon = store.find("xltCoupons", "couponCode", r.text("uniqueKey"));
            if (coupon == null || !coupon.has("checkTime") || !coupon.get("merchantNo").getAsString().equals(r.merchantNo())) {
                return Reply.clearError("4003", "核销记录不存在");
            }
            JsonObject data = new JsonObject();
            for (String key : new String[]{"couponAmt", "orderId", "createTime", "goodsCode", "goodsName", "checkTime", "loginUsername", "remark", "couponCode"}) {
                data.add(key, coupon.get(key));
            }
            data.add("couponCount", coupon.get("count"));
            data.addProperty("checkStatusDesc", "已核销");
            return Reply.clear(data);
        });
    }

    /** The merchant's held coupon the request names by code (checkType 2) or by its QR text. */
    private JsonObject heldCoupon(Request r) {
        JsonObject coupon = "2".equals(r.text("checkType"))
                ? store.find("xltCoupons", "couponCode", r.text("couponCode"))
                : store.find("xltCoupons", "qrData", URLDecoder.decode(r.text("data"), StandardCharsets.UTF_8));
        return coupon != null && coupon.get("merchantNo").getAsString().equals(r.merchantNo()) ? coupon : null;
    }

    /** One page of rows as {rows, total, pageIndex, pageSize}. */
    static JsonObject page(List<JsonObject> rows, int index, int size) {
        int from = Math.min(rows.size(), Math.max(0, (index - 1) * size));
        JsonObject data = new JsonObject();
        data.add("rows", Store.array(rows.subList(from, Math.min(rows.size(), from + size))));
        data.addProperty("total", rows.size());
        data.addProperty("pageIndex", index);
        data.addProperty("pageSize", size);
        return data;
    }

    static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
