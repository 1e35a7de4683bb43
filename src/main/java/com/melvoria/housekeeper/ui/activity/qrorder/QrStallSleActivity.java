/*
 * Lets the user pick one stall from a refreshable list and returns it to the caller. Tapping a row
 * toggles its selection in StallSleAdapter, which keeps the selected stalls in a map. The confirm
 * button reads that map, shows a toast if it is empty, and otherwise returns one StallBean under
 * BUNDLE_KEY1 with RESULT_OK. Data comes from QrStallManagePresenter.query(), and showStalls
 * replaces or appends the rows.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.StallBean;
import com.melvoria.housekeeper.mvp.presenter.QrStallManagePresenter;
import com.melvoria.housekeeper.ui.adapter.StallSleAdapter;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择档口
 */
public class QrStallSleActivity extends BaseRefreshActivity<QrStallManagePresenter> {


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleBar.getTitleTextView().setText("选择档口");
        // Set once here, unlike QrStallActivity, which sets it before every request.
        setLoadEnabled(true, false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // The adapter tracks selection. The activity only passes the tapped StallBean to
            // toggleSelection.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((StallSleAdapter) QrStallSleActivity.this.adapter).toggleSelection((StallBean) ((StallSleAdapter) QrStallSleActivity.this.adapter).getItem(position));
            }
        });

        View footer = LayoutInflater.from(context).inflate(R.layout.footer_mer_card_list, null);
        Button addButton = (Button) footer.findViewById(R.id.btn_confirm);
        addButton.setText("确认");
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<StallBean> selected = new ArrayList<>();
                HashMap<String, StallBean> map = ((StallSleAdapter) QrStallSleActivity.this.adapter).getSelectedStores();
                // Copies the map's values into a list. The map is keyed by String, so each key
                // appears once.
                for (String key : map.keySet()) {
                    selected.add(((StallBean) map.get(key)));
                }
                if (selected.size() == 0) {
                    ToastHelper.showShort("请选择门店");
                    return;
                }
                // Only one stall is returned. Selection order comes from HashMap iteration, so
                // with several selected, which one is first is not set by this code.
                StallBean stall = selected.get(0);
                Intent intent = new Intent();
                // The StallBean goes into the intent under BUNDLE_KEY1, and the caller reads it
                // back in its onActivityResult.
                intent.putExtra("BUNDLE_KEY1", stall);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The confirm button is placed in the base class bottom footer slot, not in the adapter's
        // footer.
        setFooterBottomView(footer);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new StallSleAdapter();
    }

    public void showStalls(List<StallBean> stalls) {
        if (!isLoadMore) {
            adapter.setNewData(stalls);
        } else {
            adapter.addData(stalls);
        }
    }

    @Override
    public QrStallManagePresenter createPresenter() {
        return new QrStallManagePresenter();
    }

    @Override
    public void requestData() {
        // query() takes no page argument, so every load asks the presenter for the same data.
        // showStalls decides whether to replace or append.
        getPresenter().query();
    }
}
