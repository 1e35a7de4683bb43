/*
 * Shows the credit account page: the combined withdrawable and frozen balance, a free-withdrawal
 * count, and entry points to withdrawal, withdrawal logs, income details, pay-password reset and
 * limit applications. The first balances come from intent extras. showAccount then replaces them
 * with presenter results, and both pull-to-refresh and AcctBalanceEvent reload the account and the
 * withdrawal explanation. Tapping withdraw first asks the presenter for the apply-limit status.
 * showApplyLimitStatus then rebinds the apply entry, and hideLoading4 opens the withdrawal screen.
 * The right action-bar icon loads the limit data that the apply entry needs.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.event.AcctBalanceEvent;
import com.melvoria.housekeeper.event.WithdrawlLimitEvent;
import com.melvoria.housekeeper.mvp.model.entities.AccountEntity;
import com.melvoria.housekeeper.mvp.model.entities.ApplyLimitStatusEntity;
import com.melvoria.housekeeper.mvp.model.entities.WithDrawExplainEntity;
import com.melvoria.housekeeper.mvp.model.entities.WithdrawLimitEntity;
import com.melvoria.housekeeper.mvp.model.entities.WithdrewFreeTimesEntity;
import com.melvoria.housekeeper.mvp.presenter.CreditAccountPresenter;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;

import contract.WithdrawContract2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreditAccountActivity extends BaseActivity implements WithdrawContract2.View2 {
    /**
     * Created with the activity, but it only gets this view through attachView in initView, which
     * runs before the first load calls there.
     */
    CreditAccountPresenter presenter = new CreditAccountPresenter();
    TextView tv_free_times, tv_money;
    private View ll_withdrawal, ll_withdrawal_log, ll_order_detail;
    private View tv_reset_pay_pwd,ll_apply;
    /**
     * Both start from intent extras and are overwritten by showAccount. tv_money shows their sum,
     * but only withdrawBalance is passed to the withdrawal screen.
     */
    public Double freezeBalance,withdrawBalance;
    /**
     * Set only by showWithdrawLimit. While it is null, the non-audit apply click shows a toast
     * instead of opening the apply screen.
     */
    WithdrawLimitEntity.DataBean mWithdrawLimitData;
    SmartRefreshLayout refresh_layout;
    /**
     * Bound to the same view id as ll_apply, so the listener set in showApplyLimitStatus replaces
     * the handleClick listener installed in bindUI.
     */
    LinearLayout ll_applying;

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_account;
    }

    @Override
    protected void initView() {
        // The result arrives through showWithdrawLimit, which only caches it for the apply entry
        // and does not display anything.
        actionBar.setOnRightIconClickListener(new per.goweii.actionbarex.common.OnActionBarChildClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadWithdrawLimit("T01");
            }
        });
        presenter.attachView(this);
        // getDoubleExtra returns the 0.00 default when no extra is passed. For example, money
        // 100.5 and freezeBalance 20.0 send "120.5" to the formatter. tv_money must already be
        // bound by bindUI at this point.
        withdrawBalance = getIntent().getDoubleExtra("money", 0.00);
        freezeBalance = getIntent().getDoubleExtra("freezeBalance", 0.00);
        Double money = withdrawBalance + freezeBalance;
        tv_money.setText(NumberFormatter.formatAmount("" + money));
        setupRefresh();
        // showWithdrawExplain opens a dialog for each explanation it receives, and this load also
        // runs on every refresh and every balance event.
        presenter.loadWithdrawExplain();
    }

    @Override
    protected void initListener() {

    }

    private void setupRefresh() {
        // Only pull-down is used, because this page has no paged content.
        refresh_layout.setEnableLoadMore(false);
        refresh_layout.setOnRefreshListener(refreshLayout -> {
            presenter.loadAccount();
            presenter.loadWithdrawExplain();
            // Besides the two direct loads, the event reaches upDataMerAcctBalance when this
            // activity is registered, as needsEventBus requests. In that case the account and the
            // explanation are requested again.
            EventBus.getDefault().post(new AcctBalanceEvent());
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataMerAcctBalance(AcctBalanceEvent event) {
        if (presenter != null) {
            presenter.loadAccount();
            presenter.loadWithdrawExplain();
        }
    }


    @Override
    public void showWithdrawLimit(WithdrawLimitEntity.DataBean data) {
        mWithdrawLimitData = data;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDate(WithdrawlLimitEvent event) {
    }


    /**
     * 显示提现说明
     */
    @Override
    public void showWithdrawExplain(WithDrawExplainEntity.DataBean explain) {
        // The message is left-aligned and the single confirm button gets the positive dialog
        // colour.
        MessageDialog.show(this, explain.getTitle(), explain.getContent(), "我知道了")
                .setMessageTextInfo(new TextInfo().setGravity(Gravity.START))
                .setButtonPositiveTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.dialog_button_positive)));
    }


    @Override
    public void showAccount(AccountEntity.DataBean account) {

        // 显示金额为提现余额与冻结金额之和
        withdrawBalance = account.getWithdrawBalance();
        freezeBalance = account.getFreezeBalance();
        Double money = withdrawBalance + freezeBalance;
        tv_money.setText(NumberFormatter.formatAmount("" + money));

    }

    @Override
    public void showFreeTimes(WithdrewFreeTimesEntity.DataBean bean) {
        // A null bean or a count of zero leaves the label as it was. A count of 3, for example,
        // shows "您有3次免费次数".
        if (bean != null && bean.getFreeTime() > 0) {
            tv_free_times.setText(String.format("您有%s次免费次数", String.valueOf(bean.getFreeTime())));
        }
    }

    @Override
    public void showWarning(String msg) {

    }

    /**
     * 显示提示
     */
    @Override
    public void showInfo(String msg) {
        ToastHelper.showShort(msg);
    }


    @Override
    public void showError(String errorMsg) {


        // Every error shown here offers only the "去设置" button. The listener opens the pay-password
        // reset screen whatever position it receives.
        AlertView mAlertView = new AlertView("提示", errorMsg, "去设置",
                null,
                null,
                this,
                AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                ActivityLauncher.startActivity(CreditAccountActivity.this, ResetPayPwdActivity.class);
            }
        });
        mAlertView.show();

    }

    /*跳转到提现页面*/
    @Override
    public void hideLoading4() {

        // Only the withdrawable part is handed over. For example, with 100.5 withdrawable and 20.0
        // frozen, the next screen gets 100.5.
        Intent intent = new Intent(this, CreditWithdrawalActivity.class);
        intent.putExtra("money", withdrawBalance);
        startActivity(intent);

    }


    /*根据申请状态设置额度申请入口*/
    @Override
    public void showApplyLimitStatus(ApplyLimitStatusEntity.DataBean bean) {
        // While an application is under audit, the entry opens that request's detail by req_id.
        // Otherwise it opens the apply screen with the cached single and daily maximums, which
        // needs mWithdrawLimitData to be loaded first.
        if (bean.isAudit()) {
            ll_applying.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("req_id", bean.getReqId());
                    ActivityLauncher.startActivityWithExtras(CreditAccountActivity.this, WithdrawLimitDetailActivity.class, params);
                }
            });

        } else {
            ll_applying.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mWithdrawLimitData != null) {

                        HashMap<String, Object> params = new HashMap<>();
                        params.put("once_limit", mWithdrawLimitData.getSingleMaxAmt());
                        params.put("day_limit", mWithdrawLimitData.getDayTotalMaxAmt());
                        ActivityLauncher.startActivityWithExtras(CreditAccountActivity.this, WithdrawLimitApplyActivity.class, params);
                    } else {
                        ToastHelper.showShort("没有当前额度数据，请刷新重试，或者联系客服");
                    }

                }
            });
        }

    }


    /*空数据*/
    @Override
    public void showEmptyView() {
        // This is the only place in this class that ends the pull-to-refresh animation. The null
        // check covers a call made before bindUI.
        super.showEmptyView();
        if (refresh_layout != null) {
            refresh_layout.finishRefresh();
        }
    }

    @Override
    public void bindUI(View rootView) {
        ll_applying = findViewById(R.id.ll_apply);
        tv_free_times = findViewById(R.id.tv_free_times);
        tv_money = findViewById(R.id.tv_money);
        refresh_layout = findViewById(R.id.refresh_layout);

        ll_withdrawal = findViewById(R.id.ll_withdrawal);
        ll_withdrawal_log = findViewById(R.id.ll_withdrawal_log);
        ll_order_detail = findViewById(R.id.ll_order_detail);
        tv_reset_pay_pwd = findViewById(R.id.tv_reset_pay_pwd);
        ll_apply= findViewById(R.id.ll_apply);
        // All five entries share handleClick, which dispatches on the view id.
        ll_withdrawal.setOnClickListener(this::handleClick);
        ll_withdrawal_log.setOnClickListener(this::handleClick);
        ll_order_detail.setOnClickListener(this::handleClick);
        tv_reset_pay_pwd.setOnClickListener(this::handleClick);
        ll_apply.setOnClickListener(this::handleClick);

    }


    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.ll_withdrawal:
                // Withdraw does not open the withdrawal screen directly. It requests the
                // apply-limit status first.
                presenter.loadApplyLimitStatus();
                break;

            case R.id.ll_order_detail:
                ActivityLauncher2.startActivity(IncomeExpenditureActivity.class);
                break;

            case R.id.ll_withdrawal_log:
                HashMap<String, Object> params = new HashMap<>();
                // CreditLogActivity is reused in withdrawal-log mode. The same screen shows income
                // and expense records when given TYPE_INCOME_LOG.
                params.put("type", CreditLogActivity.TYPE_WITHDRAW_LOG);
                ActivityLauncher.startActivityWithExtras(this, CreditLogActivity.class, params);
                break;

            case R.id.tv_reset_pay_pwd:
                ActivityLauncher.startActivity(this, ResetPayPwdActivity.class);
                break;
            case R.id.ll_apply:
                ActivityLauncher.startActivity(this, WithdrawLimitLogActivity.class);
                break;
        }
    }

    @Override
    public void showMessage9(String title) {
        ToastHelper.showShort(title);
    }

}
