/*
 * Lists device notices, with paging, the title bar and the adapter managed by BaseRefreshActivity.
 * requestData asks the presenter for the current page for the logged-in merchant. onNoticesLoaded
 * either replaces or extends the adapter data depending on isLoadMore, then passes the total count
 * back to the base class. Tapping the confirm view in a row sends a mark-read request with the
 * notice id and its position, and markAsRead(position) sets that row's read flag and redraws the
 * list.
 */
package com.melvoria.housekeeper.ui.activity.servercenter;

import android.os.Bundle;
import android.view.View;

import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.DeviceNoticeBean;
import com.melvoria.housekeeper.mvp.presenter.DeviceNoticePresenter;
import com.melvoria.housekeeper.ui.adapter.DeviceNoticeAdapter;

import app.common.LoginSession;

public class DeviceNoticeActivity extends BaseRefreshActivity<DeviceNoticePresenter> {

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleBar.getTitleTextView().setText("设备通知");
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter field is used, not the listener's parameter, and its item is
                // cast to DeviceNoticeBean.DataListBean.
                DeviceNoticeBean.DataListBean bean = (DeviceNoticeBean.DataListBean) DeviceNoticeActivity.this.adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_confirm:
                        // The row position travels with the request so that markAsRead can later
                        // find the same item.
                        getPresenter().markNoticeRead(bean.getId() + "",position);
                        break;
                }
            }
        });

    }


    @Override
    public BaseQuickAdapter createAdapter() {
        return new DeviceNoticeAdapter();
    }



    public void onNoticesLoaded(DeviceNoticeBean data) {
        // A first page or refresh replaces the rows, which drops any stale ones. A load-more
        // appends the new rows after the existing ones.
        if (!isLoadMore) {
            adapter.setNewData(data.getDataList());
        } else {
            adapter.addData(data.getDataList());
        }
        checkAllLoaded(data.getTotalCount());

    }


    @Override
    public DeviceNoticePresenter createPresenter() {
        return new DeviceNoticePresenter();
    }

    public void markAsRead(int position) {
        DeviceNoticeBean.DataListBean bean = (DeviceNoticeBean.DataListBean) adapter.getItem(position);
        // A position with no item is ignored.
        if (bean !=null){
            bean.setReadFlag(1);
            // Redraws every row so the changed read flag is shown.
            adapter.notifyDataSetChanged();
            LogUtils.i("刷新了");
        }

    }


    @Override
    public void requestData() {
        getPresenter().loadNoticeList(LoginSession.getLoginData().getMerchantNo(), page + "");
    }
}
