/*
 * Shows the details of one card bill entry, which the launching intent passes as a parcelable
 * under the info key: amount, creation time, status label, customer mobile and name, and order id.
 * It has no presenter; bindUI finds the views and initData fills them.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.MerCardDeleteBean;

public class MerCardBillDetailActivity extends XActivity {

    TextView amountText;
    TextView timeText;
    TextView statusText;
    TextView subtitleText;
    TextView typeText;
    TextView orderIdText;
    TextView merNameText;

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void bindUI(View rootView) {
        amountText = (TextView) findViewById(R.id.tv_order_amount);
        subtitleText = (TextView) findViewById(R.id.tv_trade_subtitle);
        timeText = (TextView) findViewById(R.id.tv_trade_time);
        statusText = (TextView) findViewById(R.id.tv_order_status);
        typeText = (TextView) findViewById(R.id.tv_trade_type_name);
        orderIdText = (TextView) findViewById(R.id.tv_order_id);
        merNameText = (TextView) findViewById(R.id.tv_mer_name);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mer_card_bill_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Callers must put the entry under info, because it is read here and used with no
        // fallback.
        MerCardDeleteBean.RowsBean item = getIntent().getParcelableExtra("info");
        amountText.setText(item.getOrderAmt());
        timeText.setText(item.getCreateTime());
        String tradeName = "";
        // Status codes 0, 1, 3 and 4 each get a label; any other code, such as 2, leaves the label
        // empty.
        switch (item.getStatus()) {
            case 0:
                tradeName = "处理中";
                break;
            case 1:
                tradeName = "支付成功";
                break;
            case 3:
                tradeName = "3支付失败";
                break;
            case 4:
                tradeName = "4已退款";
                break;
        }
        statusText.setText(tradeName);
        // Shows the mobile followed by the name in full-width parentheses, so mobile m and name n
        // appear as m（n）.
        merNameText.setText(item.getCustomerMobile() + "（" + item.getCustomerName() + "）");
        orderIdText.setText(item.getOrderId());
    }

    @Override
    protected boolean useImmersiveBar() {
        return true;
    }
}
