/*
 * Shows one withdrawal-limit request, identified by the "req_id" extra. The request is loaded
 * through WithdrawLimitDetailPresenter and rendered by showWithdrawLimitDetail as creation time,
 * the two limits, a remark, the audit time and a coloured status. Without req_id it only shows a
 * toast and every field stays empty.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.entities.WithdrawLimitDetailBean;
import com.melvoria.housekeeper.mvp.presenter.WithdrawLimitDetailPresenter;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.Date;

import contract.WithdrawLimitDetailContract;

public class WithdrawLimitDetailActivity extends BaseActivity implements WithdrawLimitDetailContract.View2  {

    TextView applyTimeView ;

    TextView onceLimitView ;

    TextView dayLimitView ;

    TextView applyStatusView ;

    TextView remarkView ;

    TextView updateTimeView ;

    WithdrawLimitDetailPresenter detailPresenter = new WithdrawLimitDetailPresenter();

    @Override
    protected void initView() {
        detailPresenter.attachView(this);
        String reqId = getIntent().getStringExtra("req_id");
        // A missing or empty id skips the load entirely, leaving every view blank.
        if (TextUtils.isEmpty(reqId)){
            ToastHelper.showShort("缺少req_id");
            return;
        }
        detailPresenter.loadWithdrawLimitDetail(reqId);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_limit_detail;
    }

    @Override
    public void bindUI(View rootView) {
        applyTimeView = findViewById(R.id.tv_apply_time);

        onceLimitView = findViewById(R.id.tv_once_limit);

        dayLimitView = findViewById(R.id.tv_day_limit);

        applyStatusView = findViewById(R.id.tv_apply_status) ;

        remarkView = findViewById(R.id.tv_remark) ;

        updateTimeView = findViewById(R.id.tv_update_time);
    }



    @Override
    public void showMessage22(String historyBeans) {
        ToastHelper.showShort(historyBeans);
    }

    @Override
    public void showWithdrawLimitDetail(WithdrawLimitDetailBean.DataBean result) {

        // createTime is treated as epoch milliseconds through Date(long) and formatted to the
        // second.
        String applyTime = DateUtils.formatDate(new Date(result.getCreateTime()), "yyyy-MM-dd HH:mm:ss");
        applyTimeView.setText(applyTime);
        // The limits are shown the way Java prints the values, with no amount formatting.
        onceLimitView.setText(result.getCurrentSingleMaxAmt()+"");
        dayLimitView.setText(result.getCurrentDayTotalMaxAmt()+"");
        remarkView.setText(result.getRemark());


        // 审核时间大于0時
        if (result.getAuditTime()>0){
            // When the audit time is zero or less, updateTimeView keeps whatever text the layout
            // gave it.
            String updateTime = DateUtils.formatDate(new Date(result.getAuditTime()), "yyyy-MM-dd HH:mm:ss");
            updateTimeView.setText(updateTime);
        }

        // Status "0" means in progress, "1" success in the positive colour and "2" failure. Any
        // other value, including null, which TextUtils.equals handles without throwing, gets the
        // same failure display as "2".
        if (TextUtils.equals(result.getApplyStatus(),"0")) {
            applyStatusView.setText("处理中");
            applyStatusView.setTextColor(getResources().getColor(R.color.text_color));
        }else if (TextUtils.equals(result.getApplyStatus(),"1")){
            applyStatusView.setText("提额成功");
            applyStatusView.setTextColor(getResources().getColor(R.color.dialog_button_positive));
        }else if (TextUtils.equals(result.getApplyStatus(),"2")){
            applyStatusView.setText("提额失败");
            applyStatusView.setTextColor(getResources().getColor(R.color.pay_failure));
        }else{
            applyStatusView.setText("提额失败");
            applyStatusView.setTextColor(getResources().getColor(R.color.pay_failure));
        }

    }

}
