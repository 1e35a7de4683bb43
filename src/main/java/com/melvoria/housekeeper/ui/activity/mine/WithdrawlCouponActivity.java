/*
 * Shows a single-choice list backed by CouponAdapter, where tapping a row moves the selection to
 * it, and a back button that closes the screen.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.ui.adapter.CouponAdapter;

import java.util.ArrayList;
import java.util.List;

public class WithdrawlCouponActivity extends BaseActivity {

    CouponAdapter adapter;
    RecyclerView recyclerView;
    private View backButton;

    void onClick(View view) {
        finish();
    }

    @Override
    public void bindUI(View rootView) {
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        backButton = (View) findViewById(R.id.iv_info_back);
        backButton.setOnClickListener(v -> onClick(v));
    }

    @Override
    protected void initListener() {
        // Uses the adapter created in initView, so initView must have run before this or the call
        // fails on a null field.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer field is named explicitly because the callback parameter of the same
                // name shadows it.
                WithdrawlCouponActivity.this.adapter.setSelectedPosition(position);
            }
        });
    }

    @Override
    protected void initView() {
        // The list is filled with ten plain Object instances, and the screen loads no rows from
        // anywhere else.
        List<Object> objectList = new ArrayList<>();
        for (int i = 0; i < 10; i++) objectList.add(new Object());
        adapter = new CouponAdapter(objectList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);
        // The first row starts out selected.
        adapter.setSelectedPosition(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawl_coupon;
    }
}
