/*
 * Lists the device categories that can be requested, with a header naming the partner and a footer
 * confirm button. requestData asks the presenter for categories. showApplyInfo fills the list and
 * the header, and showContactDialog offers to phone the contact after an application is sent.
 * Confirming submits the codes of every listed category, joined by commas.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.v3.MessageDialog;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.ApplyPosEntity;
import com.melvoria.housekeeper.mvp.presenter.ApplyPosPresenter;
import com.melvoria.housekeeper.ui.adapter.ApplyPosTypeAdapter;

import java.util.List;

public class ApplyPosNewActivity extends BaseRefreshActivity<ApplyPosPresenter> {

    private TextView headTextView;

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ApplyPosTypeAdapter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        titleBar.getTitleTextView().setText("申请新设备");

        View headView = LayoutInflater.from(this).inflate(R.layout.apply_pos_type_head, null);
        headTextView = headView.findViewById(R.id.tv_head);
        setHeaderView(headView);

        View footView = LayoutInflater.from(this).inflate(R.layout.apply_pos_type_footer, null);
        footView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder stringBuilder = new StringBuilder();

                List<ApplyPosEntity.DataBean.ProductCategoryListBean> data =
                        adapter.getData();

                // Every row in the adapter is included, not a subset. For example, codes 10 and 20
                // build "10,20,".
                for (ApplyPosEntity.DataBean.ProductCategoryListBean item : data) {
                    stringBuilder.append(item.getProduct_category_code()).append(",");
                }
                // Drops the trailing comma, so the example gives "10,20". An empty list sends "".
                if (stringBuilder.toString().length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.toString().length() - 1);
                }
                getPresenter().applyDevice(stringBuilder.toString());
            }
        });
        adapter.setFooterView(footView);

        setLoadEnabled(true, false);
    }

    @Override
    public void requestData() {
        setLoadEnabled(true, false);
        getPresenter().loadDeviceCategories();
    }

    @Override
    public ApplyPosPresenter createPresenter() {
        return new ApplyPosPresenter();
    }

    public void showApplyInfo(ApplyPosEntity.DataBean dataBean) {
        adapter.setNewData(dataBean.getProduct_category_list());
        // The header names the partner the request goes to.
        headTextView.setText(String.format("您可以向上级%s发起申请新设备", dataBean.getPartner_name()));
    }

    public void showContactDialog() {
        // The OK button ("现在联系") hands off to CallPhoneClickListener.
        MessageDialog
                .show(context, "温馨提示", "您的申请已经提交，业务员会尽快与你联系。",
                        "现在联系", "了解")
                .setOnOkButtonClickListener(new CallPhoneClickListener(this));
    }
}
