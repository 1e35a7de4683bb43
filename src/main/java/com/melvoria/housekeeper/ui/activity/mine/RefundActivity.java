/*
 * Collects a refund amount for one transaction passed under BUNDLE_KEY1 and submits it after a
 * password step. initData shows the order id, shop name and refundable quota. The confirm button
 * checks the amount against that quota and opens a centred PasswordPopup. The popup's completion
 * callback sends the refund through the presenter, and onRefundSuccess closes the screen.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.RecordDetailEntity;
import com.melvoria.housekeeper.mvp.presenter.RefundPresenter;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.PasswordPopup;

public class RefundActivity extends XActivity<RefundPresenter> implements PasswordPopup.PasswordListener {

    TextView orderIdText;
    TextView shopNameText;
    TextView refundMaxText;
    EditText amountEdit;
    private View confirmButton;

    private RecordDetailEntity.DataBean recordData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recordData = (RecordDetailEntity.DataBean) getIntent().getSerializableExtra("BUNDLE_KEY1");
        // With no transaction the confirm button is disabled so no refund can start; confirmButton
        // must already be bound at this point.
        if (null == recordData) {
            ToastHelper.showShort("流程出错#交易数据为空");
            confirmButton.setEnabled(false);
            return;
        }
        orderIdText.setText(recordData.getOrder_id());
        shopNameText.setText(recordData.getShop_name());
        refundMaxText.setText(recordData.getRefundQuota());
    }



    @Override
    public void bindUI(View rootView) {
        orderIdText = findViewById(R.id.tv_mer_order_id);
        shopNameText = findViewById(R.id.tv_shop_name);
        refundMaxText = findViewById(R.id.tv_refund_amt_max);
        amountEdit = findViewById(R.id.ev_refund_amt);
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener((v) -> submitRefund());
    }

    void submitRefund() {
        String amount = amountEdit.getText().toString();
        // A lone "." counts as empty. Otherwise the entry and the quota are both parsed as
        // doubles: 50.5 against a quota of "50" is rejected, while 50 passes.
        if (TextUtils.isEmpty(amount) || ".".equals(amount)) {
            ToastHelper.showShort("请输入退款金额");
        } else if (Double.valueOf(amount) > Double.valueOf(recordData.getRefundQuota())) {
            ToastHelper.showShort("退款金额不能大于可退交易金额");
        } else {
            PasswordPopup passwordPopup = new PasswordPopup(context, amount);
            passwordPopup.setPopupGravity(Gravity.CENTER);
            passwordPopup.setPasswordListener(this);
            passwordPopup.showPopupWindow();
        }
    }

    @Override
    public RefundPresenter createPresenter() {
        return new RefundPresenter();
    }


    @Override
    public void onPasswordComplete(String psd) {
        // The amount is read from the field again here and sent with the transaction's serial,
        // category and order id plus the entered password.
        String amount = amountEdit.getText().toString();
        getPresenter().refund(amount,
                recordData.getSn(),
                recordData.getProduct_category(),
                psd,
                recordData.getOrder_id());
    }

    /**
     * Shows the success message and closes the screen.
     */
    public void onRefundSuccess() {
        ToastHelper.showShort("退款成功");
        finish();
    }
}
