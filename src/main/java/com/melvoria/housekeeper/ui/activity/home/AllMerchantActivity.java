/*
 * Loads the first page of merchants through the presenter, which hands them to showMerchants. Each
 * row shows the merchant name with its check mark hidden. A tap returns that merchant with
 * RESULT_OK and closes the screen; the back icon closes it with no result.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.AllMerEntity;
import com.melvoria.housekeeper.mvp.presenter.AllMerchantPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户选择 of the boss's management tab: lists the merchants the boss oversees
 * (AllMerchantPresenter) and hands the picked one back under "info".
 */
public class AllMerchantActivity extends XActivity<AllMerchantPresenter> {

    /**
     * Created in initData before the load starts, so showMerchants finds it set.
     */
    private BaseQuickAdapter<AllMerEntity.DataBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_merchant;
    }

    @Override
    public AllMerchantPresenter createPresenter() {
        return new AllMerchantPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        RecyclerView list = findViewById(R.id.rcv_all_merchant);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<AllMerEntity.DataBean, BaseViewHolder>(R.layout.item_all_shop, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, AllMerEntity.DataBean item) {
                helper.setText(R.id.tv_shop_name, item.getMerchantName());
                // The row layout is shared with the shop list, where the check mark is used; here
                // no merchant is ever marked.
                helper.setVisible(R.id.iv_shop_check, false);
            }
        };
        adapter.bindToRecyclerView(list);
        // Shown while the data is empty, both before the reply and when the reply has no
        // merchants.
        adapter.setEmptyView(R.layout.layout_data_empty);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Putting the bean in an extra requires AllMerEntity.DataBean to be Serializable or
            // Parcelable.
            setResult(RESULT_OK, new Intent().putExtra("info", adapter.getItem(position)));
            finish();
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Requests page 1 with 20 rows; nothing here asks for later pages.
        getPresenter().loadAllMerchants(1, 20);
    }

    public void showMerchants(List<AllMerEntity.DataBean> merchants) {
        // Replaces the rows rather than appending to them.
        adapter.setNewData(merchants);
    }
}
