/*
 * Shows a paged list of system info records with pull-to-refresh and load-more through
 * BGARefreshLayout. bindUI looks up the views and wires the back button. initView then uses those
 * fields, so it needs bindUI to have run first; it sets up the refresh layout, attaches this
 * screen to the presenter, inflates the empty view, installs the adapter and requests page 1.
 * Results come back through showSysInfo, and failures come back through showSysInfoFailure or
 * showMessage. pageNo, totalCount and dataList are shared between the refresh and load-more
 * callbacks and these result handlers, and together they decide what is requested next.
 */
package com.melvoria.housekeeper.ui.activity.servercenter;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.entities.SysInfoEntity;
import com.melvoria.housekeeper.mvp.presenter.SysInfoPresenter;
import com.melvoria.housekeeper.ui.adapter.SysInfoAdapter;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.SpacesItemDecoration;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;

import app.common.AppConfig;

import contract.SysInfoContract;

public class AdminSysInfoActivity extends BaseActivity implements SysInfoContract.View2, BGARefreshLayout.BGARefreshLayoutDelegate {


    private SysInfoPresenter presenter = new SysInfoPresenter();
    ViewStub emptyViewStub;
    private View emptyView;
    private SysInfoAdapter adapter;
    RecyclerView recyclerView;
    BGARefreshLayout refreshLayout;
    //默认加载第一页
    private int pageNo = 1;
    //默认每页数据数量为10
    private int pageSize = 10;
    /**
     * Holds every record loaded since the last pull-to-refresh, in page order, and the adapter
     * always receives this whole list rather than just the newest page.
     */
    private ArrayList<SysInfoEntity.DataBean.SecordListBean> dataList = new ArrayList<>();
    private View backButton;
    //总数据
    private int totalCount = 0;
    private String savedValue;

    @Override
    protected boolean isActionBarDarkStyle() {
        return true;
    }


    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);

        // The second argument turns on the load-more footer, so scrolling to the end can fire
        // onBGARefreshLayoutBeginLoadingMore.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.common_bg);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.common_bg);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    private void requestData() {

        // Page number and page size go to the presenter as decimal strings, for example "2" and
        // "10".
        presenter.checkSysInfo(pageNo + "", pageSize + "");

    }

    @Override
    protected void initView() {
        initRefreshLayout();
        presenter.attachView(this);
        // A ViewStub can be inflated only once, so initView must not run a second time on the same
        // layout.
        emptyView = emptyViewStub.inflate();
        adapter = new SysInfoAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration((int) DensityUtils.dp2px(this, 20f)));//设置Recyclerview的间距
        recyclerView.setAdapter(adapter);
        savedValue = (String) PreferenceStore.getPreference(AppConfig.merchantNoKey, "");

        requestData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sys_info;
    }

    void exit() {
        finish();
    }

    @Override
    protected void initListener() {

    }


    @Override
    public void showSysInfoFailure(String message) {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        // Load-more raises pageNo before sending its request, so a failure lowers it again and the
        // next load-more asks for the same page; for example, a failed page 3 leaves pageNo at 2.
        // Page 1 is never lowered.
        if (pageNo > 1) {
            pageNo = pageNo - 1;
        }
        ToastHelper.showShort(message);
    }

    @Override
    public void showMessage(String message) {
        showSysInfoFailure(message);
    }

    @Override
    public void bindUI(View rootView) {

        recyclerView = (RecyclerView) findViewById(R.id.rcv_sys_info);
        emptyViewStub = (ViewStub) findViewById(R.id.vtb_empty);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.rl_refresh);
        backButton = findViewById(R.id.iv_sys_info_back);
        backButton.setOnClickListener(v -> exit());
    }

    @Override
    public void showSysInfo(SysInfoEntity.DataBean data) {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        // totalCount is only updated from a non-empty reply. An empty or null reply swaps the list
        // for the empty view.
        if (data != null && data.getSecordList().size() > 0) {
            totalCount = data.getTotalCount();
            // Pages are appended, so the list only starts over when a refresh clears dataList.
            dataList.addAll(data.getSecordList());
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setData(dataList);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Asks for another page only while the rows already requested are fewer than the total.
        // With pageSize 10 and totalCount 25, pageNo 2 gives 20 < 25, so page 3 is fetched. At
        // pageNo 3, 30 < 25 is false, so false is returned and the footer stops.
        if (pageSize * pageNo < totalCount) {
            pageNo = pageNo + 1;
            requestData();
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageNo = 1;
        // The list is cleared before the request so the page-1 reply replaces the old rows instead
        // of being appended after them.
        dataList.clear();
        requestData();
    }
}
