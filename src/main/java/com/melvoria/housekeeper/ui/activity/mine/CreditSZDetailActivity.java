/*
 * Shows one income or expense entry. The uuid from the intent drives a single detail request, and
 * showCreditSzDetail fills the amount, the type description, the log number and the trade time. A
 * custom back view closes the screen.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.entities.CreditSZDetailEntity;
import com.melvoria.housekeeper.mvp.presenter.CreditSZDetailPresenter;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.Date;

import contract.CreditSzDetailContract;

public class CreditSZDetailActivity extends BaseActivity implements CreditSzDetailContract.View2 {
    CreditSZDetailPresenter presenter = new CreditSZDetailPresenter();
    String uuid;
    TextView tv_amount;
    TextView tv_order_status;
    TextView tv_trade_time;
    TextView tv_order_num;
    TextView tv_apply_time;
    /**
     * The layout's own back control, wired to onBackClick in bindUI.
     */
    private View iv_back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_szdetail;
    }

    @Override
    protected void initView() {
        presenter.attachView(this);
        uuid = getIntent().getStringExtra("uuid");
        // The result arrives in showCreditSzDetail. A missing extra passes null as the key.
        presenter.loadCreditSzDetail(uuid);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void bindUI(View rootView) {
        tv_amount = findViewById(R.id.tv_amount);
        tv_order_status = findViewById(R.id.tv_order_status);
        tv_trade_time = findViewById(R.id.tv_trade_time);
        tv_order_num = findViewById(R.id.tv_order_num);
        tv_apply_time = findViewById(R.id.tv_apply_time);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this::onBackClick);
    }

    void onBackClick(View view) {
        finish();
    }


    @Override
    public void showMessage12(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void showCreditSzDetail(CreditSZDetailEntity.DataBean data) {
        // Null data leaves every field as laid out.
        if (data != null) {

            // The amount is formatted without the "元" suffix used on the withdrawal detail screen.
            tv_amount.setText(NumberFormatter.formatAmount("" + data.getAmount()));
            tv_order_status.setText(data.getTranslogTypeDesc());
            tv_order_num.setText(data.getTransLogNo());

            // translogDate goes straight into the Date constructor, so it is read as milliseconds
            // since the epoch, unlike the seconds used in CreditDetailActivity. It is shown down
            // to the second.
            String nowTime = DateUtils.formatDate(new Date(data.getTranslogDate()), "yyyy-MM-dd HH:mm:ss");
            tv_trade_time.setText(nowTime);

        }

    }


}
