// Part of the merchant backend stand-in: the routes of coupons (the money-off coupons a merchant
// hands out and the platform coupons it redeems), member cards and receipts (payment forms).
package merchantserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static merchantserver.Store.text;

/**
 * Coupons: "coupons" rows are the money-off coupons as the app saves them (plus id, status 1 live,
 * 2 invalid, 3 ended); "couponTakes" rows {couponMateId, merchantNo, daysAgo, used, orderAmount}
 * are customers taking and using them, from which the statistics come; "couponServices" holds the
 * merchants that opened the service. "xltCoupons" are platform coupons customers hold
 * {merchantNo, couponCode, qrData, goodsName, goodsCode, goodsUrl, count, couponAmt, checkAmt,
 * orderId, createTime}; redeeming one adds checkTime, remark and the operator.
 * <p>
 * Member cards: "memberCards" rows {memberCardMateId, cardId, merchantNo, brandName, title, color,
 * logoUrl, backgroundPicUrl, validType (1 fixed term, 3 permanent), validDays, status (1 on offer,
 * 2 taken down)}; "memberCustomers" are the customers holding one {memberCardMateId, code, mobile,
 * name, consumeCount, balance, giftBalance, memberCardStatus}; "cardFlows" are balance changes
 * {type 1 recharge, 2 consume, 3 card cancelled, addBalance, addGiftBalance, ...}; "rechargeRules"
 * {rechargeRuleId, memberCardMateId, withAmount, giftAmount}. The card screens send their
 * parameters as JSON in reqStr.
 * <p>
 * Receipts: "receipts" rows as the app adds them (plus id, serialNo, status 0 collecting / 1
 * closed, isShow 1 once deleted, times as yyyy-MM-dd HH:mm:ss); "receiptOrders" the payments made
 * on them {receiptSerialNo, orderId, shopCode, tradeType, orderAmount, time, payer fields};
 * "receiptEmails", "receiptDownloads", and "receiptRisks" (the merchants that may issue receipts
 * and the furthest deadline, in hours, they may set).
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
        memberCards(server);
        receipts(server);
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

        // The redeemed coupons between two days, newest first, grouped by day, paged by days.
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
            Map<String, JsonObject> days = new LinkedHashMap<>();
            for (JsonObject coupon : checked) {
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
            return Reply.clear(HomeRoutes.page(new ArrayList<>(days.values()), r));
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

    private void memberCards(MerchantServer server) {
        server.on("mer/member/isOpenMember", r -> Reply.datagram(store.find("memberServices", "merchantNo", r.merchantNo()) != null));

        server.on("mer/member/openMember", r -> {
            if (store.find("memberServices", "merchantNo", r.merchantNo()) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("merchantNo", r.merchantNo());
                store.insert("memberServices", row);
            }
            return Reply.datagram(true);
        });

        server.on("mer/member/createCard", r -> {
            JsonObject req = reqStr(r);
            JsonObject card = req.getAsJsonObject("card").getAsJsonObject("member_card");
            JsonObject base = card.getAsJsonObject("base_info");
            String merchantNo = req.get("merchant_no").getAsString();
            String brand = base.get("brand_name").getAsString();
            for (JsonObject other : store.where("memberCards", "merchantNo", merchantNo)) {
                if (other.get("status").getAsInt() == 1 && other.get("brandName").getAsString().equals(brand)) {
                    return Reply.datagramError("5001", "已有同名的会员卡");
                }
            }
            JsonObject dates = base.getAsJsonObject("date_info");
            JsonObject row = new JsonObject();
            long id = store.table("memberCards").size() + 1;
            row.addProperty("memberCardMateId", id);
            row.addProperty("cardId", "MC" + merchantNo + "-" + id);
            row.addProperty("merchantNo", merchantNo);
            row.addProperty("merchantName", req.get("merchant_name").getAsString());
            row.addProperty("mercode", req.get("mercode").getAsString());
            row.addProperty("brandName", brand);
            row.add("title", base.get("title"));
            row.add("color", base.get("color"));
            row.add("logoUrl", base.get("logo_url"));
            row.add("backgroundPicUrl", card.get("background_pic_url"));
            row.add("description", base.get("description"));
            boolean permanent = "DATE_TYPE_PERMANENT".equals(dates.get("type").getAsString());
            row.addProperty("validType", permanent ? 3 : 1);
            row.addProperty("validDays", permanent ? 0 : dates.get("fixed_term").getAsInt());
            row.addProperty("quantity", base.getAsJsonObject("sku").get("quantity").getAsInt());
            row.addProperty("status", 1);
            row.addProperty("createTime", LocalDateTime.now().format(TIME));
            store.insert("memberCards", row);
            JsonObject data = new JsonObject();
            data.add("card_id", row.get("cardId"));
            return Reply.datagram(data);
        });

        server.on("mer/member/deleteCard", r -> {
            JsonObject card = store.find("memberCards", "cardId", reqStr(r).get("cardId").getAsString());
            if (card == null) {
                return Reply.datagramError("5002", "会员卡不存在");
            }
            card.addProperty("status", 2);
            JsonObject data = new JsonObject();
            data.add("cardId", card.get("cardId"));
            return Reply.datagram(data);
        });

        // The merchant's cards of the asked statuses, with how many customers hold each and how
        // often they used it.
        server.on("mer/member/listMemberCardMate", r -> {
            JsonObject req = reqStr(r);
            List<Integer> statuses = new ArrayList<>();
            req.getAsJsonArray("statusList").forEach(e -> statuses.add(e.getAsInt()));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject card : store.where("memberCards", "merchantNo", req.get("merchant_no").getAsString())) {
                if (statuses.contains(card.get("status").getAsInt())) {
                    JsonObject row = card.deepCopy();
                    List<JsonObject> holders = store.where("memberCustomers", "memberCardMateId", card.get("memberCardMateId").getAsString());
                    row.addProperty("activateCount", holders.size());
                    row.addProperty("getCount", holders.size());
                    row.addProperty("consumeCount", holders.stream().mapToInt(c -> c.get("consumeCount").getAsInt()).sum());
                    rows.add(row);
                }
            }
            return Reply.datagram(page(rows, req.get("pageIndex").getAsInt(), req.get("pageSize").getAsInt()));
        });

        // A card's recharge totals, from its recharge flows.
        server.on("mer/member/getMemberCardMate", r -> {
            String id = reqStr(r).get("memberCardMateId").getAsString();
            if (store.find("memberCards", "memberCardMateId", id) == null) {
                return Reply.datagramError("5002", "会员卡不存在");
            }
            BigDecimal total = BigDecimal.ZERO;
            int count = 0;
            for (JsonObject flow : store.where("cardFlows", "memberCardId", id)) {
                if (flow.get("type").getAsInt() == 1) {
                    total = total.add(flow.get("addBalance").getAsBigDecimal());
                    count++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("memberCardMateId", Integer.parseInt(id));
            data.addProperty("totalRechargeAmt", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
            data.addProperty("totalRechargeCount", String.valueOf(count));
            return Reply.datagram(data);
        });

        server.on("mer/member/listRechargeRule", r -> {
            JsonObject data = new JsonObject();
            data.add("rows", Store.array(store.where("rechargeRules", "memberCardMateId", reqStr(r).get("memberCardMateId").getAsString())));
            return Reply.datagram(data);
        });

        server.on("mer/member/createRechargeRule", r -> {
            JsonObject req = reqStr(r);
            String cardId = req.get("memberCardMateId").getAsString();
            BigDecimal with = decimal(req.get("withAmount").getAsString());
            BigDecimal gift = decimal(req.get("giftAmount").getAsString());
            List<JsonObject> rules = store.where("rechargeRules", "memberCardMateId", cardId);
            if (rules.size() >= 4) {
                return Reply.datagramError("5003", "规则配置数已达上限");
            }
            for (JsonObject rule : rules) {
                if (decimal(rule.get("withAmount").getAsString()).compareTo(with) == 0) {
                    return Reply.datagramError("5004", "已有充值满" + with.toPlainString() + "元的规则");
                }
            }
            JsonObject rule = new JsonObject();
            rule.addProperty("memberCardMateId", Integer.parseInt(cardId));
            rule.addProperty("withAmount", with.setScale(2, RoundingMode.HALF_UP).toPlainString());
            rule.addProperty("giftAmount", gift.setScale(2, RoundingMode.HALF_UP).toPlainString());
            store.insert("rechargeRules", rule);
            rule.addProperty("rechargeRuleId", rule.get("id").getAsString());
            return Reply.datagram(1);
        });

        server.on("mer/member/deleteRechargeRule", r -> {
            int removed = 0;
            for (JsonElement id : reqStr(r).getAsJsonArray("rechargeRuleIdList")) {
                removed += store.remove("rechargeRules", "rechargeRuleId", id.getAsString()) ? 1 : 0;
            }
            return Reply.datagram(removed);
        });

        // The merchant's balance flows of one type (2 consumptions, 3 cancelled cards), newest first.
        server.on("mer/member/listMemberCardBalanceFlow", r -> {
            JsonObject req = reqStr(r);
            String from = req.has("startDateTime") ? req.get("startDateTime").getAsString() : "";
            String to = req.has("endDateTime") ? req.get("endDateTime").getAsString() : "";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject flow : store.where("cardFlows", "merchantNo", req.get("merchantNo").getAsString())) {
                String time = flow.get("createTime").getAsString();
                if (flow.get("type").getAsString().equals(req.get("type").getAsString())
                        && (from.isEmpty() || time.compareTo(from) >= 0) && (to.isEmpty() || time.compareTo(to) <= 0)) {
                    rows.add(flow);
                }
            }
            rows.sort(Comparator.comparing((JsonObject f) -> f.get("createTime").getAsString()).reversed());
            return Reply.datagram(page(rows, req.get("pageIndex").getAsInt(), req.get("pageSize").getAsInt()));
        });

        // Statistics tab, member card: the merchant's consumption flows of the range (reqStr's
        // yyyy-MM-dd HH:mm:ss ends), per day and in all, as their count and amount spent.
        server.on("dms/wx/statMemberCardRevenue", r -> {
            JsonObject req = reqStr(r);
            LocalDateTime from = HomeRoutes.start(text(req, "startDateTime"));
            LocalDateTime to = HomeRoutes.end(text(req, "endDateTime"));
            List<JsonObject> flows = consumptions(text(req, "merchantNo"), from, to);
            JsonArray days = new JsonArray();
            for (LocalDate d = from.toLocalDate(); !d.isAfter(to.toLocalDate()); d = d.plusDays(1)) {
                String day = d.format(DAY);
                JsonObject row = revenue(flows.stream().filter(f -> text(f, "createTime").startsWith(day)).toList());
                row.addProperty("dateStamp", day);
                days.add(row);
            }
            return Reply.datagram(days);
        });
        server.on("dms/wx/statMemberCardRevenueByTimeRange", r -> {
            JsonObject req = reqStr(r);
            return Reply.datagram(revenue(consumptions(text(req, "merchantNo"), HomeRoutes.start(text(req, "startDateTime")), HomeRoutes.end(text(req, "endDateTime")))));
        });

        // Cancels the card whose member code was scanned: its balance is refunded and zeroed.
        server.on("mer/member/refundCard", r -> {
            JsonObject req = reqStr(r);
            JsonObject holder = store.find("memberCustomers", "code", req.get("code").getAsString());
            if (holder == null || !holder.get("merchantNo").getAsString().equals(req.get("merchantNo").getAsString())) {
                return Reply.datagramError("5005", "会员卡不存在");
            }
            if (holder.get("memberCardStatus").getAsInt() != 1) {
                return Reply.datagramError("5006", "该会员卡已注销");
            }
            String now = LocalDateTime.now().format(TIME);
            JsonObject flow = new JsonObject();
            flow.addProperty("type", 3);
            flow.addProperty("status", 1);
            flow.add("merchantNo", holder.get("merchantNo"));
            flow.addProperty("memberCardId", holder.get("memberCardMateId").getAsString());
            flow.add("customerMobile", holder.get("mobile"));
            flow.add("customerName", holder.get("name"));
            flow.addProperty("addBalance", holder.get("balance").getAsBigDecimal().negate().toPlainString());
            flow.addProperty("addGiftBalance", holder.get("giftBalance").getAsBigDecimal().negate().toPlainString());
            flow.addProperty("availableBalance", "0.00");
            flow.addProperty("giftBalance", "0.00");
            flow.addProperty("orderId", "CC" + System.currentTimeMillis());
            flow.addProperty("createTime", now);
            flow.addProperty("updateTime", now);
            store.insert("cardFlows", flow);
            flow.addProperty("memberCardBalanceFlowId", flow.get("id").getAsString());
            holder.addProperty("balance", "0.00");
            holder.addProperty("giftBalance", "0.00");
            holder.addProperty("memberCardStatus", 2);
            return Reply.datagram(null);
        });

        server.on("mer/member/listMerCustomer", r -> {
            JsonObject req = reqStr(r);
            List<JsonObject> rows = store.where("memberCustomers", "memberCardMateId", req.get("memberCardMateId").getAsString());
            return Reply.datagram(page(rows, req.get("pageIndex").getAsInt(), req.get("pageSize").getAsInt()));
        });

        // The card's WeChat QR code: an address this stand-in serves a picture at.
        server.on("dms/wx/createQrcode", r -> {
            String cardId = r.params.has("reqStr") ? reqStr(r).get("cardId").getAsString() : r.text("cardId");
            if (store.find("memberCards", "cardId", cardId) == null) {
                return Reply.datagramError("5002", "会员卡不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("showQrcodeUrl", r.server.url() + "dms/wx/showQrcode?cardId=" + cardId);
            return Reply.datagram(data);
        });
        // The picture: a QR code of the card's address (cardId).
        server.on("dms/wx/showQrcode", r -> qrPng(r.server.url() + "dms/wx/card?cardId=" + r.text("cardId")));

        // The card styles' logo and background pictures (AppConfig.cardImageUrls/B).
        String[] colors = {"yellow", "blue_deep", "orange", "black", "blue_baby"};
        int[] rgb = {0xE8B730, 0x3F6FD8, 0xF08A24, 0x333333, 0x5BB6F0};
        for (int i = 0; i < colors.length; i++) {
            Color color = new Color(rgb[i]);
            server.on("card/logo_" + colors[i] + ".png", r -> png(color.brighter()));
            server.on("card/bg_" + colors[i] + ".png", r -> png(color));
        }
    }

    private void receipts(MerchantServer server) {
        server.on("mer/receipt/isOpenReceipt", r -> Reply.datagram(store.find("receiptRisks", "merchantNo", r.merchantNo()) != null));

        server.on("merReceipt/getReceiptRiskInfo", r -> {
            JsonObject risk = store.find("receiptRisks", "merchantNo", r.merchantNo());
            if (risk == null) {
                return Reply.datagramError("6001", "商户未开通收款单");
            }
            JsonObject data = new JsonObject();
            data.addProperty("riskMsgInfo", "收款截止时间不能超过" + risk.get("hours").getAsInt() + "小时");
            data.addProperty("riskHoursLimit", risk.get("hours").getAsString());
            return Reply.datagram(data);
        });

        // The merchant's shops, each with its devices.
        server.on("mer/mershop/selectShopDeviceList", r -> {
            JsonArray shops = new JsonArray();
            for (JsonObject shop : store.where("shops", "merchantNo", r.merchantNo())) {
                JsonObject row = new JsonObject();
                row.addProperty("shop_id", shop.get("shopId").getAsString());
                row.add("shop_name", shop.get("shopName"));
                row.add("shop_code", shop.get("shopCode"));
                row.addProperty("merchant_no", r.merchantNo());
                JsonArray devices = new JsonArray();
                for (JsonObject device : store.where("devices", "shop_code", shop.get("shopCode").getAsString())) {
                    JsonObject d = new JsonObject();
                    for (String key : new String[]{"sn", "product_category", "product_category_name", "device_mode", "device_name"}) {
                        d.add(key, device.get(key));
                    }
                    d.addProperty("shop_id", shop.get("shopId").getAsString());
                    d.add("shop_name", shop.get("shopName"));
                    d.add("shop_code", shop.get("shopCode"));
                    devices.add(d);
                }
                row.add("deviceList", devices);
                shops.add(row);
            }
            return Reply.datagram(shops);
        });

        server.on("merReceipt/addMerReceipt", r -> {
            JsonObject risk = store.find("receiptRisks", "merchantNo", r.merchantNo());
            JsonObject shop = store.find("shops", "shopId", r.text("shopId"));
            if (risk == null || shop == null || !shop.get("merchantNo").getAsString().equals(r.merchantNo())) {
                return Reply.datagramError("6002", risk == null ? "商户未开通收款单" : "门店不存在");
            }
            LocalDateTime end = LocalDateTime.parse(r.text("endTime"), TIME);
            if (!end.isAfter(LocalDateTime.now())) {
                return Reply.datagramError("6003", "收款截止时间须晚于当前时间");
            }
            if (end.isAfter(LocalDateTime.now().plusHours(risk.get("hours").getAsLong()))) {
                return Reply.datagramError("6004", "收款截止时间不能超过" + risk.get("hours").getAsInt() + "小时");
            }
            JsonObject receipt = r.params.deepCopy();
            receipt.addProperty("serialNo", "R" + System.currentTimeMillis() + store.table("receipts").size());
            receipt.addProperty("status", 0);
            receipt.addProperty("isShow", 0);
            receipt.add("shopCode", shop.get("shopCode"));
            receipt.add("shopName", shop.get("shopName"));
            receipt.addProperty("createTime", LocalDateTime.now().format(TIME));
            store.insert("receipts", receipt);
            return Reply.datagram(receiptRow(receipt, orders(receipt, new JsonObject())));
        });

        // The merchant's receipts not deleted, newest first; times as epoch milliseconds.
        server.on("merReceipt/queryMerReceiptPage", r -> {
            List<Integer> statuses = new ArrayList<>();
            if (r.params.has("statusList")) {
                r.params.getAsJsonArray("statusList").forEach(e -> statuses.add(e.getAsInt()));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject receipt : store.where("receipts", "merchantNo", r.merchantNo())) {
                String created = receipt.get("createTime").getAsString();
                if (receipt.get("isShow").getAsInt() == 0
                        && (statuses.isEmpty() || statuses.contains(receipt.get("status").getAsInt()))
                        && receipt.get("receiptName").getAsString().contains(r.text("receiptName"))
                        && (r.text("startTime").isEmpty() || created.compareTo(r.text("startTime")) >= 0)
                        && (r.text("endTime").isEmpty() || created.compareTo(r.text("endTime")) <= 0)) {
                    JsonObject row = receiptRow(receipt, orders(receipt, new JsonObject()));
                    row.addProperty("createTime", millis(created));
                    row.addProperty("endTime", millis(receipt.get("endTime").getAsString()));
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((JsonObject x) -> x.get("id").getAsLong()).reversed());
            return Reply.datagram(page(rows, r.number("pageNum", 1), r.number("pageSize", 10)));
        });

        server.on("merReceipt/updateMerReceipt", r -> {
            JsonObject receipt = store.find("receipts", "id", r.text("id"));
            if (receipt == null || !receipt.get("merchantNo").getAsString().equals(r.merchantNo())) {
                return Reply.datagramError("6005", "收款单不存在");
            }
            for (String key : new String[]{"isShow", "status"}) {
                if (r.params.has(key)) {
                    receipt.addProperty(key, r.number(key, 0));
                }
            }
            if (r.params.has("status") && r.number("status", 0) != 0) {
                receipt.addProperty("closeTime", LocalDateTime.now().format(TIME));
            }
            return Reply.datagram(1);
        });

        // One receipt with the totals of its paid orders that match the filter.
        server.on("merReceipt/queryMerReceiptByOrder", r -> {
            JsonObject receipt = receipt(r);
            return receipt == null ? Reply.datagramError("6005", "收款单不存在") : Reply.datagram(receiptRow(receipt, orders(receipt, r.params)));
        });

        server.on("merReceiptOrder/queryMerReceiptOrderPage", r -> {
            JsonObject receipt = receipt(r);
            if (receipt == null) {
                return Reply.datagramError("6005", "收款单不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : orders(receipt, r.params)) {
                JsonObject row = order.deepCopy();
                row.addProperty("chDateTime", millis(order.get("time").getAsString()));
                row.add("sysDateTime", order.get("time"));
                rows.add(row);
            }
            rows.sort(Comparator.comparing((JsonObject o) -> o.get("time").getAsString()).reversed());
            return Reply.datagram(page(rows, r.number("pageNum", 1), r.number("pageSize", 10)));
        });

        server.on("merReceipt/queryMerReceiptDownloadEmailRecordPage", r ->
                Reply.datagram(page(store.where("receiptEmails", "merchantNo", r.merchantNo()), r.number("pageNum", 1), r.number("pageSize", 10))));

        server.on("merReceipt/sendMerReceiptDownloadRecordEmailAuthCode", r -> {
            if (!r.text("email").matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                return Reply.datagramError("6006", "邮箱格式不正确");
            }
            store.remove("emailCodes", "email", r.text("email"));
            JsonObject code = new JsonObject();
            code.addProperty("email", r.text("email"));
            code.addProperty("code", String.format("%06d", random.nextInt(1000000)));
            store.insert("emailCodes", code);
            return Reply.datagram(null);
        });

        server.on("merReceipt/addMerReceiptDownloadRecordEmail", r -> {
            JsonObject code = store.find("emailCodes", "email", r.text("email"));
            if (code == null || !code.get("code").getAsString().equals(r.text("authCode"))) {
                return Reply.datagramError("6007", "验证码错误");
            }
            List<JsonObject> emails = store.where("receiptEmails", "merchantNo", r.merchantNo());
            if (emails.stream().anyMatch(e -> e.get("email").getAsString().equals(r.text("email")))) {
                return Reply.datagramError("6008", "该邮箱已添加");
            }
            if (emails.size() >= 5) {
                return Reply.datagramError("6009", "邮箱数量最多添加5个");
            }
            store.remove("emailCodes", "email", r.text("email"));
            JsonObject email = new JsonObject();
            email.addProperty("merchantNo", r.merchantNo());
            email.addProperty("email", r.text("email"));
            store.insert("receiptEmails", email);
            return Reply.datagram(null);
        });

        server.on("merReceipt/delMerReceiptDownloadRecordEmail", r -> {
            boolean removed = store.table("receiptEmails").removeIf(e -> e.get("merchantNo").getAsString().equals(r.merchantNo())
                    && e.get("email").getAsString().equals(r.text("email")));
            return removed ? Reply.datagram(null) : Reply.datagramError("6010", "邮箱不存在");
        });

        // Sends the receipt's orders of a time range to one of the merchant's emails; the record
        // keeps how many orders went out.
        server.on("merReceiptOrder/downloadMerReceiptOrder", r -> {
            JsonObject email = store.find("receiptEmails", "id", r.text("emailId"));
            JsonObject receipt = receipt(r);
            if (email == null || receipt == null || !email.get("merchantNo").getAsString().equals(r.merchantNo())) {
                return Reply.datagramError("6011", email == null ? "邮箱不存在" : "收款单不存在");
            }
            JsonObject filter = new JsonObject();
            filter.addProperty("startDateTime", compact(r.text("startDateTime")));
            filter.addProperty("endDateTime", compact(r.text("endDateTime")));
            JsonObject record = new JsonObject();
            record.addProperty("merchantNo", r.merchantNo());
            record.addProperty("recordNo", "D" + System.currentTimeMillis() + store.table("receiptDownloads").size());
            record.add("receiptName", receipt.get("receiptName"));
            record.add("receiptSerialNo", receipt.get("serialNo"));
            record.add("recordEmail", email.get("email"));
            record.addProperty("orderCount", orders(receipt, filter).size());
            record.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            record.addProperty("sendEmailStatus", 1);
            store.insert("receiptDownloads", record);
            return Reply.datagram(null);
        });

        server.on("merReceipt/queryMerReceiptDownloadRecordPage", r -> {
            List<JsonObject> rows = new ArrayList<>(store.where("receiptDownloads", "merchantNo", r.merchantNo()));
            rows.sort(Comparator.comparing((JsonObject d) -> d.get("id").getAsLong()).reversed());
            return Reply.datagram(page(rows, r.number("pageNum", 1), r.number("pageSize", 10)));
        });

        server.on("merReceiptOrder/reDownloadMerReceiptOrder", r -> {
            JsonObject record = store.find("receiptDownloads", "recordNo", r.text("recordNo"));
            if (record == null) {
                return Reply.datagramError("6012", "下载记录不存在");
            }
            record.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            record.addProperty("sendEmailStatus", 1);
            return Reply.datagram(null);
        });
    }

    private final Random random = new Random();

    /** The merchant's member-card consumption flows (type 2) between the times. */
    private List<JsonObject> consumptions(String merchantNo, LocalDateTime from, LocalDateTime to) {
        List<JsonObject> flows = new ArrayList<>();
        for (JsonObject flow : store.where("cardFlows", "merchantNo", merchantNo)) {
            LocalDateTime at = LocalDateTime.parse(text(flow, "createTime"), TIME);
            if (flow.get("type").getAsInt() == 2 && !at.isBefore(from) && !at.isAfter(to)) {
                flows.add(flow);
            }
        }
        return flows;
    }

    /** The count of consumption flows and the amount they spent (balance and gift). */
    private static JsonObject revenue(List<JsonObject> flows) {
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonObject flow : flows) {
            amount = amount.subtract(decimal(text(flow, "addBalance"))).subtract(decimal(text(flow, "addGiftBalance")));
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", flows.size());
        data.addProperty("revenueAmt", amount.setScale(2, RoundingMode.HALF_UP));
        return data;
    }

    /** The card screens' parameters: the JSON in reqStr. */
    private static JsonObject reqStr(Request r) {
        return JsonParser.parseString(r.text("reqStr")).getAsJsonObject();
    }

    private JsonObject receipt(Request r) {
        JsonObject receipt = store.find("receipts", "serialNo", r.text("receiptSerialNo"));
        return receipt != null && receipt.get("merchantNo").getAsString().equals(r.merchantNo()) ? receipt : null;
    }

    /** The receipt's paid orders that match a filter's shop, pay type and time range. */
    private List<JsonObject> orders(JsonObject receipt, JsonObject filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : store.where("receiptOrders", "receiptSerialNo", receipt.get("serialNo").getAsString())) {
            String time = order.get("time").getAsString();
            if (match(filter, "shopCode", order.get("shopCode").getAsString()) && match(filter, "tradeType", order.get("tradeType").getAsString())
                    && (text(filter, "startDateTime").isEmpty() || time.compareTo(text(filter, "startDateTime")) >= 0)
                    && (text(filter, "endDateTime").isEmpty() || time.compareTo(text(filter, "endDateTime")) <= 0)) {
                found.add(order);
            }
        }
        return found;
    }

    private static boolean match(JsonObject filter, String key, String value) {
        return text(filter, key).isEmpty() || text(filter, key).equals(value);
    }

    private static JsonObject receiptRow(JsonObject receipt, List<JsonObject> orders) {
        JsonObject row = receipt.deepCopy();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject order : orders) {
            total = total.add(order.get("orderAmount").getAsBigDecimal());
        }
        row.addProperty("receiptOrderTotal", orders.size());
        row.addProperty("receiptAmountTotal", total);
        return row;
    }

    /** yyyyMMddHHmmss as yyyy-MM-dd HH:mm:ss. */
    private static String compact(String time) {
        return time.length() < 14 ? "" : LocalDateTime.parse(time, DateTimeFormatter.ofPattern("yyyyMMddHHmmss")).format(TIME);
    }

    private static String millis(String time) {
        return String.valueOf(LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    /** A small picture in one colour, as PNG bytes. */
    private static byte[] png(Color color) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        MoneyRoutes.fill(image, 0, 0, 64, 64, color.getRGB());
        return MoneyRoutes.png(image);
    }

    private static byte[] qrPng(String text) {
        try {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 256, 256);
            BufferedImage image = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < code.getWidth(); x++) {
                for (int y = 0; y < code.getHeight(); y++) {
                    image.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
                }
            }
            return MoneyRoutes.png(image);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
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
