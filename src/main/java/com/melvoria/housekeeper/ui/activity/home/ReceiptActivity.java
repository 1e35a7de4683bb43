/*
 * Shows a paged, pull-to-refresh list of receipts on top of BaseRefreshActivity. The status filter
 * from the header tabs, the date range and the search keyword live in fields, and each change to
 * them calls refreshLayout.autoRefresh; requestData then passes the page and all filters to
 * ReceiptPresenter. The presenter answers through onDataLoaded, which replaces or appends rows,
 * and onDeleteSuccess. The activity registers with EventBus in registerEventBus and unregisters in
 * onDestroy, and in between ReceiptStatusEvent patches a row's status in place. Row taps open
 * ReceiptOverviewActivity, and the add buttons open ReceiptAddActivity for a result that reloads
 * the list when it comes back OK.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.event.ReceiptStatusEvent;
import com.melvoria.housekeeper.mvp.model.bean.TabEntity;
import com.melvoria.housekeeper.mvp.model.entities.ReceiptBean;
import com.melvoria.housekeeper.mvp.presenter.ReceiptPresenter;
import com.melvoria.housekeeper.ui.adapter.ReceiptAdapter;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.SpacesItemDecoration;
import com.melvoria.housekeeper.utils.ScreenshotUtils;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.view.DateFilterPopup;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceiptActivity extends BaseRefreshActivity<ReceiptPresenter> {


    private TextView emptyTipView;
    private DateFilterPopup filterView;
    /**
     * An empty startTime means no date range, and requestData also uses it to choose the
     * empty-list wording.
     */
    private String startTime;
    private String endTime;
    /**
     * Status codes sent in statusFilter: this one for header tab 1, statusClosed for tab 2.
     */
    int statusCollecting = 0;
    int statusClosed = 1;
    /**
     * Null means no status filter, which header tab 0 sets.
     */
    List<Integer> statusFilter;

    /**
     * Empty until a search is submitted; an empty submitted search clears it again.
     */
    String keyword = "";

    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The dates are set before super.initData so they are never null when a load starts.
        endTime = startTime = "";
        super.initData(savedInstanceState);
        titleBar.getTitleTextView().setText("收款单");
        //////  Empty Layout /////
        adapter.getEmptyView().findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAddReceipt();
            }
        });
        // Half a dp between rows, truncated by the int cast: on a density of 3 that is 1.5, stored
        // as 1 pixel.
        recyclerView.addItemDecoration(new SpacesItemDecoration((int) DensityUtils.dp2px(this, 0.5f)));

        //// Footer /////
        addFooter();

        ////// Header ////
        addHeader();

        ((ReceiptAdapter) adapter).setOnReceiptClickListener(new ReceiptAdapter.OnReceiptClickListener() {
            @Override
            public void onReceiptClick(ReceiptBean.RowsBean data) {
                Bundle bundle = new Bundle();
                // The overview screen receives only the serial number, under the "BUNDLE_KEY1"
                // key.
                bundle.putString("BUNDLE_KEY1", data.getSerialNo());
                ActivityLauncher2.startActivity(bundle, ReceiptOverviewActivity.class);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ReceiptBean.RowsBean item = (ReceiptBean.RowsBean) ReceiptActivity.this.adapter.getItem(position);
                // The position is looked up in the adapter's data, and only the row's id goes to
                // the presenter.
                getPresenter().updateShowStatus(item.getId());
            }
        });
        // Kept so requestData can change the empty-list wording to match the date filter.
        emptyTipView = adapter.getEmptyView().findViewById(R.id.tv_content);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }


    private void addFooter() {
        View view = LayoutInflater.from(context).inflate(R.layout.footer_btn, null);
        view.findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAddReceipt();
            }
        });
        setFooterView(view);
        // The footer add button stays hidden until onDataLoaded gets a first page with total above
        // zero.
        adapter.getFooterLayout().setVisibility(View.GONE);
    }

    private void addHeader() {
        View view = LayoutInflater.from(context).inflate(R.layout.header_receipt, null);
        String[] tabs = {"全部", "收款中", "已关闭"};
        CommonTabLayout tabLayout = view.findViewById(R.id.stl_enter_tab);
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < tabs.length; i++) {
            tabEntities.add(new TabEntity(tabs[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                List<Integer> statusList = new ArrayList<>();
                // Tab 0 sets a null list for all statuses, tab 1 a list holding statusCollecting
                // (0) and tab 2 one holding statusClosed (1).
                switch (position) {
                    case 0:
                        statusList = null;
                        break;
                    case 1:
                        statusList.add(statusCollecting);
                        break;
                    case 2:
                        statusList.add(statusClosed);
                        break;
                }
                statusFilter = statusList;
                // Reloads with the new status filter; keyword and dates are kept as they are.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        EditText searchEdit = (EditText) view.findViewById(R.id.et_search);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // 3 is the IME search action, so only the keyboard's search key submits; other
                // actions fall through unhandled.
                if (actionId == 3) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    // Trimmed, so a query of only spaces becomes empty and searches without a
                    // keyword.
                    keyword = searchEdit.getText().toString().trim();
                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });
        setHeaderView(view);
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.layout_receipt_empty;
    }

    private void openAddReceipt() {
        // onActivityResult does not check this request code; it reacts only to the result code.
        ActivityLauncher2.startActivityForResult(this, ReceiptAddActivity.class, 10001);
    }

    private void setupFilter() {
        filterView = new DateFilterPopup(context);
        filterView.setAllDates(true);
        filterView.setOutSideDismiss(true);
        filterView.setWidth(ScreenshotUtils.getScreenWidth());
        filterView.setOnFilterListener(new DateFilterPopup.OnFilterConfirmListener() {
            @Override
            public void onConfirm(String dateFrom, String dateTo, List<Integer> status) {
                try {
                    if (!TextUtils.isEmpty(dateFrom) && !TextUtils.isEmpty(dateTo)) {
                        startTime = DateUtils.formatDate(DateUtils.parseWithPattern(dateFrom, "yyyyMMdd HH:mm"), "yyyy-MM-dd HH:mm");
                        endTime = DateUtils.formatDate(DateUtils.parseWithPattern(dateTo, "yyyyMMdd HH:mm"), "yyyy-MM-dd HH:mm");
                    } else {
                        startTime = endTime = "";
                    }
                    statusFilter = status;
                    refreshLayout.autoRefresh();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public ReceiptPresenter createPresenter() {
        return new ReceiptPresenter();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ReceiptAdapter();
    }

    public void onDeleteSuccess() {
        ToastHelper.showShort("删除成功");
        refreshLayout.autoRefresh();
    }

    public void onDataLoaded(ReceiptBean data) {
        // A refresh replaces the rows and may reveal the footer, while a load-more appends; in
        // both cases checkAllLoaded compares against the server's total.
        if (!isLoadMore) {
            adapter.setNewData(data.getRows());
            if (data.getTotal() > 0) {
                adapter.getFooterLayout().setVisibility(View.VISIBLE);
            }
        } else {
            adapter.addData(data.getRows());
        }
        checkAllLoaded(data.getTotal());
    }

    @Override
    public void requestData() {
        if (emptyTipView != null) {
            // With no date range the tip suggests creating a first receipt; with a range it just
            // reports none found.
            if (TextUtils.isEmpty(startTime)) {
                emptyTipView.setText("您还未创建收款单，快去试试吧~");
            } else {
                emptyTipView.setText("暂无收款单");
            }
        }
        // Page comes from the base class; statusFilter may be null, and startTime, endTime and
        // keyword may be empty.
        getPresenter().queryReceipts(page, startTime, endTime, statusFilter, keyword);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled returns leave the list as it is.
        if (resultCode == -1) {
            refreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(ReceiptStatusEvent event) {
        if (adapter.getData() != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                ReceiptBean.RowsBean bean = (ReceiptBean.RowsBean) adapter.getItem(i);
                // Every row with a matching id is updated, since the loop does not stop at the
                // first match.
                if (bean.getId() == event.getId()) {
                    bean.setStatus(event.getStatus());
                    // Adapter positions count the header, so with one header row data index 3 is
                    // notified at position 4.
                    adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in registerEventBus so events stop reaching the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
