/*
 * Shows one device's details in an admin view that has no repair, chat or shop actions. initView
 * reads the device number from the intent, attaches both presenters and wires the rename icon.
 * onResume asks DevicePresenter for the detail every time the screen returns, so a name changed in
 * EditEtActivity shows up on return. showDeviceDetail caches the returned bean and fills the
 * views, and the rename click depends on that cached bean. The VerifyCodeContract callbacks show a
 * toast and go back to MainActivity.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.entities.ApplyPosEntity;
import com.melvoria.housekeeper.mvp.model.entities.Device;
import com.melvoria.housekeeper.mvp.model.entities.DeviceDetailEntity;
import com.melvoria.housekeeper.mvp.presenter.DevicePresenter;
import com.melvoria.housekeeper.mvp.presenter.RelateShopPresenter;
import com.melvoria.housekeeper.ui.activity.MainActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.GlideImageLoader;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.DrawableTextView;

import java.util.HashMap;

import contract.DeviceContract;
import contract.VerifyCodeContract;

public class PosAdminDetailActivity extends BaseActivity implements DeviceContract.View2, VerifyCodeContract.View2 {

    private View backView;

    TextView deviceNoView,deviceTypeView,deviceModeView,shopNameView,activateTimeView;
    SuperTextView repairResultView;

    TextView repairView;
    DrawableTextView deviceNameView;
    TextView descView;
    ImageView deviceImage;

    private DevicePresenter devicePresenter = new DevicePresenter();
    private RelateShopPresenter relateShopPresenter = new RelateShopPresenter();

    /**
     * The name last shown, never null once showDeviceDetail has run; it is passed to the editor.
     */
    private String deviceName;

    /**
     * Stays null until the first showDeviceDetail; the rename click checks this.
     */
    private DeviceDetailEntity.DataBean deviceDetail;
    /**
     * Read from the intent in initView and reused on every onResume reload.
     */
    public String deviceNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pos_admin_detail;
    }




    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

        deviceNo = getIntent().getStringExtra("deviceNo");
        String pos_status = getIntent().getStringExtra("pos_status");
        getIntent().getIntExtra("is_freeze", -1);

        // Putting the constant first keeps this false when pos_status is null; only this exact
        // status hides the repair entry.
        if ("已报修".equals(pos_status)) {
            repairView.setVisibility(View.GONE);
        }

        devicePresenter.attachView(this);
        relateShopPresenter.attachView(this);


        deviceNameView.setDrawableRightClickListener(new DrawableTextView.OnRightClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before the detail has loaded does nothing.
                if (deviceDetail == null) {
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("sn", deviceDetail.getSn());
                map.put("deviceName", deviceName);
                // Opens the editor with the device's sn and current name as string extras.
                ActivityLauncher.startActivityWithExtras(PosAdminDetailActivity.this, EditEtActivity.class, map);
            }
        });



    }

    @Override
    public void bindUI(View rootView) {

        repairResultView = (SuperTextView)findViewById(R.id.stv_repair_result);
        repairView = (TextView)findViewById(R.id.tv_pos_repair);
        deviceTypeView = (TextView)findViewById(R.id.tv_device_type);
        deviceModeView = (TextView) findViewById(R.id.tv_device_mode);
        deviceNoView = (TextView) findViewById(R.id.tv_device_no);
        shopNameView = (TextView) findViewById(R.id.tv_device_shop);
        activateTimeView = (TextView) findViewById(R.id.tv_activate_time);
        deviceImage = (ImageView) findViewById(R.id.iv_device_img);
        deviceNameView = (DrawableTextView) findViewById(R.id.tv_device_dt);

        descView = (TextView) findViewById(R.id.tv_des_info);


        backView = findViewById(R.id.iv_info_back);
        backView.setOnClickListener(v -> goBack());

    }


    void goBack() {
        finish();
    }


    @Override
    public void showError2(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void hideLoading3() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showDeviceDetail(DeviceDetailEntity.DataBean dataBean) {

        // Cached for the rename click, which needs the sn.
        this.deviceDetail = dataBean;
        deviceTypeView.setText("设备类型：" + dataBean.getProduct_category_name());
        deviceModeView.setText("设备型号：" + dataBean.getDevice_mode());
        deviceNoView.setText("设备编号：" + dataBean.getSn());
        shopNameView.setText("所属门店：" + dataBean.getShop_name());
        // A null or empty name becomes "", so the view and the cached name never hold null.
        String name = TextUtils.isEmpty(dataBean.getDevice_name()) ? "" : dataBean.getDevice_name();
        deviceName = name;
        deviceNameView.setText(name);
        String activateTime = dataBean.getActivate_time();
        // A null or empty activation time is shown as a fixed placeholder text.
        String time = TextUtils.isEmpty(dataBean.getActivate_time()) ? "暂无激活" : activateTime;
        activateTimeView.setText("激活时间：" + time);
        repairResultView.setText(dataBean.getWx_status());

        GlideImageLoader.load(this,dataBean.getDevice_pic_url(),deviceImage);


        // The remark row is shown only when is_freeze equals 1; otherwise it keeps its layout
        // visibility.
        if (dataBean.getIs_freeze() == 1) {
            descView.setVisibility(View.VISIBLE);
            descView.setText("备注：" + dataBean.getRemark());
        }

    }

    @Override
    public void showDevice(Device.DataBean deviceItem) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first show after creation, so edits made on other
        // screens are picked up.
        devicePresenter.loadDeviceDetail(deviceNo);
    }

    @Override
    public void showCodeSent() {
        ToastHelper.showShort("取消关联成功");
        // Shows a success toast, then hands off to ActivityLauncher2 to return to MainActivity.
        ActivityLauncher2.finishToActivity(MainActivity.class,false);
    }

    @Override
    public void showMessage7(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void showVerifySuccess() {
        ToastHelper.showShort("分配门店成功");
        // Same return path as showCodeSent, with a different success message.
        ActivityLauncher2.finishToActivity(MainActivity.class,false);
    }

    @Override
    public void showApplyPos(ApplyPosEntity.DataBean appPos) {

    }
}
