/*
 * Screen for creating a sub-shop or editing an existing one, with two tabs: one lists devices the
 * user can tick for binding, the other lists the shop's staff. initData reads the intent extras,
 * builds the tabs and adapters, and wires pull-to-refresh, load-more and search to loadData.
 * loadData picks a presenter query from mode, bindMode and which list is visible, and the
 * presenter answers through onDeviceListLoaded, onAdminListLoaded, onShopDevicesLoaded and
 * onEditSuccess. In edit mode the shop's bound SNs are first gathered into checkedSnMap, so
 * matching rows come back ticked and saving also sends bound SNs from pages not yet loaded.
 * pageIndex is shared: refresh sets it to 1, load-more raises it, and the callbacks use it to
 * replace or append rows.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.Device;
import com.melvoria.housekeeper.mvp.model.entities.DeviceEntity;
import com.melvoria.housekeeper.mvp.model.entities.MineShopAdminEntity;
import com.melvoria.housekeeper.mvp.model.entities.MineShopNewEntity;
import com.melvoria.housekeeper.mvp.model.entities.ModifyShopEntity;
import com.melvoria.housekeeper.mvp.model.entities.RelateDeviceEntity;
import com.melvoria.housekeeper.mvp.presenter.ShopAddNewPresenter;
import com.melvoria.housekeeper.ui.adapter.ShopAddNewAdapter;
import com.melvoria.housekeeper.ui.adapter.ShopAdminAdapter;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;


import app.common.LoginSession;
import app.common.RegexConstants;


/**
 * 新增子门店
 *
 */
public class ShopAddNewActivity extends XActivity<ShopAddNewPresenter> {

    /**
     * Values of the "type" intent extra; TYPE_CREATE is also the default when the extra is absent,
     * and every other value is handled as editing.
     */
    public final static int TYPE_CREATE = 1;
    public final static int TYPE_MODIFY = 2;

    EditText shopNameInput;
    EditText searchInput;
    ImageView editIcon;
    Button saveButton;
    SmartRefreshLayout refreshLayout;

    TabLayout tabLayout;
    RecyclerView deviceList;
    RecyclerView adminList;
    TextView tipText;

    /**
     * Shop from the "data" extra; in edit mode loadData, saving and the first load read its code
     * and id, so it must be non-null there.
     */
    public MineShopNewEntity.DataBean.DataListBean shopBean;

    ShopAdminAdapter adminAdapter;
    ShopAddNewAdapter deviceAdapter;

    /**
     * Tab to select once the tabs are laid out, from the "tabIndex" extra; only two tabs exist, so
     * it must be 0 or 1.
     */
    public int tabIndex = 0;
    public int mode = TYPE_CREATE;
    // 0:绑定设备，1：绑定配件
    int bindMode = 0;
    /**
     * 1-based page sent to the presenter; on page 1 the callbacks replace the adapter rows, on
     * higher pages they append.
     */
    int pageIndex = 1;

    /**
     * Only the keys matter (values are always "1"): SNs already bound to the shop being edited,
     * filled by onShopDevicesLoaded and used to pre-tick rows.
     */
    HashMap<String, String> checkedSnMap = new HashMap<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, including the add-staff screen opened with request code 10001,
        // and reloads the visible list from page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void bindUI(View rootView) {
        refreshLayout = findViewById(R.id.srl_refresh);

        shopNameInput = findViewById(R.id.et_shop_name);
        searchInput = findViewById(R.id.et_sn);
        editIcon = findViewById(R.id.iv_edit);
        tabLayout = findViewById(R.id.tab_type);
        deviceList = findViewById(R.id.rv_device);
        adminList = findViewById(R.id.rv_shop_admin);
        tipText = findViewById(R.id.tv_tip);
        saveButton = findViewById(R.id.btn_save);
        editView = findViewById(R.id.iv_edit);
        saveView = findViewById(R.id.btn_save);

        editView.setOnClickListener(this::onViewClick);
        saveView.setOnClickListener(this::onViewClick);
    }

    private View editView;
    private View saveView;

    /**
     * The edit icon unlocks the name field; the save button's action depends on its label, which
     * updateTabState sets for the selected tab.
     */
    void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_edit) {
            shopNameInput.setEnabled(true);
            KeyboardUtils.showSoftInput(shopNameInput);
        } else if (id == R.id.btn_save) {
            // The label is "保存" on the device tab; on the staff tab it reads "新增店员" and the click
            // opens the add-staff screen instead.
            if (TextUtils.equals("保存", saveButton.getText().toString())) {
                // 保存设备
                StringBuilder sbSns = new StringBuilder();
                // Loaded rows are read from the adapter, and bound SNs on pages not yet loaded
                // are taken from checkedSnMap. For example, checked A and B give "A,B," and then
                // "A,B" after the trim; nothing checked gives "".
                HashSet<String> loadedSns = new HashSet<>();
                for (DeviceEntity.DataBean item : deviceAdapter.getData()) {
                    loadedSns.add(item.getSn());
                    if (item.isCheck()) {
                        sbSns.append(item.getSn()).append(",");
                    }
                }
                for (String sn : checkedSnMap.keySet()) {
                    if (!loadedSns.contains(sn)) {
                        sbSns.append(sn).append(",");
                    }
                }
                // Only runs when something was appended, so the delete never gets a negative start
                // index.
                if (sbSns.length() > 0) {
                    sbSns.delete(sbSns.length() - 1, sbSns.length());   //只删除","
                }

                String shopName = shopNameInput.getText().toString();
                // Checks run in this order: the regex, then emptiness, then a limit of 15
                // characters; each failure shows its toast and stops the save.
                if (!RegexUtils.isMatch(RegexConstants.SHOP_NAME_REGEX, shopName)) {
                    ToastHelper.showShort("门店名称请勿输入特殊字符，请修改");
                    return;
                }

                if (TextUtils.isEmpty(shopName)) {
                    ToastHelper.showShort("请输入门店名称");
                    return;
                }

                if (shopName.length() > 15) {
                    ToastHelper.showShort("门店名称不可超过15个字");
                    return;
                }

                // Create mode puts the SN list in the device slot when bindMode is 0 and in the
                // fitting slot otherwise; edit mode also sends the logged-in merchant number and
                // the shop code.
                if (mode == TYPE_CREATE) {
                    // 新增门店
                    if (bindMode == 0) {
                        getPresenter().openSubShop(shopName, sbSns.toString(), "");
                    } else {
                        getPresenter().openSubShop(shopName, "", sbSns.toString());
                    }
                } else {
                    // 编辑已有门店
                    if (bindMode == 0) {
                        getPresenter().bindDeviceToShop(LoginSession.getLoginData().getMerchantNo(), shopName, shopBean.getShop_code(), sbSns.toString());
                    } else {
                        getPresenter().bindFittingsToShop(LoginSession.getLoginData().getMerchantNo(), shopName, shopBean.getShop_code(), sbSns.toString());
                    }
                }
            } else {
                // 新增店员
                ActivityUtils.startActivityForResult(context, MineShopAddAdminActivity.class, 10001);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_add_new;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        shopBean = getIntent().getParcelableExtra("data");
        mode = getIntent().getIntExtra("type", TYPE_CREATE);
        tabIndex = getIntent().getIntExtra("tabIndex", 0);

        List<TabLayout.Tab> tabList = new ArrayList<>();

        if (mode == TYPE_CREATE) {
            editIcon.setVisibility(View.GONE);
            tabList.add(tabLayout.newTab().setText("关联收银"));
            tabList.add(tabLayout.newTab().setText("关联店员"));
        } else {
            shopNameInput.setEnabled(false);
            tabList.add(tabLayout.newTab().setText("关联收银"));
            tabList.add(tabLayout.newTab().setText("关联店员"));

            if (shopBean != null) {
                shopNameInput.setText(shopBean.getShop_name());
            }

            tipText.setText("温馨提示：解绑收银后其与配件关联关系将失效，请谨慎操作");
            tipText.setVisibility(View.VISIBLE);
        }
        // 添加Tab
        for (TabLayout.Tab tab : tabList) {
            tabLayout.addTab(tab);
        }
        // Runs before any tab listener is attached, so this selection starts no load.
        tabLayout.getTabAt(0).select();


        deviceList.setLayoutManager(new LinearLayoutManager(context));
        deviceList.setNestedScrollingEnabled(false);
        deviceAdapter = new ShopAddNewAdapter(new ArrayList<>());
        deviceAdapter.bindToRecyclerView(deviceList);
        // Toggles the tick only on the row's own bean; checkedSnMap is untouched, and because
        // saving reads loaded rows from the adapter, unticking a loaded bound SN drops it from the
        // saved list.
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeviceEntity.DataBean item = deviceAdapter.getItem(position);
                item.setCheck(!item.isCheck());
                deviceAdapter.notifyItemChanged(position);
            }
        });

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
                // Load-more may have been switched off at the last page, so it is turned back on
                // before restarting at page 1.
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
                // The keyboard's search action hides the keyboard and refreshes, so the query
                // reruns from page 1 with the current text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(searchInput);
                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // updateTabState sets bindMode and list visibility first, because loadData reads
                // both during the refresh.
                updateTabState(tab.getPosition());
                refreshLayout.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Posted so it runs after the tabs are laid out; in edit mode the first load goes through
        // loadShopForEdit, which reaches onShopDevicesLoaded and only then loadData.
        tabLayout.post(() -> {
            updateTabState(tabIndex);
            tabLayout.getTabAt(tabIndex).select();

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    updateTabState(tab.getPosition());
                    refreshLayout.autoRefresh();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

            if (mode == TYPE_CREATE) {
                loadData();
            } else {
                getPresenter().loadShopForEdit(shopBean.getShop_code());
            }
        });
    }

    /**
     * Position 0 shows devices and sets bindMode 0; 1 shows staff and relabels the button, leaving
     * bindMode as it was; -1 sets bindMode 1 for fittings with its own tip. TabLayout positions
     * here are 0 or 1.
     */
    private void updateTabState(int position) {
        switch (position) {
            case 0:
                bindMode = 0;
                deviceList.setVisibility(View.VISIBLE);
                saveButton.setText("保存");
                adminList.setVisibility(View.GONE);
                searchInput.setHint("搜索设备");
                tipText.setText("温馨提示：解绑收银后其与配件关联关系将失效，请谨慎操作");
                break;
            case 1:
                deviceList.setVisibility(View.GONE);
                saveButton.setText("新增店员");
                adminList.setVisibility(View.VISIBLE);
                searchInput.setHint("搜索店员");
                break;
            case -1:
                bindMode = 1;
                deviceList.setVisibility(View.VISIBLE);
                saveButton.setText("保存");
                adminList.setVisibility(View.GONE);
                searchInput.setHint("搜索设备");
                tipText.setText("温馨提示：解绑配件后其与所有关联关系将失效，请谨慎操作");
                break;
        }
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        // Stops whichever spinner the finished request belonged to.
        finishRefreshing();
    }

    @Override
    public void finishRefreshing() {
        super.finishRefreshing();

        // Both are called because the same path ends either a pull-to-refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * 加载数据
     */
    public void loadData() {
        String shopCode;
        String shopCoder;
        String shopId;
        // Create mode sends "1" with an empty shop code and id; edit mode sends "3" with the
        // shop's code and id. The device list's visibility, set per tab, decides between device or
        // fitting queries and the staff query.
        if (mode == TYPE_CREATE) {
            shopCode = "1";
            shopCoder = "";
            shopId = "";
        } else {
            shopCode = "3";
            shopCoder = shopBean.getShop_code();
            shopId = shopBean.getShop_id() + "";
        }

        if (deviceList.getVisibility() == View.VISIBLE) {
            // bindMode 0:绑定设备，1：绑定配件
            if (bindMode == 0) {
                getPresenter().searchBindDevices(pageIndex + "", searchInput.getText().toString(), shopCode, shopCoder, bindMode + "");
            } else {
                getPresenter().searchBindFittings(pageIndex + "", searchInput.getText().toString(), shopCode, shopCoder, bindMode + "");
            }
        } else {
            getPresenter().loadShopAdmins(pageIndex + "", searchInput.getText().toString(), shopCoder, shopId);
        }
    }

    /**
     * Shows a toast and closes the screen.
     */
    public void onEditSuccess() {
        ToastHelper.showShort("编辑门店成功");
        finish();
    }

    @Override
    public ShopAddNewPresenter createPresenter() {
        return new ShopAddNewPresenter();
    }

    public void onDeviceListLoaded(Device.DataBean data) {
        // Rows whose SN is in checkedSnMap are ticked before they reach the adapter, so bound
        // devices show as ticked on every page.
        for (DeviceEntity.DataBean item : data.getDataList()) {
            if (checkedSnMap.get(item.getSn()) != null) {
                item.setCheck(true);
            }
        }

        if (pageIndex == 1) {
            deviceAdapter.setNewData(data.getDataList());
        } else {
            deviceAdapter.addData(data.getDataList());
        }

        // Load-more stays on while the server total exceeds the rows held; with a total of 25 and
        // 10 rows per page, it stays on after pages 1 and 2 and switches off once 25 rows are
        // held.
        if (data.getTotalCount() > deviceAdapter.getItemCount()) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    public void onShopDevicesLoaded(ModifyShopEntity.DataBean data) {
        // Gathers every SN of every bound device, then loads the first page so those rows arrive
        // ticked.
        for (RelateDeviceEntity.DataBean dataBean : data.getShop_devices()) {
            for (RelateDeviceEntity.DataBean.SnListBean snListBean : dataBean.getSnList()) {
                checkedSnMap.put(snListBean.getSn(), "1");
            }
        }
        loadData();
    }

    public void onAdminListLoaded(MineShopAdminEntity.DataBean data) {
        if (pageIndex == 1) {
            adminAdapter.setNewData(data.getDataList());
        } else {
            adminAdapter.addData(data.getDataList());
        }

        // The total comes as a string and is parsed, so a non-numeric value throws
        // NumberFormatException; otherwise paging works as for devices.
        if (Integer.parseInt(data.getTotalCount()) > adminAdapter.getItemCount()) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
    }
}
