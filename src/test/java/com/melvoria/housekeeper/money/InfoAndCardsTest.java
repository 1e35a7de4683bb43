/*
 * Tests the merchant information screens and the card bag against the test server. Business info
 * leads to rates, company info, base info and the settlement account change. The charter photo
 * upload is followed into the business info images. The card bag's listing, adding and unbinding
 * are driven too. The contacts screen is opened from the old main screen's mine tab, and its
 * signed contract is downloaded into the PDF reader. Server rows are added or edited in
 * server.store before the screens load, and RxJava's io scheduler is taken over in one test to
 * control the order in which responses arrive.
 */
package com.melvoria.housekeeper.money;

import android.content.Intent;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.BusinessInfoEntity;
import com.melvoria.housekeeper.ui.activity.OldMainActivity;
import com.melvoria.housekeeper.ui.activity.home.PdfReaderActivity;
import com.melvoria.housekeeper.ui.activity.mine.AccountActivity;
import com.melvoria.housekeeper.ui.activity.mine.AddBankCardActivity;
import com.melvoria.housekeeper.ui.activity.mine.BusinessInfoActivity;
import com.melvoria.housekeeper.ui.activity.mine.CardBagActivity;
import com.melvoria.housekeeper.ui.activity.mine.CharterActivity;
import com.melvoria.housekeeper.ui.activity.mine.ContactsActivity;
import com.melvoria.housekeeper.ui.activity.mine.RateActivity;
import com.melvoria.housekeeper.ui.activity.mine.info.BaseInfoActivity;
import com.melvoria.housekeeper.ui.activity.mine.info.CompanyInfoActivity;
import com.melvoria.housekeeper.ui.activity.mine.info.SettleActivity;
import com.melvoria.housekeeper.ui.activity.other.BankNameActivity;
import com.melvoria.housekeeper.ui.adapter.BusinessInfoImageAdapter;

import org.junit.Test;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Merchant information and bank cards.
 */
public class InfoAndCardsTest extends AppTest {

    @Test
    public void businessInfoShowsSigningRatesAndBaseInfo() {
        loggedIn();
        BusinessInfoActivity info = start(BusinessInfoActivity.class);
        TextView agreement = info.findViewById(R.id.tv_agreement_info);
        // The agreement label fills after a request, so the test waits for text before reading it.
        waitUntil(() -> agreement.getText().length() > 0);
        assertEquals("已签约", agreement.getText().toString());
        click(info, R.id.ll_rate_info);
        RateActivity rate = next(info, RateActivity.class);
        RecyclerView rates = rate.findViewById(R.id.rv);
        // The adapter is set asynchronously, so it is null-checked before counting. Three rows
        // means the WeChat, Alipay and debit card rates.
        waitUntil(() -> rates.getAdapter() != null && rates.getAdapter().getItemCount() == 3);
        assertEquals("微信", text(row(rates, 0), R.id.tv_pay_type));
        assertEquals("支付宝", text(row(rates, 1), R.id.tv_pay_type));
        assertEquals("借记卡", text(row(rates, 2), R.id.tv_pay_type));
        // The debit card rate combines a percentage and a cap in one text, joined by a comma.
        assertEquals("0.55%,20", text(row(rates, 2), R.id.tv_rate));
        // The info activity is still alive under the rate screen, so its company row can be
        // clicked directly without going back.
        click(info, R.id.tv_company_info);
        CompanyInfoActivity company = next(info, CompanyInfoActivity.class);
        assertEquals("张三", text(company, R.id.tv_legal_person));
        assertEquals("310101199001011234", text(company, R.id.tv_id_card));
        assertEquals("上海示例便利店有限公司", text(company, R.id.tv_busin_name));
        assertEquals("91310101MA1FL00011", text(company, R.id.tv_businLic));
        click(info, R.id.tv_base_info);
        BaseInfoActivity base = next(info, BaseInfoActivity.class);
        TextView phone = base.findViewById(R.id.tv_phone);
        waitUntil(() -> phone.getText().length() > 0);
        assertEquals("13800000001", phone.getText().toString());
    }

    @Test
    public void settlementAccountChangeChecksTheAccountNumber() {
        loggedIn();
        BusinessInfoActivity info = start(BusinessInfoActivity.class);
        click(info, R.id.tv_close_info);
        SettleActivity settle = next(info, SettleActivity.class);
        TextView bank = settle.findViewById(R.id.tv_bank_name);
        waitUntil(() -> bank.getText().length() > 0);
        assertEquals("中国工商银行", bank.getText().toString());
        click(settle, R.id.btn_apply_change);
        AccountActivity account = next(settle, AccountActivity.class);
        // Submitting with no account number is refused on the screen before any request, so the
        // toast is read at once.
        click(account, R.id.btn_submit_change);
        assertEquals("银行账号不能为空", lastToast());
    }

    @Test
    public void charterPhotoIsSubmittedAndListedInTheBusinessInfo() throws Exception {
        loggedIn();
        // The activity is built from an explicit intent because its behaviour depends on the
        // uploadType extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CharterActivity.class).putExtra("uploadType", "business_image");
        CharterActivity charter = Robolectric.buildActivity(CharterActivity.class, intent).setup().get();
        takePhoto(charter, R.id.rl_upload_photo);
        // The placeholder image is hidden once the upload has answered. Submitting before that
        // would have no image to send.
        waitUntil(() -> charter.findViewById(R.id.iv_image_photo).getVisibility() == View.GONE);   // uploaded
        click(charter, R.id.btn_submit_change);
        waitUntil(charter::isFinishing);
        assertEquals("变更成功", lastToast());
        RecyclerView images = start(BusinessInfoActivity.class).findViewById(R.id.rv);
        // Two images are listed, the existing one and the new licence, which is item 1.
        waitUntil(() -> images.getAdapter().getItemCount() == 2);
        BusinessInfoEntity.DataBean licence = ((BusinessInfoImageAdapter) images.getAdapter()).getItem(1);
        assertEquals("营业执照", licence.getImageName());
        // The stored URL must point under the test server's oss/ path. That shows the image went
        // through the upload and was not kept as a local file.
        assertTrue(licence.getImageUrl(), licence.getImageUrl().startsWith(server.url() + "oss/"));
    }

    @Test
    public void cardBagListsTheCardsWithTheirBanks() {
        // A second card, added with a BIN the bank lookup doesn't know, is listed with its stored bank
        JsonObject added = server.store.find("bankCards", "merchant_no", "M100001").deepCopy();
        // The copy must not carry the first card's id into the insert.
        added.remove("id");
        added.addProperty("bank_no", "6212261202011111110");
        added.addProperty("bank_name", "中国建设银行");
        server.store.insert("bankCards", added);
        loggedIn();
        CardBagActivity bag = start(CardBagActivity.class);
        RecyclerView cards = bag.findViewById(R.id.rcv_card_bag);
        waitUntil(() -> cards.getAdapter().getItemCount() == 2);
        // Both cards appear by their last four digits. 中国建设银行 shows the stored bank name is used
        // for the card the lookup doesn't know.
        assertTrue(shows(bag, "**** **** **** 0123") && shows(bag, "**** **** **** 1110") && shows(bag, "中国建设银行"));
        click(bag, R.id.iv_add_card_bag);
        AddBankCardActivity add = next(bag, AddBankCardActivity.class);
        click(add, R.id.tv_bank_name);
        BankNameActivity banks = next(add, BankNameActivity.class);
        RecyclerView list = banks.findViewById(R.id.recyclerView);
        // The bank list loads asynchronously, so the test waits for its two entries to confirm the
        // picker works.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The add screen is clicked while the bank list is still open on top of it. The empty
        // account name is checked first and toasted at once.
        click(add, R.id.btn_add_card);
        assertEquals("开户名称不能为空", lastToast());
    }

    @Test
    public void unbindingARowRemovesThatRowsCard() {
        // Three cards
        for (String no : new String[]{"6212261202011111110", "6217001234567892222"}) {
            // Each extra card copies the first card's fields and takes a new number, so all three
            // belong to M100001.
            JsonObject added = server.store.find("bankCards", "merchant_no", "M100001").deepCopy();
            added.remove("id");
            added.addProperty("bank_no", no);
            server.store.insert("bankCards", added);
        }
        loggedIn();
        // The io work is held here, so that the bank lookups answer in another order than asked
        List<Runnable> io = new ArrayList<>();
        // Schedulers.from over io::add queues every io task in the list instead of running it, so
        // the test decides when each answers.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io::add));
        CardBagActivity bag = start(CardBagActivity.class);
        // The first queued task is the card list request. Running it is what queues the per-card
        // bank lookups.
        io.remove(0).run();   // the cards
        // Three queued tasks means one bank lookup for each card.
        waitUntil(() -> io.size() == 3);
        // The default io scheduler comes back before the lookups run, so later work such as the
        // unbind request runs normally.
        RxJavaPlugins.setIoSchedulerHandler(null);
        // The first lookup moves to the end, so the answers come in a different order from the
        // card order.
        io.add(io.remove(0));   // the first card's lookup answers last
        io.forEach(Runnable::run);
        RecyclerView cards = bag.findViewById(R.id.rcv_card_bag);
        waitUntil(() -> cards.getAdapter().getItemCount() == 3);
        // The card is found by its number, not its position. The row to unbind must be the one
        // that shows 1110, whatever order the lookups answered in.
        for (int i = 0; i < 3; i++) {
            if (text(row(cards, i), R.id.tv_bank_card_num).endsWith("1110")) {
                row(cards, i).findViewById(R.id.ll_unbind_bag).performClick();
            }
        }
        clickDialog("确认");
        // Unbinding removes one of the three stored cards.
        waitUntil(() -> server.store.where("bankCards", "merchant_no", "M100001").size() == 2);
        assertNull(server.store.find("bankCards", "bank_no", "6212261202011111110"));
    }

    /**
     * This host's PdfRenderer can't open a file (its native part is missing: the constructor fails), where a
     * device's draws the pages; here it opens the file and draws none.
     */
    @Implements(PdfRenderer.class)
    public static class NoPagesPdfRenderer {
        /**
         * An empty constructor lets the reader create a renderer on the test host without opening
         * the file.
         */
        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) {
        }

        @Implementation
        protected int getPageCount() {
            // Zero pages means the reader draws nothing, but it still treats the file as opened.
            return 0;
        }

        @Implementation
        protected void close() {
        }
    }

    @Test
    @Config(shadows = NoPagesPdfRenderer.class)
    public void contactsShowServicePhonesAndTheSignedContract() throws Exception {
        OldMainActivity main = oldMain();
        // Tab 3 is the mine tab, whose views exist only after the tab is shown. That is why the
        // test waits for the contact row.
        main.onTabSelect(3);
        waitUntil(() -> main.findViewById(R.id.rl_mine_contact) != null);
        click(main, R.id.rl_mine_contact);
        ContactsActivity contacts = next(main, ContactsActivity.class);
        RecyclerView phones = contacts.findViewById(R.id.rcv_contacts);
        // The adapter is set asynchronously, so it is null-checked before counting the one service
        // phone.
        waitUntil(() -> phones.getAdapter() != null && phones.getAdapter().getItemCount() == 1);
        assertTrue(find(contacts, R.id.tv_merchant).isShown());  // M100001's merchantForm is 01
        // 电子签约 (已签约) downloads the contract into the reader
        TextView signed = contacts.findViewById(R.id.tv_agreement_info);
        waitUntil(() -> "已签约".contentEquals(signed.getText()));
        click(contacts, R.id.ll_agreement_sign);
        PdfReaderActivity reader = next(contacts, PdfReaderActivity.class);
        // The progress bar hides when the download ends. The toast is checked against the load
        // failure message, so an error would fail the test.
        waitUntil(() -> reader.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertNotEquals("文件加载失败", lastToast());
        try (InputStream contract = getClass().getResourceAsStream("/merchantserver/contracts/C100001.pdf")) {
            // The cached reader.pdf must be byte for byte the contract resource the test server
            // serves for C100001.
            assertArrayEquals(contract.readAllBytes(), Files.readAllBytes(new File(reader.getCacheDir(), "reader.pdf").toPath()));
        }
    }
}
