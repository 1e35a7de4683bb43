/*
 * Shows the receipt, refund, fee and arrival figures of one payment type, passed in as the
 * Parcelable "info" argument. onViewCreated binds the text views before calling super, so the
 * fields are set if the base class runs initView from there. Without arguments or data, the
 * layout's own texts stay.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseFragment;
import com.melvoria.housekeeper.mvp.model.entities.DealDetailEntity;
import com.melvoria.housekeeper.utils.NumberFormatter;

public class PayTypeFragment extends BaseFragment {

    DealDetailEntity.DataBean.ClassificationBean.PayTypeEntity payType;

    TextView tvArriveMoney;
    TextView tvCharge;
    TextView tvReceiptMoney;
    TextView tvReceiptNum;
    TextView tvRefundMoney;
    TextView tvRefundNum;

    private void bindViews(View root) {
        tvReceiptNum = root.findViewById(R.id.tv_receipt_num);
        tvReceiptMoney = root.findViewById(R.id.tv_receipt_money);
        tvRefundNum = root.findViewById(R.id.tv_refund_num);
        tvRefundMoney = root.findViewById(R.id.tv_refund_money);
        tvCharge = root.findViewById(R.id.tv_charge);
        tvArriveMoney = root.findViewById(R.id.tv_arrive_money);
    }

    /**
     * The entry is stored under "info", the key initView reads back.
     */
    public static PayTypeFragment newInstance(DealDetailEntity.DataBean.ClassificationBean.PayTypeEntity payType){
        PayTypeFragment payTypeFragment = new PayTypeFragment();
        Bundle args = new Bundle();
        args.putParcelable("info",payType);
        payTypeFragment.setArguments(args);
        return payTypeFragment;
    }
    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
       if(getArguments()!=null)
            payType = getArguments().getParcelable("info");
        // A null entry leaves every text as defined in the layout.
        if(payType!=null){
            // Counts are shown as plain strings; each amount is turned into a string and passed
            // through NumberFormatter.formatAmount.
            tvReceiptNum.setText(""+payType.getOrderCount());
            tvReceiptMoney.setText(NumberFormatter.formatAmount(""+payType.getOrderAmount()));
            tvRefundNum.setText(""+payType.getRefundCount());
            tvRefundMoney.setText(NumberFormatter.formatAmount(""+payType.getRefundAmount()));
            tvCharge.setText(NumberFormatter.formatAmount(""+payType.getOrderFee()));
            tvArriveMoney.setText(NumberFormatter.formatAmount(""+payType.getActualAmount()));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding first keeps the fields from being null when super.onViewCreated leads into
        // initView.
        bindViews(view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_type;
    }
}
