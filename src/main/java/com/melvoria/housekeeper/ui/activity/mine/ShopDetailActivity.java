/*
 * Shows one shop's name, code, address and device category list, loaded by the shop code passed in
 * the launching intent. The presenter is attached in initView and asked to reload in every
 * onResume, and its results come back through showShopDetail. That reload also refreshes the
 * screen after returning from the edit screen that the action bar's right icon opens. The chat
 * history button passes the shown title and code to the report screen through PreferenceStore
 * rather than the intent.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.bean.ShopInfoBean;
import com.melvoria.housekeeper.mvp.model.entities.ShopDetailEntity;
import com.melvoria.housekeeper.mvp.presenter.ShopDetailPresenter;
import com.melvoria.housekeeper.ui.activity.home.MyReportActivity;
import com.melvoria.housekeeper.ui.adapter.ShopDeviceAdapter;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.SpacesItemDecoration;
import com.melvoria.housekeeper.utils.ToastHelper;

import contract.ShopDetailContract;

import per.goweii.actionbarex.common.OnActionBarChildClickListener;

/**
 * Description: 门店详情
 */
public class ShopDetailActivity extends BaseActivity implements ShopDetailContract.View2 {
    /**
     * Null if the launching intent has no "shop_code" extra; it is then passed as is to both the
     * loader and the edit screen.
     */
    public String shopCode;
    private ShopDetailPresenter presenter = new ShopDetailPresenter();
    TextView shopCodeView;
    TextView addressView;
    RecyclerView deviceRecycler;
    private ShopDeviceAdapter deviceAdapter;
    private View chatHistoryButton;

    @Override
    public void bindUI(View rootView) {
        shopCodeView = findViewById(R.id.tv_shop_code);
        addressView = findViewById(R.id.tv_shop_address);
        deviceRecycler = findViewById(R.id.rcv_device);
        chatHistoryButton = findViewById(R.id.btn_chat_history);
        chatHistoryButton.setOnClickListener(v -> openReport());
    }

    void openReport() {
        // The report screen gets shop name and code from the stored "shop_info" entry, not from
        // the intent. The name is read back from the action bar title, so before the first
        // showShopDetail it is whatever the bar showed at that moment.
        PreferenceStore.putSerializable("shop_info", new ShopInfoBean(actionBar.getTitleTextView().getText().toString().trim(), shopCode));
        Intent intent = new Intent(this, MyReportActivity.class);
        intent.putExtra("type", "shop_detail");
        startActivity(intent);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        shopCode = getIntent().getStringExtra("shop_code");
        presenter.attachView(this);
        deviceAdapter = new ShopDeviceAdapter(this);
        // Relies on deviceRecycler having already been assigned in bindUI.
        deviceRecycler.addItemDecoration(new SpacesItemDecoration((int) (DensityUtils.dp2px(this, 0.5f))));
        deviceRecycler.setLayoutManager(new LinearLayoutManager(this));
        deviceRecycler.setAdapter(deviceAdapter);
        actionBar.setOnRightIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(currentActivity, ModifyShopActivity.class);
                intent.putExtra("shop_code", shopCode);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showMessage19(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void showShopDetail(ShopDetailEntity.DataBean data) {
        ShopDetailEntity.DataBean.ShopInfoBean shopInfo = data.getShop_info();
        actionBar.getTitleTextView().setText(shopInfo.getShop_name());
        shopCodeView.setText(shopInfo.getShop_code());
        addressView.setText(shopInfo.getShop_addr());
        // A null or empty list leaves the adapter untouched, so devices from an earlier load stay
        // on screen.
        if (data.getProductCategoryCount_list() != null && data.getProductCategoryCount_list().size() > 0) {
            deviceAdapter.setData(data.getProductCategoryCount_list());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and again on each return, for example after ModifyShopActivity
        // closes, so saved edits appear without a manual refresh.
        presenter.loadShopDetail(shopCode);
    }
}
