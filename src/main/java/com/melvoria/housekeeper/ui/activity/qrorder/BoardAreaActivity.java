/*
 * Paged list screen for table areas, built on BaseRefreshActivity: requestData asks the presenter
 * for the current page, and onAreaListLoaded fills the adapter. Adding, from the footer button or
 * the empty view, opens BoardAreaAddActivity in mode 0. Tapping a row opens it in mode 1 with that
 * area, and both use request code 1001. Deleting a row is confirmed by a dialog and then sent to
 * the presenter. onAreaDeleted and a RESULT_OK return from the editor both trigger autoRefresh.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.ListPageData;
import com.melvoria.housekeeper.mvp.model.bean.QrBoardAreaBean;
import com.melvoria.housekeeper.mvp.presenter.BoardAreaPresenter;
import com.melvoria.housekeeper.ui.adapter.BoardAreaAdapter;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.SpacesItemDecoration;
import com.melvoria.housekeeper.utils.ViewHelper;
import com.melvoria.housekeeper.utils.ToastHelper;

public class BoardAreaActivity extends BaseRefreshActivity<BoardAreaPresenter> {
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleBar.getTitleTextView().setText("区域管理");
        View headerView = LayoutInflater.from(this).inflate(R.layout.line_10dp, null);
        adapter.setHeaderView(headerView);
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_btn, null);
        footerView.findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_KEY1", 0);
                ActivityLauncher2.startActivityForResult(bundle, context, BoardAreaAddActivity.class, 1001);
            }
        });
        setFooterView(footerView);
        // Keeps the spacer header and the add-button footer visible while the empty view is shown.
        adapter.setHeaderFooterEmpty(true, true);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked area is read before the dialog opens, so the confirm callback
                // deletes that row's id.
                QrBoardAreaBean bean = (QrBoardAreaBean) BoardAreaActivity.this.adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_delete:
                        MessageDialog.show(context, "提示", "您确定要删除该区域吗?", "确认", "取消")
                                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                        getPresenter().deleteBoardArea(bean.getBoardAreaId());
                                        return false;
                                    }
                                });
                        break;
                    default:
                        break;
                }

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_KEY1", 1);
                // Edit mode passes the whole area so the editor can pre-fill its name and send its
                // id.
                bundle.putParcelable("BUNDLE_KEY2", (QrBoardAreaBean) BoardAreaActivity.this.adapter.getItem(position));
                ActivityLauncher2.startActivityForResult(bundle, context, BoardAreaAddActivity.class, 1001);
            }
        });

        View emptyView = ViewHelper.createEmptyView(context, 0, "您还未添加区域，快去添加吧~", "+ 添加区域", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_KEY1", 0);
                ActivityLauncher2.startActivityForResult(bundle, context, BoardAreaAddActivity.class, 1001);
            }
        });
        adapter.setEmptyView(emptyView);
        // A 0.5dp divider converted to pixels and truncated to int, so 1.5px at density 3 becomes
        // 1.
        recyclerView.addItemDecoration(new SpacesItemDecoration((int) DensityUtils.dp2px(context, 0.5f)));
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BoardAreaAdapter();
    }

    @Override
    public void requestData() {
        getPresenter().loadBoardAreaPage(page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. Only RESULT_OK from a child screen triggers a reload.
        if (resultCode == Activity.RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public BoardAreaPresenter createPresenter() {
        return new BoardAreaPresenter();
    }

    public void onAreaListLoaded(ListPageData<QrBoardAreaBean> pageData) {
        // When isLoadMore is false the rows replace the list; otherwise they are appended to it.
        if (!isLoadMore) {
            adapter.setNewData(pageData.getRows());
        } else {
            adapter.addData(pageData.getRows());
        }
        // Once the loaded rows reach the reported total, setLoadEnabled(true, false) is called.
        // With a total of 25 and a first page of 20 rows, nothing changes; once a second page
        // brings the count to 25, the call is made.
        if (adapter.getData().size() >= pageData.getTotal()) {
            setLoadEnabled(true, false);
        }

    }

    /**
     * Refreshes the whole list instead of removing the row from the adapter.
     */
    public void onAreaDeleted() {
        ToastHelper.showShort("删除成功");
        refreshLayout.autoRefresh();
    }
}
