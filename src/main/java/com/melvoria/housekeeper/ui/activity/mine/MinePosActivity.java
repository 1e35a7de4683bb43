/*
 * Shows a paged, pull-to-refresh list of POS devices and opens a detail screen when a row is
 * tapped. bindUI finds the views, initView wires the adapter, presenter and refresh listeners, and
 * initListener adds the row click, so each step depends on fields set before it. Two entry points
 * reach the presenter: reloadData resets presenter.page to 1 and re-enables load-more, while
 * loadNextPage keeps the current page. showDevice reads presenter.page to replace the rows on page
 * 1 and append them otherwise, and it turns load-more off once the row count equals the server
 * total.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.entities.ApplyPosEntity;
import com.melvoria.housekeeper.mvp.model.entities.Device;
import com.melvoria.housekeeper.mvp.model.entities.DeviceDetailEntity;
import com.melvoria.housekeeper.mvp.presenter.DevicePresenter;
import com.melvoria.housekeeper.ui.adapter.MinePosAdapter;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.SpacesItemDecoration;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.RepairHistoryPopup;

import contract.DeviceContract;



public class MinePosActivity extends BaseActivity implements DeviceContract.View2 {


    /**
     * Set in bindUI from R.id.srl; initView, showDevice, showEmptyView and reloadData use it
     * without a null check.
     */
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    private MinePosAdapter adapter;
    /**
     * Created with the activity; this screen writes its public page field in reloadData and reads
     * it in showDevice.
     */
    private DevicePresenter presenter = new DevicePresenter();


    /**
     * Required by DeviceContract.View2; this screen ignores apply data, device detail and
     * hideLoading3.
     */
    @Override
    public void showApplyPos(ApplyPosEntity.DataBean data) {

    }

    @Override
    public void showEmptyView() {
        // Beyond the base empty view, it stops both indicators; showDevice itself does not stop
        // them.
        super.showEmptyView();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showMessage7(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void showDevice(Device.DataBean data) {
        // Page 1 clears the old rows first, so a refresh replaces the list; other pages append.
        // For example, 15 shown rows plus a page-2 reply of 10 rows make 25. A null or empty list
        // keeps the rows and shows a toast.
        if (data != null && data.getDataList() != null && data.getDataList().size() > 0) {
            if (presenter.page == 1) {
                adapter.getData().clear();
            }
            adapter.getData().addAll(data.getDataList());
            adapter.notifyDataSetChanged();
        } else {
            ToastHelper.showShort("没有数据");
        }

        // Compares the adapter's row count with the server's total. For example, 35 shown of 35
        // calls setEnableLoadMore(false). Nothing happens here when data is null.
        if (data != null && adapter.getItemCount() == data.getTotalCount()) {
            refreshLayout.setEnableLoadMore(false);
        }

    }

    @Override
    public void showDeviceDetail(DeviceDetailEntity.DataBean bean) {

    }

    @Override
    public void hideLoading3() {

    }

    /**
     * 布局的资源文件
     *
     * @return 布局的资源文件
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_pos;
    }

    /**
     * 在此方法执行初始化
     */
    @Override
    protected void initView() {

        // Attached before onResume's first reloadData, so the presenter has a view to report to.
        presenter.attachView(this);
        popupMenu = new RepairHistoryPopup(this);

        adapter = new MinePosAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 设置 Item 之间的间隔
        SpacesItemDecoration decoration = new SpacesItemDecoration((int) DensityUtils.dp2px(this, 10.0F));
        recyclerView.addItemDecoration(decoration);

        recyclerView.setAdapter(adapter);
        // The refresh listener goes through reloadData, which resets to page 1. The load-more
        // listener goes through loadNextPage, which keeps the current page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNextPage();
            }
        });

    }

    /**
     * 在此方法为View绑定监听
     */
    @Override
    protected void initListener() {
        // Depends on the adapter created in initView. Each row passes its sn, wx_status and
        // is_freeze to PosDetailActivity under the keys deviceNo, pos_status and is_freeze.
        adapter.setItemClickListener((bean, position) -> {
            Intent intent = new Intent(MinePosActivity.this, PosDetailActivity.class);
            intent.putExtra("deviceNo", bean.getSn());
            intent.putExtra("pos_status", bean.getWx_status());
            intent.putExtra("is_freeze", bean.getIs_freeze());
            startActivity(intent);
        });
    }

    public void reloadData() {
        // Page 1 makes the next showDevice clear the list, and setEnableLoadMore(true) undoes the setEnableLoadMore(false)
        // set after a complete load.
        presenter.page = 1;
        this.refreshLayout.setEnableLoadMore(true);
        presenter.loadApplyPos();
    }


    /**
     * Leaves presenter.page and the load-more state untouched and only requests again.
     */
    public void loadNextPage() {
        presenter.loadApplyPos();
    }

    /**
     * UI控件的绑定
     */
    @Override
    public void bindUI(View rootView) {
        // Views are found on the activity, not on rootView; both clicks go to onViewClick.
        refreshLayout = findViewById(R.id.srl);
        recyclerView = findViewById(R.id.rcv_mine_pos);
        moreSetButton = findViewById(R.id.iv_more_set);
        infoBackView = findViewById(R.id.iv_info_back);

        infoBackView.setOnClickListener(this::onViewClick);
        moreSetButton.setOnClickListener(this::onViewClick);
    }

    /**
     * Any other id falls through the switch and does nothing.
     */
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_more_set:
                popupMenu.showPopupWindow(moreSetButton);
                break;
            case R.id.iv_info_back:
                finish();
                break;
        }
    }

    private RepairHistoryPopup popupMenu;
    ImageView moreSetButton;

    private View infoBackView;


    @Override
    protected void onResume() {
        // Runs after the first start and after every return, so the list restarts from page 1 each
        // time the screen shows.
        super.onResume();
        reloadData();
    }
}
