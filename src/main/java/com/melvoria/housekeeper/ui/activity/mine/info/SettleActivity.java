/*
 * Shows the merchant's settlement account and timed-settlement setting. SettlePresenter fetches
 * both for the merchant number stored in preferences. initView starts both requests, and the
 * presenter answers through showSettleTimer and showSettle. Based on the merchant type, showSettle
 * decides whether the change button is shown and what it does. It also keeps the type and the
 * account company name, which openAccountPage forwards to AccountActivity.
 */
package com.melvoria.housekeeper.ui.activity.mine.info;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.v3.MessageDialog;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.entities.SettleEntity;
import com.melvoria.housekeeper.mvp.model.entities.SettleTimerInfoEntity;
import com.melvoria.housekeeper.mvp.presenter.SettlePresenter;
import com.melvoria.housekeeper.ui.activity.mine.AccountActivity;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.common.AppConfig;

import contract.SettleContract;

public class SettleActivity extends BaseActivity implements SettleContract.View2 {

    TextView settleTimeText;
    private SettlePresenter presenter = new SettlePresenter();
    TextView bankNameText;
    TextView bankNoText;
    TextView merchantTypeText;
    TextView bankCompanyNameText;
    Button applyChangeButton;
    LinearLayout buttonLayout;
    /**
     * Set by showSettle and passed on by openAccountPage as the accountType extra.
     */
    private String merchantType;
    private String bankCompanyName;

    @Override
    public void showMessage24(String msg) {

        ToastHelper.showShort(msg);
    }

    @Override
    public void showSettle(SettleEntity.DataBean bean) {
        bankCompanyName = bean.getBank_company_name();
        bankNameText.setText(bean.getBank_name());
        bankNoText.setText(bean.getBank_no());
        merchantType = bean.getMerchant_type();
        // Types 00 and 10 let the user change the card through AccountActivity. Type 01 only shows
        // a dialog telling the user to contact customer service. Any other code leaves the type
        // label, the button area and its listener as they were.
        if("00".equals(bean.getMerchant_type())){
            merchantTypeText.setText("对私账户(法人)");
            buttonLayout.setVisibility(View.VISIBLE);
            applyChangeButton.setOnClickListener(v -> openAccountPage());
        }else if("01".equals(bean.getMerchant_type())){
            merchantTypeText.setText("对私账户非法人");
            buttonLayout.setVisibility(View.VISIBLE);
            applyChangeButton.setOnClickListener(v -> {
                MessageDialog.show(currentActivity,"提示","您无法自行变更结算卡信息，请联系客服");
            });
        } else if("10".equals(bean.getMerchant_type())){
            merchantTypeText.setText("对公账户(法人)");
            buttonLayout.setVisibility(View.VISIBLE);
            applyChangeButton.setOnClickListener(v -> openAccountPage());
        }

        bankCompanyNameText.setText(bean.getBank_company_name());
    }

    @Override
    public void bindUI(View rootView) {
        settleTimeText = findViewById(R.id.tv_settle_time);
        bankNameText = findViewById(R.id.tv_bank_name);
        bankNoText = findViewById(R.id.tv_bank_no);
        merchantTypeText = findViewById(R.id.tv_merchant_type);
        bankCompanyNameText = findViewById(R.id.tv_bank_company_name);
        applyChangeButton = findViewById(R.id.btn_apply_change);
        buttonLayout = findViewById(R.id.ll_btn);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        presenter.attachView(this);
        // Falls back to an empty string when no merchant number is stored. Both requests use the
        // same value.
        String merchantNo = (String) PreferenceStore.getPreference(AppConfig.merchantNoKey, "");
        presenter.loadSettleTimer(merchantNo);
        presenter.loadSettle(merchantNo);
    }

    @Override
    public void showSettleTimer(SettleTimerInfoEntity.DataBean data) {
        // Any nonzero flag shows the hour, so a settleTimer of 10 is shown as the prefix, then 10,
        // then the hour suffix. Zero hides the label with GONE so that it takes no space.
        if(data.getIsTimer() != 0){
            settleTimeText.setVisibility(View.VISIBLE);
            settleTimeText.setText("定时结算时间点:" + data.getSettleTimer() + "点");
        }else{
            settleTimeText.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settle;
    }

    /**
     * Reached only from the change button, which showSettle wires after storing merchantType and
     * bankCompanyName. Both extras therefore hold the latest settlement data.
     */
    public void openAccountPage() {
        Intent intent = new Intent(this, AccountActivity.class);
        intent.putExtra("accountType", merchantType);
        intent.putExtra("bankCompanyName",bankCompanyName);
        startActivity(intent);
    }

}
