/*
 * Shows the details of one POS device and lets the user copy its ICC number, assign it to a store
 * or unlink it, and rename it. initData reads the device number and a DeviceEntity from the
 * launching intent and hides views by user role and device type. onResume asks PosDetailPresenter
 * to load the detail, and showDeviceDetail fills the views and stores the result in deviceDetail.
 * The click handlers read that stored result and do nothing until it is set. bindUI must run
 * before initData, because initData changes the visibility of views that bindUI looks up.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.coorchice.library.SuperTextView;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.DeviceDetailEntity;
import com.melvoria.housekeeper.mvp.model.entities.DeviceEntity;
import com.melvoria.housekeeper.mvp.presenter.PosDetailPresenter;
import com.melvoria.housekeeper.ui.activity.MainActivity;
import com.melvoria.housekeeper.ui.activity.home.AllShopActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.GlideImageLoader;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.DrawableTextView;

import java.util.HashMap;

import app.common.LoginSession;

/**
 * POS详情
 * <p>
 * 本界面对应的布局文件是 activity_pos_detail_new.xml
 */
public class PosDetailNewActivity extends XActivity<PosDetailPresenter> {

    TextView deviceTypeView;
    TextView deviceModeView;
    TextView deviceNoView;
    TextView deviceShopView;
    TextView activateTimeView;
    TextView iccNoView;
    ImageView deviceImageView;
    TextView activeNameView;
    TextView activeTimeView;
    TextView activeStatusView;
    TextView orderAmountView;
    TextView orderNumView;
    TextView cashStatusView;
    SuperTextView repairResultView;

    Button btnAllotShop;

    LinearLayout deviceItemLayout;

    LinearLayout iccidLayout;
    private View iccNoCopyView;

    /**
     * Set only by showDeviceDetail, so it stays null until the first load; both the store button
     * and the edit icon return early while it is null.
     */
    private DeviceDetailEntity.DataBean deviceDetail;

    private String deviceNo;

    /**
     * Never null once showDeviceDetail has run, since an empty name is stored as ""; this value,
     * not the label text, is what the edit screen receives.
     */
    String deviceName;

    DeviceEntity.DataBean deviceEntity;

    DrawableTextView deviceTypeTextView;

    /**
     * Null or empty text is skipped silently with no toast, so copying an empty ICC field does
     * nothing.
     */
    private void copyToClipboard(String name) {
        if (!TextUtils.isEmpty(name)) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

            ClipData textCd = ClipData.newPlainText("copy text", name);
            cm.setPrimaryClip(textCd);
            ToastUtils.showShort("复制成功");
        }
    }

    /**
     * Both listeners set in bindUI route here, and the branch is chosen by the clicked view's id.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_allot_shop:
                if (deviceDetail == null) {
                    break;
                }
                // Shop level "1" opens the store picker in "relate_shop" mode with the serial
                // number; any other level unlinks the device from its current store at once,
                // without a confirmation step.
                if ("1".equals(deviceDetail.getShop_level())) {
                    //进入门店选择页面
                    Intent intent = new Intent(this, AllShopActivity.class);
                    intent.putExtra("type", "relate_shop");
                    intent.putExtra("sn", deviceDetail.getSn());
                    startActivity(intent);
                } else {
                    getPresenter().unbindDeviceFromShop(deviceDetail.getSn(), deviceDetail.getShop_code());
                }
                break;
            case R.id.btn_icc_no_copy:
                copyToClipboard(iccNoView.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Shows a toast, then hands navigation to ActivityLauncher2 with MainActivity as the target.
     */
    public void showUnrelateSuccess() {
        ToastHelper.showShort("取消关联成功");
        ActivityLauncher2.finishToActivity(MainActivity.class, false);

    }

    /**
     * Keeps the entity for the click handlers, then copies its fields into the views.
     */
    public void showDeviceDetail(DeviceDetailEntity.DataBean deviceDetail) {

        this.deviceDetail = deviceDetail;

        deviceTypeView.setText(deviceDetail.getProduct_category_name());//设备类型
        deviceModeView.setText(deviceDetail.getDevice_mode());//设备型号
        iccNoView.setText(deviceDetail.getIccNo());//ICC卡号
        deviceNoView.setText(deviceDetail.getSn());//设备号
        deviceShopView.setText(deviceDetail.getShop_name());//所属门店

        deviceName = TextUtils.isEmpty(deviceDetail.getDevice_name()) ? "" : deviceDetail.getDevice_name();//设备名称

        deviceTypeTextView.setText(deviceName);
        String time = deviceDetail.getActivate_time();//激活时间
        // An empty activation time shows placeholder text in place of a blank field.
        String activateTimeTxt = TextUtils.isEmpty(deviceDetail.getActivate_time()) ? "暂无激活" : time;
        activateTimeView.setText(activateTimeTxt);
        repairResultView.setText(deviceDetail.getWx_status());
        GlideImageLoader.load(this,
                deviceDetail.getDevice_pic_url(), deviceImageView);//设备图片

        // Uses the same shop-level test as onClick, so the button label always matches the action
        // a click will take.
        if ("1".equals(deviceDetail.getShop_level())) {
            btnAllotShop.setText("分配门店");
        } else {
            btnAllotShop.setText("取消关联");
        }

    }

    @Override
    public void bindUI(View rootView) {
        repairResultView = findViewById(R.id.stv_repair_result);
        btnAllotShop = (Button) findViewById(R.id.btn_allot_shop);
        deviceTypeView = (TextView) findViewById(R.id.tv_device_type);
        deviceModeView = (TextView) findViewById(R.id.tv_device_mode);
        deviceNoView = (TextView) findViewById(R.id.tv_device_no);
        deviceShopView = (TextView) findViewById(R.id.tv_device_shop);
        activateTimeView = (TextView) findViewById(R.id.tv_activate_time);

        iccNoView = (TextView) findViewById(R.id.tv_icc_no);
        deviceImageView = (ImageView) findViewById(R.id.iv_device_img);

        deviceTypeTextView = findViewById(R.id.tv_device_dt);
        activeNameView = (TextView) findViewById(R.id.tv_active_name);
        activeTimeView = (TextView) findViewById(R.id.tv_active_time);
        activeStatusView = (TextView) findViewById(R.id.tv_active_status);
        orderAmountView = (TextView) findViewById(R.id.tv_order_amt);
        orderNumView = (TextView) findViewById(R.id.tv_order_num);
        cashStatusView = (TextView) findViewById(R.id.tv_cash_status);
        iccidLayout = (LinearLayout) findViewById(R.id.ll_iccid);
        deviceItemLayout = findViewById(R.id.ll_device_item);

        iccNoCopyView = (View) findViewById(R.id.btn_icc_no_copy);

        // Both views share onClick, which tells them apart by view id.
        btnAllotShop.setOnClickListener(view -> onClick(view));
        iccNoCopyView.setOnClickListener(view -> onClick(view));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pos_detail_new;
    }

    /**
     * The intent must carry a DeviceEntity under "BUNDLE_KEY1", because both this method and
     * onResume read its device type without a null check.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        deviceNo = getIntent().getStringExtra("deviceNo");
        deviceEntity = getIntent().getParcelableExtra("BUNDLE_KEY1");

        // For user type "5" with shop admin type 1, the store button is hidden; this changes only
        // visibility, and onClick itself has no role check.
        if (TextUtils.equals(LoginSession.getLoginData().getUserType(), "5") && LoginSession.getLoginData().getShopAdminType() == 1) {
            btnAllotShop.setVisibility(View.GONE);
        }

        // Device type 1 hides the ICCID and device item sections and removes the label's
        // drawables. It then returns before the edit listener is registered, so the name cannot be
        // edited for this type.
        if (deviceEntity.getDevice_type() == 1) {
            iccidLayout.setVisibility(View.GONE);
            deviceItemLayout.setVisibility(View.GONE);
            deviceTypeTextView.setCompoundDrawables(null, null, null, null);
            return;
        }
        deviceTypeTextView.setDrawableRightClickListener(new DrawableTextView.OnRightClickListener() {
            @Override
            public void onClick(View view) {
                if (deviceDetail == null) {
                    return;
                }
                // The edit screen gets the serial number and the current name, which is "" rather
                // than null when the device has none.
                HashMap extraData = new HashMap<>();
                extraData.put("sn", deviceDetail.getSn());
                extraData.put("deviceName", deviceName);
                ActivityLauncher.startActivityWithExtras(context, EditEtActivity.class, extraData);
            }
        });
    }

    @Override
    public PosDetailPresenter createPresenter() {
        return new PosDetailPresenter();
    }

    /**
     * Loading in onResume rather than once at creation refetches the detail each time the screen
     * returns to the foreground, including after the edit screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The int device type is sent as text; for example, type 1 is sent as "1".
        getPresenter().loadDeviceDetail(deviceNo, deviceEntity.getDevice_type() + "");
    }
}
