/*
 * Lists settlement exception notices, with paging, the title bar and the adapter managed by
 * BaseRefreshActivity, and reuses the DeviceNoticeBean rows. requestData asks the presenter for
 * the current page for the logged-in merchant. onNoticesLoaded replaces or extends the rows based
 * on isLoadMore and passes the total count to the base class. Tapping the confirm view in a row
 * sends a mark-read request with the notice id and its position. markAsRead(position) then sets
 * that row's read flag to 1 and redraws the list.
 */
package com.melvoria.housekeeper.ui.activity.servercenter;

import android.os.Bundle;
import android.view.View;

import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.DeviceNoticeBean;
import com.melvoria.housekeeper.mvp.presenter.SetltleBugNoticePresenter;
import com.melvoria.housekeeper.ui.adapter.SettleNoticeAdapter;

import app.common.LoginSession;

public class SetltleBugNoticeActivity extends BaseRefreshActivity<SetltleBugNoticePresenter> {


    @Override
    public void initData(Bundle savedInstanceState){
        super.initData(savedInstanceState);
        titleBar.getTitleTextView().setText("结算异常通知");
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter field is used, not the listener's parameter, and its item is
                // cast to DeviceNoticeBean.DataListBean.
                DeviceNoticeBean.DataListBean bean = (DeviceNoticeBean.DataListBean) SetltleBugNoticeActivity.this.adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_confirm:
                        // The position is sent along with the id so that markAsRead can later
                        // update that same row.
                        getPresenter().markNoticeRead(bean.getId() + "", position);
                        break;
                }
            }
        });

    }


    @Override
    public BaseQuickAdapter createAdapter() {
        return new SettleNoticeAdapter();
    }



    public void onNoticesLoaded(DeviceNoticeBean data) {
        // A first page or refresh replaces the rows, and a load-more appends the new page after
        // them.
        if (!isLoadMore) {
            adapter.setNewData(data.getDataList());
        } else {
            adapter.addData(data.getDataList());
        }
        checkAllLoaded(data.getTotalCount());

    }


    @Override
    public SetltleBugNoticePresenter createPresenter() {
        return new SetltleBugNoticePresenter();
    }

    public void markAsRead(int position) {
        DeviceNoticeBean.DataListBean bean = (DeviceNoticeBean.DataListBean) adapter.getItem(position);
        // A position with no item is ignored.
        if (bean != null) {
            bean.setReadFlag(1);
            // Redraws every row so the new read flag is shown.
            adapter.notifyDataSetChanged();
            LogUtils.i("刷新了");
        }

    }


    @Override
    public void requestData() {
        getPresenter().loadNoticeList(LoginSession.getLoginData().getMerchantNo(), page + "");
    }

}
