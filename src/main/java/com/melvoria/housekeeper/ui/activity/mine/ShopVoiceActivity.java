/*
 * Lists shops with their voice push setting in a paged, pull-to-refresh list and lets a row's
 * child view toggle that setting. The presenter's public page field is shared state. Refresh
 * resets it to 1, showVoice clears the list when it is 1, and load-more calls reuse whatever value
 * it holds. initView must run before initListener, because the listener is set on the adapter that
 * initView creates. The presenter reports back through showVoice, showEmptyView and
 * showVoiceListPage.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.entities.ShopVoiceListEntity;
import com.melvoria.housekeeper.mvp.presenter.ShopVoicePresenter;
import com.melvoria.housekeeper.ui.adapter.ShopVoiceListAdapter;

import java.util.ArrayList;

import contract.VoiceListContract;



/**
 * Description: 门店语音推送管理
 */
public class ShopVoiceActivity extends BaseActivity implements VoiceListContract.View2 {

    ShopVoicePresenter presenter = new ShopVoicePresenter();
    ShopVoiceListAdapter adapter;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Flips the row's state again and redraws only that row. The click handler flips the same item
     * without calling any notify, so this is the call that refreshes that row on screen.
     */
    @Override
    public void showVoiceListPage(int position) {
        adapter.getData().get(position).taglle();
        adapter.notifyItemChanged(position);
    }

    @Override
    public void bindUI(View rootView) {
        recyclerView = findViewById(R.id.rv);
        refreshLayout = findViewById(R.id.srl_refresh);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShopVoiceListEntity.DataBean.DataListBean dataBean =
                        (ShopVoiceListEntity.DataBean.DataListBean) ShopVoiceActivity.this.adapter.getData().get(position);
                // Toggled before the request and without a redraw; the pushStatus passed next is
                // read after this toggle.
                dataBean.taglle();
                presenter.searchVoiceList(dataBean.getMerchantNo(), dataBean.getShopCode(), position, dataBean.getPushStatus());
            }
        });
    }

    @Override
    protected void initView() {
        presenter.attachView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopVoiceListAdapter(new ArrayList<>(0));
        adapter.bindToRecyclerView(recyclerView);
        // The layout-id form of setEmptyView inflates into the bound RecyclerView, so it has to
        // follow bindToRecyclerView.
        adapter.setEmptyView(R.layout.layout_data_empty);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Undoes the end-of-list state set in showVoice: the footer is removed and
                // load-more re-enabled before page 1 is reloaded.
                adapter.removeAllFooterView();
                refreshLayout.setEnableLoadMore(true);
                presenter.page = 1;
                presenter.loadVoiceList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Uses whatever page value the presenter currently holds; nothing resets it here.
                presenter.loadVoiceList();
            }
        });
        presenter.loadVoiceList();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_voice;
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // Both spinners are stopped because either a refresh or a load-more may have produced the
        // empty result.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showVoice(ShopVoiceListEntity.DataBean data) {
        if (presenter.page == 1) {
            // Page 1 means a fresh load, so old rows are dropped instead of being appended to.
            adapter.getData().clear();
        }
        adapter.addData(data.getRows());
        // Only an exact match ends paging. With a total of 25, rows of 20 then 5 give a size of
        // 25, so after a 400 ms delay the footer appears and load-more is switched off. A later
        // refresh removes that footer and turns load-more back on.
        if (adapter.getData().size() == data.getTotal()) {
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    View footer = getLayoutInflater().inflate(R.layout.layout_footer, null);
                    adapter.setFooterView(footer);
                    refreshLayout.setEnableLoadMore(false);
                }
            }, 400);
        }
    }
}
