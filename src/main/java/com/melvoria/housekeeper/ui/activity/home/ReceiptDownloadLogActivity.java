/*
 * Shows a paged, refreshable list of receipt download records and lets the user ask for one record
 * to be downloaded again. The refresh base class supplies the title bar, list, adapter, page
 * counter and load-more flag used here. requestData asks the presenter for the current page, and
 * showDownloadLogs either replaces the shown rows or appends to them before passing the server
 * total to checkAllLoaded. Tapping the stv_redl child of a row hands that row's record number to
 * the presenter, and showSendSuccess only shows a short toast.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.os.Bundle;
import android.view.View;

import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.ReceiptDownloadLogEntity;
import com.melvoria.housekeeper.mvp.presenter.ReceiptDownloadLogPresenter;
import com.melvoria.housekeeper.ui.adapter.ReceiptDownloadLogAdapter;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.SpacesItemDecoration;
import com.melvoria.housekeeper.utils.ToastHelper;

/**
 * 下载记录页面
 */
public class ReceiptDownloadLogActivity extends BaseRefreshActivity<ReceiptDownloadLogPresenter> {


    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs the base setup before any of the fields inherited from it are used below.
        super.initData(savedInstanceState);
        titleBar.getTitleTextView().setText("下载记录");
        // Row spacing is 10 dp converted to pixels for the current screen density and truncated to
        // an int.
        recyclerView.addItemDecoration(new SpacesItemDecoration((int) DensityUtils.dp2px(context, 10.0F)));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the activity's own adapter field, not the callback
                // parameter, so position indexes the adapter's data.
                ReceiptDownloadLogEntity.RowsBean rowsBean = (ReceiptDownloadLogEntity.RowsBean) ReceiptDownloadLogActivity.this.adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.stv_redl:
                        getPresenter().reDownloadReceipt(rowsBean.getRecordNo());
                        break;
                }
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ReceiptDownloadLogAdapter();
    }

    @Override
    public void requestData() {
        getPresenter().loadLogPage(page);
    }

    public void showDownloadLogs(ReceiptDownloadLogEntity log) {
        // When isLoadMore is false the page replaces the whole list; when true its rows are
        // appended after the ones already shown.
        if (!isLoadMore) {
            adapter.setNewData(log.getRows());
        } else {
            adapter.addData(log.getRows());
        }
        // The server's total count goes to the base class so it can compare it with the rows
        // loaded so far.
        checkAllLoaded(log.getTotal());
    }

    public void showSendSuccess() {
        ToastHelper.showShort("发送成功");
    }

    @Override
    public ReceiptDownloadLogPresenter createPresenter() {
        return new ReceiptDownloadLogPresenter();
    }
}
