/*
 * Shows a paged list of system notices with pull-to-refresh and load-more through
 * BGARefreshLayout. bindUI looks up the views, and initView uses them, so bindUI must come first.
 * initView attaches this screen to the presenter, inflates the empty view, sets up the refresh
 * delegate and adapter, and requests page 1. showNotice appends each non-empty page to dataList
 * and hands the whole list to the adapter. showError and showMessage stop both spinners and undo
 * an unfinished page step. pageNo, totalCount and dataList tie the refresh callbacks and the
 * result handlers together.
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
import com.melvoria.housekeeper.mvp.model.entities.SysNoticeEntity;
import com.melvoria.housekeeper.mvp.presenter.NoticeInfoPresenter;
import com.melvoria.housekeeper.ui.adapter.SysNoticeAdapter;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.SpacesItemDecoration;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;

import contract.SysNoticeContract;

public class NoticeInfoActivity extends BaseActivity implements SysNoticeContract.View2, BGARefreshLayout.BGARefreshLayoutDelegate {

    private NoticeInfoPresenter presenter = new NoticeInfoPresenter();
    private View emptyView;
    RecyclerView recyclerView;
    BGARefreshLayout refreshLayout;
    ViewStub emptyViewStub;
    private SysNoticeAdapter adapter;
    private View backButton;
    /**
     * The page to request next, starting at 1. It is raised by load-more, lowered by a failure and
     * reset by refresh.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Every notice loaded since the last refresh, in page order.
     */
    private ArrayList<SysNoticeEntity.DataBean.SecordListBean> dataList = new ArrayList<>();
    /**
     * The server's total notice count from the last non-empty reply, used to decide whether
     * load-more should continue.
     */
    private int totalCount = 0;

    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);

        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.common_bg);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.common_bg);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    private void requestData() {
        presenter.loadNotices(pageNo + "", pageSize + "");
    }

    @Override
    public void showError(String error) {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        // Load-more raises pageNo before requesting, so a failure lowers it again and the same
        // page is retried. For example, a failed page 2 leaves pageNo at 1. Page 1 is never
        // lowered.
        if (pageNo > 1) {
            pageNo = pageNo - 1;
        }
        ToastHelper.showShort(error);
    }

    @Override
    public void showMessage(String message) {
        showError(message);
    }

    @Override
    public void bindUI(View rootView) {
        recyclerView = (RecyclerView) findViewById(R.id.rcv_notice_info);
        emptyViewStub = (ViewStub) findViewById(R.id.vtb_empty);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.rl_refresh);
        backButton = findViewById(R.id.iv_notice_back);
        backButton.setOnClickListener(v -> exit());
    }

    @Override
    protected void initView() {
        presenter.attachView(this);
        // A ViewStub can be inflated only once, so this must happen exactly once per layout,
        // before showNotice can toggle the empty view.
        emptyView = emptyViewStub.inflate();
        initRefreshLayout();
        adapter = new SysNoticeAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration((int) DensityUtils.dp2px(this, 20f)));
        recyclerView.setAdapter(adapter);
        requestData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_info;
    }

    @Override
    protected void initListener() {

    }


    @Override
    public void showNotice(SysNoticeEntity.DataBean data) {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        // A null or empty reply shows the empty view in place of the list and leaves totalCount
        // unchanged.
        if (data != null && data.getSecordList().size() > 0) {
            totalCount = data.getTotalCount();
            dataList.addAll(data.getSecordList());
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.setData(dataList);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    void exit() {
        finish();
    }

    @Override
    protected boolean isActionBarDarkStyle() {
        return true;
    }


    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Continues only while rows already requested are fewer than the total. With totalCount 10
        // and pageSize 10, pageNo 1 gives 10 < 10, which is false, so false is returned and the
        // footer stops.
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
        // Clearing first makes the page-1 reply replace the old rows rather than be appended after
        // them.
        dataList.clear();
        requestData();
    }
}
