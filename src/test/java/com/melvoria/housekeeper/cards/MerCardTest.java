/*
 * Robolectric tests drive the member-card screens against a local server whose store the tests
 * read back: the card list and its holders, making a card and decoding its share code, recharge
 * rules and their checks, and cancelling a scanned card. Each test calls loggedIn() before opening
 * any screen. rules() opens the recharge screen on a seeded card and waits for it to load.
 * newRule() then appends and fills one rule row and submits it, so it needs a screen returned by
 * rules().
 */
package com.melvoria.housekeeper.cards;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.ui.activity.home.MerCardActivity;
import com.melvoria.housekeeper.ui.activity.home.MerCardAddActivity;
import com.melvoria.housekeeper.ui.activity.home.MerCardBillsActivity;
import com.melvoria.housekeeper.ui.activity.home.MerCardDeleteActivity;
import com.melvoria.housekeeper.ui.activity.home.MerCardMerListActivity;
import com.melvoria.housekeeper.ui.activity.home.MerCardRechargeActivity;
import com.melvoria.housekeeper.ui.activity.home.MerCardShareActivity;
import com.melvoria.housekeeper.ui.activity.home.QrScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Member cards: the cards and their holders, making a card, recharge rules, cancelling a card. */
public class MerCardTest extends AppTest {

    @Test
    public void cardsShowTheirHolders() {
        loggedIn();
        MerCardActivity cards = start(MerCardActivity.class);
        waitUntil(() -> shows(cards, "示例金卡"));
        // The holders screen is built straight from an intent with memberCardMateId 1 rather than
        // through a tap, so it opens on the seeded card mate with that id.
        MerCardMerListActivity holders = Robolectric.buildActivity(MerCardMerListActivity.class,
                new Intent(cards, MerCardMerListActivity.class).putExtra("memberCardMateId", 1)).setup().get();
        waitUntil(() -> shows(holders, "会员累计2"));
        MerCardBillsActivity bills = start(MerCardBillsActivity.class);
        waitUntil(() -> shows(bills, "13900000001（王五）"));
    }

    @Test
    public void madeCardIsOnOffer() throws Exception {
        loggedIn();
        MerCardAddActivity add = start(MerCardAddActivity.class);
        type(add, R.id.et_card_name, "银卡");
        type(add, R.id.et_card_lv, "银卡会员");
        type(add, R.id.tv_card_period2, "30天");
        click(add, R.id.iv_orange);
        click(add, R.id.btn_confirm);
        MerCardShareActivity share = next(add, MerCardShareActivity.class);
        // The new card is found in the server store by the name typed into the form.
        JsonObject card = server.store.find("memberCards", "brandName", "银卡");
        // The shared code, from the address the screen loads it from, scans to the card's address. It is read as the
        // pure code picture it is: for some addresses (the stand-in's port is in them) the finder search misses it.
        ImageView code = share.findViewById(R.id.iv_code);
        waitUntil(() -> code.getDrawable() != null);
        // Glide keeps its request on the view's tag. The request's text contains "[model=<url>,
        // ..., transcodeClass=", and the address is cut out between those markers; the 7 skips the
        // length of "[model=".
        String request = code.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString();   // ...[model=<url>, ...]
        // The picture is fetched again from that address instead of being read from the view.
        Bitmap picture = BitmapFactory.decodeStream(new URL(request.substring(request.indexOf("[model=") + 7, request.indexOf(", transcodeClass="))).openStream());
        // getPixels copies the ARGB values row by row, with the width as stride, into the int
        // array that RGBLuminanceSource takes.
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        String address = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels))), Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
        // The decoded address is the failure message, so a mismatch shows what the code held.
        assertTrue(address, address.endsWith("?cardId=" + card.get("cardId").getAsString()));
        // The orange tile chosen above is stored as the colour and in the logo and background file
        // names; "30天" becomes validDays 30.
        assertEquals("orange", card.get("color").getAsString());
        assertEquals(30, card.get("validDays").getAsInt());
        assertTrue(card.get("logoUrl").getAsString().endsWith("/card/logo_orange.png"));
        assertTrue(card.get("backgroundPicUrl").getAsString().endsWith("/card/bg_orange.png"));
        // The form screen is still alive behind the share screen and is reused. A '#' in the name
        // is rejected with a toast read at once, with no wait, so the check runs before any
        // request.
        type(add, R.id.et_card_name, "银卡#");
        click(add, R.id.btn_confirm);
        assertEquals("会员卡名称请勿输入特殊字符，请修改", lastToast());
    }

    /**
     * Opens the recharge screen for card mate 1 and card MCM100001-1, and returns only once both
     * the totals and the seeded rule list have loaded.
     */
    static MerCardRechargeActivity rules() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerCardRechargeActivity.class)
                .putExtra("memberCardMateId", 1).putExtra("cardId", "MCM100001-1");
        MerCardRechargeActivity rules = Robolectric.buildActivity(MerCardRechargeActivity.class, intent).setup().get();
        RecyclerView list = rules.findViewById(R.id.rv);
        // The totals and the seeded rule come back in either order; a blank row added before the rule goes.
        waitUntil(() -> "250.00".equals(text(rules, R.id.tv_order_money)) && list.getAdapter().getItemCount() == 1);
        return rules;
    }

    static void newRule(MerCardRechargeActivity rules, String reach, String give) {
        // btn_add appends a blank row. The list is then measured and laid out so that RecyclerView
        // creates child views; without this getChildAt has nothing to return. The 2000-pixel
        // height leaves room for the new last row.
        click(rules, R.id.btn_add);
        RecyclerView list = rules.findViewById(R.id.rv);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // The last child is the row just appended.
        View row = list.getChildAt(list.getChildCount() - 1);
        ((EditText) row.findViewById(R.id.et_money_reach)).setText(reach);
        ((EditText) row.findViewById(R.id.et_money_give)).setText(give);
        // Confirm checks the agreement box first and the amounts second, as the toasts in the
        // tests show.
        click(rules, R.id.btn_confirm);
    }

    @Test
    public void rechargeRuleIsAdded() {
        loggedIn();
        MerCardRechargeActivity rules = rules();
        assertEquals("2", text(rules, R.id.tv_order_num));
        // Ticks the agreement; without it confirm only shows "请点选使用协议".
        click(rules, R.id.cb);
        newRule(rules, "500", "80");
        waitUntil(() -> "创建成功".equals(lastToast()));
        // Amounts are stored with two decimals: the typed 500 is found as "500.00" and 80 reads
        // back as "80.00".
        assertEquals("80.00", server.store.find("rechargeRules", "withAmount", "500.00").get("giftAmount").getAsString());
    }

    @Test
    public void rechargeRuleNeedsAgreementAndALargerRecharge() {
        loggedIn();
        MerCardRechargeActivity rules = rules();
        // A reach of 50 against a gift of 80 breaks both rules. Without the tick only the
        // agreement toast shows; after ticking, the second confirm gives the amount toast because
        // 50 is not larger than 80.
        newRule(rules, "50", "80");
        assertEquals("请点选使用协议", lastToast());
        click(rules, R.id.cb);
        click(rules, R.id.btn_confirm);
        assertEquals("充值金额必须比赠送金额大", lastToast());
    }

    @Test
    public void rechargeRuleOfZerosShowsNoDiscount() {
        loggedIn();
        MerCardRechargeActivity rules = rules();
        newRule(rules, "0", "0");
        // Row 1 is the new row, after the seeded rule at 0. A rule of zeros leaves its discount
        // text empty rather than showing a figure.
        assertEquals("", text(row(rules.findViewById(R.id.rv), 1), R.id.tv_disc));
    }

    @Test
    public void scannedCardIsCancelled() {
        loggedIn();
        // With camera permission already granted, confirm goes straight to the scanner instead of
        // asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MerCardDeleteActivity cancel = start(MerCardDeleteActivity.class);
        click(cancel, R.id.btn_confirm);
        // The scanner is never run. Its intent is captured, checked, and answered with result code
        // 300 and a "result" extra carrying the card code.
        Intent scan = shadowOf(cancel).getNextStartedActivityForResult().intent;
        assertEquals(QrScanActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(cancel).receiveResult(scan, 300, new Intent().putExtra("result", "880000000001"));
        clickDialog("确认");
        waitUntil(() -> shows(cancel, "累计销卡1个"));
        JsonObject holder = server.store.find("memberCustomers", "code", "880000000001");
        // The cancelled holder's balance is zeroed in the store.
        assertEquals("0.00", holder.get("balance").getAsString());
    }
}
