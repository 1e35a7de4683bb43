/*
 * Shows the current shop admins in a RecyclerView and lets the user delete one after confirming.
 * onResume reloads the data through MineShopAdminPresenter.loadShopAdminCount, so the list
 * refreshes whenever the screen returns to the foreground, including after the add screen closes.
 * showShopAdmins switches between the list and an empty panel, and hideLoading6 shows a third,
 * delete-related panel instead. A delete tap opens an AlertView whose ShopAdminDeleteListener
 * passes the row's shopSn to presenter.loadShopAdmins.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.alertview.AlertView;
import com.blankj.utilcode.util.ActivityUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.entities.MineShopAdminEntity;
import com.melvoria.housekeeper.mvp.presenter.MineShopAdminPresenter;
import com.melvoria.housekeeper.ui.adapter.MineShopAdminAdapter;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.SpacesItemDecoration;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;

import contract.ShopAdminContract;

/**
 * 管理员列表
 */
public class MineShopAdminActivity extends BaseActivity implements ShopAdminContract.View2 {
    RecyclerView mRecyclerView;
    LinearLayout llEmptyDataShopAdmin;
    LinearLayout llDeleteShopAdmin;

    private View ivShopBack;
    private View btnAddShopAdmin;
    private View ivCreateShopAdmin;
    private View btnBack;

    private MineShopAdminAdapter shopAdapter;

    MineShopAdminPresenter presenter = new MineShopAdminPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_shop_admin;
    }

    @Override
    protected boolean isActionBarDarkStyle() {
        return true;
    }


    @Override
    public void bindUI(View view) {
        mRecyclerView = (RecyclerView) findViewById(R.id.rcv_mine_store_manager);
        llEmptyDataShopAdmin = (LinearLayout) findViewById(R.id.stub_empty_data_shop_admin);
        llDeleteShopAdmin = (LinearLayout) findViewById(R.id.ll_delete_shop_admin);
        ivShopBack = findViewById(R.id.iv_shop_back);
        btnAddShopAdmin = findViewById(R.id.btn_add_shop_admin);
        ivCreateShopAdmin = findViewById(R.id.iv_create_shop_admin);
        btnBack = findViewById(R.id.btn_back);
        ivShopBack.setOnClickListener(v -> finishActivity());
        btnAddShopAdmin.setOnClickListener(v -> openAddAdmin());
        ivCreateShopAdmin.setOnClickListener(v -> openAddAdmin());
        // This button reloads the data rather than closing the screen.
        btnBack.setOnClickListener(v -> refreshAdmins());
    }


    @Override
    protected void initView() {
        presenter.attachView(this);
        shopAdapter = new MineShopAdminAdapter(MineShopAdminActivity.this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 10dp gap between rows, converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration((int) DensityUtils.dp2px(MineShopAdminActivity.this, 10.0f)));
        mRecyclerView.setAdapter(shopAdapter);
    }


    @Override
    protected void initListener() {
        // The adapter reports the tapped row's shopSn; nothing is deleted until the user presses
        // the confirm button in the dialog.
        shopAdapter.setShopClickListener(shopSn -> {
            AlertView alertView
                    = new AlertView("温馨提示", "您确定要删除当前管理员信息吗？", null, null, new String[]{"取消", "删除"},
                    MineShopAdminActivity.this, AlertView.Style.Alert,
                    new ShopAdminDeleteListener(MineShopAdminActivity.this, shopSn));
            alertView.show();
        });
    }


    @Override
    public void showMessage14(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void hideLoading6() {
        // Hides both the list and the empty panel so that only the delete panel is visible.
        mRecyclerView.setVisibility(View.GONE);
        llEmptyDataShopAdmin.setVisibility(View.GONE);
        llDeleteShopAdmin.setVisibility(View.VISIBLE);
    }

    @Override
    public void showShopAdmins(ArrayList<MineShopAdminEntity.DataList> dataLists) {
        // A null or empty result shows the empty panel; otherwise the adapter receives the list.
        if (dataLists != null && dataLists.size() > 0) {//展示列表
            mRecyclerView.setVisibility(View.VISIBLE);
            llEmptyDataShopAdmin.setVisibility(View.GONE);
            llDeleteShopAdmin.setVisibility(View.GONE);
            shopAdapter.setDataList(dataLists);
        } else {//不展示列表，展示空页面
            mRecyclerView.setVisibility(View.GONE);
            llEmptyDataShopAdmin.setVisibility(View.VISIBLE);
            llDeleteShopAdmin.setVisibility(View.GONE);
        }
    }


    void openAddAdmin() {
        // Opens the add screen with request code 10001; the list is reloaded by onResume when this
        // screen comes back.
        ActivityUtils.startActivityForResult(currentActivity, MineShopAddAdminActivity.class, 10001);
    }

    void refreshAdmins() {
        presenter.loadShopAdminCount();
    }

    void finishActivity() {
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadShopAdminCount();
    }

}
