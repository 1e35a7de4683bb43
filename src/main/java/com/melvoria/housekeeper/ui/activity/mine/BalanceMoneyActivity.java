/*
 * Shows a balance passed in through the "money" extra and sends the user to the earnings screen, a
 * balance explanation, or withdrawal. Withdrawal takes two steps: a click asks
 * CardBagPresenter.loadCardBags, and only when the presenter answers through showCardBags does
 * openWithdraw start WithDrawActivity with the same amount. Presenter errors arrive in showError5
 * and are shown as a toast.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.entities.CardBagEntity;
import com.melvoria.housekeeper.mvp.presenter.CardBagPresenter;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;

import contract.CardBagContract;

public class BalanceMoneyActivity extends BaseActivity implements CardBagContract.View2 {

    private CardBagPresenter presenter = new CardBagPresenter();
    TextView balanceText;
    private View tipView;
    private View backButton;
    private View withdrawButton;
    private View enterMoneyButton;
    /**
     * Read once in initView and defaults to 0.0 when the extra is absent; forwarded unchanged to
     * the withdrawal screen.
     */
    private Double money;

    @Override
    protected void initListener() {

    }

    @Override
    public void showAddSuccess() {

    }

    @Override
    public void showCardBags(ArrayList<CardBagEntity.DataBean> data) {
        // The card list itself is ignored; its arrival alone moves the user on to withdrawal.
        openWithdraw();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_money;
    }

    @Override
    public void showError5(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void bindUI(View rootView) {
        balanceText = (TextView) findViewById(R.id.tv_balance_num);
        backButton = (View) findViewById(R.id.iv_back);
        tipView = (View) findViewById(R.id.tv_balance_tip);
        withdrawButton = (View) findViewById(R.id.ll_withdrawal);
        enterMoneyButton = (View) findViewById(R.id.ll_enter_money);
        backButton.setOnClickListener(this::onViewClick);
        tipView.setOnClickListener(this::onViewClick);
        withdrawButton.setOnClickListener(this::onViewClick);
        enterMoneyButton.setOnClickListener(this::onViewClick);
    }

    @Override
    protected void initView() {
        presenter.attachView(this);
        Intent intent = getIntent();
        money = intent.getDoubleExtra("money", 0.0d);
        // Appending "" turns the Double into text such as "12.5" before it is formatted for
        // display.
        balanceText.setText(NumberFormatter.formatAmount(money + ""));
    }

    private void showBalanceInfo() {
        AlertView alertView = new AlertView("小金库余额说明", "收益来源：示例商城 (推荐 快速办卡、网申贷款) 收益。", "我知道了", null, null, this, AlertView.Style.Alert, null);
        alertView.show();
    }

    /**
     * Dispatches by view id for the four views registered in bindUI; any other id does nothing.
     */
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_balance_tip:
                showBalanceInfo();
                break;
            case R.id.ll_enter_money:
                ActivityLauncher.startActivity(BalanceMoneyActivity.this, EarnActivity.class);
                break;
            case R.id.ll_withdrawal:
                presenter.loadCardBags();
                break;
        }
    }

    private void openWithdraw() {
        Intent intent;
        intent = new Intent(BalanceMoneyActivity.this, WithDrawActivity.class);
        intent.putExtra("money", money);
        startActivity(intent);
    }
}
