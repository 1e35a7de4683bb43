/*
 * Shows a paged list of income and expenditure records for a date range, under a header that holds
 * the range and the income and expenditure totals. initData sets the default range from the first
 * day of the current month to tomorrow, builds the header, and wires up the title bar, the date
 * filter popup and row clicks. On each refresh, requestData asks the presenter for both the totals
 * and the first page, while load-more asks only for the next page. The presenter returns results
 * through showTotal and showIncomeList. Confirming a range in the popup, or receiving a
 * RefreshDataEvent, starts a refresh through refreshLayout. Tapping an area of a row opens
 * IncomeRefundActivity for that row's book and record type.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.event.RefreshDataEvent;
import com.melvoria.housekeeper.mvp.model.entities.IncomeExpenditureBean;
import com.melvoria.housekeeper.mvp.model.entities.IncomeExpenditureTotalBean;
import com.melvoria.housekeeper.mvp.presenter.IncomeExpenditurePresenter;
import com.melvoria.housekeeper.ui.adapter.IncomeExpenditureAdapter;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ScreenshotUtils;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.view.DateFilterPopup2;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IncomeExpenditureActivity extends BaseRefreshActivity<IncomeExpenditurePresenter> {

    /**
     * Popup for picking a range; its confirm callback overwrites startDate and endDate.
     */
    DateFilterPopup2 datePicker;
    TextView timeText;
    TextView incomeText;// 收入
    TextView expenditureText;// 支出
    /**
     * Range bounds sent to the presenter. They are empty only until initData fills them through
     * DateUtils.formatDefault, and after that they hold whatever strings the popup confirms.
     */
    String startDate = "";
    String endDate = "";

    private void setHeaderVisible(int total) {
        if (total > 0) {
            getHeaderLayout().setVisibility(View.VISIBLE);
        } else {
            getHeaderLayout().setVisibility(View.GONE);
        }
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.layout_data_empty;
    }

    private void initDatePicker() {
        datePicker = new DateFilterPopup2(this);
        datePicker.setOutSideDismiss(true);
        datePicker.setWidth(ScreenshotUtils.getScreenWidth());
        // The confirmed range is stored before autoRefresh, so the refresh that follows reaches
        // requestData with the new bounds. The header label shows the two bounds joined by a
        // hyphen.
        datePicker.setConfirmListener(new DateFilterPopup2.DateConfirmListener() {
            @Override
            public void onConfirm(String startDate, String endDate) {
                IncomeExpenditureActivity.this.startDate = startDate;
                IncomeExpenditureActivity.this.endDate = endDate;
                timeText.setText(IncomeExpenditureActivity.this.startDate + "-" + IncomeExpenditureActivity.this.endDate);
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The start is the current date moved to day 1 of its month, keeping the current time of
        // day; on day 15 of a month the range starts on day 1.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        startDate = DateUtils.formatDefault(calendar.getTime());

        Calendar now = Calendar.getInstance();
        // The end is one day after now, so day 15 gives day 16. Calendar.add rolls over into the
        // next month or year when today is the last day of one.
        now.add(Calendar.DAY_OF_YEAR, 1);
        endDate = DateUtils.formatDefault(now.getTime());

        // The header is inflated with no parent and attached later through setHeaderView. Its
        // label starts as the year and month of the start date, not the full range.
        View view = LayoutInflater.from(context).inflate(R.layout.income_expenditure_head, null);
        timeText = view.findViewById(R.id.tv_time);
        incomeText = view.findViewById(R.id.tv_income);
        expenditureText = view.findViewById(R.id.tv_expenditure);
        timeText.setText(DateUtils.formatDate(calendar.getTime(), "yyyy年MM月"));

        // titleBar, adapter and the header slot are set up by super.initData, so this code and
        // setHeaderView stay after it.
        super.initData(savedInstanceState);
        setHeaderView(view);
        initDatePicker();
        titleBar.getTitleTextView().setText("清算明细");
        titleBar.getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_note_sz, 0);
        titleBar.getTitleTextView().setCompoundDrawablePadding(DensityUtils.dp2px(context, 6.0F));
        // Tapping the title opens a help dialog about how the figures are defined; its message is
        // left-aligned so each bullet line starts at the edge.
        titleBar.getTitleTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialog.show(context, "提示", "·收入=交易金额—退款金额\n·入账=笔笔到金额 或 入账=提现金额\n·结算：商户日切时间内（23:00-23:00）应结算金额")
                        .setMessageTextInfo(new TextInfo().setGravity(Gravity.LEFT));
            }
        });

        titleBar.getRightIconView().setImageResource(R.mipmap.btn_screen);
        titleBar.getRightIconView().setVisibility(View.VISIBLE);
        // The filter icon on the right opens the date popup, anchored to the title bar.
        titleBar.getRightIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.showPopupWindow(titleBar);
            }
        });

        // Each tappable child of a row opens IncomeRefundActivity for that row's bookId, with the
        // record type that matches the child. A child id outside the four cases adds no type, and
        // IncomeRefundActivity then falls back to TYPE_INCOME.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                IncomeExpenditureBean.DataBean.DataListBean data = (IncomeExpenditureBean.DataBean.DataListBean) IncomeExpenditureActivity.this.adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt(IncomeRefundActivity.EXTRA_BOOK_ID_KEY, data.getBookId());

                switch (view.getId()) {
                    case R.id.ll_income:
                        bundle.putInt(IncomeRefundActivity.EXTRA_TYPE_KEY, IncomeRefundActivity.TYPE_INCOME);
                        break;
                    case R.id.ll_refund:
                        bundle.putInt(IncomeRefundActivity.EXTRA_TYPE_KEY, IncomeRefundActivity.TYPE_REFUND);
                        break;
                    case R.id.ll_withdrawal:
                        bundle.putInt(IncomeRefundActivity.EXTRA_TYPE_KEY, IncomeRefundActivity.TYPE_WITHDRAW);
                        break;
                    case R.id.ll_d0:
                        bundle.putInt(IncomeRefundActivity.EXTRA_TYPE_KEY, IncomeRefundActivity.TYPE_D0);
                        break;
                }
                ActivityLauncher2.startActivity(bundle, IncomeRefundActivity.class);
            }
        });
    }

    protected boolean hasTitleBar() {
        return true;
    }

    public void saveSettleType(String type) {
        PreferenceStore.putPreference("SETTLE_TYPE", type);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new IncomeExpenditureAdapter();
    }

    /**
     * On a refresh (isLoadMore false) the totals are reloaded along with the page. On load-more
     * only the list request goes out, so the header totals stay unchanged. The page number is sent
     * as a string.
     */
    @Override
    public void requestData() {
        if (!isLoadMore) {
            getPresenter().loadIncomeTotal(startDate, endDate);
        }
        getPresenter().loadIncomeList(page + "", startDate, endDate);
    }

    /**
     * A refresh replaces the adapter's rows and load-more appends to them; afterwards the server's
     * total count is passed to checkAllLoaded.
     */
    public void showIncomeList(IncomeExpenditureBean.DataBean data) {
        if (isLoadMore) {
            adapter.addData(data.getDataList());
        } else {
            adapter.setNewData(data.getDataList());
        }
        checkAllLoaded(data.getTotalCount());
    }

    /**
     * Both totals are turned into strings by concatenation before NumberFormatter.formatAmount
     * formats them for display.
     */
    public void showTotal(IncomeExpenditureTotalBean.DataBean data) {
        incomeText.setText(NumberFormatter.formatAmount(data.getTotalIncomeAmt() + ""));
        expenditureText.setText(NumberFormatter.formatAmount(data.getTotalCostAmt() + ""));
    }

    @Override
    public IncomeExpenditurePresenter createPresenter() {
        return new IncomeExpenditurePresenter();
    }

    /**
     * Unregistering before super.onDestroy pairs with the registration in registerEventBus, so no
     * RefreshDataEvent is delivered to the activity once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so refreshLayout can be driven directly; the refresh reuses
     * the current startDate and endDate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshDataEvent event) {
        refreshLayout.autoRefresh();
    }
}
