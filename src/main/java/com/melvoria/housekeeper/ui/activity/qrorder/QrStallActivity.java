/*
 * Shows a paged, refreshable list of stalls. A footer button opens QrStallAddActivity to create a
 * stall, and tapping an item child opens the same screen with that stall for editing. Each row's
 * checked switch opens or closes its stall through the presenter, but only when the new state
 * differs from the stored one. Returning from any launched screen triggers a refresh, so the list
 * reloads after adds and edits.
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
import com.melvoria.housekeeper.mvp.presenter.QrStallPresenter;
import com.melvoria.housekeeper.ui.adapter.QrStallAdapter;
import com.melvoria.housekeeper.utils.ActivityLauncher2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫码档口
 */
public class QrStallActivity extends BaseRefreshActivity<QrStallPresenter> {


    /**
     * Header layout shown above the list.
     */
    protected int getHeaderLayoutId() {
        return R.layout.header_qr_stall;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleBar.getTitleTextView().setText("档口管理");
        // Two headers are added: one set through the base class and a second added directly to the
        // adapter.
        setHeaderView(LayoutInflater.from(context).inflate(getHeaderLayoutId(), null));
        View addFooter = LayoutInflater.from(context).inflate(R.layout.header_qrstall,null);
        adapter.addHeaderView(addFooter);

        View footer = LayoutInflater.from(context).inflate(R.layout.footer_coupon_list, null);
        Button addButton = (Button) footer.findViewById(R.id.btn_confirm);
        addButton.setText("+ 新建档口");
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_KEY1", 0);
                // BUNDLE_KEY1 = 0 opens the add screen in create mode. Request code 1001 is not
                // checked on return, since onActivityResult refreshes for any result.
                ActivityLauncher2.startActivityForResult(bundle, context, QrStallAddActivity.class, 1001);

            }
        });
        adapter.addFooterView(footer);
        // The header is hidden when the list is empty but the footer is kept, so "new stall" can
        // still be tapped when there are no stalls.
        adapter.setHeaderFooterEmpty(false, true);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_KEY1",1);
                // BUNDLE_KEY1 = 1 selects edit mode, and the tapped StallBean goes along as a
                // Serializable for the detail screen.
                bundle.putSerializable("BUNDLE_KEY2", (Serializable) QrStallActivity.this.adapter.getItem(position));
                ActivityLauncher2.startActivityForResult(bundle, context, QrStallAddActivity.class, 1001);
            }
        });
        ((QrStallAdapter)adapter).setListener(new QrStallAdapter.OnStallCheckedListener() {
            @Override
            public void onStallChecked(StallBean stall, boolean checked) {
                // XOR is true only when the switch differs from the stored state. Stored 1 and
                // checked true give true ^ true = false, so no request is sent. Stored 0 and
                // checked true give true, so openStall(id, 1) is called.
                if ((stall.getStall() == 1) ^ checked){
                    if (checked) {
                        getPresenter().openStall(stall.getWopShopId(), 1);
                    } else {
                        getPresenter().openStall(stall.getWopShopId(), 0);
                    }
                }
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new QrStallAdapter();
    }

    @Override
    public QrStallPresenter createPresenter() {
        return new QrStallPresenter();
    }

    public void showStalls(List<StallBean> stalls) {
        // 去掉第一个 level 为 1 的档口
        for (int i = 0; i < stalls.size(); i++){
            if (stalls.get(i).getLevel() == 1){
                stalls.remove(i);
                break;
            }
        }

        // A refresh replaces the rows; a load-more page is appended to them.
        if (!isLoadMore) {
            adapter.setNewData(stalls);
        } else {
            adapter.addData(stalls);
        }
    }

    public void showEmpty() {
        adapter.setNewData(new ArrayList<StallBean>());
        // Clearing the data and then auto-refreshing starts another load right away.
        refreshLayout.autoRefresh();
    }

    @Override
    public void requestData() {
        // Called before each load. The paging arguments come from the base class page counter.
        setLoadEnabled(true, false);
        getPresenter().loadStallList(page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Refreshes whatever the request code or result, including when the add screen was
        // cancelled.
        refreshLayout.autoRefresh();
    }
}
