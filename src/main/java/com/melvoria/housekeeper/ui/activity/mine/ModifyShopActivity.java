/*
 * Loads a shop by the code passed in the intent, shows its linked devices, and saves the name,
 * address and device links. Loading is chained: initView asks for all relatable devices, and
 * showDevices (or showError on failure) then requests the shop itself, so showShop follows the
 * device load. selectedDevices, keyed by product category name, collects every known serial with
 * its checked flag. It is passed to RelateDeviceActivity and rewritten from the DeviceEvent that
 * comes back. On submit, the displayed devices are sent as the checked serials and the unchecked
 * entries in selectedDevices as the rest.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.event.DeviceEvent;
import com.melvoria.housekeeper.mvp.model.entities.ModifyShopEntity;
import com.melvoria.housekeeper.mvp.model.entities.RelateDeviceEntity;
import com.melvoria.housekeeper.mvp.presenter.ModifyShopPresenter;
import com.melvoria.housekeeper.mvp.presenter.RelateDevicePresenter;
import com.melvoria.housekeeper.ui.adapter.ModifyShopAdapter;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.AppLogger;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;

import contract.ModifyShopContract;
import contract.RelateDeviceContract;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 门店详情页面
 */
public class ModifyShopActivity extends BaseActivity implements ModifyShopContract.View2,
        RelateDeviceContract.View2 {


    /**
     * Read from the "shop_code" extra in initView and used to load the shop.
     */
    public String shopCode;
    TextView shopNoView;
    EditText shopNameInput;
    EditText addressInput;
    RecyclerView deviceList;
    private View relateDeviceView;
    private ModifyShopAdapter deviceAdapter;
    private View confirmButton;
    private ModifyShopPresenter modifyPresenter = new ModifyShopPresenter();
    private RelateDevicePresenter relatePresenter = new RelateDevicePresenter();

    /**
     * Maps category name to device serial list. Each serial carries a checked flag marking whether
     * it is to be linked to this shop.
     */
    private HashMap<String, ArrayList<RelateDeviceEntity.DataBean.SnListBean>> selectedDevices = new HashMap<>();

    void openRelateDevice() {
        Intent intent = new Intent(ModifyShopActivity.this, RelateDeviceActivity.class);
        // The whole map goes along so the selection screen can start from the current checked
        // state.
        intent.putExtra("relate_device", selectedDevices);
        startActivity(intent);
    }

    void submit() {
        // The shop code sent is the one shown on screen after showShop, not the intent extra held
        // in the field.
        String shopCode = shopNoView.getText().toString().trim();
        String shopName = shopNameInput.getText().toString().trim();
        String shopAddress = addressInput.getText().toString().trim();
        // Nothing is sent if the name or address is blank after trimming, and validateInput shows
        // the toast.
        if (validateInput(shopName, shopAddress))
            modifyPresenter.saveShop(shopCode, shopName, shopAddress, getCheckedSns(),
                    getUncheckedSns());
    }

    /**
     * Joins the serial of every unchecked device in selectedDevices across all categories with
     * commas, then removes the trailing comma. For example, A checked with B and C unchecked gives
     * "B,C", and an empty map gives "".
     */
    private String getUncheckedSns() {
        StringBuilder stringBuilder = new StringBuilder();
        if (selectedDevices != null && selectedDevices.size() > 0) {
            for (String key : selectedDevices.keySet()) {
                ArrayList<RelateDeviceEntity.DataBean.SnListBean> snListBeans =
                        selectedDevices.get(key);
                for (RelateDeviceEntity.DataBean.SnListBean snListBean : snListBeans) {
                    // 跳过选中的
                    if (snListBean.isChecked()) {
                        continue;
                    }
                    stringBuilder.append(snListBean.getSn()).append(",");
                }
            }
            if (stringBuilder.toString().length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.toString().length() - 1);
            }
        }
        AppLogger.error(stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * Joins every serial currently shown in deviceAdapter, in adapter order, with commas and no
     * trailing comma. No checked flag is tested, because the adapter is only filled with shop
     * devices flagged checked or with the checked entries set by messageEventBus.
     */
    private String getCheckedSns() {
        StringBuilder stringBuilder = new StringBuilder();
        ArrayList<RelateDeviceEntity.DataBean> data = deviceAdapter.getData();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                ArrayList<RelateDeviceEntity.DataBean.SnListBean> snListBeans =
                        data.get(i).getSnList();
                for (RelateDeviceEntity.DataBean.SnListBean snListBean : snListBeans) {
                    stringBuilder.append(snListBean.getSn()).append(",");
                }
            }
            if (stringBuilder.toString().length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.toString().length() - 1);
            }
        }
        AppLogger.error(stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * The name is checked before the address, so only the first empty field gets a toast.
     */
    private boolean validateInput(final String shopName, final String shopAddress) {

        if (TextUtils.isEmpty(shopName)) {
            ToastHelper.showShort("店铺名称不能为空");
            return false;
        }

        if (TextUtils.isEmpty(shopAddress)) {
            ToastHelper.showShort("店铺地址不能为空");
            return false;
        }

        return true;
    }

    /**
     * Adds each category's serials to any list already stored for it. The shop is requested only
     * after this, so its devices are merged into the same map afterwards.
     */
    @Override
    public void showDevices(ArrayList<RelateDeviceEntity.DataBean> dataBeans) {
        if (dataBeans != null && dataBeans.size() > 0) {
            for (RelateDeviceEntity.DataBean dataBean : dataBeans) {
                ArrayList<RelateDeviceEntity.DataBean.SnListBean> snListBeans =
                        selectedDevices.get(dataBean.getProduct_category_name());
                if (snListBeans == null) {
                    snListBeans = new ArrayList<>();
                }
                snListBeans.addAll(dataBean.getSnList());
                selectedDevices.put(dataBean.getProduct_category_name(), snListBeans);
            }
        }
        modifyPresenter.loadShop(shopCode);
    }

    @Override
    public void showError(String message) {
        // The shop is still loaded when the device list fails, so the page fills either way.
        modifyPresenter.loadShop(shopCode);
        ToastHelper.showShort(message);
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_shop;
    }

    @Override
    protected void initView() {
        // deviceList must already be assigned by bindUI. The device load started here leads on to
        // the shop load.
        shopCode = getIntent().getStringExtra("shop_code");
        modifyPresenter.attachView(this);
        relatePresenter.attachView(this);
        deviceAdapter = new ModifyShopAdapter(this);
        deviceList.setLayoutManager(new LinearLayoutManager(this));
        deviceList.setAdapter(deviceAdapter);
        relatePresenter.loadDevices();
    }

    @Override
    public void bindUI(final View rootView) {
        shopNoView = findViewById(R.id.tv_shop_no);
        shopNameInput = findViewById(R.id.et_shop_name);
        addressInput = findViewById(R.id.et_shop_address);
        deviceList = findViewById(R.id.rcv_shop_device);
        relateDeviceView = findViewById(R.id.tv_relate_device);
        confirmButton = findViewById(R.id.btn_confirm);

        relateDeviceView.setOnClickListener(v -> openRelateDevice());
        confirmButton.setOnClickListener(v -> submit());
    }

    @Override
    protected void initListener() {
    }

    /**
     * The selection result replaces the stored list for each category it contains, and categories
     * not in the event keep their old lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(final DeviceEvent deviceEven) {
        ArrayList<RelateDeviceEntity.DataBean> mDatas = deviceEven.mDatas;
        for (RelateDeviceEntity.DataBean dataBean : mDatas) {
            selectedDevices.put(dataBean.getProduct_category_name(), dataBean.getSnList());
        }

        // Rebuilds the displayed list from the whole map, keeping only checked serials and
        // dropping any category left with none. For example, a category with two of three serials
        // checked shows those two.
        ArrayList<RelateDeviceEntity.DataBean> dataBeans = new ArrayList<>();
        for (String key : selectedDevices.keySet()) {
            ArrayList<RelateDeviceEntity.DataBean.SnListBean> snListBeans = new ArrayList<>();
            ArrayList<RelateDeviceEntity.DataBean.SnListBean> snList = selectedDevices.get(key);
            for (RelateDeviceEntity.DataBean.SnListBean snListBean : snList) {
                if (snListBean.isChecked()) {
                    snListBeans.add(snListBean);
                }
            }
            if (snListBeans.size() > 0) {
                dataBeans.add(new RelateDeviceEntity.DataBean(key, snListBeans));
            }
        }

        deviceAdapter.setDevices(dataBeans);

    }

    @Override
    public void showShop(ModifyShopEntity.DataBean dataBean) {
        // The fields are filled from the server, and the shop code shown here is what submit
        // sends.
        shopNoView.setText(dataBean.getShop_code());
        shopNameInput.setText(dataBean.getShop_name());
        addressInput.setText(dataBean.getShop_addr());
        // A shop with no devices leaves the adapter and the map unchanged.
        if (dataBean.getShop_devices() != null && dataBean.getShop_devices().size() > 0) {
            ArrayList<RelateDeviceEntity.DataBean> shop_devices =
                    dataBean.getShop_devices();

            for (RelateDeviceEntity.DataBean deviceBean : shop_devices) {
                ArrayList<RelateDeviceEntity.DataBean.SnListBean> snList =
                        deviceBean.getSnList();
                // 网络请求回来的设备 要标志选中
                for (RelateDeviceEntity.DataBean.SnListBean snListBean : snList) {
                    // Server-returned devices are already linked, so they are flagged checked
                    // before merging, which keeps them out of getUncheckedSns.
                    snListBean.setChecked(true);
                }

                ArrayList<RelateDeviceEntity.DataBean.SnListBean> snListBeans =
                        selectedDevices.get(deviceBean.getProduct_category_name());
                if (snListBeans == null) {
                    snListBeans = new ArrayList<>();
                }
                snListBeans.addAll(deviceBean.getSnList());
                selectedDevices.put(deviceBean.getProduct_category_name(), snListBeans);
            }

            // Shows the shop's own devices, which getCheckedSns then sends as the checked serials
            // unless a selection event replaces them.
            deviceAdapter.setDevices(dataBean.getShop_devices());
        }
    }

    @Override
    public void showError4(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void showSaveSuccess() {
        ToastHelper.showShort("编辑门店成功");
        // Returns to MineShopNewActivity, whose onResume refresh shows the edited shop.
        ActivityLauncher2.finishToActivity(MineShopNewActivity.class, false);
    }
}
