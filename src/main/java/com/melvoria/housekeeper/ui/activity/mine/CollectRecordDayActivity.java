/*
 * Shows the header for a single day's transactions. The title, order count and amount come from
 * string intent extras, and the SelectInfoEvent filter is read into selectInfo. The back icon and
 * the item row both close the page. The presenter is attached in initView, which uses the views
 * that bindUI has already looked up.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.event.SelectInfoEvent;
import com.melvoria.housekeeper.mvp.model.entities.TransTotalEntity;
import com.melvoria.housekeeper.mvp.presenter.CollectRecordDayPresenter;
import com.melvoria.housekeeper.ui.adapter.CollectRecordDayItemAdapter;

import contract.TransTotalContract;

/**
 * 日交易明细
 */

public class CollectRecordDayActivity extends BaseActivity implements TransTotalContract.View2{


    TextView titleText, orderNumText, moneyText;
    RecyclerView dayList;
    SmartRefreshLayout refreshLayout;
    private View backView, itemClickView;

    private SelectInfoEvent selectInfo;
    CollectRecordDayItemAdapter adapter;
    CollectRecordDayPresenter presenter = new CollectRecordDayPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_record_day;
    }

    @Override
    protected void initListener() {

    }
    void onClick4(View view){
        switch(view.getId()) {
            case R.id.iv_record_back:
            // The back icon and the item row fall through to the same finish() call.
            case R.id.ll_item_click:
                finish();
                break;
        }
    }
    @Override
    protected void initView() {
        presenter.attachView(this);
        // A missing extra returns null and leaves the TextView empty.
        titleText.setText(getIntent().getStringExtra("title"));
        orderNumText.setText(getIntent().getStringExtra("orderNum"));
        moneyText.setText(getIntent().getStringExtra("money"));

        // The cast requires the "mSelectInfoEvent" extra to be a SelectInfoEvent or null.
        selectInfo = (SelectInfoEvent) getIntent().getSerializableExtra("mSelectInfoEvent");
    }

    @Override
    public void bindUI(View rootView) {
        titleText = findViewById(R.id.tv_title);
        orderNumText = findViewById(R.id.tv_order_num);
        moneyText = findViewById(R.id.tv_money);
        dayList = findViewById(R.id.rv_day);
        refreshLayout = findViewById(R.id.srl_refresh_day);
        backView = findViewById(R.id.iv_record_back);
        itemClickView = findViewById(R.id.ll_item_click);
        backView.setOnClickListener(this::onClick4);
        itemClickView.setOnClickListener(this::onClick4);
    }
    @Override
    public void showTransTotal(TransTotalEntity.DataBean dataBean) {

    }

    @Override
    public void showError(String msg) {

    }
}
