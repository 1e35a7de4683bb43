/*
 * Builds a new store from a name, an address and the device serial numbers the user has chosen.
 * initView loads the available devices, and showDevices records each category's serial list in
 * deviceSnMap. openRelateDevice passes that map to the picker screen, and the picker's choices
 * come back as a DeviceEvent over EventBus. The event handler merges the choices into the map and
 * shows only the checked serials, grouped by category. On submit the input is validated, the
 * checked serials are joined with commas, and the presenter is called; showStatusUpdated then
 * returns RESULT_OK and closes the screen.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.event.DeviceEvent;
import com.melvoria.housekeeper.mvp.model.entities.RelateDeviceEntity;
import com.melvoria.housekeeper.mvp.presenter.CreateShopPresenter;
import com.melvoria.housekeeper.mvp.presenter.RelateDevicePresenter;
import com.melvoria.housekeeper.ui.adapter.CreateShopAdapter;
import com.melvoria.housekeeper.utils.AppLogger;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;

import contract.RelateDeviceContract;
import contract.CouponStatusContract;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateShopActivity extends BaseActivity implements CouponStatusContract.View2, RelateDeviceContract.View2 {

    private View createShopView;
    private View relateDeviceView;
    EditText nameInput;
    EditText addressInput;
    RecyclerView shopList;
    private CreateShopAdapter shopAdapter;
    private CreateShopPresenter createShopPresenter = new CreateShopPresenter();
    private RelateDevicePresenter relateDevicePresenter = new RelateDevicePresenter();
    /**
     * The key is the category name and the value is that category's serial list. Putting the same
     * key again replaces the list, and HashMap keeps no ordering, so the display order of
     * categories is not fixed.
     */
    private HashMap<String, ArrayList<RelateDeviceEntity.DataBean.SnListBean>> deviceSnMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_shop;
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        createShopPresenter.attachView(this);
        relateDevicePresenter.attachView(this);
        // The result arrives in showDevices and fills deviceSnMap with every category before the
        // user opens the picker.
        relateDevicePresenter.loadDevices();
        shopAdapter = new CreateShopAdapter(this);
        shopList.setLayoutManager(new LinearLayoutManager(this));
        shopList.setNestedScrollingEnabled(false);
        shopList.setAdapter(shopAdapter);
    }

    @Override
    public void bindUI(View rootView) {
        shopList = findViewById(R.id.rcv_create_shop);
        nameInput = findViewById(R.id.et_shop_name);
        addressInput = findViewById(R.id.et_shop_address);
        relateDeviceView = findViewById(R.id.tv_relate_device);
        createShopView = findViewById(R.id.tv_create_shop);

        relateDeviceView.setOnClickListener(v -> openRelateDevice());

        createShopView.setOnClickListener(v -> submitShop());
    }

    void openRelateDevice() {
        Intent intent = new Intent(this, RelateDeviceActivity.class);
        // The whole map is sent so the picker can show every category with its current checked
        // state.
        intent.putExtra("relate_device", deviceSnMap);
        startActivity(intent);
    }

    /**
     * The name is checked before the address, and the method stops at the first empty field with
     * its own toast.
     */
    private boolean validateInput(String name, String address) {
        if (TextUtils.isEmpty(name)) {
            ToastHelper.showShort("请输入店铺名称");
            return false;
        }

        if (TextUtils.isEmpty(address)) {
            ToastHelper.showShort("请输入店铺地址");
            return false;
        }
        return true;
    }

    /**
     * Walks the adapter's list, which holds only checked serials. For example, category A with
     * serials x and y and category B with serial z build "x,y,z," and the trailing comma is then
     * dropped to give "x,y,z"; no rows gives "".
     */
    private String collectSnList() {
        StringBuilder snList = new StringBuilder();
        ArrayList<RelateDeviceEntity.DataBean> data = shopAdapter.getData();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                ArrayList<RelateDeviceEntity.DataBean.SnListBean> snListBeans = data.get(i).getSnList();
                for (RelateDeviceEntity.DataBean.SnListBean snListBean : snListBeans) {
                    snList.append(snListBean.getSn()).append(",");
                }
            }
            // Without this guard, deleting the last character of an empty builder would throw.
            if (snList.toString().length() > 0) {
                snList.deleteCharAt(snList.toString().length() - 1);
            }
        }
        AppLogger.error(snList.toString());
        return snList.toString();
    }

    void submitShop() {
        String name = nameInput.getText().toString().trim();
        String address = addressInput.getText().toString().trim();
        if (validateInput(name, address)) {
            // The serial string is "" when no devices are chosen, so a store can be submitted
            // without devices.
            createShopPresenter.updateCouponStatus(name, address, collectSnList());
        }
    }

    @Override
    public void showError(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void showStatusUpdated() {
        ToastHelper.showShort("创建门店成功");
        // The caller receives RESULT_OK and can refresh its own store list.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showMessage8(String data) {
        ToastHelper.showShort(data);
    }

    @Override
    public void showDevices(ArrayList<RelateDeviceEntity.DataBean> data) {
        // Fills the map with the full device list, including unchecked serials, before any
        // selection has been made.
        for (RelateDeviceEntity.DataBean device : data) {
            deviceSnMap.put(device.getProduct_category_name(), device.getSnList());
        }
    }

    /**
     * Runs on the main thread because it updates the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(DeviceEvent event) {
        ArrayList<RelateDeviceEntity.DataBean> datas = event.mDatas;
        // Categories in the event replace their entries; categories that are not in the event keep
        // their earlier lists.
        for (RelateDeviceEntity.DataBean device : datas) {
            deviceSnMap.put(device.getProduct_category_name(), device.getSnList());
        }

        ArrayList<RelateDeviceEntity.DataBean> relateList = new ArrayList<>();
        // Rebuilds the displayed list from checked serials only, and a category with none checked
        // is left out. For example, if A has x checked and y unchecked and B has nothing checked,
        // only A with x is shown.
        for (String key : deviceSnMap.keySet()) {
            ArrayList<RelateDeviceEntity.DataBean.SnListBean> checkedSnList = new ArrayList<>();
            ArrayList<RelateDeviceEntity.DataBean.SnListBean> snList = deviceSnMap.get(key);
            for (RelateDeviceEntity.DataBean.SnListBean snListBean : snList) {
                if (snListBean.isChecked()) {
                    checkedSnList.add(snListBean);
                }
            }
            if (checkedSnList.size() > 0) {
                relateList.add(new RelateDeviceEntity.DataBean(key, checkedSnList));
            }
        }
        shopAdapter.setData(relateList);
    }
}
