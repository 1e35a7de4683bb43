/*
 * Walks the QR ordering screens from the tip of a new-order push through the hub to each of its
 * menu entries. It checks what the screens show and which store rows the server changed
 * afterwards. hub logs in as demo and opens the hub for store 101, and open goes one step further
 * to a menu screen. From there each test moves forward with next(), which waits for the started
 * screen and builds it. Because screens built this way get no results on their own, returnTo
 * passes a finished child's result back so the parent can refresh its list or take the pick. rows
 * counts adapter data, and qr reads the rows the app's requests left in the store.
 */
package com.melvoria.housekeeper.qrorder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.JsonObject;
import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.ui.activity.home.AllShopActivity;
import com.melvoria.housekeeper.ui.activity.home.QrOrderTipActivity;
import com.melvoria.housekeeper.ui.activity.qrorder.BoardAddActivity;
import com.melvoria.housekeeper.ui.activity.qrorder.BoardManageActivity;
import com.melvoria.housekeeper.ui.activity.qrorder.PrintDeviceAddActivity;
import com.melvoria.housekeeper.ui.activity.qrorder.PrintDeviceManageActivity;
import com.melvoria.housekeeper.ui.activity.qrorder.PrintDiyActivity;
import com.melvoria.housekeeper.ui.activity.qrorder.QrCateActivity;
import com.melvoria.housekeeper.ui.activity.qrorder.QrCateAddActivity;
import com.melvoria.housekeeper.ui.activity.qrorder.QrCateSelectActivity;
import com.melvoria.housekeeper.ui.activity.qrorder.QrCateSortActivity;
import com.melvoria.housekeeper.ui.activity.qrorder.QrDeliverySetActivity;
import com.melvoria.housekeeper.ui.activity.qrorder.QrDelivertyActivity;
import com.melvoria.housekeeper.ui.activity.qrorder.QrGetSelfSetActivity;
import com.melvoria.housekeeper.ui.activity.qrorder.QrGoodSetActivity;
import com.melvoria.housekeeper.ui.activity.qrorder.QrGoodsAddActivity;
import com.melvoria.housekeeper.ui.activity.qrorder.QrOrderActivity;
import com.melvoria.housekeeper.ui.activity.qrorder.QrOrderBackActivity;
import com.melvoria.housekeeper.ui.activity.qrorder.QrOrderHomeActivity;
import com.melvoria.housekeeper.ui.activity.qrorder.QrReportActivity;
import com.melvoria.housekeeper.ui.activity.qrorder.QrSpecActivity;
import com.melvoria.housekeeper.ui.activity.qrorder.QrStallActivity;
import com.melvoria.housekeeper.ui.activity.qrorder.QrStallAddActivity;
import com.melvoria.housekeeper.ui.activity.qrorder.QrStoreSetActivity;
import com.melvoria.housekeeper.ui.activity.qrorder.QrStoreSysInfoActivity;
import com.melvoria.housekeeper.ui.activity.qrorder.QrUnitActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.UsersActivity;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import java.time.LocalDate;

import per.goweii.actionbarex.common.ActionBarCommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * QR ordering: the tip a new-order push opens leads to the hub, and the hub to the screens of
 * orders, goods, categories, tables, stalls, store settings, delivery, printers and figures.
 */
public class QrOrderTest extends AppTest {

    /** Logs in as demo and opens the hub from the tip of a new order of store 101. */
    static QrOrderHomeActivity hub() {
        loggedIn();
        // The intent OldMainActivity builds for a store-order push.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), QrOrderTipActivity.class)
                .putExtra("BUNDLE_KEY1", "101").putExtra("BUNDLE_KEY2", "1");
        // The tip is built directly with the push's extras; BUNDLE_KEY1 carries the store 101 that
        // the later checks read.
        QrOrderTipActivity tip = Robolectric.buildActivity(QrOrderTipActivity.class, push).setup().get();
        click(tip, R.id.btn_look);
        QrOrderHomeActivity home = next(tip, QrOrderHomeActivity.class);
        // The hub counts as ready once the valid-order count leaves "0", so every test built on
        // hub() relies on store 101 having a valid order today.
        waitUntil(() -> !"0".equals(text(home, R.id.tv_valid_num)));
        return home;
    }

    /** Opens a screen from the hub's menu entry. */
    static <T extends Activity> T open(int menu, Class<T> screen) {
        QrOrderHomeActivity home = hub();
        click(home, menu);
        return next(home, screen);
    }

    /** Hands the finished child's result back to the screen that started it. */
    static void returnTo(Activity parent, Activity child) {
        // The child was built from the very intent the parent started, so passing that intent back
        // with the child's result code and data lets Robolectric match it to the parent's pending
        // request.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The rows of the list's adapter, headers, footers and empty view left out. */
    static int rows(Activity activity, int id) {
        // The raw adapter data is used, so the count holds loaded items whether or not their rows
        // have been laid out yet.
        return ((BaseQuickAdapter) ((RecyclerView) find(activity, id)).getAdapter()).getData().size();
    }

    /**
     * Reads one row of the server's store by one field, as the app's requests left it.
     */
    static JsonObject qr(String table, String field, String value) {
        return server.store.find(table, field, value);
    }

    @Test
    public void hubShowsTodaysFiguresOfTheStore() {
        QrOrderHomeActivity home = hub();
        // Today's paid orders of store 101 are 82.00 and 16.00; one of 26.00 was refunded.
        assertEquals("98.00", text(home, R.id.tv_today_amt));
        assertEquals("2", text(home, R.id.tv_valid_num));
        assertEquals("1", text(home, R.id.tv_refund_num));
    }

    @Test
    public void tipTurnsTheStoresOrderPushesOff() {
        // Only the login up to the merchant list is done here, and the tip is built without
        // BUNDLE_KEY2; closing it must set store 101's jpush flag to 0 on the server.
        next(login("demo", "demo1234"), UsersActivity.class);
        Intent push = new Intent(RuntimeEnvironment.getApplication(), QrOrderTipActivity.class).putExtra("BUNDLE_KEY1", "101");
        QrOrderTipActivity tip = Robolectric.buildActivity(QrOrderTipActivity.class, push).setup().get();
        click(tip, R.id.btn_close);
        waitUntil(tip::isFinishing);
        assertEquals(0, qr("qrStores", "storeId", "101").get("jpush").getAsInt());
    }

    @Test
    public void pickupOrderIsRemindedFromTheWaitingTab() {
        QrOrderActivity orders = open(R.id.stv_order_manage, QrOrderActivity.class);
        // The single unpaid order shows first; stv_order switches to the waiting tab, which holds
        // two orders.
        waitUntil(() -> rows(orders, R.id.rv) == 1);   // the unpaid tab first
        click(orders, R.id.stv_order);
        waitUntil(() -> rows(orders, R.id.rv) == 2);
        // The newest first: the pickup order QR20250052, then the table order.
        View pickup = ((RecyclerView) find(orders, R.id.rv)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("QR20250052", ((TextView) pickup.findViewById(R.id.tv_order_no)).getText().toString());
        pickup.findViewById(R.id.stv_notice).performClick();
        // Reminding the pickup order is a server call, so its notifyStatus is polled until it
        // turns 1.
        waitUntil(() -> qr("qrOrders", "orderId", "52").get("notifyStatus").getAsInt() == 1);
    }

    @Test
    public void returningADishLowersTheUnpaidOrder() {
        // The only unpaid order is order 53. One dish is taken off with the minus button, and the
        // shown amount drops to ￥56.00 before any request. Confirming stores the same 56.00 as the
        // order's base amount, compared within 0.001.
        QrOrderActivity orders = open(R.id.stv_order_manage, QrOrderActivity.class);
        waitUntil(() -> rows(orders, R.id.rv) == 1);
        ((RecyclerView) find(orders, R.id.rv)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_back).performClick();
        QrOrderBackActivity back = next(orders, QrOrderBackActivity.class);
        click(back, R.id.iv_sub);
        assertEquals("￥56.00", text(back, R.id.tv_order_real_amt));
        click(back, R.id.btn_confirm);
        waitUntil(back::isFinishing);
        assertEquals(56.00, qr("qrOrders", "orderId", "53").get("orderAmountBase").getAsDouble(), 0.001);
    }

    @Test
    public void printingWithoutAPrinterShowsTheServerMessage() {
        QrOrderActivity orders = open(R.id.stv_order_manage, QrOrderActivity.class);
        waitUntil(() -> rows(orders, R.id.rv) == 1);   // the unpaid tab first
        click(orders, R.id.stv_order);
        waitUntil(() -> rows(orders, R.id.rv) == 2);
        ((RecyclerView) find(orders, R.id.rv)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.stv_reprint_c).performClick();
        waitUntil(() -> "门店没有可打印该小票的打印机".equals(lastToast()));
    }

    @Test
    public void addedPrinterIsListedAndPrintsBills() {
        PrintDeviceManageActivity printers = open(R.id.stv_device_manage, PrintDeviceManageActivity.class);
        waitUntil(() -> find(printers, R.id.btn_add) != null);
        click(printers, R.id.btn_add);
        PrintDeviceAddActivity add = next(printers, PrintDeviceAddActivity.class);
        type(add, R.id.et_name, "前台打印机");
        type(add, R.id.et_sn, "FE20240001");
        ((TextView) find(add, R.id.et_sn)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> "飞鹅".equals(text(add, R.id.tv_firm_name)));
        click(add, R.id.rb_order_mer);
        click(add, R.id.btn_save);
        waitUntil(add::isFinishing);
        // With the result handed back, the manager reloads its list, which then holds the one new
        // printer with model FP-58W; the stored route for the chosen option is "C".
        returnTo(printers, add);
        waitUntil(() -> rows(printers, R.id.recycler_view) == 1);
        assertTrue(shows(printers, "型号：FP-58W"));
        assertEquals("C", qr("qrPrinters", "sn", "FE20240001").get("sprtRoute").getAsString());
    }

    @Test
    public void ticketPreviewShowsAndItsCloseButtonHidesIt() {
        PrintDeviceManageActivity printers = open(R.id.stv_device_manage, PrintDeviceManageActivity.class);
        waitUntil(() -> find(printers, R.id.btn_add) != null);
        click(printers, R.id.btn_add);
        PrintDeviceAddActivity add = next(printers, PrintDeviceAddActivity.class);
        // Picking the custom kitchen ticket opens the designer. Once its template rows load,
        // saving shows a preview popup that lists a seeded dish, and the popup's close icon
        // dismisses it.
        click(add, R.id.rb_kitchen_diy);
        PrintDiyActivity ticket = next(add, PrintDiyActivity.class);
        waitUntil(() -> rows(ticket, R.id.rv_t) > 0);
        click(ticket, R.id.btn_save);
        PopupWindow preview = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(preview.isShowing());
        assertNotNull(find(preview.getContentView(), "兰州牛肉面"));
        preview.getContentView().findViewById(R.id.iv_close).performClick();
        assertFalse(preview.isShowing());
    }

    @Test
    public void addedCategoryIsListedAndADuplicateIsRefused() {
        QrGoodSetActivity goods = open(R.id.stv_commodity, QrGoodSetActivity.class);
        click(goods, R.id.stvClassify);
        QrCateActivity categories = next(goods, QrCateActivity.class);
        click(categories, R.id.iv_add);
        QrCateAddActivity add = next(categories, QrCateAddActivity.class);
        type(add, R.id.et, "凉菜");
        click(add, R.id.btn_save);
        waitUntil(add::isFinishing);
        // The first new category gets priority 3, after the two seeded ones.
        assertEquals(3, qr("qrCategories", "categoryName", "凉菜").get("categoryPriority").getAsInt());

        // The first add's result is handed back before the second add, which reuses the seeded
        // name 热菜 and must be refused by the server.
        returnTo(categories, add);
        click(categories, R.id.iv_add);
        QrCateAddActivity again = next(categories, QrCateAddActivity.class);
        type(again, R.id.et, "热菜");
        click(again, R.id.btn_save);
        waitUntil(() -> "分类名称已存在".equals(lastToast()));
    }

    @Test
    public void savedCategoryOrderClosesTheSortScreen() {
        QrGoodSetActivity goods = open(R.id.stv_commodity, QrGoodSetActivity.class);
        click(goods, R.id.stvClassify);
        QrCateActivity categories = next(goods, QrCateActivity.class);
        // The two seeded categories are confirmed in their order unchanged, so the save succeeds
        // and closes the sort screen.
        waitUntil(() -> rows(categories, R.id.recycler_view) == 2);
        ((ActionBarCommon) categories.findViewById(R.id.action_bar)).getRightIconView().performClick();
        QrCateSortActivity sort = next(categories, QrCateSortActivity.class);
        click(sort, R.id.btn_confirm);
        waitUntil(sort::isFinishing);
        assertEquals("保存成功", lastToast());
    }

    @Test
    public void addedGoodsNeedANameAndAreSaved() throws Exception {
        QrGoodSetActivity goods = open(R.id.stv_commodity, QrGoodSetActivity.class);
        click(goods, R.id.stvDishes);
        QrGoodsAddActivity add = next(goods, QrGoodsAddActivity.class);
        type(add, R.id.et_product_price, "18");
        // A price alone is refused on the phone, so the toast is read at once.
        click(add, R.id.btn_confirm);
        assertEquals("请完善资料", lastToast());

        type(add, R.id.et_product_name, "凉拌黄瓜");
        click(add, R.id.tv_product_cate);
        QrCateSelectActivity pick = next(add, QrCateSelectActivity.class);
        waitUntil(() -> rows(pick, R.id.recycler_view) == 2);
        ((RecyclerView) find(pick, R.id.recycler_view)).findViewHolderForAdapterPosition(1).itemView.performClick();   // after the header
        click(pick, R.id.btn_save);
        returnTo(add, pick);

        // A picture from the album on a fresh install: the album permission is asked of Android first.
        click(add, R.id.iv_product_img);
        clickDialog("从相册中选择");
        clickDialog("设置");
        // The permission request is answered by hand. Its permissions are granted to the app and
        // its own request code is fed back to the screen, after which the screen starts the album.
        // The album's result is the test picture as a file Uri.
        ShadowActivity.PermissionsRequest asked = shadowOf(add).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        add.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);   // all PERMISSION_GRANTED
        Intent[] album = new Intent[1];
        waitUntil(() -> (album[0] = shadowOf(add).getNextStartedActivity()) != null);
        shadowOf(add).receiveResult(album[0], Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        // The upload is over once a dialog showing 上传成功 appears.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "上传成功") != null);

        click(add, R.id.btn_confirm);
        waitUntil(add::isFinishing);
        JsonObject saved = qr("qrProducts", "productName", "凉拌黄瓜");
        assertEquals(11, saved.get("categoryId").getAsInt());
        assertEquals(18.0, saved.get("productPrice").getAsDouble(), 0.001);
        // The picture is stored on the server under the merchant's folder, and the good holds its URL.
        String url = saved.get("largeIcon").getAsString();
        // The URL is rooted at the server's own address, so opening it and reading one byte proves
        // the stored file is served and not empty.
        assertTrue(url, url.startsWith(server.url() + "oss/M100001/"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.read() != -1);
        }
    }

    @Test
    public void deletingTheLastSpecTypeOfAGoodEmptiesItsSpecList() {
        QrGoodSetActivity goods = open(R.id.stv_commodity, QrGoodSetActivity.class);
        waitUntil(() -> rows(goods, R.id.rvRight) > 1);
        // 宫保鸡丁 is product 1001, and its spec list holds one type.
        View kungPao = ((RecyclerView) find(goods, R.id.rvRight)).findViewHolderForAdapterPosition(1).itemView;   // after the category
        assertEquals("宫保鸡丁", ((TextView) kungPao.findViewById(R.id.tv_goods_name)).getText().toString());
        kungPao.performClick();
        QrGoodsAddActivity edit = next(goods, QrGoodsAddActivity.class);
        click(edit, R.id.tv_product_spec);
        QrSpecActivity specs = next(edit, QrSpecActivity.class);
        waitUntil(() -> rows(specs, R.id.recycler_view) == 1);   // 辣度
        ((RecyclerView) find(specs, R.id.recycler_view)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete).performClick();   // after the header
        clickDialog("确定");
        waitUntil(() -> server.store.where("qrSpecs", "productId", "1001").isEmpty());
        waitUntil(() -> rows(specs, R.id.recycler_view) == 0);
    }

    @Test
    public void goodsUnitIsPickedFromTheGridBelowItsBand() {
        QrGoodSetActivity goods = open(R.id.stv_commodity, QrGoodSetActivity.class);
        click(goods, R.id.stvDishes);
        QrGoodsAddActivity add = next(goods, QrGoodsAddActivity.class);
        click(add, R.id.tv_product_unit);
        QrUnitActivity units = next(add, QrUnitActivity.class);
        // The grid holds a band and one unit. The band must be 10 dp high and span the list's
        // inner width, and the first unit must start at the band's left edge, just below it.
        waitUntil(() -> rows(units, R.id.recycler_view) == 2);
        RecyclerView grid = (RecyclerView) find(units, R.id.recycler_view);
        View band = grid.findViewHolderForAdapterPosition(0).itemView;
        View first = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(SizeUtils.dp2px(10), band.getHeight());
        assertEquals(grid.getWidth() - grid.getPaddingLeft() - grid.getPaddingRight(), band.getWidth());
        assertEquals(band.getLeft(), first.getLeft());
        first.performClick();
        click(units, R.id.btn_save);
        // Picking the first unit and handing the result back puts 份 on the goods form.
        returnTo(add, units);
        assertEquals("份", text(add, R.id.tv_product_unit));
    }

    @Test
    public void smallCameraPhotoOfAGoodIsUploadedWithItsBytes() throws Exception {
        QrGoodSetActivity goods = open(R.id.stv_commodity, QrGoodSetActivity.class);
        click(goods, R.id.stvDishes);
        QrGoodsAddActivity add = next(goods, QrGoodsAddActivity.class);
        // takePhoto makes the camera write the 40 x 30 PNG behind the Uri the screen gave it.
        takePhoto(add, R.id.iv_product_img);   // small enough to be kept uncompressed
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "上传成功") != null);
        // The picture is written again to get the bytes that the upload is compared with; an exact
        // match among the server's files shows the photo was sent without being re-encoded.
        byte[] photo = Files.readAllBytes(picture().toPath());
        assertTrue(server.files.values().stream().anyMatch(file -> Arrays.equals(photo, file)));
    }

    @Test
    public void tableAddedToAnAreaAppearsInItsGrid() {
        BoardManageActivity boards = open(R.id.stv_table, BoardManageActivity.class);
        // The seven rows are the hall at 0, its tables at 1 and 2, its add cell at 3, then the
        // second area with its one table and its add cell.
        waitUntil(() -> rows(boards, R.id.rv) == 7);   // two areas, three tables, two add cells
        // The add cell of the hall, after its two tables.
        ((RecyclerView) find(boards, R.id.rv)).findViewHolderForAdapterPosition(3).itemView.performClick();
        BoardAddActivity add = next(boards, BoardAddActivity.class);
        assertEquals("大厅", text(add, R.id.tv_area_name));
        type(add, R.id.et_board_name, "A3");
        type(add, R.id.et_board_num, "6");
        click(add, R.id.btn_save);
        waitUntil(add::isFinishing);
        returnTo(boards, add);
        // Adding A3 to the hall makes eight rows, and the new table is stored with area 31.
        waitUntil(() -> rows(boards, R.id.rv) == 8);
        assertEquals("31", qr("qrBoards", "boardNo", "A3").get("boardAreaId").getAsString());
    }

    @Test
    public void closingAStallIsSaved() {
        QrStallActivity stalls = open(R.id.stv_in_store, QrStallActivity.class);
        // The main store is left out.
        waitUntil(() -> rows(stalls, R.id.recycler_view) == 1);
        // Position 1 because row 0 is the list's header; toggling 饮品档口's switch saves stall 0 for
        // store 102.
        View stall = ((RecyclerView) find(stalls, R.id.recycler_view)).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("饮品档口", ((TextView) stall.findViewById(R.id.tv_stall_name)).getText().toString());
        ((SwitchButton) stall.findViewById(R.id.switch_button)).toggle();
        waitUntil(() -> qr("qrStores", "storeId", "102").get("stall").getAsInt() == 0);
    }

    @Test
    public void newStallShowsNoLinkUntilOneIsPickedThenIsCreated() {
        QrStallActivity stalls = open(R.id.stv_in_store, QrStallActivity.class);
        waitUntil(() -> rows(stalls, R.id.recycler_view) == 1);
        click(stalls, R.id.btn_confirm);
        QrStallAddActivity add = next(stalls, QrStallAddActivity.class);
        // The bind choice starts empty, and saving is refused on the phone until one is made.
        assertEquals("", text(add, R.id.tv_is_bind_product));
        type(add, R.id.et_stall_name, "面点档口");
        click(add, R.id.btn_save);
        assertEquals("请选择是否关联总店菜品", lastToast());
        click(add, R.id.ll_bind_product);
        clickDialog("不关联");
        assertEquals("不关联", text(add, R.id.tv_is_bind_product));
        click(add, R.id.ll_bind_store);
        AllShopActivity shops = next(add, AllShopActivity.class);
        BaseQuickAdapter picker = (BaseQuickAdapter) ((RecyclerView) find(shops, R.id.rcv_all_shop)).getAdapter();
        waitUntil(() -> picker.getData().size() == 2);
        // The shop picker's click listener is called directly for its first shop, with a null
        // view.
        picker.getOnItemClickListener().onItemClick(picker, (View) null, 0);
        returnTo(add, shops);
        click(add, R.id.btn_save);
        waitUntil(add::isFinishing);
        // Choosing 不关联 is stored as wopStallRelated 0 on the new stall.
        assertEquals(0, qr("qrStores", "storeName", "面点档口").get("wopStallRelated").getAsInt());
    }

    @Test
    public void storeNoticeIsRequiredAndSaved() {
        QrStoreSetActivity settings = open(R.id.stv_store, QrStoreSetActivity.class);
        // The settings are read once the status 营业中 arrives.
        waitUntil(() -> "营业中".equals(text(settings, R.id.tv_yyzt)));
        click(settings, R.id.ll_mdgg);
        QrStoreSysInfoActivity notice = next(settings, QrStoreSysInfoActivity.class);
        // An empty notice is refused on the phone; the typed one is stored as store 101's
        // storeNotice.
        click(notice, R.id.btn_confirm);
        assertEquals("请输入公告", lastToast());
        type(notice, R.id.et, "今日特价");
        click(notice, R.id.btn_confirm);
        waitUntil(notice::isFinishing);
        assertEquals("今日特价", qr("qrStores", "storeId", "101").get("storeNotice").getAsString());
    }

    @Test
    public void deliveryAndPickupSettingsAreShownAndSaved() {
        QrDelivertyActivity delivery = open(R.id.stv_take_out, QrDelivertyActivity.class);
        waitUntil(() -> "商家自行配送".equals(text(delivery, R.id.tv_take_set)));
        // 自提设置: the seeded days (today to day 3), saved as shown
        click(delivery, R.id.ll_get_self);
        QrGetSelfSetActivity pickup = next(delivery, QrGetSelfSetActivity.class);
        waitUntil(() -> "今天(第0天)~第3天".equals(text(pickup, R.id.tv_reserve_time)));
        click(pickup, R.id.btn_save);
        waitUntil(pickup::isFinishing);
        assertEquals("0,3", qr("qrStores", "storeId", "101").get("targetDate").getAsString());
        click(delivery, R.id.ll_take_out);
        QrDeliverySetActivity set = next(delivery, QrDeliverySetActivity.class);
        // The delivery form opens with the seeded fee of 5; the saved 6 is polled on the server.
        waitUntil(() -> "5".equals(text(set, R.id.et_delivery_cost)));
        type(set, R.id.et_delivery_cost, "6");
        click(set, R.id.btn_save);
        waitUntil(() -> qr("qrStores", "storeId", "101").get("deliveryFee").getAsString().equals("6"));
    }

    @Test
    public void reportSumsTheMerchantsStores() {
        QrReportActivity report = open(R.id.stv_mer_manage, QrReportActivity.class);
        waitUntil(() -> rows(report, R.id.rv_store_sort) == 2);
        waitUntil(() -> "98.00".equals(text(report, R.id.tv_order_amt)));   // the figures come in a reply of their own
        // Refunds are checked only by their leading 26, whatever format follows.
        assertTrue(text(report, R.id.tv_refund_amt).startsWith("26"));
        // The month view counts the whole month: store 102's 24.00, moved to the 1st, with today's.
        qr("qrOrders", "orderId", "55").addProperty("daysAgo", LocalDate.now().getDayOfMonth() - 1);
        click(report, R.id.rb_mouth);
        waitUntil(() -> "122.00".equals(text(report, R.id.tv_order_amt)));
    }
}
