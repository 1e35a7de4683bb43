/*
 * Robolectric tests for the broadcast settings and the speaker purchase flow. They cover the
 * background broadcast switch, the per-shop broadcast switch, and the chain from the apply screen
 * through the info form and the pay screen to the code screen. The switch tests toggle a
 * SwitchButton and poll the server store until the row shows the new value. The purchase tests
 * share applyForm, which logs in, opens the form and fills its text fields, leaving the package,
 * region and agreement to each test.
 */
package com.melvoria.housekeeper.notices;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melvoria.housekeeper.AppTest;
import com.suke.widget.SwitchButton;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.ui.activity.home.VoiceApplyActivity;
import com.melvoria.housekeeper.ui.activity.home.VoiceApplyCodeActivity;
import com.melvoria.housekeeper.ui.activity.home.VoiceApplyInfoActivity;
import com.melvoria.housekeeper.ui.activity.home.VoiceApplyPayActivity;
import com.melvoria.housekeeper.ui.activity.mine.ShopVoiceActivity;
import com.melvoria.housekeeper.ui.activity.mine.VoiceSetActivity;
import com.melvoria.housekeeper.utils.PreferenceStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Voice broadcast settings and buying a speaker. */
public class VoiceTest extends AppTest {

    @Test
    public void backgroundBroadcastSwitchIsKept() {
        loggedIn();
        // reg-1 is the key under which the pushSwitches row is found after the toggle.
        PreferenceStore.putPreference("reg_id", "reg-1");
        VoiceSetActivity voice = start(VoiceSetActivity.class);
        SwitchButton background = voice.findViewById(R.id.switch_out);
        waitUntil(background::isChecked);  // as the server holds it
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));  // the screen listens again
        // The switch starts checked from the server, so toggling it turns escapeStatus to 0.
        background.toggle();
        waitUntil(() -> server.store.find("pushSwitches", "regId", "reg-1").get("escapeStatus").getAsString().equals("0"));
    }

    @Test
    public void shopBroadcastIsSwitchedOff() {
        loggedIn();
        ShopVoiceActivity shops = start(ShopVoiceActivity.class);
        RecyclerView list = shops.findViewById(R.id.rv);
        // Two shops are seeded, and the first row is the main store with code S1001.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("示例便利店总店", text(row(list, 0), R.id.tv_shop_name));
        ((SwitchButton) row(list, 0).findViewById(R.id.switch_button)).toggle();
        // The shop's row may exist before pushStatus is written, so both conditions are polled.
        waitUntil(() -> server.store.find("shopPush", "shopCode", "S1001") != null
                && server.store.find("shopPush", "shopCode", "S1001").has("pushStatus"));
        assertEquals("0", server.store.find("shopPush", "shopCode", "S1001").get("pushStatus").getAsString());
    }

    /**
     * Fills only the text fields and returns the open form. The package, region and agreement are
     * left to each test.
     */
    static VoiceApplyInfoActivity applyForm() {
        loggedIn();
        VoiceApplyActivity apply = start(VoiceApplyActivity.class);
        click(apply, R.id.iv_apply);
        VoiceApplyInfoActivity form = next(apply, VoiceApplyInfoActivity.class);
        type(form, R.id.et_mer_name, "示例便利店");
        type(form, R.id.et_mer_no, "91310000MA1");
        type(form, R.id.et_address, "示例路1号");
        type(form, R.id.et_legal_name, "张三");
        type(form, R.id.et_legal_id, "110101199001011234");
        type(form, R.id.et_contacts_phone, "13800000001");
        return form;
    }

    @Test
    public void speakerIsBoughtWithThePickedPackage() {
        VoiceApplyInfoActivity form = applyForm();
        // Opens the package list and picks the three-year package.
        click(form, R.id.ll_tax_disc);
        clickDialog("云喇叭电子票证三年版");
        // Repeats the click on each poll until the city picker dialog is showing.
        waitUntil(() -> {
            click(form, R.id.ll_province);
            return ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "城市选择") != null;
        });
        // Confirming the picker's default region is what stores provinceNo 110000 below.
        clickDialog("确定");
        ((CheckBox) form.findViewById(R.id.cb)).setChecked(true);
        // With the agreement checked, submitting leads to the pay screen.
        click(form, R.id.btn_confirm);
        VoiceApplyPayActivity pay = next(form, VoiceApplyPayActivity.class);
        // Submitting has already created the invoice record with status opened before payment is
        // made.
        JsonObject record = server.store.table("invoiceRecords").get(0);
        assertEquals("opened", record.get("status").getAsString());
        assertEquals("110000", record.get("provinceNo").getAsString());
        // The pay screen shows the amount with a leading plus sign and one decimal place.
        assertEquals("+259.0", text(pay.getWindow().getDecorView(), R.id.tv_amt));
        click(pay, R.id.btn_confirm);
        VoiceApplyCodeActivity code = next(pay, VoiceApplyCodeActivity.class);
        // The code screen shows the logged-in merchant's number.
        assertEquals("M100001", text(code.getWindow().getDecorView(), R.id.tv_mer_no));
    }

    @Test
    public void purchaseNeedsTheAgreement() {
        VoiceApplyInfoActivity form = applyForm();
        // Without the agreement box checked, submitting only shows the toast and starts no
        // activity.
        click(form, R.id.btn_confirm);
        assertEquals("请勾选同意服务协议", lastToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
