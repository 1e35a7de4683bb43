/*
 * Shows a paged list of sale records for one record type and the stored merchant number, with
 * SaleRecordPresenter as the data source and BGARefreshLayout driving pull-to-refresh and
 * load-more. pageIndex and the records list are shared state: a refresh or showEmpty resets both,
 * load more advances the page, and a failed load more steps it back. Each successful page is
 * appended to records and the whole list is handed to the adapter. Views are bound in
 * onViewCreated before super runs, and initView must run before any result arrives because
 * showSaleRecord uses the inflated empty view.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.bigkoo.alertview.AlertView;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseFragment;
import com.melvoria.housekeeper.mvp.model.entities.SaleRecordEntity;
import com.melvoria.housekeeper.mvp.presenter.SaleRecordPresenter;
import com.melvoria.housekeeper.ui.adapter.SaleRecordAdapter;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.SpacesItemDecoration;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;

import app.common.AppConfig;

import contract.SaleRecordContract;

public class SaleRecordFragment extends BaseFragment implements SaleRecordContract.View2, BGARefreshLayout.BGARefreshLayoutDelegate {

    RecyclerView recyclerView;
    BGARefreshLayout refreshLayout;
    private SaleRecordAdapter adapter;
    ViewStub emptyViewStub;

    private View emptyView;
    SaleRecordPresenter presenter = new SaleRecordPresenter();

    String merchantId;
    /**
     * Stays -1 until initView reads it from the arguments; it is also passed to the adapter.
     */
    private int recordType = -1;
    /**
     * The page to request next; it starts at 1.
     */
    private int pageIndex = 1;
    /**
     * Holds every page loaded since the last reset, so the adapter always receives the accumulated
     * list.
     */
    private ArrayList<SaleRecordEntity.DataBean.ContentBean> records = new ArrayList<>();


    private void bindViews(View root) {
        recyclerView = root.findViewById(R.id.rcv_sale_record);
        refreshLayout = root.findViewById(R.id.rl_refresh);
        emptyViewStub = root.findViewById(R.id.stub_empty_data);
    }

    /**
     * 初始化刷新布局
     */
    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);

        // The second argument enables load-more in the BGA holder, which makes
        // onBGARefreshLayoutBeginLoadingMore fire.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);

        refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.common_bg);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.common_bg);

        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    private void requestRecords() {
        // Type and page are sent as strings, for example type 2 on page 3 gives "2" and "3".
        presenter.searchSaleRecords(merchantId, "" + recordType, "" + pageIndex);
    }

    @Override
    public void showSaleRecordError(String message) {
        // If loading page 3 fails, pageIndex goes back to 2, so the next load-more asks for page 3
        // again; a failed first page is never decremented.
        if (refreshLayout.isLoadingMore() && pageIndex > 1) {
            pageIndex--;
        }
        refreshLayout.endLoadingMore();
        refreshLayout.endRefreshing();
        ToastHelper.showShort(message);
    }

    @Override
    public void showMessage(String message) {
        // Other messages are handled like a load error: both spinners stop and the text is shown.
        showSaleRecordError(message);
    }

    @Override
    protected void initListener() {
        // Starts from an empty list and asks for the current pageIndex.
        records.clear();
        requestRecords();
    }

    @Override
    public void showSaleRecord(SaleRecordEntity.DataBean dataBean) {

        // Both are ended because the caller may be either a refresh or a load-more.
        refreshLayout.endLoadingMore();
        refreshLayout.endRefreshing();

        // A null or empty page adds nothing and does not touch the adapter, so earlier rows stay.
        if (dataBean != null && dataBean.getContent() != null && dataBean.getContent().size() > 0) {
            records.addAll(dataBean.getContent());
            adapter.setData(records);

        }
        // The choice uses the accumulated list, so an empty later page keeps the loaded rows
        // visible, and the empty view shows only when nothing has been loaded at all.
        if (records.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        // A ViewStub can be inflated only once, so this must run a single time per view.
        emptyView= emptyViewStub.inflate();
        presenter.attachView(this);
        // Requires arguments holding SALE_RECORD_TYPE, as SaleRecordVpAdapter puts it.
        recordType = getArguments().getInt(AppConfig.SALE_RECORD_TYPE);
        merchantId = (String) PreferenceStore.getPreference(AppConfig.merchantNoKey, "");

        // Without an activity, neither the refresh delegate nor the adapter is set up.
        if (getActivity() != null) {
            initRefreshLayout();
            adapter = new SaleRecordAdapter(getActivity(), recordType);
            recyclerView.addItemDecoration(new SpacesItemDecoration((int) DensityUtils.dp2px(getActivity(), 10.0F)));
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);

            SaleRecordFragment fragment = this;
            // A query from the adapter opens a confirm dialog; confirming runs loadSaleRecords
            // with that keyword through ConfirmDeleteListener.
            adapter.setQueryListener((keyword) ->new AlertView("提示", "是否查询", "取消", new String[]{"确认"}, null, fragment.getActivity(), AlertView.Style.Alert, new ConfirmDeleteListener(fragment,keyword)).show());
        }

    }
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Advances before requesting; returning true tells the layout that loading has started,
        // and showSaleRecord or the error path ends it.
        pageIndex++;
        requestRecords();
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // A pull-to-refresh restarts from page 1 and drops the accumulated rows.
        pageIndex = 1;
        records.clear();
        requestRecords();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        bindViews(view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sale_record;
    }

    @Override
    public void showEmpty() {
        // After the submission notice, the list is cleared and the first page is requested again,
        // as a refresh does.
        ToastHelper.showShort("进度查询已提交预计两个工作日处理");
        pageIndex = 1;
        records.clear();
        requestRecords();
    }
}
