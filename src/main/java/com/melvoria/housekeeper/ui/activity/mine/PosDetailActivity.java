/*
 * Shows one device's details and offers actions on it: report a repair, open a chat check, and
 * assign or unlink its shop. initView reads the device number from the intent and attaches both
 * presenters. onResume reloads the detail on every return. showDeviceDetail caches the bean that
 * all action handlers need, and each handler does nothing until it is set. The shop button
 * branches on shop_level: "1" opens a shop picker, and any other value asks
 * RelateShopPresenter.verifyCode to unlink. Its outcome arrives through the VerifyCodeContract
 * callbacks, which go back to MainActivity.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.melvoria.housekeeper.ui.activity.home.AllShopActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.GlideImageLoader;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.DrawableTextView;

import java.util.HashMap;

import contract.DeviceContract;
import contract.VerifyCodeContract;

public class PosDetailActivity extends BaseActivity implements DeviceContract.View2, VerifyCodeContract.View2 {

    private View backView, chatCheckView;

    Button allotShopButton;//分配门店按钮
    TextView deviceNoView,deviceTypeView,deviceModeView,shopView,activateTimeView;
    SuperTextView repairResultView,chatCheckButton;

    TextView repairView;
    DrawableTextView deviceNameView;
    TextView descView;
    ImageView deviceImage;

    private DevicePresenter devicePresenter = new DevicePresenter();
    private RelateShopPresenter relateShopPresenter = new RelateShopPresenter();

    private String deviceName;

    /**
     * Null until the first showDeviceDetail; openChatCheck, openRepair, allotShop and the rename
     * click all check it before use.
     */
    private DeviceDetailEntity.DataBean deviceDetail;
    /**
     * Read in initView and reused by every onResume reload.
     */
    public String deviceNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pos_detail;
    }




    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

        deviceNo = getIntent().getStringExtra("deviceNo");
        String pos_status = getIntent().getStringExtra("pos_status");
        getIntent().getIntExtra("is_freeze", -1);

        // The constant-first comparison is false for a null status; only this status hides the
        // repair entry.
        if ("已报修".equals(pos_status)) {
            repairView.setVisibility(View.GONE);
        }

        devicePresenter.attachView(this);
        relateShopPresenter.attachView(this);


        deviceNameView.setDrawableRightClickListener(new DrawableTextView.OnRightClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before the detail has loaded does nothing.
                if (deviceDetail == null) return;
                HashMap<String, String> map = new HashMap<>();
                map.put("sn", deviceDetail.getSn());
                map.put("deviceName", deviceName);
                ActivityLauncher.startActivityWithExtras(PosDetailActivity.this, EditEtActivity.class, map);
            }
        });



    }

    @Override
    public void bindUI(View rootView) {

        repairResultView = (SuperTextView)findViewById(R.id.stv_repair_result);
        repairView = (TextView)findViewById(R.id.tv_pos_repair);
        allotShopButton = (Button)findViewById(R.id.btn_allot_shop);
        deviceTypeView = (TextView)findViewById(R.id.tv_device_type);
        deviceModeView = (TextView) findViewById(R.id.tv_device_mode);
        deviceNoView = (TextView) findViewById(R.id.tv_device_no);
        shopView = (TextView) findViewById(R.id.tv_device_shop);
        activateTimeView = (TextView) findViewById(R.id.tv_activate_time);
        deviceImage = (ImageView) findViewById(R.id.iv_device_img);
        deviceNameView = (DrawableTextView) findViewById(R.id.tv_device_dt);
        chatCheckButton = (SuperTextView) findViewById(R.id.stv_chat_check);

        descView = (TextView) findViewById(R.id.tv_des_info);


        backView = findViewById(R.id.iv_info_back);


        backView.setOnClickListener(v -> goBack());
        // The repair, chat-check and shop-button handlers all read deviceDetail, so they only act
        // after a detail has loaded.
        repairView.setOnClickListener(view -> openRepair());
        chatCheckView = findViewById(R.id.stv_chat_check);
        chatCheckView.setOnClickListener(view -> openChatCheck());


        allotShopButton.setOnClickListener(view -> allotShop());

    }


    void goBack() {
        finish();
    }

    /**
     * Opens the chat check for the loaded device and passes only its sn.
     */
    void openChatCheck() {
        if (deviceDetail != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("sn", deviceDetail.getSn());
            ActivityLauncher.startActivityWithExtras(this, ChatCheckActivity.class, map);
        }


    }

    /**
     * The repair screen receives the sn, category code and category name of the loaded device as
     * extras.
     */
    void openRepair() {
        if (deviceDetail != null) {
            Intent intent = new Intent(this,PosRepairActivity.class);
            intent.putExtra("sn",deviceDetail.getSn());
            intent.putExtra("category_code",deviceDetail.getProduct_category_code());
            intent.putExtra("deviceType",deviceDetail.getProduct_category_name());
            startActivity(intent);
        }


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

        // Cached so that the action handlers can read sn, shop_level and shop_code.
        this.deviceDetail = dataBean;
        deviceTypeView.setText("设备类型：" + dataBean.getProduct_category_name());
        deviceModeView.setText("设备型号：" + dataBean.getDevice_mode());
        deviceNoView.setText("设备编号：" + dataBean.getSn());
        shopView.setText("所属门店：" + dataBean.getShop_name());
        // A null or empty name becomes "", so the cached name passed to the editor is never null.
        String name = TextUtils.isEmpty(dataBean.getDevice_name()) ? "" : dataBean.getDevice_name();
        deviceName = name;
        deviceNameView.setText(name);
        String activateTime = dataBean.getActivate_time();
        // Falls back to a fixed "not activated" text when the time is null or empty.
        String time = TextUtils.isEmpty(dataBean.getActivate_time()) ? "暂无激活" : activateTime;
        activateTimeView.setText("激活时间：" + time);
        repairResultView.setText(dataBean.getWx_status());

        GlideImageLoader.load(this,dataBean.getDevice_pic_url(),deviceImage);

        String shop_level = dataBean.getShop_level();
        // Uses the same test as allotShop, so the label matches the action: "1" gives the assign
        // label, and any other value, including null, gives the unlink label.
        if ("1".equals(shop_level)) {
            allotShopButton.setText("分配门店");
        } else {
            allotShopButton.setText("取消关联");
        }

        // The remark is shown only when is_freeze is 1.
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
        // Runs on the first show and after every return, for example from the repair screen or the
        // name editor.
        devicePresenter.loadDeviceDetail(deviceNo);
    }

    @Override
    public void showCodeSent() {

        ToastHelper.showShort("取消关联成功");
        // Shows the unlink success toast, then ActivityLauncher2 returns to MainActivity.
        ActivityLauncher2.finishToActivity(MainActivity.class,false);
    }

    @Override
    public void showMessage7(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void showVerifySuccess() {
        ToastHelper.showShort("分配门店成功");
        ActivityLauncher2.finishToActivity(MainActivity.class,false);
    }

    @Override
    public void showApplyPos(ApplyPosEntity.DataBean appPos) {

    }



    /**
     * Example: with shop_level "1", AllShopActivity opens with type "relate_shop" and the sn. With
     * "2" or null, verifyCode is called with sn and shop_code instead.
     */
    void allotShop() {
        if (deviceDetail == null) return;
        String level = deviceDetail.getShop_level();
        if ("1".equals(level)) {
            Intent intent = new Intent(this,AllShopActivity.class);
            intent.putExtra("type","relate_shop");
            intent.putExtra("sn",deviceDetail.getSn());
            startActivity(intent);
        } else {
            relateShopPresenter.verifyCode(deviceDetail.getSn(),deviceDetail.getShop_code());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the base class cleanup, removes the "shop_info" entry from PreferenceStore when
        // this screen is destroyed.
        PreferenceStore.remove("shop_info");
    }
}
