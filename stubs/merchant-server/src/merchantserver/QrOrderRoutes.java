// Part of the merchant backend stand-in: QR ordering (扫码点单), the wop/ paths of the QR ordering
// screens: stores and stalls, store settings, delivery and self pickup, goods, categories, units
// and specs, tables and areas, receipt printers, orders and the business figures; and the menu
// server's recipe menu (menu/menuInfo).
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables: qrStores (a merchant's QR stores, level 1 the main store and level 2 its stalls, each
 * with its settings, business hours and delivery settings), qrCategories, qrProducts, qrUnits,
 * qrSpecs, qrBoardAreas, qrBoards, qrPrinters, qrPrintFirms and qrPrinterCatalog (the printers a
 * scanned sn names), qrPrintItems (the default receipt items), qrPrintJobs and qrOrders. Rows are
 * keyed by storeId; everything listed back is what the app posted or the seed holds.
 */
public class QrOrderRoutes implements MerchantServer.Routes {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Order statuses counted as paid takings: paid, taken, to pick up or deliver, finished. */
    static final List<Integer> PAID = List.of(1, 5, 7, 8);
    static final int REFUNDED = 4;
    /** Store fields the store settings screens may change. */
    static final List<String> STORE_FIELDS = List.of("storeBusinessStatus", "orderType", "checkType", "storeMobile",
            "storeFixed", "storeBusinessAddress", "storeImage", "storeNotice", "preOrder", "cleanType");

    private Store store;

    @Override
    public void register(MerchantServer server) {
        store = server.store;

        // ---- stores and stalls ----
        server.on("wop/store/stall/manage", r -> {
            List<JsonObject> rows = new ArrayList<>(store.where("qrStores", "merchantNo", r.text("merchantNo")));
            rows.sort(Comparator.comparingInt((JsonObject o) -> num(o, "level")).thenComparingInt(o -> num(o, "storeId")));
            return Reply.datagram(Store.array(slice(rows, r.number("pageIndex", 1), r.number("pageSize", 10))));
        });

        server.on("wop/store/stall/create", r -> {
            JsonObject main = qrStore(r.text("storeId"));
            if (main == null || num(main, "level") != 1 || !r.text("merchantNo").equals(main.get("merchantNo").getAsString())) {
                return Reply.datagramError("6001", "总店不存在");
            }
            JsonObject shop = ShopRoutes.shopById(store, r.text("merchantNo"), r.text("merShopId"));
            if (shop == null) {
                return Reply.datagramError("6002", "门店不存在");
            }
            if (stallNamed(r.text("merchantNo"), r.text("storeName")) != null) {
                return Reply.datagramError("6003", "档口名称已存在");
            }
            JsonObject stall = main.deepCopy();
            int id = nextId("qrStores", "storeId");
            stall.addProperty("storeId", id);
            stall.addProperty("wopShopId", id);
            stall.addProperty("level", 2);
            stall.addProperty("stall", 1);
            stall.addProperty("storeName", r.text("storeName"));
            stall.addProperty("wopStallRelated", r.number("wopStallRelated", 0));
            stall.addProperty("merStoreId", shop.get("shopId").getAsInt());
            stall.addProperty("shopName", shop.get("shopName").getAsString());
            store.insert("qrStores", stall);
            return Reply.datagram(null);
        });

        // Opens or closes a stall (stall 1/0), or renames it (storeName).
        server.on("wop/store/open/stall", r -> {
            JsonObject s = qrStore(r.text("storeId"));
            if (s == null) {
                return Reply.datagramError("6004", "档口不存在");
            }
            if (!r.text("storeName").isEmpty()) {
                JsonObject other = stallNamed(s.get("merchantNo").getAsString(), r.text("storeName"));
                if (other != null && other != s) {
                    return Reply.datagramError("6003", "档口名称已存在");
                }
                s.addProperty("storeName", r.text("storeName"));
            } else {
                s.addProperty("stall", r.number("stall", 0));
            }
            return Reply.datagram(null);
        });

        server.on("wop/store/query", r -> {
            JsonObject s = qrStore(r.text("storeId"));
            return s == null ? Reply.datagramError("6004", "门店不存在") : Reply.datagram(s);
        });

        server.on("wop/store/modify", r -> {
            JsonObject s = qrStore(r.text("storeId"));
            if (s == null) {
                return Reply.datagramError("6004", "门店不存在");
            }
            for (String field : STORE_FIELDS) {
                if (r.params.has(field)) {
                    s.add(field, r.params.get(field));
                }
            }
            return Reply.datagram(null);
        });

        // The store's take-out page: its name, address and the code customers scan.
        server.on("wop/store/query/wl", r -> {
            JsonObject s = qrStore(r.text("storeId"));
            if (s == null) {
                return Reply.datagramError("6004", "门店不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("sn", r.server.url() + "qrorder/takeout?storeId=" + s.get("storeId").getAsString());
            data.add("storeName", s.get("storeName"));
            data.add("storeBusinessAddress", s.get("storeBusinessAddress"));
            return Reply.datagram(data);
        });

        server.on("wop/store/selAllTimeByMerchantNo", r -> {
            JsonObject s = qrStore(r.text("storeId"));
            return s == null ? Reply.datagramError("6004", "门店不存在") : Reply.datagram(s.get("times"));
        });

        server.on("wop/store/addOrModpenTime", r -> {
            JsonObject s = qrStore(r.text("storeId"));
            if (s == null) {
                return Reply.datagramError("6004", "门店不存在");
            }
            JsonArray times = r.params.has("merchantExtVOList") ? r.params.getAsJsonArray("merchantExtVOList") : new JsonArray();
            for (JsonElement t : times) {
                JsonObject o = t.getAsJsonObject();
                if (minutes(o, "hourStart", "minStart") >= minutes(o, "hourEnd", "minEnd")) {
                    return Reply.datagramError("6005", "营业时段的结束时间需晚于开始时间");
                }
            }
            s.add("times", times);
            return Reply.datagram(null);
        });

        server.on("wop/store/jpush/close", r -> {
            JsonObject s = qrStore(r.text("storeId"));
            if (s == null) {
                return Reply.datagramError("6004", "门店不存在");
            }
            s.addProperty("jpush", 0);
            return Reply.datagram(null);
        });

        // ---- delivery and self pickup ----
        server.on("wop/delivery/query", r -> {
            JsonObject s = qrStore(r.text("storeId"));
            return s == null ? Reply.datagramError("6004", "门店不存在") : Reply.datagram(s);
        });

        server.on("wop/delivery/create", r -> {
            JsonObject s = qrStore(r.text("storeId"));
            if (s == null) {
                return Reply.datagramError("6004", "门店不存在");
            }
            for (String field : List.of("deliveryModel", "deliveryArea", "packingFee", "deliveryFee", "deliveryAmount",
                    "offline", "targetDate", "selfPackingFee")) {
                if (r.params.has(field) && !r.params.get(field).isJsonNull()) {
                    s.add(field, r.params.get(field));
                }
            }
            return Reply.datagram(null);
        });

        // ---- business figures ----
        // One store (totalType 1 or none) or all of the merchant's (totalType 2), for the day or week
        // that starts at date or the month of date (unit d, w, m); today without a date.
        server.on("wop/stats/orderStat", r -> {
            List<JsonObject> orders = "2".equals(r.text("totalType"))
                    ? merchantOrders(r.text("merchantNo")) : store.where("qrOrders", "storeId", r.text("storeId"));
            LocalDateTime[] period = period(r.text("date"), r.text("unit"));
            BigDecimal paid = BigDecimal.ZERO;
            BigDecimal refunded = BigDecimal.ZERO;
            int paidCount = 0;
            int refundCount = 0;
            Map<String, Integer> sold = new LinkedHashMap<>();
            for (JsonObject o : orders) {
                if (!within(o, period)) {
                    continue;
                }
                if (PAID.contains(num(o, "orderStatus"))) {
                    paid = paid.add(o.get("orderAmountBase").getAsBigDecimal());
                    paidCount++;
                    for (JsonElement item : o.getAsJsonArray("orderItemList")) {
                        JsonObject i = item.getAsJsonObject();
                        sold.merge(i.get("productName").getAsString(), num(i, "productNum"), Integer::sum);
                    }
                } else if (num(o, "orderStatus") == REFUNDED) {
                    refunded = refunded.add(o.get("orderAmountBase").getAsBigDecimal());
                    refundCount++;
                }
            }
            JsonArray hot = new JsonArray();
            sold.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(10).forEach(e -> {
                JsonObject h = new JsonObject();
                h.addProperty("productName", e.getKey());
                h.addProperty("num", e.getValue());
                hot.add(h);
            });
            JsonObject data = new JsonObject();
            data.addProperty("sucAmount", paid);
            data.addProperty("sucNum", paidCount);
            data.addProperty("refundAmount", refunded);
            data.addProperty("refundNum", refundCount);
            data.add("hotSaleList", hot);
            return Reply.datagram(data);
        });

        // The paid takings of each of the merchant's stores in the period, the highest first.
        server.on("wop/order/orderSummary", r -> {
            LocalDateTime[] period = period(r.text("date"), r.text("unit"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject s : store.where("qrStores", "merchantNo", r.text("merchantNo"))) {
                BigDecimal amount = BigDecimal.ZERO;
                int count = 0;
                for (JsonObject o : store.where("qrOrders", "storeId", s.get("storeId").getAsString())) {
                    if (within(o, period) && PAID.contains(num(o, "orderStatus"))) {
                        amount = amount.add(o.get("orderAmountBase").getAsBigDecimal());
                        count++;
                    }
                }
                JsonObject row = new JsonObject();
                row.add("storeName", s.get("storeName"));
                row.addProperty("totalCount", count);
                row.addProperty("totalAmountBase", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
                rows.add(row);
            }
            rows.sort((a, b) -> b.get("totalAmountBase").getAsBigDecimal().compareTo(a.get("totalAmountBase").getAsBigDecimal()));
            return Reply.datagram(Store.array(rows));
        });

        // ---- orders ----
        // The store's orders of one status in the time range, optionally of one category and
        // matching a table or order number, newest first.
        server.on("wop/order/store/page/query", r -> {
            LocalDateTime from = r.text("startDateTime").isEmpty() ? LocalDateTime.MIN : LocalDateTime.parse(r.text("startDateTime"), TIME);
            LocalDateTime to = r.text("endDateTime").isEmpty() ? LocalDateTime.MAX : LocalDateTime.parse(r.text("endDateTime"), TIME);
            String key = r.text("boardNo");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : store.where("qrOrders", "storeId", r.text("storeId"))) {
                LocalDateTime at = created(o);
                if (!o.get("orderStatus").getAsString().equals(r.text("orderType"))
                        || (!r.text("orderCategory").isEmpty() && !o.get("orderCategory").getAsString().equals(r.text("orderCategory")))
                        || at.isBefore(from) || at.isAfter(to)
                        || (!key.isEmpty() && !o.get("boardNo").getAsString().contains(key) && !o.get("bizNo").getAsString().contains(key))) {
                    continue;
                }
                JsonObject row = o.deepCopy();
                row.addProperty("createTime", at.format(TIME));
                rows.add(row);
            }
            rows.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            return Reply.datagram(page(rows, r));
        });

        server.on("wop/order/updateOrderStatus", r -> {
            JsonObject o = order(r.text("storeId"), r.text("orderId"));
            if (o == null) {
                return Reply.datagramError("6101", "订单不存在");
            }
            o.addProperty("orderStatus", r.number("OrderStatus", num(o, "orderStatus")));
            return Reply.datagram(null);
        });

        // A printer of the store that prints this kind of receipt (route A both, M making, C bill)
        // gets the job.
        server.on("wop/order/print", r -> {
            JsonObject o = order(r.text("storeId"), r.text("orderId"));
            if (o == null) {
                return Reply.datagramError("6101", "订单不存在");
            }
            for (JsonObject p : store.where("qrPrinters", "storeId", r.text("storeId"))) {
                String route = p.has("sprtRoute") ? p.get("sprtRoute").getAsString() : "A";
                if ("A".equals(route) || route.equals(r.text("type"))) {
                    JsonObject job = new JsonObject();
                    job.add("storeId", o.get("storeId"));
                    job.add("orderId", o.get("orderId"));
                    job.addProperty("type", r.text("type"));
                    job.add("sn", p.get("sn"));
                    store.insert("qrPrintJobs", job);
                    return Reply.datagram(null);
                }
            }
            return Reply.datagramError("6102", "门店没有可打印该小票的打印机");
        });

        server.on("wop/order/push/takeMealRemind", r -> {
            for (JsonObject o : store.where("qrOrders", "storeId", r.text("storeId"))) {
                if (o.get("bizNo").getAsString().equals(r.text("bizNo"))) {
                    o.addProperty("notifyStatus", 1);
                    return Reply.datagram(null);
                }
            }
            return Reply.datagramError("6101", "订单不存在");
        });

        // Returned dishes: the order keeps the items listed, with their new counts, and its amount
        // follows.
        server.on("wop/order/orderItemBack", r -> {
            JsonObject o = null;
            for (JsonObject candidate : store.where("qrOrders", "orderId", r.text("orderId"))) {
                o = candidate;
            }
            if (o == null) {
                return Reply.datagramError("6101", "订单不存在");
            }
            JsonArray kept = new JsonArray();
            BigDecimal amount = BigDecimal.ZERO;
            for (JsonElement e : list(r, "orderItemList")) {
                JsonObject back = e.getAsJsonObject();
                for (JsonElement item : o.getAsJsonArray("orderItemList")) {
                    JsonObject i = item.getAsJsonObject();
                    if (i.get("orderItemId").getAsString().equals(back.get("orderItemId").getAsString())) {
                        int count = back.get("productNum").getAsInt();
                        if (count < 1 || count > num(i, "productNum")) {
                            return Reply.datagramError("6103", "退菜数量有误");
                        }
                        BigDecimal line = i.get("unitPrice").getAsBigDecimal().multiply(BigDecimal.valueOf(count));
                        i.addProperty("productNum", count);
                        i.addProperty("productPrice", line.setScale(2, RoundingMode.HALF_UP).toPlainString());
                        amount = amount.add(line);
                        kept.add(i);
                    }
                }
            }
            if (kept.size() == 0) {
                return Reply.datagramError("6104", "不支持全部退菜");
            }
            o.add("orderItemList", kept);
            o.addProperty("orderAmountBase", amount.setScale(2, RoundingMode.HALF_UP));
            return Reply.datagram(null);
        });

        // ---- goods ----
        // {category name: [goods]} in category order, the recommended goods first under "推荐";
        // a name filters the goods.
        server.on("wop/product/query", r -> {
            String name = r.text("productName");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : sorted("qrProducts", r.text("storeId"), "productPriority")) {
                if (name.isEmpty() || g.get("productName").getAsString().contains(name)) {
                    goods.add(product(g));
                }
            }
            JsonObject data = new JsonObject();
            JsonArray recommended = new JsonArray();
            goods.stream().filter(g -> num(g, "recommendProduct") == 1).forEach(recommended::add);
            if (recommended.size() > 0) {
                data.add("推荐", recommended);
            }
            for (JsonObject c : sorted("qrCategories", r.text("storeId"), "categoryPriority")) {
                JsonArray list = new JsonArray();
                goods.stream().filter(g -> g.get("categoryId").getAsString().equals(c.get("categoryId").getAsString())).forEach(list::add);
                if (name.isEmpty() || list.size() > 0) {
                    data.add(c.get("categoryName").getAsString(), list);
                }
            }
            return Reply.datagram(data);
        });

        server.on("wop/product/create", r -> saveProduct(r, null));
        server.on("wop/product/modify", r -> {
            JsonObject g = row("qrProducts", "productId", r.text("productId"), r.text("storeId"));
            return g == null ? Reply.datagramError("6201", "商品不存在") : saveProduct(r, g);
        });

        server.on("wop/product/delete", r -> {
            for (JsonElement id : list(r, "productIdList")) {
                store.remove("qrProducts", "productId", id.getAsString());
                store.remove("qrSpecs", "productId", id.getAsString());
            }
            return Reply.datagram(null);
        });

        // Each listed product gets the fields given with it (status, recommendation, category or
        // place in the order).
        server.on("wop/product/batch/modify", r -> {
            for (JsonElement e : list(r, "productList")) {
                JsonObject change = e.getAsJsonObject();
                JsonObject g = row("qrProducts", "productId", change.get("productId").getAsString(), r.text("storeId"));
                if (g == null) {
                    return Reply.datagramError("6201", "商品不存在");
                }
                if (change.has("categoryId") && category(r.text("storeId"), change.get("categoryId").getAsString()) == null) {
                    return Reply.datagramError("6202", "分类不存在");
                }
                for (String field : List.of("productStatus", "recommendProduct", "categoryId", "productPriority")) {
                    if (change.has(field)) {
                        g.add(field, change.get(field));
                    }
                }
            }
            return Reply.datagram(null);
        });

        // ---- categories ----
        server.on("wop/product/category/create", r -> {
            String name = r.text("categoryName").trim();
            if (name.isEmpty()) {
                return Reply.datagramError("6203", "请输入分类名称");
            }
            if (named("qrCategories", r.text("storeId"), "categoryName", name) != null) {
                return Reply.datagramError("6204", "分类名称已存在");
            }
            JsonObject c = new JsonObject();
            c.addProperty("storeId", Integer.parseInt(r.text("storeId")));
            c.addProperty("categoryId", nextId("qrCategories", "categoryId"));
            c.addProperty("categoryName", name);
            c.addProperty("categoryPriority", sorted("qrCategories", r.text("storeId"), "categoryPriority").size() + 1);
            store.insert("qrCategories", c);
            return Reply.datagram(null);
        });

        server.on("wop/product/category/batch/modify", r -> {
            for (JsonElement e : list(r, "productCategoryList")) {
                JsonObject change = e.getAsJsonObject();
                JsonObject c = category(r.text("storeId"), change.get("categoryId").getAsString());
                if (c == null) {
                    return Reply.datagramError("6202", "分类不存在");
                }
                if (change.has("categoryName")) {
                    JsonObject other = named("qrCategories", r.text("storeId"), "categoryName", change.get("categoryName").getAsString());
                    if (other != null && other != c) {
                        return Reply.datagramError("6204", "分类名称已存在");
                    }
                    c.add("categoryName", change.get("categoryName"));
                }
                if (change.has("categoryPriority")) {
                    c.add("categoryPriority", change.get("categoryPriority"));
                }
            }
            return Reply.datagram(null);
        });

        server.on("wop/product/category/page/query", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : sorted("qrCategories", r.text("storeId"), "categoryPriority")) {
                JsonObject row = c.deepCopy();
                row.addProperty("productNum", goodsOf(r.text("storeId"), c.get("categoryId").getAsString()));
                rows.add(row);
            }
            return Reply.datagram(page(rows, r));
        });

        server.on("wop/product/category/delete", r -> {
            for (JsonElement id : list(r, "categoryIdList")) {
                if (goodsOf(r.text("storeId"), id.getAsString()) > 0) {
                    return Reply.datagramError("6205", "分类下还有商品，不能删除");
                }
            }
            for (JsonElement id : list(r, "categoryIdList")) {
                store.remove("qrCategories", "categoryId", id.getAsString());
            }
            return Reply.datagram(null);
        });

        // ---- units ----
        server.on("wop/product/unit/create", r -> {
            String name = r.text("unitName").trim();
            if (named("qrUnits", r.text("storeId"), "unitName", name) != null) {
                return Reply.datagramError("6206", "单位已存在");
            }
            JsonObject u = new JsonObject();
            u.addProperty("storeId", Integer.parseInt(r.text("storeId")));
            u.addProperty("unitId", nextId("qrUnits", "unitId"));
            u.addProperty("unitName", name);
            store.insert("qrUnits", u);
            return Reply.datagram(null);
        });

        server.on("wop/product/unit/delete", r -> {
            for (JsonElement id : list(r, "unitIdList")) {
                store.remove("qrUnits", "unitId", id.getAsString());
            }
            return Reply.datagram(null);
        });

        server.on("wop/product/unit/page/query", r -> Reply.datagram(page(sorted("qrUnits", r.text("storeId"), "unitId"), r)));

        // ---- specs ----
        // {spec name: [options]} of a product.
        server.on("wop/product/specs/query", r -> {
            JsonObject data = new JsonObject();
            for (JsonObject s : store.where("qrSpecs", "productId", r.text("productId"))) {
                String type = s.get("specsTypeName").getAsString();
                if (!data.has(type)) {
                    data.add(type, new JsonArray());
                }
                data.getAsJsonArray(type).add(s);
            }
            return Reply.datagram(data);
        });

        server.on("wop/product/specs/create", r -> {
            for (JsonElement e : list(r, "productSpecsList")) {
                addSpec(e.getAsJsonObject());
            }
            return Reply.datagram(null);
        });

        server.on("wop/product/specs/delete", r -> {
            for (JsonElement id : list(r, "specsIdList")) {
                store.remove("qrSpecs", "specsId", id.getAsString());
            }
            return Reply.datagram(null);
        });

        // Options with a specsId are changed, the others added.
        server.on("wop/product/specs/batch/modify", r -> {
            for (JsonElement e : list(r, "productSpecsVOList")) {
                JsonObject spec = e.getAsJsonObject();
                JsonObject s = spec.has("specsId") ? store.find("qrSpecs", "specsId", spec.get("specsId").getAsString()) : null;
                if (s == null) {
                    addSpec(spec);
                } else {
                    for (String field : List.of("specsTypeName", "specsChoiceType", "specsDesc", "specsPrice")) {
                        if (spec.has(field)) {
                            s.add(field, spec.get(field));
                        }
                    }
                }
            }
            return Reply.datagram(null);
        });

        // ---- tables and areas ----
        server.on("wop/board/area/query", r -> Reply.datagram(Store.array(areas(boardStore(r)))));
        server.on("wop/board/area/page/query", r -> Reply.datagram(page(areas(boardStore(r)), r)));

        server.on("wop/board/area/create", r -> {
            for (JsonElement e : list(r, "list")) {
                JsonObject a = e.getAsJsonObject();
                String storeId = a.get("storeId").getAsString();
                if (named("qrBoardAreas", storeId, "boardAreaName", a.get("boardAreaName").getAsString()) != null) {
                    return Reply.datagramError("6301", "区域名称已存在");
                }
                JsonObject area = new JsonObject();
                area.addProperty("storeId", Integer.parseInt(storeId));
                area.addProperty("boardAreaId", nextId("qrBoardAreas", "boardAreaId"));
                area.add("boardAreaName", a.get("boardAreaName"));
                store.insert("qrBoardAreas", area);
            }
            return Reply.datagram(null);
        });

        server.on("wop/board/area/modify", r -> {
            for (JsonElement e : list(r, "list")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject area = row("qrBoardAreas", "boardAreaId", a.get("boardAreaId").getAsString(), a.get("storeId").getAsString());
                if (area == null) {
                    return Reply.datagramError("6302", "区域不存在");
                }
                JsonObject other = named("qrBoardAreas", a.get("storeId").getAsString(), "boardAreaName", a.get("boardAreaName").getAsString());
                if (other != null && other != area) {
                    return Reply.datagramError("6301", "区域名称已存在");
                }
                area.add("boardAreaName", a.get("boardAreaName"));
            }
            return Reply.datagram(null);
        });

        server.on("wop/board/area/delete", r -> {
            for (JsonElement e : list(r, "list")) {
                String id = e.getAsJsonObject().get("boardAreaId").getAsString();
                if (!store.where("qrBoards", "boardAreaId", id).isEmpty()) {
                    return Reply.datagramError("6303", "区域下还有桌台，不能删除");
                }
                store.remove("qrBoardAreas", "boardAreaId", id);
            }
            return Reply.datagram(null);
        });

        server.on("wop/board/create", r -> {
            String error = checkBoard(r, null);
            if (error != null) {
                return Reply.datagramError("6304", error);
            }
            addBoard(r.text("storeId"), r.text("boardAreaId"), r.text("boardNo"), r.text("seats"), r.text("sn"));
            return Reply.datagram(null);
        });

        server.on("wop/board/modify", r -> {
            JsonObject b = row("qrBoards", "boardId", r.text("boardId"), r.text("storeId"));
            if (b == null) {
                return Reply.datagramError("6305", "桌台不存在");
            }
            String error = checkBoard(r, b);
            if (error != null) {
                return Reply.datagramError("6304", error);
            }
            b.addProperty("boardAreaId", Integer.parseInt(r.text("boardAreaId")));
            b.addProperty("boardNo", r.text("boardNo"));
            b.addProperty("seats", r.text("seats"));
            b.addProperty("sn", r.text("sn"));
            return Reply.datagram(null);
        });

        server.on("wop/board/delete", r -> {
            for (JsonElement e : list(r, "list")) {
                store.remove("qrBoards", "boardId", e.getAsJsonObject().get("boardId").getAsString());
            }
            return Reply.datagram(null);
        });

        server.on("wop/board/device/unbind", r -> {
            JsonObject b = store.find("qrBoards", "boardId", r.text("boardId"));
            if (b == null) {
                return Reply.datagramError("6305", "桌台不存在");
            }
            b.addProperty("sn", "");
            return Reply.datagram(null);
        });

        // num tables named prefix + no, prefix + (no + 1), ...
        server.on("wop/board/batch/create", r -> {
            String storeId = r.text("storeId");
            if (row("qrBoardAreas", "boardAreaId", r.text("boardAreaId"), storeId) == null) {
                return Reply.datagramError("6302", "区域不存在");
            }
            int count = r.number("num", 0);
            int first = r.number("no", 1);
            if (count < 1 || count > 100) {
                return Reply.datagramError("6306", "生成数量需在1-100之间");
            }
            for (int i = 0; i < count; i++) {
                if (named("qrBoards", storeId, "boardNo", r.text("prefix") + (first + i)) != null) {
                    return Reply.datagramError("6304", "桌台" + r.text("prefix") + (first + i) + "已存在");
                }
            }
            for (int i = 0; i < count; i++) {
                addBoard(storeId, r.text("boardAreaId"), r.text("prefix") + (first + i), r.text("seats"), "");
            }
            return Reply.datagram(null);
        });

        server.on("wop/board/sort", r -> {
            for (JsonElement e : list(r, "list")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject b = store.find("qrBoards", "boardId", s.get("boardId").getAsString());
                if (b != null) {
                    b.add("priority", s.get("priority"));
                }
            }
            return Reply.datagram(null);
        });

        // ---- recipe menu (CaiPuMenu: status "0" is success) ----
        server.on("menu/menuInfo", r -> {
            JsonObject menu = store.find("caiPuMenus", "menuId", r.text("menuId"));
            JsonObject data = new JsonObject();
            data.addProperty("status", menu == null ? "1" : "0");
            data.addProperty("msg", menu == null ? "菜单不存在" : "成功");
            data.add("content", menu == null ? new JsonArray() : menu.get("content"));
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return reply;
        });

        // ---- receipt printers ----
        server.on("wop/device/page/query", r -> Reply.datagram(page(sorted("qrPrinters", r.text("storeId"), "deviceId"), r)));

        server.on("wop/device/getFirmInfo", r -> Reply.datagram(Store.array(store.table("qrPrintFirms"))));

        // The brand of a printer whose sn was scanned.
        server.on("wop/device/queryDeviceBySn", r -> {
            JsonObject known = store.find("qrPrinterCatalog", "sn", r.text("sn"));
            if (known == null) {
                return Reply.datagramError("6401", "未找到该设备");
            }
            return Reply.datagram(store.find("qrPrintFirms", "firmId", known.get("firmId").getAsString()));
        });

        server.on("wop/device/sprt/create", r -> {
            JsonObject device = r.params.getAsJsonObject("device");
            if (!store.where("qrPrinters", "sn", device.get("sn").getAsString()).isEmpty()) {
                return Reply.datagramError("6402", "该打印机已被绑定");
            }
            JsonObject p = device.deepCopy();
            p.addProperty("deviceId", nextId("qrPrinters", "deviceId"));
            p.add("deviceModel", device.get("dType"));   // the model of the printer's firm
            store.insert("qrPrinters", p);
            return Reply.datagram(null);
        });

        server.on("wop/device/modify", r -> {
            JsonObject device = r.params.getAsJsonObject("device");
            JsonObject p = store.find("qrPrinters", "deviceId", device.get("deviceId").getAsString());
            if (p == null) {
                return Reply.datagramError("6403", "打印机不存在");
            }
            for (Map.Entry<String, JsonElement> e : device.entrySet()) {
                if (!e.getKey().equals("sn") && !e.getKey().equals("deviceModel")) {
                    p.add(e.getKey(), e.getValue());
                }
            }
            return Reply.datagram(null);
        });

        server.on("wop/device/unbind", r -> store.remove("qrPrinters", "sn", r.text("sn"))
                ? Reply.datagram(null) : Reply.datagramError("6403", "打印机不存在"));

        // The items of a making (type 1) or bill (type 2) receipt, by position (H head, B goods,
        // F foot): the printer's own choice where it has one, else the defaults.
        server.on("wop/device/printItem/query", r -> {
            JsonObject p = r.text("deviceId").isEmpty() ? null : store.find("qrPrinters", "deviceId", r.text("deviceId"));
            String own = "1".equals(r.text("type")) ? "makePrintItemList" : "checkPrintItemList";
            List<JsonObject> items = new ArrayList<>();
            if (p != null && p.has(own) && p.get(own).isJsonArray() && p.getAsJsonArray(own).size() > 0) {
                p.getAsJsonArray(own).forEach(e -> items.add(e.getAsJsonObject()));
            } else {
                // The defaults, for each order category (0 eat in, 1 self pickup, 2 delivery).
                for (int category = 0; category < 3; category++) {
                    for (JsonObject item : store.where("qrPrintItems", "type", r.text("type"))) {
                        JsonObject copy = item.deepCopy();
                        copy.addProperty("orderCategory", category);
                        items.add(copy);
                    }
                }
            }
            JsonObject data = new JsonObject();
            for (String position : List.of("H", "B", "F")) {
                JsonArray list = new JsonArray();
                items.stream().filter(i -> position.equals(i.get("position").getAsString())).forEach(list::add);
                data.add(position, list);
            }
            return Reply.datagram(data);
        });
    }

    private Object saveProduct(Request r, JsonObject g) {
        String storeId = r.text("storeId");
        String name = r.text("productName").trim();
        if (name.isEmpty()) {
            return Reply.datagramError("6207", "请输入商品名称");
        }
        JsonObject other = named("qrProducts", storeId, "productName", name);
        if (other != null && other != g) {
            return Reply.datagramError("6208", "商品名称已存在");
        }
        if (category(storeId, r.text("categoryId")) == null) {
            return Reply.datagramError("6202", "分类不存在");
        }
        BigDecimal price;
        try {
            price = new BigDecimal(r.text("productPrice"));
        } catch (NumberFormatException e) {
            return Reply.datagramError("6209", "商品价格有误");
        }
        if (price.signum() < 0) {
            return Reply.datagramError("6209", "商品价格有误");
        }
        if (g == null) {
            g = new JsonObject();
            g.addProperty("storeId", Integer.parseInt(storeId));
            g.addProperty("productId", nextId("qrProducts", "productId"));
            g.addProperty("productPriority", sorted("qrProducts", storeId, "productPriority").size() + 1);
            g.addProperty("productStock", r.number("productStock", 9999));
            store.insert("qrProducts", g);
        }
        g.addProperty("productName", name);
        g.addProperty("productPrice", price);
        for (String field : List.of("categoryId", "productStatus", "largeIcon", "productDesc", "unitId", "minPurchaseCount",
                "maxPurchaseCount", "mustProduct", "recommendProduct")) {
            if (r.params.has(field)) {
                g.add(field, r.params.get(field));
            }
        }
        if (r.params.has("productSpecsList") && r.params.get("productSpecsList").isJsonArray()) {
            store.remove("qrSpecs", "productId", g.get("productId").getAsString());
            for (JsonElement e : r.params.getAsJsonArray("productSpecsList")) {
                JsonObject spec = e.getAsJsonObject().deepCopy();
                spec.addProperty("productId", g.get("productId").getAsString());
                addSpec(spec);
            }
        }
        return Reply.datagram(null);
    }

    /** A product as listed: its category and unit names and its small picture. */
    private JsonObject product(JsonObject g) {
        JsonObject row = g.deepCopy();
        JsonObject c = category(g.get("storeId").getAsString(), g.get("categoryId").getAsString());
        row.addProperty("categoryName", c == null ? "" : c.get("categoryName").getAsString());
        JsonObject u = g.has("unitId") ? store.find("qrUnits", "unitId", g.get("unitId").getAsString()) : null;
        row.addProperty("unitName", u == null ? "" : u.get("unitName").getAsString());
        row.add("smallIcon", g.has("largeIcon") ? g.get("largeIcon") : null);
        JsonArray specs = new JsonArray();
        store.where("qrSpecs", "productId", g.get("productId").getAsString()).forEach(specs::add);
        row.add("specsList", specs);
        return row;
    }

    private void addSpec(JsonObject spec) {
        JsonObject s = spec.deepCopy();
        s.addProperty("specsId", nextId("qrSpecs", "specsId"));
        s.addProperty("productId", spec.get("productId").getAsString());
        s.addProperty("createTime", LocalDateTime.now().format(TIME));
        store.insert("qrSpecs", s);
    }

    private String checkBoard(Request r, JsonObject b) {
        if (r.text("boardNo").trim().isEmpty()) {
            return "请输入桌台名称";
        }
        if (row("qrBoardAreas", "boardAreaId", r.text("boardAreaId"), r.text("storeId")) == null) {
            return "区域不存在";
        }
        JsonObject other = named("qrBoards", r.text("storeId"), "boardNo", r.text("boardNo"));
        return other != null && other != b ? "桌台名称已存在" : null;
    }

    private void addBoard(String storeId, String areaId, String boardNo, String seats, String sn) {
        JsonObject b = new JsonObject();
        b.addProperty("storeId", Integer.parseInt(storeId));
        b.addProperty("boardAreaId", Integer.parseInt(areaId));
        b.addProperty("boardId", nextId("qrBoards", "boardId"));
        b.addProperty("boardNo", boardNo);
        b.addProperty("seats", seats);
        b.addProperty("sn", sn);
        b.addProperty("priority", store.where("qrBoards", "boardAreaId", areaId).size() + 1);
        store.insert("qrBoards", b);
    }

    /** The store of a board request: storeId, or boardArea.storeId. */
    private static String boardStore(Request r) {
        JsonElement area = r.params.get("boardArea");
        return area != null && area.isJsonObject() && area.getAsJsonObject().has("storeId")
                ? area.getAsJsonObject().get("storeId").getAsString() : r.text("storeId");
    }

    /** The store's areas, each with its tables in their order. */
    private List<JsonObject> areas(String storeId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : sorted("qrBoardAreas", storeId, "boardAreaId")) {
            JsonObject area = a.deepCopy();
            List<JsonObject> boards = new ArrayList<>(store.where("qrBoards", "boardAreaId", a.get("boardAreaId").getAsString()));
            boards.sort(Comparator.comparingInt(o -> num(o, "priority")));
            area.add("boardList", Store.array(boards));
            rows.add(area);
        }
        return rows;
    }

    private JsonObject qrStore(String storeId) {
        return store.find("qrStores", "storeId", storeId);
    }

    private JsonObject stallNamed(String merchantNo, String name) {
        return store.find("qrStores", "merchantNo", merchantNo, "storeName", name);
    }

    private List<JsonObject> merchantOrders(String merchantNo) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject s : store.where("qrStores", "merchantNo", merchantNo)) {
            orders.addAll(store.where("qrOrders", "storeId", s.get("storeId").getAsString()));
        }
        return orders;
    }

    private JsonObject order(String storeId, String orderId) {
        return row("qrOrders", "orderId", orderId, storeId);
    }

    private JsonObject category(String storeId, String categoryId) {
        return row("qrCategories", "categoryId", categoryId, storeId);
    }

    private int goodsOf(String storeId, String categoryId) {
        int count = 0;
        for (JsonObject g : store.where("qrProducts", "categoryId", categoryId)) {
            count += g.get("storeId").getAsString().equals(storeId) ? 1 : 0;
        }
        return count;
    }

    /** The row of the table with this key that belongs to the store. */
    private JsonObject row(String table, String key, String value, String storeId) {
        return store.find(table, key, value, "storeId", storeId);
    }

    private JsonObject named(String table, String storeId, String field, String name) {
        return store.find(table, "storeId", storeId, field, name);
    }

    private List<JsonObject> sorted(String table, String storeId, String field) {
        List<JsonObject> rows = new ArrayList<>(store.where(table, "storeId", storeId));
        rows.sort(Comparator.comparingInt(o -> num(o, field)));
        return rows;
    }

    private int nextId(String table, String field) {
        int max = 0;
        for (JsonObject o : store.table(table)) {
            max = Math.max(max, num(o, field));
        }
        return max + 1;
    }

    private static JsonArray list(Request r, String name) {
        JsonElement e = r.params.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static int num(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0;
    }

    private static int minutes(JsonObject time, String hour, String minute) {
        return Integer.parseInt(time.get(hour).getAsString()) * 60 + Integer.parseInt(time.get(minute).getAsString());
    }

    static List<JsonObject> slice(List<JsonObject> rows, int pageIndex, int pageSize) {
        int from = Math.min(rows.size(), Math.max(0, (pageIndex - 1) * pageSize));
        return rows.subList(from, Math.min(rows.size(), from + pageSize));
    }

    /** A page of rows, {rows, total}, from pageIndex and pageSize. */
    private static JsonObject page(List<JsonObject> rows, Request r) {
        JsonObject data = new JsonObject();
        data.add("rows", Store.array(slice(rows, r.number("pageIndex", 1), r.number("pageSize", 20))));
        data.addProperty("total", rows.size());
        return data;
    }

    /** When the order was placed: daysAgo days back at its time of day. */
    static LocalDateTime created(JsonObject o) {
        return LocalDate.now().minusDays(num(o, "daysAgo")).atTime(LocalTime.parse(o.get("time").getAsString()));
    }

    /** The day or week (unit d, w) from date, or the calendar month of date (unit m); today without a date. */
    static LocalDateTime[] period(String date, String unit) {
        LocalDateTime day = date.isEmpty() ? LocalDate.now().atStartOfDay() : LocalDateTime.parse(date, TIME);
        LocalDateTime from = "m".equals(unit) ? day.withDayOfMonth(1) : day;
        LocalDateTime to = "m".equals(unit) ? from.plusMonths(1) : "w".equals(unit) ? from.plusWeeks(1) : from.plusDays(1);
        return new LocalDateTime[]{from, to};
    }

    static boolean within(JsonObject o, LocalDateTime[] period) {
        LocalDateTime at = created(o);
        return !at.isBefore(period[0]) && at.isBefore(period[1]);
    }
}
