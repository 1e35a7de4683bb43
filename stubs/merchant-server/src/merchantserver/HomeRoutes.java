// Part of the merchant backend stand-in: the routes of home, reports, transactions and refunds, and
// of the store picker. Figures are computed from the merchant's "trades" rows.
package merchantserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * A trade row is {merchantNo, orderNo, amount, payType (WECHAT, ALIPAY, UNIONPAY, CARD), orderStatus
 * (1 paid, 2 unpaid, 3 failed, 4 paying, 5 refunded, 6 partly refunded), daysAgo, time, shopCode,
 * sn, payer, couponId, settleType (where not its merchant's)}; a refund the app makes is a row with
 * kind "refund", its oriOrderNo and the refunded amount, and adds to the original's "refunded". Each
 * merchant's management password is in "managerPasswords".
 */
public class HomeRoutes implements MerchantServer.Routes {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final DateTimeFormatter DASH_DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[][] CHANNELS = {{"ALIPAY", "支付宝"}, {"WECHAT", "微信"}, {"UNIONPAY", "银联二维码"}, {"CARD", "银行卡"}};

    private Store store;

    @Override
    public void register(MerchantServer server) {
        store = server.store;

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
            JsonObject shop = ShopRoutes.shopByCode(store, r.merchantNo(), r.text("shop_code"));
            if (device == null || shop == null) {
                return Reply.clearError("1004", device == null ? "设备不存在" : "门店不存在");
            }
            device.addProperty("shop_code", shop.get("shopCode").getAsString());
            device.addProperty("shop_name", shop.get("shopName").getAsString());
            device.addProperty("shop_id", shop.get("shopId").getAsInt());
            return Reply.clear(null);
        });

        // Home: today's takings, paid orders and distinct payers.
        server.on("mer/trade/todayTradePassengerCount", r -> {
            LocalDate today = LocalDate.now();
            List<JsonObject> paid = paid(trades(r.merchantNo(), r.text("shopCodes"), today.atStartOfDay(), today.atTime(LocalTime.MAX)));
            Set<String> payers = new HashSet<>();
            paid.forEach(t -> payers.add(str(t, "payer", str(t, "orderNo", ""))));
            JsonObject data = new JsonObject();
            data.addProperty("collectTotalAmount", money(sum(paid)));
            data.addProperty("collectTotalCount", paid.size());
            data.addProperty("passagerCount", payers.size());
            return Reply.datagram(data);
        });

        // Home: the latest orders of the period, newest first.
        server.on("mer/trade/getLast5Order", r -> {
            List<JsonObject> rows = trades(r.merchantNo(), r.text("shopCodes"), start(r.text("startDateTime")), end(r.text("endDateTime")));
            JsonArray orders = new JsonArray();
            for (JsonObject t : rows.subList(0, Math.min(5, rows.size()))) {
                JsonObject o = new JsonObject();
                o.addProperty("orderId", str(t, "orderNo", ""));
                o.addProperty("orderAmount", t.get("amount").getAsDouble());
                o.addProperty("orderStatus", refund(t) ? 1 : t.get("orderStatus").getAsInt());
                o.addProperty("payType", refund(t) ? 2 : 1);
                o.addProperty("shopName", shopName(t));
                o.addProperty("sysDateTime", time(t).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
                o.addProperty("gatewayOrderNo", "G" + str(t, "orderNo", ""));
                o.addProperty("deviceName", deviceName(t));
                orders.add(o);
            }
            return Reply.datagram(orders);
        });

        // Home: the merchant's unread notices ("merNotices", readFlag 1 while unread): device ones
        // (noticeType 1) at the top level, settlement exceptions (2) and invoice ones (4) each in
        // their own part, with the day of the latest; the announcements the merchant hasn't read
        // (see "platformNoticeReads") as sysNotice.
        server.on("mer/notice/getMerNoticeUnReadCount", r -> {
            JsonObject data = unread(r.merchantNo(), "1");
            List<JsonObject> announcements = store.table("platformNotices").stream().filter(notice -> store.find(
                    "platformNoticeReads", "merchantNo", r.merchantNo(), "noticeId", str(notice, "id", "")) == null).toList();
            JsonObject sysNotice = new JsonObject();
            sysNotice.addProperty("noticeType", 3);
            sysNotice.addProperty("noticeCount", announcements.size());
            sysNotice.addProperty("createTimeStr", announcements.stream().map(notice -> str(notice, "create_date", "").substring(0, 10))
                    .max(Comparator.naturalOrder()).orElse(""));
            data.add("sysNotice", sysNotice);
            data.add("settleException", unread(r.merchantNo(), "2"));
            data.add("invoiceNotice", unread(r.merchantNo(), "4"));
            data.addProperty("unReadTotal", store.where("merNotices", "merchantNo", r.merchantNo()).stream()
                    .mapToInt(notice -> notice.get("readFlag").getAsInt()).sum());
            return Reply.datagram(data);
        });

        // Home: the merchant's service codes (S002 QR ordering open, S007 takes payments).
        server.on("mer/merAuth/getAuths", r -> {
            JsonObject merchant = store.find("merchants", "merchantNo", r.merchantNo());
            return Reply.datagram(merchant != null && merchant.has("auths") ? merchant.get("auths") : new JsonArray());
        });

        // Statistics tab: totals, the trend (two-hour sums in day mode, else per day), shops and pay
        // types of the period, compared with the period as long just before it; the settled amount
        // (paid less refunds and fees) and the coupons used in the period.
        server.on("mer/trade/tradeForm", r -> {
            LocalDateTime from = start(r.text("startDateTime"));
            LocalDateTime to = end(r.text("endDateTime"));
            String shops = r.text("shopCode").isEmpty() ? r.text("shopCodes") : r.text("shopCode");
            List<JsonObject> rows = trades(r.merchantNo(), shops, from, to);
            List<JsonObject> paid = paid(rows);
            long days = java.time.Duration.between(from, to).toDays() + 1;
            List<JsonObject> beforeRows = trades(r.merchantNo(), shops, from.minusDays(days), from.minusNanos(1));
            List<JsonObject> before = paid(beforeRows);
            BigDecimal amount = sum(paid);
            BigDecimal previous = sum(before);
            BigDecimal settled = net(rows).subtract(fees(paid));
            int couponCount = 0;
            BigDecimal couponFee = BigDecimal.ZERO;
            for (JsonObject take : store.where("couponTakes", "merchantNo", r.merchantNo())) {
                LocalDate day = LocalDate.now().minusDays(take.get("daysAgo").getAsInt());
                JsonObject coupon = store.find("coupons", "id", take.get("couponMateId").getAsString());
                if (take.get("used").getAsBoolean() && coupon != null && !day.isBefore(from.toLocalDate()) && !day.isAfter(to.toLocalDate())) {
                    couponCount++;
                    couponFee = couponFee.add(coupon.get("usedAmount").getAsBigDecimal());
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("tradeAmount", money(amount));
            data.addProperty("totalCount", paid.size());
            data.addProperty("tradeActualAmount", money(settled));
            data.addProperty("tradePerAmount", money(average(amount, paid.size())));
            data.addProperty("tradeAmountCompare", money(amount.subtract(previous)));
            data.addProperty("tradeCountCompare", paid.size() - before.size());
            data.addProperty("tradeActualAmountCompare", money(settled.subtract(net(beforeRows).subtract(fees(before)))));
            data.addProperty("tradePerAmountCompare", money(average(amount, paid.size()).subtract(average(previous, before.size()))));
            data.addProperty("couponFee", money(couponFee));
            data.addProperty("couponCount", couponCount);
            data.addProperty("ecnyActualAmt", "0.00");
            JsonArray line = new JsonArray();
            for (LocalDateTime[] point : points(r.text("type"), from, to)) {
                line.add(money(sum(within(paid, point))));
            }
            data.add("tradeList", line);
            JsonArray byShop = new JsonArray();
            for (JsonObject shop : store.where("shops", "merchantNo", r.merchantNo())) {
                JsonObject s = new JsonObject();
                s.addProperty("shopName", shop.get("shopName").getAsString());
                s.addProperty("totalAmount", sum(paid.stream().filter(t -> shop.get("shopCode").getAsString().equals(shopCode(t))).toList()).doubleValue());
                byShop.add(s);
            }
            data.add("shopTradeList", byShop);
            JsonArray byType = new JsonArray();
            for (String[] channel : CHANNELS) {
                List<JsonObject> of = paid.stream().filter(t -> channel[0].equals(str(t, "payType", ""))).toList();
                JsonObject c = new JsonObject();
                c.addProperty("tradeTypeName", channel[1]);
                c.addProperty("orderCount", of.size());
                c.addProperty("orderAmount", sum(of).doubleValue());
                byType.add(c);
            }
            data.add("tradeCategoryList", byType);
            return Reply.datagram(data);
        });

        // Statistics tab, customers: distinct payers of the period, new and old, compared with the
        // period as long just before it; their trend (the points of tradeForm's), one bar per period
        // of the kind shown (this one and the six before it, newest first) and each shop's payers.
        server.on("mer/trade/passengerForm", r -> {
            LocalDateTime from = start(r.text("startDateTime"));
            LocalDateTime to = end(r.text("endDateTime"));
            String shops = r.text("shopCode").isEmpty() ? r.text("shopCodes") : r.text("shopCode");
            List<JsonObject> paid = paid(trades(r.merchantNo(), shops, from, to));
            long days = java.time.Duration.between(from, to).toDays() + 1;
            JsonObject data = passengers(r.merchantNo(), shops, from, to);
            JsonObject before = passengers(r.merchantNo(), shops, from.minusDays(days), from.minusNanos(1));
            for (String kind : new String[]{"total", "new", "old"}) {
                data.addProperty(kind + "PassengerCompare", data.get(kind + "PassengerCount").getAsInt() - before.get(kind + "PassengerCount").getAsInt());
            }
            JsonArray line = new JsonArray();
            for (LocalDateTime[] point : points(r.text("type"), from, to)) {
                line.add(payers(within(paid, point)).size());
            }
            data.add("passengerList", line);
            JsonArray bars = new JsonArray();
            boolean months = "2".equals(r.text("type"));
            for (int i = 0; i < 7; i++) {
                LocalDateTime barFrom = months ? from.minusMonths(i) : from.minusDays(days * i);
                LocalDateTime barTo = months ? barFrom.plusMonths(1).minusNanos(1) : to.minusDays(days * i);
                JsonObject bar = passengers(r.merchantNo(), shops, barFrom, barTo);
                bar.addProperty("startDateTime", barFrom.format(DAY));
                bar.addProperty("endDateTime", barTo.format(DAY));
                bars.add(bar);
            }
            data.add("tendencyList", bars);
            JsonArray byShop = new JsonArray();
            for (JsonObject shop : store.where("shops", "merchantNo", r.merchantNo())) {
                JsonObject s = new JsonObject();
                s.addProperty("shopName", shop.get("shopName").getAsString());
                s.addProperty("passengerCount", payers(paid.stream().filter(t -> shop.get("shopCode").getAsString().equals(shopCode(t))).toList()).size());
                byShop.add(s);
            }
            data.add("shopPassengerList", byShop);
            return Reply.datagram(data);
        });

        // Daily totals of the period (all paid orders when no period is given), newest day first.
        server.on("mer/trade/queryTransTotalList", r -> {
            List<JsonObject> rows = filtered(r, start(r.text("startDateTime")), end(r.text("endDateTime")));
            Map<String, List<JsonObject>> byDay = new LinkedHashMap<>();
            for (JsonObject t : rows) {
                byDay.computeIfAbsent(time(t).format(DASH_DAY), d -> new ArrayList<>()).add(t);
            }
            List<JsonObject> days = new ArrayList<>();
            byDay.forEach((day, list) -> {
                JsonObject d = new JsonObject();
                d.addProperty("transDate", day);
                d.addProperty("totalCount", list.size());
                d.addProperty("totalAmount", money(net(list)));
                days.add(d);
            });
            JsonObject data = page(days, r);
            // The same path serves the record list (typed channel): a page of orders grouped by day.
            JsonObject grouped = new JsonObject();
            for (JsonObject t : QrOrderRoutes.slice(rows, r.number("pageNum", 1), r.number("pageSize", 10))) {
                String day = time(t).format(DASH_DAY);
                if (!grouped.has(day)) {
                    grouped.add(day, new JsonArray());
                }
                JsonObject row = recordRow(t);
                row.addProperty("total_trade_count", byDay.get(day).size());
                row.addProperty("order_total_actual_amount", money(net(byDay.get(day))));
                grouped.getAsJsonArray(day).add(row);
            }
            data.add("secordList", grouped);
            return Reply.datagram(data);
        });

        // The orders of one day, newest first, after the orderIdStart cursor.
        server.on("mer/trade/queryTransDayList", r -> {
            List<JsonObject> rows = filtered(r, start(r.text("startDateTime")), end(r.text("endDateTime")));
            List<JsonObject> list = new ArrayList<>();
            boolean past = r.text("orderIdStart").isEmpty();
            for (JsonObject t : rows) {
                if (past) {
                    list.add(listRow(t));
                }
                past |= str(t, "orderNo", "").equals(r.text("orderIdStart"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalCount", rows.size());
            data.add("dataList", Store.array(list.subList(0, Math.min(list.size(), r.number("pageSize", 10)))));
            return Reply.datagram(data);
        });

        // The filter popup: the merchant's devices by product category.
        server.on("mer/trade/getDeviceSortByProductCategory", r -> {
            Map<String, JsonArray> byCategory = new LinkedHashMap<>();
            for (JsonObject device : store.where("devices", "merchantNo", r.merchantNo())) {
                JsonObject d = new JsonObject();
                d.addProperty("sn", device.get("sn").getAsString());
                d.addProperty("deviceName", str(device, "device_name", ""));
                byCategory.computeIfAbsent(str(device, "product_category_name", ""), c -> new JsonArray()).add(d);
            }
            JsonArray data = new JsonArray();
            byCategory.forEach((name, devices) -> {
                JsonObject c = new JsonObject();
                c.addProperty("productCategoryName", name);
                c.add("deviceList", devices);
                data.add(c);
            });
            return Reply.datagram(data);
        });

        // One order (pay_type 1) or refund (pay_type 2) in full.
        server.on("mer/trade/merPayRecordDetails", r -> {
            JsonObject t = order(r.merchantNo(), r.text("order_id"));
            if (t == null) {
                return Reply.datagramError("3001", "交易不存在");
            }
            return Reply.datagram(detail(t));
        });

        // The paid order a refund came from.
        server.on("mer/trade/originPayRecordDetails", r -> {
            JsonObject t = order(r.merchantNo(), r.text("ori_order_id"));
            if (t == null) {
                return Reply.clearError("3001", "交易不存在");
            }
            JsonObject data = detail(t);
            JsonObject refund = null;
            for (JsonObject row : store.where("trades", "oriOrderNo", str(t, "orderNo", ""))) {
                refund = row;
            }
            data.addProperty("order_status", t.get("orderStatus").getAsInt());
            // The screen shows ori_order_id as the order number: the original order's own.
            data.addProperty("ori_order_id", str(t, "orderNo", ""));
            data.addProperty("refund_order_id", refund != null ? str(refund, "orderNo", "") : "");
            data.addProperty("refund_time", refund != null ? time(refund).format(TIME) : "");
            return Reply.clear(data);
        });

        // Refunds part or all of a paid order, after checking the management password.
        server.on("mer/other/refund", r -> {
            JsonObject t = order(r.merchantNo(), r.text("order_id"));
            JsonObject password = store.find("managerPasswords", "merchantNo", r.merchantNo());
            if (!r.params.has("refundAmt")) {
                // A QR order is refunded whole (no refundAmt): order_id is its oid.
                JsonObject qr = store.find("qrOrders", "oid", r.text("order_id"));
                if (qr == null || qr.get("orderStatus").getAsInt() == 4) {
                    return Reply.datagramError("3001", "交易不存在");
                }
                if (password == null || !password.get("password").getAsString().equals(r.text("manager_password"))) {
                    return Reply.datagramError("3002", "管理密码错误");
                }
                qr.addProperty("orderStatus", 4);
                return Reply.datagram(null);
            }
            if (t == null || refund(t)) {
                return Reply.datagramError("3001", "交易不存在");
            }
            if (password == null || !password.get("password").getAsString().equals(r.text("manager_password"))) {
                return Reply.datagramError("3002", "管理密码错误");
            }
            BigDecimal asked;
            try {
                asked = new BigDecimal(r.text("refundAmt")).setScale(2, RoundingMode.HALF_UP);
            } catch (NumberFormatException e) {
                return Reply.datagramError("3003", "退款金额有误");
            }
            if (asked.signum() <= 0 || asked.compareTo(refundable(t)) > 0) {
                return Reply.datagramError("3003", "退款金额不能大于可退交易金额");
            }
            JsonObject row = new JsonObject();
            row.addProperty("merchantNo", r.merchantNo());
            row.addProperty("orderNo", "R" + str(t, "orderNo", "") + "-" + store.where("trades", "oriOrderNo", str(t, "orderNo", "")).size());
            row.addProperty("kind", "refund");
            row.addProperty("oriOrderNo", str(t, "orderNo", ""));
            row.addProperty("amount", asked);
            row.addProperty("payType", str(t, "payType", ""));
            row.addProperty("orderStatus", 1);
            row.addProperty("daysAgo", 0);
            row.addProperty("time", LocalTime.now().withNano(0).toString());
            row.addProperty("shopCode", shopCode(t));
            row.addProperty("sn", str(t, "sn", ""));
            store.insert("trades", row);
            t.addProperty("refunded", new BigDecimal(str(t, "refunded", "0")).add(asked));
            t.addProperty("orderStatus", refundable(t).signum() == 0 ? 5 : 6);
            return Reply.datagram(null);
        });

        // My report: a day (sys_day yyyyMMdd) with the week up to it, a month (yyyyMM) with the
        // half year up to it, or a custom period.
        server.on("mer/trade/queryMerOrderDayTotalByDay", r -> {
            LocalDate day = LocalDate.parse(r.text("sys_day"), DAY);
            JsonObject data = report(r.merchantNo(), r.text("shop_code"), day.atStartOfDay(), day.atTime(LocalTime.MAX));
            JsonObject dates = new JsonObject();
            for (int i = 6; i >= 0; i--) {
                LocalDate d = day.minusDays(i);
                dates.addProperty(d.format(DAY), money(sum(paid(trades(r.merchantNo(), r.text("shop_code"), d.atStartOfDay(), d.atTime(LocalTime.MAX))))));
            }
            data.add("dates", dates);
            return Reply.clear(data);
        });
        server.on("mer/trade/queryMerOrderDayTotalByMonth", r -> {
            LocalDate month = LocalDate.parse(r.text("sys_day") + "01", DAY);
            JsonObject data = report(r.merchantNo(), r.text("shop_code"), month.atStartOfDay(), month.plusMonths(1).atStartOfDay().minusNanos(1));
            JsonObject dates = new JsonObject();
            for (int i = 5; i >= 0; i--) {
                LocalDate m = month.minusMonths(i);
                dates.addProperty(m.format(DateTimeFormatter.ofPattern("yyyyMM")),
                        money(sum(paid(trades(r.merchantNo(), r.text("shop_code"), m.atStartOfDay(), m.plusMonths(1).atStartOfDay().minusNanos(1))))));
            }
            data.add("dates", dates);
            return Reply.clear(data);
        });
        server.on("mer/orderRpt/customQuery", r -> Reply.clear(report(r.merchantNo(), r.text("shop_code"), start(r.text("startDateTime")), end(r.text("endDateTime")))));
        server.on("mer/shopManager/orderRpt/customQuery", r -> Reply.clear(report(r.merchantNo(), r.text("shop_no"), start(r.text("startDateTime")), end(r.text("endDateTime")))));

        // Admin home: today's takings of the admin's shop (all shops when none).
        server.on("mer/shopManager/currentOverview", r -> {
            LocalDate today = LocalDate.now();
            List<JsonObject> paid = paid(trades(r.merchantNo(), r.text("shop_no"), today.atStartOfDay(), today.atTime(LocalTime.MAX)));
            JsonObject data = new JsonObject();
            data.addProperty("orderAmt", sum(paid).doubleValue());
            data.addProperty("orderCount", paid.size());
            data.addProperty("collect_total_amount", sum(paid).doubleValue());
            data.addProperty("collect_total_count", paid.size());
            return Reply.clear(data);
        });

        // Settlement book: one row per day with trades, bookId being the day (yyyyMMdd).
        server.on("mer/accountbook/getDataList", r -> {
            LocalDateTime from = start(r.text("startDate"));
            LocalDateTime to = end(r.text("endDate"));
            Map<LocalDate, List<JsonObject>> byDay = new LinkedHashMap<>();
            for (JsonObject t : trades(r.merchantNo(), "", from, to)) {
                byDay.computeIfAbsent(time(t).toLocalDate(), d -> new ArrayList<>()).add(t);
            }
            List<JsonObject> books = new ArrayList<>();
            byDay.forEach((day, rows) -> books.add(book(day, rows, MoneyRoutes.withdrawals(store, r, day.toString(), day.toString()))));
            return Reply.datagram(page(books, r));
        });
        server.on("mer/accountbook/getTotal", r -> {
            List<JsonObject> rows = trades(r.merchantNo(), "", start(r.text("startDate")), end(r.text("endDate")));
            JsonObject data = new JsonObject();
            data.addProperty("totalIncomeAmt", net(rows).doubleValue());
            data.addProperty("totalCostAmt", fees(paid(rows)).doubleValue());
            return Reply.datagram(data);
        });
        server.on("mer/basic/getSettleType", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("settleType", settleTypes(r.merchantNo()));
            return Reply.datagram(data);
        });
        // A book day's payments, refunds or D0 payments.
        server.on("mer/accountbook/getPaymentDataList", r -> Reply.datagram(bookRows(r, t -> paid(List.of(t)).size() == 1)));
        server.on("mer/accountbook/getRefundDataList", r -> Reply.datagram(bookRows(r, HomeRoutes::refund)));
        server.on("mer/accountbook/getD0DataList", r -> Reply.datagram(bookRows(r, t -> paid(List.of(t)).size() == 1 && "D0".equals(settleType(t)))));
        // A book day's withdrawals; a row opens the withdrawal's detail by its number (tranlogId).
        server.on("mer/accountbook/getWithdrawDataList", r -> {
            String day = LocalDate.parse(r.text("bookId"), DAY).toString();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject w : MoneyRoutes.withdrawals(store, r, day, day)) {
                String card = str(w, "cardNo", "");
                JsonObject row = new JsonObject();
                row.add("tranlogId", w.get("settleTransNo"));
                row.add("txBankName", w.get("bankName"));
                row.addProperty("txCard", card.substring(Math.max(0, card.length() - 4)));
                row.add("amount", w.get("amount"));
                row.add("fee", w.get("fee"));
                row.add("tradeDate", w.get("createdAt"));
                list.add(row);
            }
            return Reply.datagram(page(list, r));
        });

        // Home: the merchant's banners; a picture kept with the seed (banners/<resourceImage>) is an address on this server.
        server.on("mer/dict/getBanners", r -> {
            JsonArray banners = new JsonArray();
            for (JsonObject banner : store.where("banners", "merchantNo", r.text("merchantNo"))) {
                JsonObject b = banner.deepCopy();
                if (!str(banner, "resourceImage", "").isEmpty()) {
                    b.addProperty("resourceImage", r.server.url() + "mer/dict/bannerImage?name=" + str(banner, "resourceImage", ""));
                }
                banners.add(b);
            }
            return Reply.datagram(banners);
        });
        // The admin home's carousel: the same banners as LunBoEntity rows, web links (is_native 0) in their order.
        server.on("mer/index/lunbo", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject banner : store.where("banners", "merchantNo", r.merchantNo())) {
                JsonObject row = new JsonObject();
                row.addProperty("luobo_image_url", str(banner, "resourceImage", "").isEmpty() ? ""
                        : r.server.url() + "mer/dict/bannerImage?name=" + str(banner, "resourceImage", ""));
                row.addProperty("jump_path", str(banner, "resourceUrl", ""));
                row.addProperty("is_native", 0);
                row.addProperty("native_path", "");
                row.addProperty("location_index", rows.size());
                rows.add(row);
            }
            return Reply.clear(rows);
        });
        // A banner's picture, a PNG kept with the seed (banners/<name>); none (404) for a name no banner has.
        server.on("mer/dict/bannerImage", r -> {
            try (java.io.InputStream png = store.find("banners", "resourceImage", r.text("name")) == null ? null
                    : HomeRoutes.class.getResourceAsStream("/merchantserver/banners/" + r.text("name"))) {
                return png == null ? null : png.readAllBytes();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });

        // Home: today's new QR orders (paid, not yet taken) of the merchant's QR stores.
        server.on("wop/shop/queryAddOrder", r -> {
            int count = 0;
            for (JsonObject qrStore : store.where("qrStores", "merchantNo", r.text("merchantNo"))) {
                for (JsonObject order : store.where("qrOrders", "storeId", qrStore.get("storeId").getAsString())) {
                    count += order.get("daysAgo").getAsInt() == 0 && order.get("orderStatus").getAsInt() == 1 ? 1 : 0;
                }
            }
            return Reply.datagram(count);
        });

        // Home (shop admins): whether a QR stall is linked to one of the admin's shops.
        server.on("wop/stall/queryStallExistRelated", r -> {
            String codes = "," + r.text("shopCodes") + ",";
            boolean related = false;
            for (JsonObject qrStore : store.table("qrStores")) {
                JsonObject shop = store.find("shops", "shopId", str(qrStore, "merStoreId", ""));
                related |= "1".equals(str(qrStore, "wopStallRelated", "")) && shop != null && codes.contains("," + shop.get("shopCode").getAsString() + ",");
            }
            return Reply.datagram(related);
        });

        // Home, voice tile: the merchant's latest speaker purchase, or none.
        server.on("merInvoice/getMerInvoiceRecord", r -> {
            JsonObject latest = null;
            for (JsonObject record : store.where("invoiceRecords", "merchantNo", r.merchantNo())) {
                latest = record;
            }
            if (latest == null) {
                return Reply.datagram(null);
            }
            JsonObject data = latest.deepCopy();
            boolean opened = "opened".equals(str(latest, "status", ""));
            data.addProperty("openStatus", opened ? "02" : "00");
            data.addProperty("tradeStatus", "00");
            JsonObject config = store.find("invoiceConfigs", "id", str(latest, "invoiceConfigId", ""));
            if (config != null && config.has("comboAmt")) {
                data.add("comboAmt", config.get("comboAmt"));
            }
            return Reply.datagram(data);
        });

        // Credit account entries: paid orders in (D), withdrawals out (W), newest first, with the
        // balance after each.
        server.on("mer/acct/merAcctDetail", r -> {
            List<JsonObject> entries = new ArrayList<>();
            for (JsonObject t : paid(trades(r.merchantNo(), "", start(""), end("")))) {
                entries.add(entry("D", "收款入账", t.get("amount").getAsBigDecimal(), fee(t), time(t)));
            }
            for (JsonObject w : store.where("withdrawals", "merchantNo", r.merchantNo())) {
                LocalDateTime at = LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(w.get("createdAt").getAsLong()), java.time.ZoneId.systemDefault());
                entries.add(entry("W", "提现", w.get("amount").getAsBigDecimal(), new BigDecimal(str(w, "fee", "0")), at));
            }
            entries.sort(Comparator.comparing(e -> e.get("translog_date").getAsString()));
            BigDecimal balance = BigDecimal.ZERO;
            for (JsonObject e : entries) {
                BigDecimal amount = e.get("translog_bill_amt").getAsBigDecimal();
                balance = "D".equals(e.get("dw_type").getAsString()) ? balance.add(amount) : balance.subtract(amount);
                e.addProperty("account_free_amt", money(balance));
            }
            java.util.Collections.reverse(entries);
            entries.removeIf(e -> !r.text("dw_type").isEmpty() && !r.text("dw_type").equals(e.get("dw_type").getAsString()));
            JsonObject data = page(entries, r);
            data.add("secordList", data.remove("dataList"));
            return Reply.clear(data);
        });

        // Activity rebate: the merchant's running rebate, what it has used computed from the fees
        // (B001) or the takings (A001) of paid orders since it began, up to its ceiling.
        server.on("mer/activity/getRebateInfo", r -> {
            JsonObject rebate = store.find("rebates", "merchantNo", r.merchantNo());
            if (rebate == null) {
                return Reply.datagram(null);
            }
            List<JsonObject> paid = paid(trades(r.merchantNo(), "", LocalDate.now().minusDays(rebate.get("sinceDays").getAsInt()).atStartOfDay(), end("")));
            BigDecimal used = "B001".equals(str(rebate, "rebateType", "")) ? fees(paid) : sum(paid).multiply(new BigDecimal("0.01"));
            used = used.min(rebate.get("rebateAmtHigh").getAsBigDecimal());
            JsonObject data = rebate.deepCopy();
            data.addProperty("useRebamt", money(used));
            return Reply.datagram(data);
        });

        // Sale records (product applications) of the merchant by status (operate 0 审核中, 1 未通过,
        // 2 已通过), ten per page (start is the page); asking for progress marks one queried.
        server.on("merApp/applyList", r -> {
            JsonArray content = new JsonArray();
            List<JsonObject> rows = store.where("saleApplies", "merchantNo", r.text("merAppId"));
            rows.removeIf(a -> !a.get("status").getAsString().equals(r.text("operate")));
            for (JsonObject a : QrOrderRoutes.slice(rows, r.number("start", 1), 10)) {
                JsonObject c = a.deepCopy();
                c.addProperty("applyDate", LocalDate.now().minusDays(a.get("daysAgo").getAsInt()).atTime(10, 0)
                        .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
                content.add(c);
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", "0");
            data.add("content", content);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("status", "0");
            reply.put("msg", "");
            reply.put("data", data);
            return reply;
        });
        server.on("merApp/updateApplyStatus", r -> {
            JsonObject apply = store.find("saleApplies", "applyId", r.text("applyId"));
            JsonObject data = new JsonObject();
            boolean ok = apply != null && apply.get("merchantNo").getAsString().equals(r.text("merAppId")) && "0".equals(str(apply, "queryFlag", ""));
            if (ok) {
                apply.addProperty("queryFlag", "9");
            }
            data.addProperty("status", ok ? "0" : "1");
            data.addProperty("msg", ok ? "" : "该申请无法查询进度");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("status", "0");
            reply.put("msg", "");
            reply.put("data", data);
            return reply;
        });

        // Daily receivables (T+0 every day pay): the paid takings of each of the last days.
        server.on("activity/getYanjiangList", r -> {
            JsonArray days = new JsonArray();
            for (int i = 0; i < 7; i++) {
                LocalDate d = LocalDate.now().minusDays(i);
                JsonObject day = new JsonObject();
                day.addProperty("day", d.format(DASH_DAY));
                day.addProperty("amount", money(sum(paid(trades(r.merchantNo(), "", d.atStartOfDay(), d.atTime(LocalTime.MAX))))));
                days.add(day);
            }
            return Reply.datagram(days);
        });
    }

    /** The merchant's unread notices of the type: their count and the day of the latest. */
    JsonObject unread(String merchantNo, String type) {
        int count = 0;
        long latest = 0;
        for (JsonObject notice : store.where("merNotices", "merchantNo", merchantNo)) {
            if (type.equals(str(notice, "noticeType", "")) && notice.get("readFlag").getAsInt() == 1) {
                count++;
                latest = Math.max(latest, notice.get("createTime").getAsLong());
            }
        }
        JsonObject unread = new JsonObject();
        unread.addProperty("noticeType", Integer.parseInt(type));
        unread.addProperty("noticeCount", count);
        unread.addProperty("createTimeStr", count == 0 ? "" : LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(latest),
                java.time.ZoneId.systemDefault()).format(DASH_DAY));
        return unread;
    }

    static JsonObject entry(String type, String desc, BigDecimal amount, BigDecimal fee, LocalDateTime at) {
        JsonObject e = new JsonObject();
        e.addProperty("dw_type", type);
        e.addProperty("trade_category_desc", desc);
        e.addProperty("translog_bill_amt", money(amount));
        e.addProperty("translog_bill_fee", money(fee));
        e.addProperty("translog_amt", money(amount.subtract(fee)));
        e.addProperty("translog_date", at.format(TIME));
        return e;
    }

    /** A book day (IncomeExpenditureBean row): income less refunds, fees as cost, and the day's withdrawals. */
    JsonObject book(LocalDate day, List<JsonObject> rows, List<JsonObject> withdrawals) {
        List<JsonObject> paid = paid(rows);
        JsonObject detail = new JsonObject();
        detail.addProperty("incomeAmt", sum(paid).doubleValue());
        detail.addProperty("incomeFee", fees(paid).doubleValue());
        detail.addProperty("refundAmt", sum(paid).subtract(net(rows)).doubleValue());
        detail.addProperty("settleAmt", net(rows).subtract(fees(paid)).doubleValue());
        detail.addProperty("fee", fees(paid).doubleValue());
        detail.addProperty("d0Amt", sum(paid.stream().filter(t -> "D0".equals(settleType(t))).toList()).doubleValue());
        BigDecimal withdrawFees = BigDecimal.ZERO;
        for (JsonObject w : withdrawals) {
            withdrawFees = withdrawFees.add(w.get("fee").getAsBigDecimal());
        }
        detail.addProperty("withdrawAmt", sum(withdrawals).doubleValue());
        detail.addProperty("withdrawActualAmt", sum(withdrawals).subtract(withdrawFees).doubleValue());
        JsonObject book = new JsonObject();
        book.addProperty("bookId", Integer.parseInt(day.format(DAY)));
        book.addProperty("billDay", day.format(DAY));
        book.addProperty("incomeAmt", net(rows).doubleValue());
        book.addProperty("costAmt", fees(paid).doubleValue());
        book.addProperty("settleType", settleTypes(rows.get(0).get("merchantNo").getAsString()));
        book.add("detailData", detail);
        return book;
    }

    JsonObject bookRows(Request r, Predicate<JsonObject> kind) {
        LocalDate day = LocalDate.parse(r.text("bookId"), DAY);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : trades(r.merchantNo(), "", day.atStartOfDay(), day.atTime(LocalTime.MAX))) {
            if (kind.test(t)) {
                list.add(listRow(t));
            }
        }
        return page(list, r);
    }

    static BigDecimal fees(List<JsonObject> paid) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject t : paid) {
            total = total.add(fee(t));
        }
        return total;
    }

    /** A report of the period (DayReportEntity): totals, settled amount and one row per channel. */
    JsonObject report(String merchantNo, String shopCode, LocalDateTime from, LocalDateTime to) {
        List<JsonObject> rows = trades(merchantNo, shopCode, from, to);
        List<JsonObject> paid = paid(rows);
        BigDecimal fees = fees(paid);
        JsonObject data = new JsonObject();
        data.addProperty("totalAmount", money(sum(paid)));
        data.addProperty("totalCount", String.valueOf(paid.size()));
        data.addProperty("totalSettleAmount", money(net(rows).subtract(fees)));
        JsonArray list = new JsonArray();
        for (String[] channel : CHANNELS) {
            List<JsonObject> of = paid.stream().filter(t -> channel[0].equals(str(t, "payType", ""))).toList();
            JsonObject c = new JsonObject();
            c.addProperty("trade_type_name", channel[1]);
            c.addProperty("order_count", String.valueOf(of.size()));
            c.addProperty("order_amount", money(sum(of)));
            list.add(c);
        }
        data.add("list", list);
        return data;
    }

    // ---- trades

    /** The merchant's trades between the times (inclusive), in the shops named (all when empty), newest first. */
    List<JsonObject> trades(String merchantNo, String shopCodes, LocalDateTime from, LocalDateTime to) {
        String codes = "," + shopCodes.replaceAll("[\\[\\]\" ]", "") + ",";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : store.where("trades", "merchantNo", merchantNo)) {
            LocalDateTime at = time(t);
            if (!at.isBefore(from) && !at.isAfter(to) && (codes.equals(",,") || codes.contains("," + shopCode(t) + ","))) {
                rows.add(t);
            }
        }
        rows.sort(Comparator.comparing(HomeRoutes::time).reversed());
        return rows;
    }

    /**
     * The trades a list request asks for: the merchants picked (the boss's merchantNos, comma-joined)
     * or else the session's, then period, shop, channel, status, device, settlement type (see
     * settleType), coupon (useCoupon 00: the row names its couponId) and operator filters; newest first.
     */
    List<JsonObject> filtered(Request r, LocalDateTime from, LocalDateTime to) {
        String shops = r.text("shop_code").isEmpty() ? r.text("shopCodes") : r.text("shop_code");
        List<JsonObject> all = new ArrayList<>();
        for (String merchantNo : (r.text("merchantNos").isEmpty() ? r.merchantNo() : r.text("merchantNos")).split(",")) {
            all.addAll(trades(merchantNo, shops, from, to));
        }
        all.sort(Comparator.comparing(HomeRoutes::time).reversed());
        // The filter popup's codes: CONSUME is a bank card payment, several devices come comma-joined.
        String channel = r.text("trade_type").equals("CONSUME") ? "CARD" : r.text("trade_type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : all) {
            boolean ok = (channel.isEmpty() || channel.equals(str(t, "payType", "")))
                    && (r.text("order_status").isEmpty() || hasStatus(t, r.text("order_status")))
                    && (r.text("sn").isEmpty() || ("," + r.text("sn") + ",").contains("," + str(t, "sn", "") + ","))
                    && (r.text("settle_type").isEmpty() || r.text("settle_type").equals(settleType(t)))
                    && (r.text("useCoupon").isEmpty() || !str(t, "couponId", "").isEmpty())
                    && (r.text("operater_no").isEmpty() || r.text("operater_no").equals(str(t, "operator", "")));
            if (ok && (refund(t) || t.get("orderStatus").getAsInt() != 2)) {
                rows.add(t);
            }
        }
        return rows;
    }

    /** Whether the row has the filter popup's status: 00 paid, 02 failed, 03 a refund. */
    static boolean hasStatus(JsonObject t, String code) {
        return switch (code) {
            case "00" -> paid(List.of(t)).size() == 1;
            case "02" -> !refund(t) && t.get("orderStatus").getAsInt() == 3;
            case "03" -> refund(t);
            default -> false;
        };
    }

    /** The points of a trend: the day's twelve two-hours in day mode ("0"), else each day (62 at most). */
    static List<LocalDateTime[]> points(String type, LocalDateTime from, LocalDateTime to) {
        List<LocalDateTime[]> points = new ArrayList<>();
        if ("0".equals(type)) {
            for (int i = 0; i < 12; i++) {
                LocalDateTime at = from.toLocalDate().atStartOfDay().plusHours(2 * i);
                points.add(new LocalDateTime[]{at, at.plusHours(2).minusNanos(1)});
            }
            return points;
        }
        for (LocalDate d = from.toLocalDate(); !d.isAfter(to.toLocalDate()) && points.size() < 62; d = d.plusDays(1)) {
            points.add(new LocalDateTime[]{d.atStartOfDay(), d.atTime(LocalTime.MAX)});
        }
        return points;
    }

    /** The rows of the span {from, to} (inclusive). */
    static List<JsonObject> within(List<JsonObject> rows, LocalDateTime[] span) {
        return rows.stream().filter(t -> !time(t).isBefore(span[0]) && !time(t).isAfter(span[1])).toList();
    }

    /** The distinct payers of the orders (one without a payer stands for itself). */
    static Set<String> payers(List<JsonObject> paid) {
        Set<String> payers = new HashSet<>();
        paid.forEach(t -> payers.add(str(t, "payer", str(t, "orderNo", ""))));
        return payers;
    }

    /** The payers of the period in the shops: all, new, and old (paid there before the period). */
    JsonObject passengers(String merchantNo, String shops, LocalDateTime from, LocalDateTime to) {
        Set<String> payers = payers(paid(trades(merchantNo, shops, from, to)));
        JsonObject counts = new JsonObject();
        counts.addProperty("totalPassengerCount", payers.size());
        payers.retainAll(payers(paid(trades(merchantNo, shops, LocalDateTime.MIN, from.minusNanos(1)))));
        counts.addProperty("newPassengerCount", counts.get("totalPassengerCount").getAsInt() - payers.size());
        counts.addProperty("oldPassengerCount", payers.size());
        return counts;
    }

    /** Paid orders (refunded ones were paid too); refunds are not orders. */
    static List<JsonObject> paid(List<JsonObject> rows) {
        List<JsonObject> paid = new ArrayList<>();
        for (JsonObject t : rows) {
            int status = t.get("orderStatus").getAsInt();
            if (!refund(t) && (status == 1 || status == 5 || status == 6)) {
                paid.add(t);
            }
        }
        return paid;
    }

    static boolean refund(JsonObject t) {
        return "refund".equals(str(t, "kind", ""));
    }

    static BigDecimal sum(List<JsonObject> rows) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject t : rows) {
            total = total.add(t.get("amount").getAsBigDecimal());
        }
        return total;
    }

    /** Paid amounts less refunds. */
    static BigDecimal net(List<JsonObject> rows) {
        BigDecimal total = sum(paid(rows));
        for (JsonObject t : rows) {
            if (refund(t)) {
                total = total.subtract(t.get("amount").getAsBigDecimal());
            }
        }
        return total;
    }

    static BigDecimal average(BigDecimal amount, int count) {
        return count == 0 ? BigDecimal.ZERO : amount.divide(BigDecimal.valueOf(count), 2, RoundingMode.HALF_UP);
    }

    static BigDecimal refundable(JsonObject t) {
        return t.get("amount").getAsBigDecimal().subtract(new BigDecimal(str(t, "refunded", "0")));
    }

    static BigDecimal fee(JsonObject t) {
        return t.get("amount").getAsBigDecimal().multiply(new BigDecimal("0.0038")).setScale(2, RoundingMode.HALF_UP);
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static LocalDateTime time(JsonObject t) {
        LocalTime at = LocalTime.parse(str(t, "time", "10:00:00"));
        return LocalDate.now().minusDays(t.get("daysAgo").getAsInt()).atTime(at);
    }

    JsonObject order(String merchantNo, String orderNo) {
        return store.find("trades", "orderNo", orderNo, "merchantNo", merchantNo);
    }

    String shopCode(JsonObject t) {
        if (t.has("shopCode")) {
            return t.get("shopCode").getAsString();
        }
        List<JsonObject> shops = store.where("shops", "merchantNo", t.get("merchantNo").getAsString());
        return shops.isEmpty() ? "" : shops.get(0).get("shopCode").getAsString();
    }

    String shopName(JsonObject t) {
        JsonObject shop = ShopRoutes.shopByCode(store, t.get("merchantNo").getAsString(), shopCode(t));
        return shop == null ? "" : shop.get("shopName").getAsString();
    }

    String deviceName(JsonObject t) {
        JsonObject device = store.find("devices", "sn", str(t, "sn", ""));
        return device == null ? "" : str(device, "device_name", "");
    }

    /** The kinds the merchant settles by: D1 alone for tagSettle "1", else T1 and D0 (as the filter offers them). */
    String settleTypes(String merchantNo) {
        JsonObject merchant = store.find("merchants", "merchantNo", merchantNo);
        return merchant != null && "1".equals(Store.text(merchant, "tagSettle")) ? "D1" : "T1,D0";
    }

    /** A trade's settlement type: its row's settleType, else its merchant's first kind (D1 or T1). */
    String settleType(JsonObject t) {
        return str(t, "settleType", settleTypes(t.get("merchantNo").getAsString()).split(",")[0]);
    }

    static String channelName(String channel) {
        for (String[] c : CHANNELS) {
            if (c[0].equals(channel)) {
                return c[1];
            }
        }
        return channel;
    }

    /** A row of the day list (TransListEntity). */
    JsonObject listRow(JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", str(t, "orderNo", ""));
        o.addProperty("merchantNo", t.get("merchantNo").getAsString());
        o.addProperty("orderAmount", t.get("amount").getAsDouble());
        o.addProperty("orderStatus", refund(t) ? 1 : t.get("orderStatus").getAsInt());
        o.addProperty("payType", refund(t) ? 2 : 1);
        o.addProperty("sysDay", time(t).format(DAY));
        o.addProperty("sysTradeTime", time(t).format(TIME));
        o.addProperty("shopName", shopName(t));
        o.addProperty("deviceNo", str(t, "sn", ""));
        o.addProperty("deviceName", deviceName(t));
        o.addProperty("tradeType", str(t, "payType", ""));
        o.addProperty("tradeTypeName", channelName(str(t, "payType", "")));
        o.addProperty("gatewayOrderNo", "G" + str(t, "orderNo", ""));
        o.addProperty("allowWithdraw", refund(t) ? 0 : 1);
        o.addProperty("couponId", str(t, "couponId", ""));
        return o;
    }

    /** A row of the record list (RecordItemBean). */
    JsonObject recordRow(JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("order_id", str(t, "orderNo", ""));
        o.addProperty("order_amount", money(t.get("amount").getAsBigDecimal()));
        o.addProperty("order_status", refund(t) ? "1" : t.get("orderStatus").getAsString());
        o.addProperty("pay_type", refund(t) ? "2" : "1");
        o.addProperty("shop_name", shopName(t));
        o.addProperty("trade_type", str(t, "payType", ""));
        o.addProperty("trade_type_name", channelName(str(t, "payType", "")));
        o.addProperty("trade_time", time(t).format(TIME));
        o.addProperty("device_name", deviceName(t));
        return o;
    }

    /** An order or refund in full (RecordDetailEntity / OrginTradDetailEntity). */
    JsonObject detail(JsonObject t) {
        JsonObject device = store.find("devices", "sn", str(t, "sn", ""));
        JsonObject d = new JsonObject();
        d.addProperty("order_id", str(t, "orderNo", ""));
        d.addProperty("ori_order_id", str(t, "oriOrderNo", ""));
        d.addProperty("shop_name", shopName(t));
        d.addProperty("sn", str(t, "sn", ""));
        d.addProperty("product_category", device == null ? "" : str(device, "product_category", ""));
        d.addProperty("device_name", device == null ? "" : str(device, "device_name", ""));
        d.addProperty("device_mode", device == null ? "" : str(device, "device_mode", ""));
        d.addProperty("order_status", refund(t) ? "1" : t.get("orderStatus").getAsString());
        d.addProperty("order_amount", money(t.get("amount").getAsBigDecimal()));
        d.addProperty("order_fee", money(fee(t)));
        d.addProperty("order_actual_amount", money(t.get("amount").getAsBigDecimal().subtract(fee(t))));
        d.addProperty("refundQuota", money(refundable(t)));
        // The refund entry shows for a paid order that still has an amount to refund.
        int status = t.get("orderStatus").getAsInt();
        d.addProperty("refund_flag", !refund(t) && (status == 1 || status == 6) ? 0 : 1);
        d.addProperty("settle_type", settleType(t));
        d.addProperty("trade_time", time(t).format(TIME));
        d.addProperty("trade_type", str(t, "payType", ""));
        d.addProperty("trade_type_name", channelName(str(t, "payType", "")));
        d.addProperty("gateway_order_no", "G" + str(t, "orderNo", ""));
        d.addProperty("top_gateway_order_no", "U" + str(t, "orderNo", ""));
        d.addProperty("operater_no", str(t, "operator", ""));
        d.addProperty("goods_description", "");
        return d;
    }

    // ---- helpers

    static String str(JsonObject o, String field, String fallback) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    /** A period's start: "yyyyMMdd[ HH:mm[:ss]]" or "yyyy-MM-dd[ ...]"; no date reaches back a year. */
    static LocalDateTime start(String text) {
        LocalDateTime at = parse(text, false);
        return at != null ? at : LocalDate.now().minusYears(1).atStartOfDay();
    }

    /** A period's end; a date alone ends at the end of that day; none is now's day end. */
    static LocalDateTime end(String text) {
        LocalDateTime at = parse(text, true);
        return at != null ? at : LocalDate.now().atTime(LocalTime.MAX);
    }

    private static LocalDateTime parse(String text, boolean end) {
        String t = text.replace("-", "").trim();
        if (t.length() < 8) {
            return null;
        }
        LocalDate day = LocalDate.parse(t.substring(0, 8), DAY);
        if (t.length() < 13) {
            return end ? day.atTime(LocalTime.MAX) : day.atStartOfDay();
        }
        LocalTime at = LocalTime.parse(t.substring(9).trim().length() == 5 ? t.substring(9).trim() : t.substring(9).trim().substring(0, 8));
        return day.atTime(end && at.getSecond() == 0 ? at.withSecond(59) : at);
    }

    /** One page (pageNum, pageSize) of the rows as {totalCount, dataList}. */
    static JsonObject page(List<JsonObject> rows, Request r) {
        return NoticeRoutes.page(rows, r, "dataList", "totalCount");
    }
}
