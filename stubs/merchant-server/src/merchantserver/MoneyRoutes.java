// Part of the merchant backend stand-in: the routes of the credit (balance) account, withdrawals and
// their logs, withdrawal limits, the pay password, merchant information, the settlement account and
// bank cards.
package merchantserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import static merchantserver.Store.text;

public class MoneyRoutes implements MerchantServer.Routes {

    private final Random random = new Random();

    /** The merchant picture categories, by the names their upload screen gives them. */
    static final Map<String, String> IMAGE_NAMES = Map.of("business_image", "营业执照", "shop_image", "店面照",
            "open_account_image", "开户许可证", "legal_image", "法人身份证照", "qs_image", "清算授权书",
            "net_image", "入网协议", "settle_card_image", "结算卡照片");

    @Override
    public void register(MerchantServer server) {
        Store store = server.store;

        // Balances: the withdrawable and the frozen part; a merchant without a credit account gets 106.
        server.on("mer/withdraw/getAegeanBalance", r -> {
            JsonObject account = account(store, r);
            if (account == null) {
                return Reply.datagramError("106", "未开通提现功能");
            }
            JsonObject data = new JsonObject();
            data.add("withdrawBalance", account.get("withdrawBalance"));
            data.add("freezeBalance", account.get("freezeBalance"));
            return Reply.datagram(data);
        });

        // The withdrawal explanation of a business code (T01 account, T02 withdrawal).
        server.on("mer/withdraw/getExplain", r -> {
            JsonObject explain = store.find("withdrawExplains", "businessCode", r.text("businessCode"));
            return explain == null ? Reply.datagramError("1101", "没有该业务的说明") : Reply.datagram(explain);
        });

        // The limit application in audit, with the free withdrawals the credit account screen reads
        // from this reply.
        server.on("mer/withdraw/getInAuditQuotaRecord", r -> {
            JsonObject account = account(store, r);
            if (account == null) {
                return Reply.datagramError("106", "未开通提现功能");
            }
            JsonObject data = freeTimes(account);
            JsonObject audit = inAudit(store, r.merchantNo());
            data.addProperty("audit", audit != null);
            data.addProperty("reqId", audit == null ? "" : audit.get("reqId").getAsString());
            return Reply.datagram(data);
        });
        server.on("mer/withdraw/queryFreeWithdrawTime", r -> {
            JsonObject account = account(store, r);
            return account == null ? Reply.datagramError("106", "未开通提现功能") : Reply.datagram(freeTimes(account));
        });
        server.on("mer/withdraw/getWithdrawFreeTag", r -> {
            JsonObject account = account(store, r);
            if (account == null) {
                return Reply.datagramError("106", "未开通提现功能");
            }
            JsonObject data = new JsonObject();
            data.add("isFreetime", account.get("isFreetime"));
            return Reply.datagram(data);
        });
        server.on("mer/withdraw/getWithdrawLimit", r -> {
            JsonObject account = account(store, r);
            if (account == null) {
                return Reply.datagramError("106", "未开通提现功能");
            }
            JsonObject data = new JsonObject();
            data.add("singleMaxAmt", account.get("singleMaxAmt"));
            data.add("dayTotalMaxAmt", account.get("dayTotalMaxAmt"));
            return Reply.datagram(data);
        });

        // Whether the merchant may withdraw now: 00 yes, 02 no pay password set yet, 01 not opened.
        server.on("mer/withdraw/validateWithdraw", r -> {
            JsonObject account = account(store, r);
            JsonObject data = new JsonObject();
            if (account == null) {
                data.addProperty("result", "01");
                data.addProperty("msg", "未开通提现功能");
            } else if (text(account, "payPwd").isEmpty()) {
                data.addProperty("result", "02");
                data.addProperty("msg", "您还未设置支付密码，请先设置支付密码");
            } else {
                data.addProperty("result", "00");
                data.addProperty("msg", "");
            }
            return Reply.datagram(data);
        });

        // The merchant's reserved phone, where withdrawal and pay password codes are sent; a shop
        // admin's login (userType 5 with its loginName) gets its own.
        server.on("mer/withdraw/queryMerPhone", r -> {
            JsonObject merchant = store.find("merchants", "merchantNo", r.merchantNo());
            JsonObject admin = "5".equals(r.text("userType")) ? store.find("logins", "username", r.text("loginName"), "userType", "5") : null;
            return admin != null ? Reply.datagram(text(admin, "phone"))
                    : merchant == null ? Reply.datagramError("1005", "商户不存在") : Reply.datagram(merchant.get("phone").getAsString());
        });

        // The settlement account withdrawals go to; set through the settlement account screen. The
        // app decrypts the number with "YOUR_DES3_KEY", a placeholder too short for DESede, so the
        // number goes out as held: no key could give the app more than "".
        server.on("mer/withdraw/queryMerBankAcctNo", r -> {
            JsonObject settle = store.find("settleAccounts", "merchantNo", r.merchantNo());
            if (settle == null) {
                return Reply.datagramError("1102", "未设置结算账户");
            }
            JsonObject data = new JsonObject();
            data.add("accountNo", settle.get("bank_no"));
            data.add("accountName", settle.get("bank_company_name"));
            data.add("bankName", settle.get("bank_name"));
            data.add("merchantType", settle.get("merchant_type"));
            return Reply.datagram(data);
        });

        // The fee of a withdrawal of that amount: the merchant's rate, nothing when a free
        // withdrawal is used.
        server.on("mer/withdraw/getWithdrawFee", r -> {
            JsonObject account = account(store, r);
            if (account == null) {
                return Reply.datagramError("106", "未开通提现功能");
            }
            BigDecimal amount = amount(r.text("withdrawAmount"));
            String refused = checkAmount(account, amount);
            if (refused != null) {
                return Reply.datagramError("1103", refused);
            }
            BigDecimal fee = fee(account, amount, r.text("useFreeTime"));
            JsonObject data = new JsonObject();
            data.addProperty("amt", amount);
            data.addProperty("fee", fee);
            data.addProperty("actualAmt", amount.subtract(fee));
            return Reply.datagram(data);
        });

        // An SMS code for the phone, kept per operation (5 pay password reset, 6 withdrawal). A
        // picture code, where sent, must match the last one served to this session.
        server.on("mer/sms/sendMessage", r -> {
            String mobile = r.text("mobile");
            if (mobile.isEmpty()) {
                return Reply.datagramError("1201", "手机号不能为空");
            }
            String picture = r.params.has("imageCaptcha") ? r.text("imageCaptcha") : r.text("image_captcha");
            if (r.params.has("imageCaptcha") || r.params.has("image_captcha")) {
                JsonObject captcha = store.find("captchas", "session", r.authentication == null ? "" : r.authentication);
                if (captcha == null || !captcha.get("code").getAsString().equalsIgnoreCase(picture)) {
                    return Reply.datagramError("1202", "图形验证码错误");
                }
            }
            JsonObject merchant = store.find("merchants", "merchantNo", r.merchantNo());
            // Any code may go to one of the merchant's shop admins (resetShopAdminPwd, a shop login's own
            // screens); the login password's (operate 1) to the login it resets, one of the merchant's
            // logins (resetPwdConfirm); others to the merchant's.
            boolean own = store.find("shopAdmins", "shopAdminPhone", mobile, "merchantNo", r.merchantNo()) != null
                    || store.where("logins", "phone", mobile).stream().anyMatch(login -> login.getAsJsonArray("merchants").contains(new JsonPrimitive(r.merchantNo()))
                            && ("1".equals(r.text("operate")) || "5".equals(text(login, "userType"))))
                    || !"1".equals(r.text("operate")) && merchant != null && mobile.equals(merchant.get("phone").getAsString());
            if (merchant != null && !own) {
                return Reply.datagramError("1203", "手机号与商户预留手机号不一致");
            }
            store.table("smsCodes").removeIf(row -> mobile.equals(text(row, "phone")) && r.text("operate").equals(text(row, "operate")));
            JsonObject row = new JsonObject();
            row.addProperty("phone", mobile);
            row.addProperty("operate", r.text("operate"));
            row.addProperty("code", String.format("%06d", random.nextInt(1000000)));
            store.insert("smsCodes", row);
            return Reply.datagram(null);
        });
        server.on("mer/sms/checkValidateCode", r -> smsCode(store, r.text("phone"), r.text("operate"), r.text("msgCode"))
                ? Reply.datagram(null) : Reply.datagramError("1204", "验证码错误"));

        // The picture code: a fresh code per session, drawn as segment digits.
        server.on("mer/jcaptcha.jpg", r -> {
            String session = r.authentication == null ? "" : r.authentication;
            String code = String.format("%04d", random.nextInt(10000));
            store.remove("captchas", "session", session);
            JsonObject row = new JsonObject();
            row.addProperty("session", session);
            row.addProperty("code", code);
            store.insert("captchas", row);
            return captcha(code);
        });

        // Sets the pay password after the phone's SMS code (operation 5).
        server.on("mer/withdraw/modifyWithdrawPwd", r -> {
            JsonObject account = account(store, r);
            if (account == null) {
                return Reply.datagramError("106", "未开通提现功能");
            }
            if (!smsCode(store, r.text("phone"), "5", r.text("verifyCode"))) {
                return Reply.datagramError("1204", "验证码错误");
            }
            if (!r.text("payPwd").matches("\\d{6}")) {
                return Reply.datagramError("1205", "支付密码须为6位数字");
            }
            account.addProperty("payPwd", r.text("payPwd"));
            store.table("smsCodes").removeIf(row -> r.text("phone").equals(text(row, "phone")) && "5".equals(text(row, "operate")));
            return Reply.datagram(null);
        });

        // A withdrawal: code 6 of the phone, a pay password, then the amount against the balance and
        // the limits. The balance goes down by the amount and the record's number comes back.
        server.on("mer/withdraw/withdraw", r -> {
            JsonObject account = account(store, r);
            if (account == null) {
                return Reply.datagramError("106", "未开通提现功能");
            }
            if (!smsCode(store, r.text("phone"), "6", r.text("verifyCode"))) {
                return Reply.datagramError("1204", "验证码错误");
            }
            // The pay password comes SM2-encrypted under the app's public key, whose private key
            // the stand-in doesn't have: it can only tell that one was given.
            if (r.text("payPwd").isEmpty()) {
                return Reply.datagramError("1206", "支付密码不能为空");
            }
            BigDecimal amount = amount(r.text("amount"));
            String refused = checkAmount(account, amount);
            if (refused != null) {
                return Reply.datagramError("102", refused);
            }
            BigDecimal fee = fee(account, amount, r.text("useFreeTime"));
            if ("1".equals(r.text("useFreeTime")) && account.get("freeTime").getAsInt() > 0) {
                account.addProperty("freeTime", account.get("freeTime").getAsInt() - 1);
            }
            store.table("smsCodes").removeIf(c -> r.text("phone").equals(text(c, "phone")) && "6".equals(text(c, "operate")));
            return Reply.datagram(record(store, r, account, amount, fee, r.text("bankNo")).get("settleTransNo").getAsString());
        });

        // The balance screen's withdrawal: the SMS code of operation 2, then the amount against the
        // balance and the limits, at the merchant's fee; recorded as the withdrawal above.
        server.on("mer/wdraw/withdrawal", r -> {
            JsonObject account = account(store, r);
            if (account == null) {
                return Reply.clearError("106", "未开通提现功能");
            }
            if (!smsCode(store, r.text("mobile"), "2", r.text("code"))) {
                return Reply.clearError("1204", "验证码错误");
            }
            BigDecimal amount = amount(r.text("withdrawal_amount"));
            String refused = checkAmount(account, amount);
            if (refused != null) {
                return Reply.clearError("102", refused);
            }
            record(store, r, account, amount, fee(account, amount, ""), r.text("bank_no"));
            store.table("smsCodes").removeIf(c -> r.text("mobile").equals(text(c, "phone")) && "2".equals(text(c, "operate")));
            return Reply.clear(null);
        });

        // The withdrawal log by settlement day, newest day first, paged by days.
        server.on("mer/withdraw/queryAegeanWithdrawListByDay", r -> {
            Map<String, List<JsonObject>> days = new LinkedHashMap<>();
            for (JsonObject w : withdrawals(store, r, r.text("startDate"), r.text("endDate"))) {
                days.computeIfAbsent(new SimpleDateFormat("yyyyMMdd").format(w.get("createdAt").getAsLong()), d -> new ArrayList<>()).add(w);
            }
            JsonArray rows = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> day : days.entrySet()) {
                JsonObject row = new JsonObject();
                BigDecimal total = BigDecimal.ZERO;
                JsonArray logs = new JsonArray();
                for (JsonObject w : day.getValue()) {
                    total = total.add(new BigDecimal(w.get("amount").getAsString()));
                    JsonObject log = new JsonObject();
                    log.add("amount", w.get("amount"));
                    log.add("fee", w.get("fee"));
                    log.add("bankName", w.get("bankName"));
                    log.add("cardNo", w.get("cardNo"));
                    log.add("settleTransNo", w.get("settleTransNo"));
                    log.addProperty("createAt", w.get("createdAt").getAsLong() / 1000);
                    logs.add(log);
                }
                row.addProperty("stlmDate", Long.parseLong(day.getKey()));
                row.addProperty("amt", total);
                row.addProperty("transCount", day.getValue().size());
                row.add("transLogs", logs);
                rows.add(row);
            }
            return Reply.datagram(page(rows, r));
        });

        // The income and expense log: the withdrawals as expenses (type 00), paged by days.
        server.on("mer/withdraw/queryTransList", r -> {
            Map<String, JsonArray> days = new LinkedHashMap<>();
            for (JsonObject w : withdrawals(store, r, r.text("beginDate"), r.text("endDate"))) {
                JsonObject log = new JsonObject();
                log.add("amount", w.get("amount"));
                log.add("translogBillFee", w.get("fee"));
                log.addProperty("translogType", "00");
                log.addProperty("translogTypeDesc", "提现");
                log.add("settleTransNo", w.get("settleTransNo"));
                log.add("createTime", w.get("createdAt"));
                days.computeIfAbsent(new SimpleDateFormat("yyyyMMdd").format(w.get("createdAt").getAsLong()), d -> new JsonArray()).add(log);
            }
            JsonArray rows = new JsonArray();
            days.forEach((day, logs) -> {
                JsonObject row = new JsonObject();
                row.addProperty("stlmDate", Long.parseLong(day));
                row.addProperty("transCount", logs.size());
                row.add("transLogs", logs);
                rows.add(row);
            });
            return Reply.datagram(page(rows, r));
        });

        server.on("mer/withdraw/getAegeanWithdrawDetail", r -> {
            JsonObject w = withdrawal(store, r, r.text("settleTransNo"));
            if (w == null) {
                return Reply.datagramError("1104", "提现记录不存在");
            }
            BigDecimal amount = new BigDecimal(w.get("amount").getAsString());
            BigDecimal fee = new BigDecimal(w.get("fee").getAsString());
            JsonObject data = new JsonObject();
            data.addProperty("transStatus", "C");
            data.addProperty("transAmtTotal", amount);
            data.addProperty("transAmt", amount.subtract(fee));
            data.addProperty("feeAmt", fee);
            data.addProperty("createdAt", w.get("createdAt").getAsLong() / 1000);
            data.add("cardNo", w.get("cardNo"));
            data.add("commodity", w.get("bankName"));
            data.add("settleTransNo", w.get("settleTransNo"));
            data.addProperty("outRespMsg", "");
            return Reply.datagram(data);
        });
        server.on("mer/withdraw/queryTransDetail", r -> {
            JsonObject w = withdrawal(store, r, r.text("uuid"));
            if (w == null) {
                return Reply.datagramError("1104", "记录不存在");
            }
            JsonObject data = new JsonObject();
            data.add("amount", w.get("amount"));
            data.add("createTime", w.get("createdAt"));
            data.add("translogDate", w.get("createdAt"));
            data.add("transLogNo", w.get("settleTransNo"));
            data.addProperty("translogType", 0);
            data.addProperty("translogTypeDesc", "提现");
            return Reply.datagram(data);
        });

        // Limit applications: one at a time in audit; the log and the detail list them back.
        server.on("mer/withdraw/quotaApply", r -> {
            if (account(store, r) == null) {
                return Reply.datagramError("106", "未开通提现功能");
            }
            BigDecimal single = amount(r.text("currentSingleMaxAmt"));
            BigDecimal day = amount(r.text("currentDayTotalMaxAmt"));
            if (single.signum() <= 0 || day.signum() <= 0) {
                return Reply.datagramError("1105", "申请额度须大于0");
            }
            if (single.compareTo(day) > 0) {
                return Reply.datagramError("1106", "单笔额度不能大于单日额度");
            }
            if (inAudit(store, r.merchantNo()) != null) {
                return Reply.datagramError("1107", "已有提额申请正在审核");
            }
            JsonObject account = account(store, r);
            JsonObject row = new JsonObject();
            row.addProperty("merchantNo", r.merchantNo());
            row.addProperty("reqId", "Q" + System.currentTimeMillis());
            row.add("oriSingleMaxAmt", account.get("singleMaxAmt"));
            row.add("oriDayTotalMaxAmt", account.get("dayTotalMaxAmt"));
            row.addProperty("currentSingleMaxAmt", single);
            row.addProperty("currentDayTotalMaxAmt", day);
            row.addProperty("createTime", System.currentTimeMillis());
            row.addProperty("updateTime", System.currentTimeMillis());
            row.addProperty("applyStatus", "0");
            row.addProperty("remark", "");
            store.insert("quotaApplies", row);
            return Reply.datagram(null);
        });
        server.on("mer/withdraw/quotaChangeRecord", r -> {
            List<JsonObject> applies = new ArrayList<>(store.where("quotaApplies", "merchantNo", r.merchantNo()));
            applies.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            return Reply.clear(HomeRoutes.page(applies, r));
        });
        server.on("mer/withdraw/quotaChangeRecordDetail", r -> {
            JsonObject apply = store.find("quotaApplies", "reqId", r.text("reqId"));
            if (apply == null || !r.merchantNo().equals(text(apply, "merchantNo"))) {
                return Reply.datagramError("1108", "申请记录不存在");
            }
            JsonObject data = apply.deepCopy();
            data.addProperty("auditTime", 0);
            return Reply.datagram(data);
        });

        // Electronic signing and fee rates of the merchant.
        server.on("mer/electronicSign/isElectronicSignDone", r -> {
            JsonObject sign = store.find("esigns", "merchantNo", r.merchantNo());
            if (sign == null) {
                return Reply.datagramError("1301", "未查询到签约信息");
            }
            // The signing page is an address on this server.
            JsonObject data = sign.deepCopy();
            if (!text(sign, "esignUrl").isEmpty()) {
                data.addProperty("esignUrl", r.server.url() + text(sign, "esignUrl"));
            }
            return Reply.datagram(data);
        });
        // The signed contract of a signing, a PDF kept with the seed (contracts/<contractNo>.pdf); none (404) for an unknown number.
        server.on("mer/electronicSign/getSignContract", r -> {
            JsonObject sign = store.find("esigns", "contractNo", r.text("contractNo"), "merchantNo", r.text("merchant_no"));
            try (java.io.InputStream pdf = sign == null ? null : MoneyRoutes.class.getResourceAsStream("/merchantserver/contracts/" + text(sign, "contractNo") + ".pdf")) {
                return pdf == null ? null : pdf.readAllBytes();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        server.on("mer/electronicSign/getTemporaryUUID", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("uuid", java.util.UUID.randomUUID().toString().replace("-", ""));
            return Reply.datagram(data);
        });
        server.on("mer/electronicSign/feeRate", r -> {
            JsonObject data = new JsonObject();
            data.add("stlmList", Store.array(store.where("feeRates", "merchantNo", r.merchantNo())));
            return Reply.clear(data);
        });
        server.on("mer/mersettle/queryMerImageInfoInfo", r -> Reply.clear(Store.array(store.where("merImages", "merchantNo", r.merchantNo()))));
        // A category's photos (mer_image1..3) take the place of that category's rows, named as the upload screen titles them.
        server.on("mer/mersettle/updateMerImageInfo", r -> {
            String name = IMAGE_NAMES.get(r.text("image_category_code"));
            if (name == null || r.text("mer_image1").isEmpty()) {
                return Reply.clearError("1104", "图片类型或图片不能为空");
            }
            store.table("merImages").removeIf(row -> r.merchantNo().equals(text(row, "merchantNo")) && name.equals(text(row, "imageName")));
            for (String field : new String[]{"mer_image1", "mer_image2", "mer_image3"}) {
                if (!r.text(field).isEmpty()) {
                    JsonObject row = new JsonObject();
                    row.addProperty("merchantNo", r.merchantNo());
                    row.addProperty("imageName", name);
                    row.addProperty("imageUrl", r.text(field));
                    store.insert("merImages", row);
                }
            }
            return Reply.clear(null);
        });

        // The settlement information and its change to a private or a public account.
        // The timed settlement of the merchant. Both spellings reach this route: the report tab
        // (no .do) reads the fields under data, the settlement screen (.do) at the top level.
        server.on("mer/withdraw/getSettleTimerInfo", r -> {
            JsonObject settle = store.find("settleAccounts", "merchantNo", r.merchantNo());
            JsonObject timer = new JsonObject();
            timer.addProperty("isTimer", settle != null && settle.has("settleTimer") ? 1 : 0);
            timer.addProperty("settleTimer", settle != null && settle.has("settleTimer") ? text(settle, "settleTimer") : "");
            Map<String, Object> reply = Reply.datagram(timer);
            timer.entrySet().forEach(field -> reply.put(field.getKey(), field.getValue()));
            return reply;
        });
        server.on("mer/mersettle/queryMerSettleInfo", r -> {
            JsonObject settle = store.find("settleAccounts", "merchantNo", r.merchantNo());
            return settle == null ? Reply.clearError("1102", "未设置结算账户") : Reply.clear(settle);
        });
        MerchantServer.Route changeSettle = r -> {
            if (r.text("bank_no").isEmpty() || r.text("bank_name").isEmpty() || r.text("bank_sub_name").isEmpty()) {
                return Reply.clearError("1109", "结算账户信息不完整");
            }
            JsonObject merchant = store.find("merchants", "merchantNo", r.text("merchant_no"));
            if (merchant == null) {
                return Reply.clearError("1005", "商户不存在");
            }
            store.remove("settleAccounts", "merchantNo", r.text("merchant_no"));
            JsonObject row = new JsonObject();
            row.add("merchantNo", merchant.get("merchantNo"));
            row.addProperty("bank_no", r.text("bank_no"));
            row.addProperty("bank_name", r.text("bank_name"));
            row.addProperty("bank_sub_name", r.text("bank_sub_name"));
            row.add("bank_company_name", merchant.get("merchantName"));
            row.addProperty("merchant_type", r.path.endsWith("ToPublic") ? "10" : "00");
            store.insert("settleAccounts", row);
            return Reply.clear(null);
        };
        server.on("mer/mersettle/updateMerSettleInfoToPrivate", changeSettle);
        server.on("mer/mersettle/updateMerSettleInfoToPublic", changeSettle);

        // Merchant details and the service phones.
        server.on("mer/merInfo/getMerInfo", r -> {
            JsonObject merchant = store.find("merchants", "merchantNo", r.merchantNo());
            if (merchant == null) {
                return Reply.datagramError("1005", "商户不存在");
            }
            JsonObject data = merchant.deepCopy();
            data.add("mer_code", merchant.get("merCode"));
            data.add("legal_person", merchant.get("legalPerson"));
            return Reply.datagram(data);
        });
        server.on("mer/merInfo/serviceMobileList", r -> Reply.datagram(Store.array(store.table("serviceMobiles"))));

        // Withdrawal bank cards (card bag): listed, added and removed per merchant.
        // The card numbers go out 3DES-encrypted under the key the card bag decrypts them with.
        server.on("mer/mersettle/queryMerWithdrawalSettleInfo", r -> {
            JsonArray cards = new JsonArray();
            for (JsonObject card : store.where("bankCards", "merchant_no", r.text("merchant_no"))) {
                JsonObject listed = card.deepCopy();
                listed.addProperty("bank_no", encrypt3Des(text(card, "bank_no"), "YOUR_CARD_NO_KEY"));
                cards.add(listed);
            }
            return Reply.clear(cards);
        });
        server.on("mer/mersettle/insertMerWithdrawalSettleInfo", r -> {
            if (r.text("bank_no").isEmpty() || r.text("bank_name").isEmpty()) {
                return Reply.clearError("1110", "银行卡信息不完整");
            }
            JsonObject row = r.params.deepCopy();
            row.remove("id");
            store.insert("bankCards", row);
            return Reply.clear(null);
        });
        server.on("mer/mersettle/deleteMerWithdrawalSettleInfo", r -> {
            boolean removed = store.table("bankCards").removeIf(row -> r.text("id").equals(text(row, "id"))
                    && r.text("merchant_no").equals(text(row, "merchant_no")));
            return removed ? Reply.clear(null) : Reply.clearError("1111", "银行卡不存在");
        });

        // The bank lookup service: a card number's bank by its prefix, or a stored card's bank; the banks
        // (type 2) or the branches of a bank in a city (by code or name); regions.
        server.on("bank/query", r -> {
            String cardNo = r.text("bank_card_no");
            for (JsonObject bank : store.table("banks")) {
                if (!cardNo.isEmpty() && cardNo.startsWith(text(bank, "cardBin"))) {
                    JsonObject data = bank.deepCopy();
                    data.addProperty("bankCardNo", cardNo);
                    return juhe(data);
                }
            }
            JsonObject card = cardNo.isEmpty() ? null : store.find("bankCards", "bank_no", cardNo);
            if (card != null) {
                JsonObject data = new JsonObject();
                data.add("bankName", card.get("bank_name"));
                data.addProperty("bankCardNo", cardNo);
                return juhe(data);
            }
            return juheError("未识别的银行卡号");
        });
        server.on("bank/info", r -> {
            List<JsonObject> found = new ArrayList<>();
            if ("2".equals(r.text("type"))) {
                found.addAll(store.table("banks"));
            } else {
                for (JsonObject branch : store.where("bankBranches", "bankCode", r.text("bank_code"))) {
                    if (r.text("city_code").isEmpty() || r.text("city_code").equals(text(branch, "cityCode")) || r.text("city_code").equals(text(branch, "cityName"))) {
                        found.add(branch);
                    }
                }
            }
            return juhe(Store.array(found));
        });
        server.on("bank/region", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject region : store.table("regions")) {
                // type country lists the provinces, province the cities of the named province, city
                // the districts of the named city.
                boolean wanted = r.text("type").equals(text(region, "level"))
                        && ("country".equals(r.text("type")) || r.text("name").equals(text(region, "parentName")));
                if (wanted) {
                    JsonObject item = new JsonObject();
                    item.add("name", region.get("name"));
                    item.add("code", region.get("code"));
                    data.add(item);
                }
            }
            return juhe(data);
        });
    }

    /** Takes the amount off the balance and keeps the withdrawal, to the merchant's settlement bank. */
    private JsonObject record(Store store, Request r, JsonObject account, BigDecimal amount, BigDecimal fee, String cardNo) {
        account.addProperty("withdrawBalance", new BigDecimal(account.get("withdrawBalance").getAsString()).subtract(amount));
        JsonObject settle = store.find("settleAccounts", "merchantNo", r.merchantNo());
        JsonObject row = new JsonObject();
        row.addProperty("merchantNo", r.merchantNo());
        row.addProperty("settleTransNo", System.currentTimeMillis() + "" + random.nextInt(10));
        row.addProperty("amount", amount);
        row.addProperty("fee", fee);
        row.addProperty("createdAt", System.currentTimeMillis());
        row.addProperty("bankName", settle == null ? "" : text(settle, "bank_name"));
        row.addProperty("cardNo", cardNo);
        return store.insert("withdrawals", row);
    }

    /** The credit account of the request's merchant, or null. */
    static JsonObject account(Store store, Request r) {
        String merchantNo = r.merchantNo().isEmpty() ? r.text("merchant_no") : r.merchantNo();
        return store.find("moneyAccounts", "merchantNo", merchantNo);
    }

    static JsonObject freeTimes(JsonObject account) {
        JsonObject data = new JsonObject();
        data.add("freeTime", account.get("freeTime"));
        data.add("freeStandardTime", account.get("freeStandardTime"));
        return data;
    }

    static JsonObject inAudit(Store store, String merchantNo) {
        for (JsonObject apply : store.where("quotaApplies", "merchantNo", merchantNo)) {
            if ("0".equals(text(apply, "applyStatus"))) {
                return apply;
            }
        }
        return null;
    }

    /** Why the amount can't be withdrawn, or null. */
    static String checkAmount(JsonObject account, BigDecimal amount) {
        if (amount.signum() <= 0) {
            return "提现金额须大于0";
        }
        if (amount.compareTo(new BigDecimal(account.get("withdrawBalance").getAsString())) > 0) {
            return "提现金额超过可提现余额";
        }
        if (amount.compareTo(new BigDecimal(account.get("singleMaxAmt").getAsString())) > 0) {
            return "提现金额超过单笔提现额度";
        }
        return null;
    }

    static BigDecimal fee(JsonObject account, BigDecimal amount, String useFreeTime) {
        if ("1".equals(useFreeTime) && account.get("freeTime").getAsInt() > 0) {
            return BigDecimal.ZERO.setScale(2);
        }
        BigDecimal fee = amount.multiply(new BigDecimal(account.get("feeRate").getAsString())).setScale(2, RoundingMode.HALF_UP);
        return fee.max(new BigDecimal(account.get("minFee").getAsString()).setScale(2)).min(amount);
    }

    static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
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

    /** The merchant's withdrawals made between the two days (yyyy-MM-dd, either may be empty), newest first. */
    static List<JsonObject> withdrawals(Store store, Request r, String from, String to) {
        long start = day(from, 0);
        long end = day(to, Long.MAX_VALUE - 86400000L) + 86400000L;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject w : store.where("withdrawals", "merchantNo", r.merchantNo())) {
            long at = w.get("createdAt").getAsLong();
            if (at >= start && at < end) {
                found.add(w);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("createdAt").getAsLong(), a.get("createdAt").getAsLong()));
        return found;
    }

    static JsonObject withdrawal(Store store, Request r, String settleTransNo) {
        JsonObject w = store.find("withdrawals", "settleTransNo", settleTransNo);
        return w != null && r.merchantNo().equals(text(w, "merchantNo")) ? w : null;
    }

    private static long day(String text, long fallback) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(text).getTime();
        } catch (ParseException e) {
            return fallback;
        }
    }

    /** The page (pageNum, pageSize) of the rows, with its counts. */
    static JsonObject page(JsonArray rows, Request r) {
        int size = Math.max(1, r.number("pageSize", 10));
        int index = Math.max(1, r.number("pageNum", 1));
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) {
            page.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("pageIndex", index);
        data.addProperty("pageSize", size);
        data.addProperty("total", rows.size());
        data.addProperty("totalCount", rows.size());
        data.addProperty("pages", (rows.size() + size - 1) / size);
        data.add("rows", page);
        return data;
    }

    static JsonObject juhe(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("resultCode", "200");
        reply.addProperty("message", "成功");
        reply.add("data", data);
        return reply;
    }

    static JsonObject juheError(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("resultCode", "201");
        reply.addProperty("message", message);
        return reply;
    }

    /** The app's 3DES-CBC (key string plus its first 8 characters, IV "01234567"), Base64. */
    static String encrypt3Des(String data, String key) {
        try {
            javax.crypto.SecretKey sk = javax.crypto.SecretKeyFactory.getInstance("desede")
                    .generateSecret(new javax.crypto.spec.DESedeKeySpec((key + key.substring(0, 8)).getBytes(StandardCharsets.UTF_8)));
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("desede/CBC/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, sk, new javax.crypto.spec.IvParameterSpec("01234567".getBytes(StandardCharsets.UTF_8)));
            return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The picture code as a PNG of seven-segment digits. */
    static byte[] captcha(String code) {
        // Segments a..g of each digit: top, upper right, lower right, bottom, lower left, upper left, middle.
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        BufferedImage image = new BufferedImage(20 * code.length() + 8, 36, BufferedImage.TYPE_INT_RGB);
        fill(image, 0, 0, image.getWidth(), image.getHeight(), 0xFFFFFF);
        for (int i = 0; i < code.length(); i++) {
            int s = segments[code.charAt(i) - '0'];
            int x = 6 + 20 * i;
            int[][] bars = {{x, 4, 12, 3}, {x + 11, 4, 3, 14}, {x + 11, 17, 3, 14}, {x, 29, 12, 3}, {x, 17, 3, 14}, {x, 4, 3, 14}, {x, 16, 12, 3}};
            for (int b = 0; b < 7; b++) {
                if ((s & (1 << b)) != 0) {
                    fill(image, bars[b][0], bars[b][1], bars[b][2], bars[b][3], 0x1F4E9E);
                }
            }
        }
        return png(image);
    }

    static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static void fill(BufferedImage image, int x, int y, int w, int h, int rgb) {
        for (int i = x; i < x + w; i++) {
            for (int j = y; j < y + h; j++) {
                image.setRGB(i, j, rgb);
            }
        }
    }
}
