/*
 * Screen listing a shop's staff, with search, pull-to-refresh, paged loading and a button that
 * opens the add-staff screen. initData reads the shop and type extras, sets up the adapter and
 * listeners, then loads page 1. loadData sends pageIndex, the search text and the shop's code and
 * id to the presenter, which hands results to onAdminListLoaded to replace or append rows and
 * switch load-more off at the last page. Returning from any started screen refreshes the list.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.MineShopAdminEntity;
import com.melvoria.housekeeper.mvp.model.entities.MineShopNewEntity;
import com.melvoria.housekeeper.mvp.presenter.ShopAdminPresenter;
import com.melvoria.housekeeper.ui.adapter.ShopAdminAdapter;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;



/**
 * 门店店员列表
 *
 */
public class ShopAdminListActivity extends XActivity<ShopAdminPresenter> {

    /**
     * Values of the "type" intent extra; every value but TYPE_CREATE shows an existing shop whose
     * name field is read-only.
     */
    public final static int TYPE_CREATE = 1;
    public final static int TYPE_MODIFY = 2;

    EditText shopNameInput;
    EditText searchInput;
    ImageView editIcon;
    SmartRefreshLayout refreshLayout;

    RecyclerView adminList;

    /**
     * Shop from the "data" extra; must be non-null when mode is not TYPE_CREATE, because loadData
     * reads its code and id.
     */
    public MineShopNewEntity.DataBean.DataListBean shopBean;

    ShopAdminAdapter adminAdapter;

    public int mode = TYPE_CREATE;
    /**
     * 1-based page: refresh resets it, load-more raises it, and onAdminListLoaded replaces rows on
     * 1 and appends otherwise.
     */
    int pageIndex = 1;

    @Override
    public void bindUI(View rootView) {
        shopNameInput = findViewById(R.id.et_shop_name);
        editIcon = findViewById(R.id.iv_edit);
        searchInput = findViewById(R.id.et_sn);
        adminList = findViewById(R.id.rv_shop_admin);
        refreshLayout = findViewById(R.id.srl_refresh);
        editView = findViewById(R.id.iv_edit);
        saveView = findViewById(R.id.btn_save);

        editView.setOnClickListener(this::onViewClick);
        saveView.setOnClickListener(this::onViewClick);
    }

    private View editView;
    private View saveView;

    void onViewClick(View view) {
        int id = view.getId();
        // Only the save button acts here; it opens the add-staff screen with request code 10001,
        // and the edit icon's click does nothing.
        if (id == R.id.btn_save) {
            // 新增店员
            ActivityUtils.startActivityForResult(context, MineShopAddAdminActivity.class, 10001);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_admin_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        shopBean = getIntent().getParcelableExtra("data");
        mode = getIntent().getIntExtra("type", TYPE_CREATE);

        if (mode == TYPE_CREATE) {
            editIcon.setVisibility(View.GONE);
        } else {
            shopNameInput.setEnabled(false);
            if (shopBean != null) {
                shopNameInput.setText(shopBean.getShop_name());
            }
        }


        adminList.setLayoutManager(new LinearLayoutManager(context));
        adminList.setNestedScrollingEnabled(false);
        adminAdapter = new ShopAdminAdapter(new ArrayList<>());
        adminAdapter.bindToRecyclerView(adminList);
        adminAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Turns load-more back on, since it may have been switched off at the last page,
                // then restarts from page 1.
                refreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                loadData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                pageIndex++;
                loadData();
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action hides the keyboard and refreshes, rerunning the
                // query from page 1.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(searchInput);
                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });

        // Loads page 1 directly without the refresh animation.
        loadData();
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        finishRefreshing();
    }

    @Override
    public void finishRefreshing() {
        super.finishRefreshing();

        // Both are called because one path ends either a refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * 加载数据
     */
    public void loadData() {
        String shopCoder;
        String shopId;
        // Create mode sends empty code and id strings; edit mode sends the shop's code and its id
        // as text.
        if (mode == TYPE_CREATE) {
            shopCoder = "";
            shopId = "";
        } else {
            shopCoder = shopBean.getShop_code();
            shopId = shopBean.getShop_id() + "";
        }

        getPresenter().loadShopAdminList(pageIndex + "", searchInput.getText().toString(), shopCoder, shopId);
    }

    public void onEditSuccess() {
        ToastHelper.showShort("编辑门店成功");
        finish();
    }

    @Override
    public ShopAdminPresenter createPresenter() {
        return new ShopAdminPresenter();
    }

    public void onAdminListLoaded(MineShopAdminEntity.DataBean data) {
        if (pageIndex == 1) {
            adminAdapter.setNewData(data.getDataList());
        } else {
            adminAdapter.addData(data.getDataList());
        }

        // The total arrives as a string, so a non-numeric value throws NumberFormatException; with
        // a total of 25 and 10 rows per page, load-more turns off once 25 rows are held.
        if (Integer.parseInt(data.getTotalCount()) > adminAdapter.getItemCount()) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request and result code, reloading the list from page 1 so newly added
        // staff show.
        refreshLayout.autoRefresh();
    }
}
