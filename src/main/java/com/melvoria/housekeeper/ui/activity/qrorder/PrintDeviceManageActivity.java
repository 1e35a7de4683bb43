/*
 * Shows a paged, pull-to-refresh list of print devices and opens PrintDeviceAddActivity to add or
 * edit one. The base refresh activity calls requestData with its current page, and the presenter
 * returns that page through showPrintDevices, which replaces or appends the adapter rows depending
 * on isLoadMore. The footer button and the empty-list button both start the add flow with mode 0
 * and request code 1001. Tapping a row opens the same screen in mode 1 with the tapped device,
 * under request code 1002. A successful result from either flow triggers a new refresh.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.ListPageData;
import com.melvoria.housekeeper.mvp.model.bean.PrintDeviceBean;
import com.melvoria.housekeeper.mvp.presenter.PrintDeviceManagePresenter;
import com.melvoria.housekeeper.ui.adapter.PrintDeviceAdapter;

public class PrintDeviceManageActivity extends BaseRefreshActivity<PrintDeviceManagePresenter> {

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleBar.getTitleTextView().setText("设备管理");

        View footerView = LayoutInflater.from(context).inflate(R.layout.footer_btn, null, false);
        footerView.findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Mode 0 tells PrintDeviceAddActivity to create a device, so no device is put
                // under BUNDLE_KEY2 here.
                bundle.putInt("BUNDLE_KEY1", 0);
                ActivityUtils.startActivityForResult(bundle, context, PrintDeviceAddActivity.class, 1001);
            }
        });
        setFooterView(footerView);

        View emptyView = LayoutInflater.from(context).inflate(R.layout.print_device_empty, null, false);
        emptyView.findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_KEY1", 0);
                // This repeats the footer button's launch, so the add flow can still be reached
                // when the list is empty.
                ActivityUtils.startActivityForResult(bundle, context, PrintDeviceAddActivity.class, 1001);
            }
        });
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_KEY1", 1);
                // The row is passed whole through the cast, so the adapter's items must be
                // Parcelable or this click throws a ClassCastException.
                bundle.putParcelable("BUNDLE_KEY2", (Parcelable) PrintDeviceManageActivity.this.adapter.getItem(position));
                ActivityUtils.startActivityForResult(bundle, context, PrintDeviceAddActivity.class, 1002);
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new PrintDeviceAdapter();
    }

    @Override
    public PrintDeviceManagePresenter createPresenter() {
        return new PrintDeviceManagePresenter();
    }

    public void showPrintDevices(ListPageData<PrintDeviceBean> listPageData) {
        if (!isLoadMore) {
            adapter.setNewData(listPageData.getRows());
        } else {
            adapter.addData(listPageData.getRows());
        }
        // The paging end is detected by count against the server total: with a total of 25 and 20
        // rows per page, page one leaves 20 < 25 and nothing changes, and after page two appends 5
        // rows, 25 >= 25 calls setLoadEnabled(true, false).
        if (adapter.getData().size() >= listPageData.getTotal()) {
            setLoadEnabled(true, false);
        }
    }

    @Override
    public void requestData() {
        getPresenter().loadPrintDevices(page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK refreshes, so backing out of the add or edit screen leaves the list
        // untouched.
        if (resultCode == Activity.RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }
}
