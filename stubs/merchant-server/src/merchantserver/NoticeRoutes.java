// Part of the merchant backend stand-in: the routes of notices, messages and feedback, the settings and
// version screens, the voice broadcast switches and the speaker (electronic invoice) purchase.
package merchantserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Platform announcements are "platformNotices", shop announcements "shopNotices", a merchant's device
 * and settlement notices "merNotices" ({id, merchantNo, noticeType, content, readFlag 1 while unread,
 * createTime}). A merchant's payment notices are its "trades" that were paid. Feedback goes to "feedbacks"
 * (topics in "feedbackProblems"), push switches per device to "pushSwitches", per shop to "shopPush",
 * speaker purchases to "invoiceRecords" (packages in "invoiceConfigs"). The announcements a merchant has
 * read are in "platformNoticeReads" ({merchantNo, noticeId}).
 */
public class NoticeRoutes implements MerchantServer.Routes {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Store store;

    @Override
    public void register(MerchantServer server) {
        store = server.store;

        // Platform announcements, newest first; both list shapes the screens read.
        server.on("mer/index/getPlatformNotice", r -> Reply.datagram(page(store.table("platformNotices"), r, "secordList", "totalCount")));

        // The latest announcement and how many of the merchant's notices are unread.
        server.on("mer/index/getPlatformNoticeNew", r -> {
            JsonObject data = new JsonObject();
            data.add("platformNoticePageData", page(store.table("platformNotices"), r, "dataList", "totalCount"));
            int unread = 0;
            for (JsonObject notice : store.where("merNotices", "merchantNo", r.merchantNo())) {
                unread += notice.get("readFlag").getAsInt();
            }
            data.addProperty("noticeCount", unread);
            return Reply.datagram(data);
        });

        // Payment notices: the merchant's trades that were paid (paid, refunded, partly refunded), newest first.
        server.on("mer/index/getMerTradeNotice", r -> {
            if (store.find("merchants", "merchantNo", r.merchantNo()) == null) {
                return Reply.datagramError("1005", "商户不存在");
            }
            List<JsonObject> notices = new ArrayList<>();
            for (JsonObject trade : store.where("trades", "merchantNo", r.merchantNo())) {
                int status = trade.get("orderStatus").getAsInt();
                if (!trade.has("kind") && (status == 1 || status == 5 || status == 6)) {
                    notices.add(tradeNotice(trade));
                }
            }
            notices.sort((a, b) -> Long.compare(b.get("createDate").getAsLong(), a.get("createDate").getAsLong()));
            JsonObject data = page(notices, r, "rows", "total");
            data.add("secordList", data.get("rows"));
            data.add("totalCount", data.get("total"));
            return Reply.datagram(data);
        });

        // Announcements of the shop the admin acts for (or of the merchant when no shop is given).
        server.on("mer/shopManager/getShopNoticeList", r -> {
            List<JsonObject> notices = new ArrayList<>();
            for (JsonObject notice : store.where("shopNotices", "merchantNo", r.text("merchant_no"))) {
                if (r.text("shop_no").isEmpty() || !notice.has("shopNo") || notice.get("shopNo").getAsString().equals(r.text("shop_no"))) {
                    notices.add(notice);
                }
            }
            JsonObject data = page(notices, r, "dataList", "totalCount");
            data.addProperty("totalCount", String.valueOf(notices.size()));
            return Reply.datagram(data);
        });

        // The merchant's device (noticeType 1) and settlement (noticeType 2) notices.
        server.on("mer/notice/getMerNoticeList", r -> {
            List<JsonObject> notices = new ArrayList<>();
            for (JsonObject notice : store.where("merNotices", "merchantNo", r.merchantNo())) {
                if (r.text("noticeType").isEmpty() || r.text("noticeType").equals(notice.get("noticeType").getAsString())) {
                    JsonObject row = notice.deepCopy();
                    row.addProperty("createTimeStr", LocalDateTime.ofInstant(Instant.ofEpochMilli(
                            notice.get("createTime").getAsLong()), ZoneId.systemDefault()).format(TIME));
                    notices.add(row);
                }
            }
            return Reply.datagram(page(notices, r, "dataList", "totalCount"));
        });

        server.on("mer/notice/modMerNoticeReadFlag", r -> {
            JsonObject notice = store.find("merNotices", "id", r.text("id"));
            if (notice == null) {
                // An announcement is read by each merchant on its own.
                if (store.find("platformNotices", "id", r.text("id")) == null) {
                    return Reply.datagramError("1201", "通知不存在");
                }
                if (store.find("platformNoticeReads", "merchantNo", r.merchantNo(), "noticeId", r.text("id")) == null) {
                    JsonObject read = new JsonObject();
                    read.addProperty("merchantNo", r.merchantNo());
                    read.addProperty("noticeId", r.text("id"));
                    store.insert("platformNoticeReads", read);
                }
                return Reply.datagram(null);
            }
            notice.addProperty("readFlag", 0);
            return Reply.datagram(null);
        });

        // Feedback topics, and a feedback on some of them.
        server.on("mer/index/getFeedbackProblemList", r -> Reply.datagram(Store.array(store.table("feedbackProblems"))));
        server.on("mer/index/submitFeedback", r -> {
            String topics = r.text("configId");
            if (topics.isEmpty()) {
                return Reply.datagramError("1202", "请选择反馈的问题");
            }
            for (String id : topics.split(",")) {
                if (store.find("feedbackProblems", "id", id) == null) {
                    return Reply.datagramError("1203", "反馈问题不存在");
                }
            }
            if (r.text("detailContext").trim().length() < 10) {
                return Reply.datagramError("1204", "请输入不少于10个字的描述");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("merchantNo", r.merchantNo());
            feedback.addProperty("configId", topics);
            feedback.addProperty("detailContext", r.text("detailContext"));
            feedback.addProperty("imageUrl", r.text("imageUrl"));
            store.insert("feedbacks", feedback);
            return Reply.datagram(null);
        });

        // Logout: the device's push registration and switches go.
        server.on("mer/users/exit", r -> {
            if (store.find("merchants", "merchantNo", r.merchantNo()) == null) {
                return Reply.datagramError("1005", "商户不存在");
            }
            store.remove("pushRegistrations", "merchantNo", r.merchantNo());
            store.table("pushSwitches").removeIf(row -> row.get("merchantNo").getAsString().equals(r.merchantNo())
                    && row.get("regId").getAsString().equals(r.text("registrationId")));
            return Reply.datagram(null);
        });

        // The device's broadcast switch and its background (escape) broadcast: each call flips one.
        server.on("mer/common/push/switchStatus", r -> flip(r, "status"));
        server.on("mer/common/push/switchPushStatus", r -> flip(r, "escapeStatus"));
        server.on("mer/common/push/getEscapePushStatus", r -> {
            JsonObject row = pushSwitch(r);
            return row == null ? Reply.datagramError("1005", "商户不存在") : Reply.datagram(row.get("escapeStatus").getAsString());
        });
        // The broadcast switch the old main screen syncs at start.
        server.on("mer/common/push/getPushStatus", r -> {
            JsonObject row = pushSwitch(r);
            return row == null ? Reply.datagramError("1005", "商户不存在") : Reply.datagram(row.get("status").getAsString());
        });

        // Broadcast per shop: every shop of the merchant with its push status ("1" on by default).
        server.on("mer/push/getShopPushList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject shop : store.where("shops", "merchantNo", r.merchantNo())) {
                JsonObject row = new JsonObject();
                row.add("merchantNo", shop.get("merchantNo"));
                row.add("shopCode", shop.get("shopCode"));
                row.add("shopName", shop.get("shopName"));
                JsonObject push = shopPush(r.merchantNo(), shop.get("shopCode").getAsString());
                row.addProperty("pushStatus", push == null ? "1" : push.get("pushStatus").getAsString());
                rows.add(row);
            }
            return Reply.datagram(page(rows, r, "rows", "total"));
        });
        server.on("mer/push/modifyShopPushStatus", r -> {
            String shopCode = r.text("shopCode");
            if (store.where("shops", "merchantNo", r.merchantNo()).stream().noneMatch(shop -> shop.get("shopCode").getAsString().equals(shopCode))) {
                return Reply.datagramError("1004", "门店不存在");
            }
            String status = r.text("pushStatus");
            if (!status.equals("0") && !status.equals("1")) {
                return Reply.datagramError("1209", "播报状态错误");
            }
            JsonObject push = shopPush(r.merchantNo(), shopCode);
            if (push == null) {
                push = new JsonObject();
                push.addProperty("merchantNo", r.merchantNo());
                push.addProperty("shopCode", shopCode);
                store.insert("shopPush", push);
            }
            push.addProperty("pushStatus", status);
            return Reply.datagram(null);
        });

        // The withdrawal agreement (agreementType 2) of this app version, and its acceptance.
        server.on("mer/agreement/getAgreementVersion", r -> {
            JsonObject agreement = store.find("agreements", "agreementType", r.text("agreementType"));
            return agreement == null ? Reply.datagramError("1205", "协议不存在") : Reply.datagram(agreement);
        });
        server.on("mer/agreement/agree", r -> {
            store.insert("agreementAccepts", r.params.deepCopy());
            return Reply.datagram(null);
        });

        // The app package the version screen downloads.
        server.on("app/housekeeper.apk", r -> ("housekeeper " + store.setting("appVersion").get("appVersion").getAsString())
                .getBytes(StandardCharsets.UTF_8));

        // The mine tab: whether the merchant settles without a credit account (D1, tagSettle "1"), opening one, the avatar.
        server.on("mer/withdraw/checkSettleType", r -> {
            JsonObject merchant = store.find("merchants", "merchantNo", r.merchantNo());
            JsonObject data = new JsonObject();
            data.addProperty("checkResult", merchant != null && "1".equals(Store.text(merchant, "tagSettle")));
            return Reply.datagram(data);
        });
        server.on("mer/withdraw/openWithdraw", r -> {
            JsonObject merchant = store.find("merchants", "merchantNo", r.merchantNo());
            JsonObject data = new JsonObject();
            if (merchant == null) {
                data.addProperty("evaluationResults", 0);
                data.addProperty("failReason", "商户不存在");
                return Reply.datagram(data);
            }
            if (MoneyRoutes.account(store, r) == null) {
                JsonObject account = new JsonObject();
                account.addProperty("merchantNo", r.merchantNo());
                account.addProperty("withdrawBalance", 0);
                account.addProperty("freezeBalance", 0);
                account.addProperty("payPwd", "");
                store.insert("moneyAccounts", account);
            }
            data.addProperty("evaluationResults", 1);
            return Reply.datagram(data);
        });
        server.on("mer/index/uploadHeadPortrait", r -> {
            JsonObject merchant = store.find("merchants", "merchantNo", r.text("merchant_no"));
            if (merchant == null || r.text("headUrl").isEmpty()) {
                return Reply.clearError("1005", merchant == null ? "商户不存在" : "头像地址为空");
            }
            merchant.addProperty("appHeadPortrait", r.text("headUrl"));
            return Reply.clear(null);
        });

        // Speaker packages, a purchase (its channel serial), and opening the service once paid for.
        server.on("merInvoice/queryMerInvoiceConfig", r -> {
            JsonObject data = new JsonObject();
            data.add("rows", Store.array(store.table("invoiceConfigs")));
            data.addProperty("total", store.table("invoiceConfigs").size());
            return Reply.datagram(data);
        });
        server.on("merInvoice/addMerInvoiceRecord", r -> {
            if (store.find("invoiceConfigs", "id", r.text("invoiceConfigId")) == null) {
                return Reply.datagramError("1206", "套餐不存在");
            }
            for (String field : new String[]{"merchantName", "tin", "registerAddr", "legalPersonName", "legalIdCard", "phone", "provinceNo"}) {
                if (r.text(field).isEmpty()) {
                    return Reply.datagramError("1207", "信息不完整");
                }
            }
            JsonObject record = r.params.deepCopy();
            record.addProperty("channelWater", UUID.randomUUID().toString().replace("-", ""));
            record.addProperty("status", "unpaid");
            store.insert("invoiceRecords", record);
            JsonObject data = new JsonObject();
            data.add("channelWater", record.get("channelWater"));
            return Reply.datagram(data);
        });
        server.on("merInvoice/openMerInvoice", r -> {
            JsonObject record = store.find("invoiceRecords", "channelWater", r.text("channelWater"));
            if (record == null || !record.get("merchantNo").getAsString().equals(r.merchantNo())) {
                return Reply.datagramError("1208", "申请记录不存在");
            }
            record.addProperty("status", "opened");
            return Reply.datagram(null);
        });
    }

    /** The payment notice of a paid trade. */
    static JsonObject tradeNotice(JsonObject trade) {
        LocalDateTime time = LocalDate.now().minusDays(trade.get("daysAgo").getAsInt()).atTime(LocalTime.parse(trade.get("time").getAsString()));
        String payType = trade.get("payType").getAsString();
        JsonObject notice = new JsonObject();
        notice.addProperty("title", "收款通知");
        notice.addProperty("content", ("WECHAT".equals(payType) ? "微信" : "ALIPAY".equals(payType) ? "支付宝" : "")
                + "收款" + trade.get("amount").getAsBigDecimal().setScale(2).toPlainString() + "元");
        notice.addProperty("createDate", time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        notice.addProperty("create_date", time.format(TIME));
        notice.add("merchantNo", trade.get("merchantNo"));
        notice.add("orderId", trade.get("orderNo"));
        notice.addProperty("payType", "WECHAT".equals(payType) ? 0 : "ALIPAY".equals(payType) ? 1 : 2);
        return notice;
    }

    /** The page (pageNum, pageSize, 10 by default) of the rows, under the names the caller reads. */
    static JsonObject page(List<JsonObject> rows, Request r, String listName, String totalName) {
        int size = Math.max(1, r.number("pageSize", 10));
        int from = Math.min(rows.size(), (Math.max(1, r.number("pageNum", 1)) - 1) * size);
        JsonObject page = new JsonObject();
        page.add(listName, Store.array(rows.subList(from, Math.min(rows.size(), from + size))));
        page.addProperty(totalName, rows.size());
        return page;
    }

    /** The switches of the device (regId) of the merchant (merchant_no, else merchantNo), both on at first; null for an unknown merchant. */
    private JsonObject pushSwitch(Request r) {
        String merchantNo = r.text("merchant_no").isEmpty() ? r.merchantNo() : r.text("merchant_no");
        if (store.find("merchants", "merchantNo", merchantNo) == null) {
            return null;
        }
        JsonObject row = store.find("pushSwitches", "merchantNo", merchantNo, "regId", r.text("regId"));
        if (row != null) {
            return row;
        }
        row = new JsonObject();
        row.addProperty("merchantNo", merchantNo);
        row.addProperty("regId", r.text("regId"));
        row.addProperty("status", "1");
        row.addProperty("escapeStatus", "1");
        return store.insert("pushSwitches", row);
    }

    private Object flip(Request r, String field) {
        JsonObject row = pushSwitch(r);
        if (row == null) {
            return Reply.datagramError("1005", "商户不存在");
        }
        row.addProperty(field, "1".equals(row.get(field).getAsString()) ? "0" : "1");
        return Reply.datagram(row.get(field).getAsString());
    }

    private JsonObject shopPush(String merchantNo, String shopCode) {
        return store.find("shopPush", "merchantNo", merchantNo, "shopCode", shopCode);
    }
}
