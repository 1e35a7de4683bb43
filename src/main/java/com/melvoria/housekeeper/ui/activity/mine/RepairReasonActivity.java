/*
 * Lets the user choose a repair reason for one category and returns it to the caller as an
 * activity result. initView reads the category code and any earlier choice from the launching
 * intent, asks the presenter for that category's reasons and builds the adapter with the earlier
 * choice. The presenter then fills the adapter through showReasons. Confirming reads the selection
 * back from the adapter; only a selection with a repair id is returned.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.bean.RepairReasonBean;
import com.melvoria.housekeeper.mvp.model.entities.RepairReasonEntity;
import com.melvoria.housekeeper.mvp.presenter.RepairReasonPresenter;
import com.melvoria.housekeeper.ui.adapter.RepairReasonAdapter;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;

import contract.RepairReasonContract;

public class RepairReasonActivity extends BaseActivity implements RepairReasonContract.View2 {
    private RepairReasonAdapter adapter;
    RecyclerView reasonList;
    private RepairReasonPresenter presenter = new RepairReasonPresenter();
    private View confirmButton;
    private View backButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_reason;
    }

    @Override
    public void bindUI(View rootView) {
        this.reasonList = (RecyclerView) this.findViewById(R.id.rcv_select_reason);
        this.backButton = this.findViewById(R.id.iv_info_back);
        this.confirmButton = this.findViewById(R.id.tv_confirm);
        this.backButton.setOnClickListener((view) -> {
            this.goBack();
        });

        this.confirmButton.setOnClickListener((view) -> {
            this.submitReason();
        });

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        // The intent is expected to hold "category_code" and, optionally, a serializable "reason".
        String categoryCode = this.getIntent().getStringExtra("category_code");
        RepairReasonBean reasonBean = (RepairReasonBean) this.getIntent().getSerializableExtra("reason");
        this.presenter.attachView(this);
        this.presenter.loadReasons(categoryCode);
        // The earlier choice goes to the adapter so it can be used when the rows are shown.
        this.adapter = new RepairReasonAdapter(this, reasonBean);
        this.reasonList.setLayoutManager(new LinearLayoutManager(this));
        this.reasonList.setAdapter(this.adapter);
    }

    void goBack() {
        this.finish();
    }

    /**
     * Uses the bean the adapter builds from the current selection. A null or empty repair_id
     * counts as nothing chosen, so a toast is shown and the screen stays open. Otherwise the bean
     * goes back under the same "reason" key used for input, with RESULT_OK, and the activity
     * finishes.
     */
    void submitReason() {
        RepairReasonBean reason = this.adapter.buildSelectedBean();
        if (TextUtils.isEmpty(reason.repair_id)) {
            ToastHelper.showShort("请选择报修原因");
        } else {
            Intent data = new Intent();
            data.putExtra("reason", reason);
            this.setResult(RESULT_OK, data);
            this.finish();
        }

    }

    @Override
    public void showReasons(ArrayList<RepairReasonEntity.DataBean> data) {
        // The list is passed to the adapter as received.
        this.adapter.setData(data);
    }

    @Override
    public void showError(String msg) {
        ToastHelper.showShort(msg);
    }
}
