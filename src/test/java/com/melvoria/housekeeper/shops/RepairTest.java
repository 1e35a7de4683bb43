/*
 * Drives the device detail screen through its repair and assessment flows against the test server,
 * checking both what the screens show and what the server's store ends up holding. The detail
 * helper logs in, opens PosDetailActivity for a serial with a 正常 status and is_freeze 0, and waits
 * for the device number line before returning it, so later clicks act on a loaded screen. Each
 * test then moves screen by screen with next, hands results back with receiveResult, and reads the
 * server store to confirm the request got there.
 */
package com.melvoria.housekeeper.shops;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.ui.activity.mine.ChatCheckActivity;
import com.melvoria.housekeeper.ui.activity.mine.PosDetailActivity;
import com.melvoria.housekeeper.ui.activity.mine.PosRepairActivity;
import com.melvoria.housekeeper.ui.activity.mine.RepairHistoryActivity;
import com.melvoria.housekeeper.ui.activity.mine.RepairReasonActivity;
import com.melvoria.housekeeper.ui.activity.mine.RepairResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A device's detail (as the device list opens it): repair requests and the activity assessment. */
public class RepairTest extends AppTest {

    static PosDetailActivity detail(String sn) {
        loggedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosDetailActivity.class)
                .putExtra("deviceNo", sn).putExtra("pos_status", "正常").putExtra("is_freeze", 0);
        PosDetailActivity detail = Robolectric.buildActivity(PosDetailActivity.class, intent).setup().get();
        // The device number appears only once the detail has loaded. Returning earlier would let a
        // click land on a screen whose data hasn't arrived.
        waitUntil(() -> ("设备编号：" + sn).equals(text(detail, R.id.tv_device_no)));
        return detail;
    }

    @Test
    public void repairIsRequestedWithItsReason() throws Exception {
        PosDetailActivity detail = detail("XP20240001");
        click(detail, R.id.tv_pos_repair);
        PosRepairActivity repair = next(detail, PosRepairActivity.class);
        // Submitting with no reason chosen must be refused, so this runs before any reason is
        // picked.
        click(repair, R.id.tv_repair_submit);
        assertEquals("请至少选择一个报修原因，若非常见问题，可选其他！", lastToast());
        click(repair, R.id.tv_repair_reason);
        RepairReasonActivity reasons = next(repair, RepairReasonActivity.class);
        // The reason list comes from the server, so the test waits for the 屏幕损坏 label, then clicks
        // its parent row rather than the label itself.
        waitUntil(() -> find(reasons.getWindow().getDecorView(), "屏幕损坏") != null);
        ((View) find(reasons.getWindow().getDecorView(), "屏幕损坏").getParent()).performClick();
        click(reasons, R.id.tv_confirm);
        // Robolectric doesn't carry a finished activity's result back to its caller, so the reason
        // screen's result code and intent are handed to the repair screen by hand.
        shadowOf(repair).receiveResult(reasons.getIntent(), shadowOf(reasons).getResultCode(), shadowOf(reasons).getResultIntent());
        assertEquals("屏幕损坏", text(repair, R.id.tv_repair_reason));
        // A photo taken with the camera, small enough to be kept uncompressed.
        takePhoto(repair, R.id.iv_take_photo);
        waitUntil(() -> "1".equals(text(repair, R.id.tv_image_count)));
        Bitmap shown = ((BitmapDrawable) ((ImageView) find(repair, R.id.iv_show_image)).getDrawable()).getBitmap();
        // 3 * 40 and 4 * 30 are both 120, so the check holds for any even scaling of the photo,
        // but not for a square or empty image.
        assertEquals(3 * shown.getWidth(), 4 * shown.getHeight());   // the 40 x 30 photo, not an empty picture
        type(repair, R.id.add_content, "屏幕碎了");
        click(repair, R.id.tv_repair_submit);
        // 屏幕碎了 is four characters, under the ten-character minimum. The next text has twelve and
        // passes.
        assertEquals("问题补充不能少于十个字", lastToast());
        type(repair, R.id.add_content, "屏幕摔碎了，触摸没有反应");
        click(repair, R.id.tv_repair_submit);
        next(repair, RepairResultActivity.class);
        // The stored repair row, found by serial, carries the chosen reason and an image URL under
        // the server's oss/images path, so the photo was uploaded and its URL sent with the
        // request.
        assertEquals("屏幕损坏", server.store.find("repairs", "sn", "XP20240001").get("wx_category_content").getAsString());
        assertTrue(server.store.find("repairs", "sn", "XP20240001").get("wx_image_url").getAsString().startsWith(server.url() + "oss/images/"));
    }

    @Test
    public void qualifiedAssessmentRewardIsTaken() {
        PosDetailActivity detail = detail("XP20240001");
        click(detail, R.id.stv_chat_check);
        ChatCheckActivity check = next(detail, ChatCheckActivity.class);
        // Its two paid trades of today, 125.50 in all, meet the 100.00 and 2 trades of the cycle.
        waitUntil(() -> find(check.getWindow().getDecorView(), "已达标") != null);
        // The reward button is tapped only after 已达标 appears. Its label turning to 已领取 and a
        // single deviceRewards row show the claim was made once.
        click(check, R.id.btn_with_draw);
        waitUntil(() -> "已领取".equals(text(check, R.id.btn_with_draw)));
        assertEquals(1, server.store.table("deviceRewards").size());
    }

    @Test
    public void repairedDeviceIsConfirmed() {
        loggedIn();
        // As the more menu of the device list opens it.
        RepairHistoryActivity history = start(RepairHistoryActivity.class);
        RecyclerView rows = (RecyclerView) find(history, R.id.rcv_repair_history);
        // The history is filled from the server, so the test waits for its one row. find then
        // reaches that row's confirm button.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        find(history, R.id.stv_confirm).performClick();
        waitUntil(() -> "设备维修已经解决".equals(lastToast()));
        waitUntil(() -> find(history.getWindow().getDecorView(), "维修完毕,已更换喇叭") != null);
        // The confirm must reach the server, so the repair stored for FV20240003 is read back and
        // its status compared as an int.
        assertEquals(4, server.store.find("repairs", "sn", "FV20240003").get("status").getAsInt());
    }
}
