/*
 * Shows the merchant's current rebate activity. initData binds the views and asks
 * ActivityRebatePresenter to load, and the result comes back through showRebateInfo. Only state
 * "0" counts as running: it shows three amounts formatted to two decimals and an image chosen by
 * rebate type, and anything else shows the no-rebate panel.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.ActivitBean;
import com.melvoria.housekeeper.mvp.presenter.ActivityRebatePresenter;
import com.melvoria.housekeeper.utils.NumberFormatter;

public class ActiviActivity extends XActivity<ActivityRebatePresenter> {
    LinearLayout noRebateLayout;
    TextView disAmountText;
    TextView conAmountText;
    TextView limitAmountText;
    LinearLayout ingLayout;
    ImageView disTypeImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_activi;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        noRebateLayout = (LinearLayout) findViewById(R.id.ll_not);
        disAmountText = (TextView) findViewById(R.id.tv_dis_amt);
        conAmountText = (TextView) findViewById(R.id.tv_con_amt);
        limitAmountText = (TextView) findViewById(R.id.tv_limit_amt);
        ingLayout = (LinearLayout) findViewById(R.id.ll_ing);
        disTypeImage = (ImageView)findViewById(R.id.iv_dis_type);
        // The load starts only after every view is bound, because showRebateInfo writes into them.
        getPresenter().loadRebateInfo();

    }

    @Override
    public ActivityRebatePresenter createPresenter() {
        return new ActivityRebatePresenter();
    }

    /**
     * Null data or any state other than "0" shows noRebateLayout and hides the running panel. Only
     * "A001" and "B001" set the type image; other types leave the image as inflated.
     */
    public void showRebateInfo(ActivitBean.DataBean data) {
        if (data != null && TextUtils.equals(data.getState(), "0")) {
            noRebateLayout.setVisibility(View.GONE);
            ingLayout.setVisibility(View.VISIBLE);
            disAmountText.setText(NumberFormatter.formatTwoDecimals(data.getRebateAmtHigh()));
            conAmountText.setText(NumberFormatter.formatTwoDecimals(data.getUseRebamt()));
            limitAmountText.setText(NumberFormatter.formatTwoDecimals(data.getLimitHamt()));
            if (TextUtils.equals(data.getRebateType(),"A001")){
                disTypeImage.setImageResource(R.mipmap.img_jyyh);
            }else if (TextUtils.equals(data.getRebateType(),"B001")){
                disTypeImage.setImageResource(R.mipmap.img_sxfyh);
            }
        } else {
            noRebateLayout.setVisibility(View.VISIBLE);
            ingLayout.setVisibility(View.GONE);
        }
    }

 }
