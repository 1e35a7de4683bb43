/*
 * Shows a paged list of one kind of record for one book: payments, refunds, withdrawals or D0
 * transfers. The kind comes from the type extra of the launching intent. It decides which adapter
 * createAdapter builds, which presenter call requestData makes, the title, and which screen a row
 * tap opens. Results come back through the three show methods, each of which replaces rows on a
 * refresh and appends them on load-more. IncomeExpenditureActivity launches it with
 * EXTRA_BOOK_ID_KEY and EXTRA_TYPE_KEY set to one of the TYPE constants.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.TransListEntity;
import com.melvoria.housekeeper.mvp.model.entities.WithdralLogEntity;
import com.melvoria.housekeeper.mvp.presenter.IncomeRefundPresenter;
import com.melvoria.housekeeper.ui.adapter.CollectRecordDayItemAdapter;
import com.melvoria.housekeeper.ui.adapter.WithdrawlLogNewAdapter;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.RecycleViewDivider;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;

public class IncomeRefundActivity extends BaseRefreshActivity<IncomeRefundPresenter> {

    /**
     * Intent extra keys; the book id is an int, and the type is one of the TYPE constants below.
     */
    public static final String EXTRA_BOOK_ID_KEY = "KEY_BOOK_ID";
    public static final String EXTRA_TYPE_KEY = "KEY_TYPE";

    /**
     * Record kinds. Every switch in this class compares against these constants, so the values
     * only have to be distinct.
     */
    public static final int TYPE_INCOME = 0;
    public static final int TYPE_REFUND = 1;
    public static final int TYPE_WITHDRAW = 2;
    public static final int TYPE_D0 = 3;

    int type = TYPE_INCOME;
    /**
     * Book whose records are listed, sent as a string with each page request; 0 means the extra
     * was missing.
     */
    public int bookId;

    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read type before super.initData, because createAdapter and requestData switch on it. A
        // missing extra means TYPE_INCOME.
        type = getIntent().getIntExtra(EXTRA_TYPE_KEY, TYPE_INCOME);
        bookId = getIntent().getIntExtra(EXTRA_BOOK_ID_KEY, 0);
        super.initData(savedInstanceState);
        // bookId 0 means the extra was absent. finish() does not return, so the rest of initData
        // still runs.
        if (bookId == 0) {
            ToastHelper.showShort("bookId null");
            finish();
        }

        switch (type) {
            case TYPE_INCOME:
                titleBar.getTitleTextView().setText("收款");
                break;
            case TYPE_REFUND:
                titleBar.getTitleTextView().setText("退款");
                break;
            case TYPE_WITHDRAW:
                titleBar.getTitleTextView().setText("提现");
                break;
            case TYPE_D0:
                titleBar.getTitleTextView().setText("笔笔到(D0)");
                break;
        }

        adapter.setEmptyView(R.layout.layout_data_empty);
        // The divider height is 0.5 dp converted to pixels and then truncated to an int.
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, (int) DensityUtils.dp2px(context, 0.5f), getResources().getColor(R.color.collect_item_divider_color)));

        // The row's bean type depends on type and must match the adapter chosen in createAdapter.
        // Payment, refund and D0 rows are cast to TransListEntity items and open
        // TradDetailNewActivity with the order id and the pay type as a string. Withdrawal rows
        // are cast to WithdralLogEntity items and open CreditDetailActivity with the transfer log
        // id under the uuid key.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (type) {
                    case TYPE_INCOME:
                    case TYPE_REFUND:
                    case TYPE_D0:
                        TransListEntity.DataBean.DataListBean data = (TransListEntity.DataBean.DataListBean) IncomeRefundActivity.this.adapter.getItem(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_ORDER_ID", data.getOrderId());
                        bundle.putString("KEY_PAY_TYPE", data.getPayType() + "");
                        ActivityLauncher2.startActivity(bundle, TradDetailNewActivity.class);
                        return;
                    case TYPE_WITHDRAW:
                        WithdralLogEntity.DataBean.DataListBean withData = (WithdralLogEntity.DataBean.DataListBean) IncomeRefundActivity.this.adapter.getItem(position);
                        Bundle withdrawBundle = new Bundle();
                        withdrawBundle.putString("uuid", withData.getTranlogId() + "");
                        ActivityLauncher2.startActivity(withdrawBundle, CreditDetailActivity.class);
                        return;
                }
            }
        });
    }

    /**
     * Payment, refund and D0 share one adapter that starts from an empty list. A type outside the
     * four constants returns null.
     */
    @Override
    public BaseQuickAdapter createAdapter() {
        switch (type) {
            case TYPE_INCOME:
            case TYPE_REFUND:
            case TYPE_D0:
                return new CollectRecordDayItemAdapter(new ArrayList<>(0));
            case TYPE_WITHDRAW:
                return new WithdrawlLogNewAdapter();
        }
        return null;
    }

    /**
     * Each type has its own presenter call, with page and bookId passed as strings; a type outside
     * the constants sends no request.
     */
    @Override
    public void requestData() {
        switch (type) {
            case TYPE_INCOME:
                getPresenter().loadPaymentList(page + "", bookId + "");
                break;
            case TYPE_REFUND:
                getPresenter().loadRefundList(page + "", bookId + "");
                break;
            case TYPE_WITHDRAW:
                getPresenter().loadWithdrawList(page + "", bookId + "");
                break;
            case TYPE_D0:
                getPresenter().loadD0List(page + "", bookId + "");
                break;
        }
    }

    /**
     * showCollectList and showTransList take the same entity type and act the same way: replace
     * rows on a refresh, append on load-more, then pass the server's total count to
     * checkAllLoaded.
     */
    public void showCollectList(TransListEntity.DataBean dataBean) {
        if (isLoadMore) {
            adapter.addData(dataBean.getDataList());
        } else {
            adapter.setNewData(dataBean.getDataList());
        }
        checkAllLoaded(dataBean.getTotalCount());
    }

    public void showTransList(TransListEntity.DataBean dataBean) {
        if (isLoadMore) {
            adapter.addData(dataBean.getDataList());
        } else {
            adapter.setNewData(dataBean.getDataList());
        }

        checkAllLoaded(dataBean.getTotalCount());
    }

    /**
     * Follows the same replace-or-append pattern for withdrawal log entries.
     */
    public void showWithdrawalLog(WithdralLogEntity.DataBean dataBean) {
        if (isLoadMore) {
            adapter.addData(dataBean.getDataList());
        } else {
            adapter.setNewData(dataBean.getDataList());
        }
        checkAllLoaded(dataBean.getTotalCount());
    }

    @Override
    public IncomeRefundPresenter createPresenter() {
        return new IncomeRefundPresenter();
    }
}
