/*
 * Tests the device screens of the demo merchant against the test server: the device list and its
 * tabs, a device's settings, payment code, detail and rename, linking a fitting, and the two ways
 * to apply for new devices. devices opens the list and waits for its count, tapRow finds a row by
 * serial number and taps one of its buttons, and settings chains the two to reach a device's
 * settings screen. Each test then checks what the screen shows and the row stored in server.store.
 */
package com.melvoria.housekeeper.shops;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.ui.activity.mine.ApplyPosNewActivity;
import com.melvoria.housekeeper.ui.activity.mine.ApplyPostActivity;
import com.melvoria.housekeeper.ui.activity.mine.CodeSetActivity;
import com.melvoria.housekeeper.ui.activity.mine.EditEtActivity;
import com.melvoria.housekeeper.ui.activity.mine.MineAdminPosActivity;
import com.melvoria.housekeeper.ui.activity.mine.MinePosNewActivity;
import com.melvoria.housekeeper.ui.activity.mine.PosAdminDetailActivity;
import com.melvoria.housekeeper.ui.activity.mine.PosDetailNewActivity;
import com.melvoria.housekeeper.ui.activity.mine.PosSetActivity;
import com.melvoria.housekeeper.ui.activity.mine.QrCodeActivity;
import com.melvoria.housekeeper.ui.activity.mine.RelevanceQrCardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Devices: the list, a device's settings and detail, its payment code, links, applying and repair. */
public class DevicesTest extends AppTest {

    /** Logs in as demo and opens the device list, as the device notice starts it. */
    static MinePosNewActivity devices() {
        loggedIn();
        MinePosNewActivity list = start(MinePosNewActivity.class);
        // The count text starts at "0" and changes only when the list has loaded, so tapRow can
        // find rows right after this.
        waitUntil(() -> !"0".equals(text(list, R.id.tv_num)));
        return list;
    }

    /** Taps a button of the list row of the device. */
    static void tapRow(MinePosNewActivity list, String sn, int button) {
        RecyclerView rows = (RecyclerView) find(list, R.id.recycler_view);
        BaseQuickAdapter adapter = (BaseQuickAdapter) rows.getAdapter();
        // Rows are matched by serial number and not by position, so the tests do not depend on the
        // order of the list.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (sn.equals(((com.melvoria.housekeeper.mvp.model.entities.DeviceEntity.DataBean) adapter.getItem(i)).getSn())) {
                // The child-click listener gets the button's view in that row, as if the button
                // itself had been tapped.
                adapter.getOnItemChildClickListener().onItemChildClick(adapter, adapter.getViewByPosition(i, button), i);
                return;
            }
        }
        // An unknown serial fails the test with the serial in the message instead of tapping
        // nothing.
        throw new AssertionError("no row " + sn);
    }

    @Test
    public void listCountsPaymentDevicesAndFittings() {
        MinePosNewActivity list = devices();
        // The first tab lists three devices. Selecting the tab at index 1 has to reload the count
        // as 2.
        assertEquals("3", text(list, R.id.tv_num));
        TabLayout tabs = (TabLayout) find(list, R.id.tab_type);
        tabs.getTabAt(1).select();
        waitUntil(() -> "2".equals(text(list, R.id.tv_num)));
    }

    /** The settings of the device, opened from its row. */
    static PosSetActivity settings(String sn) {
        MinePosNewActivity list = devices();
        tapRow(list, sn, R.id.tv_set);
        return next(list, PosSetActivity.class);
    }

    @Test
    public void fixedAmountIsSetForTheCode() {
        PosSetActivity set = settings("QC20240004");
        click(set, R.id.ll_code_set);
        CodeSetActivity code = next(set, CodeSetActivity.class);
        type(code, R.id.etAmt, "0");
        // An amount of 0 is refused by the screen's own check, before any request is made.
        click(code, R.id.btn_confirm);
        assertEquals("请输入正确的金额", lastToast());
        type(code, R.id.etAmt, "12.5");
        type(code, R.id.et_title, "咖啡");
        click(code, R.id.btn_confirm);
        waitUntil(code::isFinishing);
        // A delta of 0 is used because 12.5 is exact in binary, so the stored amount has to equal
        // it exactly.
        assertEquals(12.5, server.store.find("devices", "sn", "QC20240004").get("cashierAmount").getAsDouble(), 0);
    }

    @Test
    public void paymentCodeShowsTheDevice() {
        MinePosNewActivity list = devices();
        ShadowBitmapFactory.setAllowInvalidImageData(false);  // as on a device: art that is no image decodes to null
        tapRow(list, "QC20240004", R.id.tv_receive_code);
        QrCodeActivity code = next(list, QrCodeActivity.class);
        // The code screen shows the device's serial number as its code text.
        assertEquals("QC20240004", text(code, R.id.tv_code));
        ImageView qr = (ImageView) find(code, R.id.iv_code);
        waitUntil(() -> qr.getDrawable() != null);
        // the small logo is drawn in the middle of the code
        assertTrue(shadowOf(((BitmapDrawable) qr.getDrawable()).getBitmap()).getDescription().contains("mipmap/icon_litle_logo"));
    }

    @Test
    public void detailUnlinksTheShop() {
        PosSetActivity set = settings("XP20240001");
        click(set, R.id.ll_pos_detail);
        PosDetailNewActivity detail = next(set, PosDetailNewActivity.class);
        // The shop name is waited for because the unlink button is only checked once the detail
        // has loaded.
        waitUntil(() -> "示例便利店总店".equals(text(detail, R.id.tv_device_shop)));
        assertEquals("取消关联", text(detail, R.id.btn_allot_shop));
        click(detail, R.id.btn_allot_shop);
        waitUntil(() -> "取消关联成功".equals(lastToast()));
        // Unlinking removes the shop_code field from the stored device instead of clearing its
        // value.
        assertFalse(server.store.find("devices", "sn", "XP20240001").has("shop_code"));
    }

    @Test
    public void renameKeepsTheNewName() {
        loggedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditEtActivity.class)
                .putExtra("sn", "XP20240001").putExtra("deviceName", "前台收银");
        EditEtActivity edit = Robolectric.buildActivity(EditEtActivity.class, intent).setup().get();
        // Saving the unchanged name is refused with a toast, so a request is only made after the
        // name has been edited.
        click(edit, R.id.tv_ok_change);
        assertEquals("没有进行任何修改", lastToast());
        type(edit, R.id.et_device_name, "后厨收银");
        click(edit, R.id.tv_ok_change);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "终端名称更改成功") != null);
        assertEquals("后厨收银", server.store.find("devices", "sn", "XP20240001").get("device_name").getAsString());
    }

    @Test
    public void fittingIsLinkedToTheCard() {
        PosSetActivity set = settings("QC20240004");
        click(set, R.id.ll_relevance);
        RelevanceQrCardActivity links = next(set, RelevanceQrCardActivity.class);
        RecyclerView rows = (RecyclerView) find(links, R.id.recycler_view);
        // Two fittings are listed. The one at position 1 is linked through its status button and a
        // confirm dialog.
        waitUntil(() -> ((BaseQuickAdapter) rows.getAdapter()).getData().size() == 2);
        BaseQuickAdapter adapter = (BaseQuickAdapter) ((RecyclerView) find(links, R.id.recycler_view)).getAdapter();
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, adapter.getViewByPosition(1, R.id.stv_status), 1);
        clickDialog("确定");
        waitUntil(() -> "关联成功".equals(lastToast()));
        // The list is loaded again: the fitting's row now offers to unlink it.
        waitUntil(() -> find(links.getWindow().getDecorView(), "取消关联") != null);
        // The link is stored with the fitting's serial as key and this device's serial as its
        // payment serial.
        assertEquals("QC20240004", server.store.find("fittingBinds", "fittingSn", "FV20240003").get("paymentSn").getAsString());
    }

    /** The dialog telling the application is in. */
    static boolean submitted() {
        // Used as a wait condition: it is true only once the latest dialog holds the submitted
        // text.
        return ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您的申请已经提交，业务员会尽快与你联系。") != null;
    }

    @Test
    public void applicationAsksForTheOfferedCategories() {
        loggedIn();
        ApplyPosNewActivity apply = start(ApplyPosNewActivity.class);
        waitUntil(() -> "您可以向上级示例服务商发起申请新设备".equals(text(apply, R.id.tv_head)));
        click(apply, R.id.btn_confirm);
        waitUntil(() -> submitted());
        // Without any choice on this screen, the application asks for all three offered
        // categories, in the order stored here.
        assertEquals("XPOS,QR_CARD,F_VOICE", server.store.table("deviceApplies").get(0).get("product_category_code_arr").getAsString());
    }

    @Test
    public void applicationNeedsAPickedCategory() {
        loggedIn();
        ApplyPostActivity apply = start(ApplyPostActivity.class);
        waitUntil(() -> find(apply.getWindow().getDecorView(), "二维码牌") != null);
        click(apply, R.id.btn_submit_apply);
        assertEquals("请选择你要申请的新设备", lastToast());
        ((View) find(apply.getWindow().getDecorView(), "二维码牌").getParent()).performClick();
        click(apply, R.id.btn_submit_apply);
        waitUntil(() -> submitted());
        // Only the one picked category is stored with the application.
        assertEquals("QR_CARD", server.store.table("deviceApplies").get(0).get("product_category_code_arr").getAsString());
    }

    @Test
    public void adminListOpensTheDeviceDetail() {
        loggedIn();
        MineAdminPosActivity list = start(MineAdminPosActivity.class);
        RecyclerView rows = (RecyclerView) find(list, R.id.rcv_mine_pos);
        // getItemCount is used here and not the adapter's data, so five counts every item the
        // adapter shows.
        waitUntil(() -> rows.getAdapter().getItemCount() == 5);
        ((RecyclerView) find(list, R.id.rcv_mine_pos)).findViewHolderForAdapterPosition(0).itemView.performClick();
        PosAdminDetailActivity detail = next(list, PosAdminDetailActivity.class);
        // The shop label and its name come as a single text, and it has to match exactly once the
        // detail has loaded.
        waitUntil(() -> "所属门店：示例便利店总店".equals(text(detail, R.id.tv_device_shop)));
    }
}
