/*
 * A paged list of the customers who hold one member card, with a header showing their total count.
 * The card id arrives as the "memberCardMateId" extra. The base refresh activity calls requestData
 * with the page number, and the presenter answers through onMerListLoaded.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.MerCardMerBean;
import com.melvoria.housekeeper.mvp.presenter.MerCardMerPresenter;
import com.melvoria.housekeeper.ui.adapter.MerCardMerAdapter;

public class MerCardMerListActivity extends BaseRefreshActivity<MerCardMerPresenter> {
    int memberCardId;
    /**
     * Header text that is filled on every load with the total returned by the server.
     */
    TextView memberCountText;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read before super.initData so the id is already set if the base setup triggers
        // requestData; defaults to 0 when the extra is absent.
        memberCardId = getIntent().getIntExtra("memberCardMateId", 0);
        super.initData(savedInstanceState);
        titleBar.getTitleTextView().setText("我的会员");
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_mer_card_mer_list, null);
        memberCountText = headerView.findViewById(R.id.tv_num);
        setHeaderView(headerView);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MerCardMerAdapter();
    }

    @Override
    public MerCardMerPresenter createPresenter() {
        return new MerCardMerPresenter();
    }

    public void onMerListLoaded(MerCardMerBean bean) {
        // A first page or refresh replaces the rows, and later pages are appended to what is
        // already shown.
        if (!isLoadMore) adapter.setNewData(bean.getRows());
        else adapter.addData(bean.getRows());
        memberCountText.setText("会员累计" + bean.getTotal());
        // Leaves it to the base class to compare the loaded rows with the server total and stop
        // paging.
        checkAllLoaded(bean.getTotal());
    }

    @Override
    public void requestData() {
        // Each page request is scoped to the card id read in initData. It is 0 when the extra was
        // missing.
        getPresenter().loadMerCustomers(page, memberCardId);
    }
}
