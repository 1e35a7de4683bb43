/*
 * Manages the QR-order goods categories in a paged, pull-to-refresh list. Pages come in through
 * requestData and showCategories as in the base refresh flow. From this screen the user can open a
 * sort screen with the loaded categories, open QrCateAddActivity to add (mode 0) or edit (mode 1)
 * a category, or delete one directly through the presenter. Any return from a child screen and
 * every successful delete trigger an automatic refresh, so the list shows the server's current
 * state again.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.ListPageData;
import com.melvoria.housekeeper.mvp.model.bean.QrGoodsCategoryBean;
import com.melvoria.housekeeper.mvp.presenter.QrCatePresenter;
import com.melvoria.housekeeper.ui.adapter.QrCateAdapter;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.SpacesItemDecoration;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;

public class QrCateActivity extends BaseRefreshActivity<QrCatePresenter> {

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleBar.getTitleTextView().setText("分类管理");

        titleBar.getRightIconView().setImageResource(R.mipmap.icon_sort);
        // The sort icon is hidden until set visible here, so the sort entry exists only on this
        // screen.
        titleBar.getRightIconView().setVisibility(View.VISIBLE);
        titleBar.getRightIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Only the rows loaded so far are sent, and the cast needs getData to be an
                // ArrayList; otherwise the click throws.
                bundle.putParcelableArrayList("BUNDLE_KEY1", (ArrayList<? extends Parcelable>) adapter.getData());
                ActivityLauncher2.startActivityForResult(bundle, context, QrCateSortActivity.class, 1002);
            }
        });

        View headerView = LayoutInflater.from(this).inflate(R.layout.line_10dp, null);
        adapter.setHeaderView(headerView);
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_btn, null);
        footerView.findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_KEY1", 0);
                ActivityLauncher2.startActivityForResult(bundle, context, QrCateAddActivity.class, 1001);
            }
        });
        setFooterView(footerView);
        // Keeps the spacer header and the add button visible alongside the empty view when there
        // are no categories.
        adapter.setHeaderFooterEmpty(true, true);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                QrGoodsCategoryBean category = (QrGoodsCategoryBean) QrCateActivity.this.adapter.getItem(position);
                switch (view.getId()) {
                    // Only the delete icon has a child action; the delete starts without a
                    // confirmation step, and onDeleteSuccess reloads the list afterwards.
                    case R.id.iv_delete:
                        getPresenter().deleteCategory(category.getCategoryId());
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_KEY1", 1);
                bundle.putParcelable("BUNDLE_KEY2", (Parcelable) QrCateActivity.this.adapter.getItem(position));
                // Edit uses the same request code as add, which is harmless here because
                // onActivityResult ignores request codes.
                ActivityLauncher2.startActivityForResult(bundle, context, QrCateAddActivity.class, 1001);
            }
        });
        // The (int) cast drops the fraction, so on a screen where 0.5dp comes to 1.5px the divider
        // is 1px thick.
        recyclerView.addItemDecoration(new SpacesItemDecoration((int) DensityUtils.dp2px(context, 0.5f)));

    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new QrCateAdapter();
    }

    public void onDeleteSuccess() {
        ToastHelper.showShort("删除成功");
        // autoRefresh reloads from the first page, so the deleted row disappears and the paging
        // state is reset.
        refreshLayout.autoRefresh();
    }

    @Override
    public QrCatePresenter createPresenter() {
        return new QrCatePresenter();
    }

    public void showCategories(ListPageData<QrGoodsCategoryBean> listPageData) {
        if (!isLoadMore) {
            adapter.setNewData(listPageData.getRows());
        } else {
            adapter.addData(listPageData.getRows());
        }
        // Paging ends once the adapter holds at least the server total, for example 20 rows
        // against a total of 20.
        if (adapter.getData().size() >= listPageData.getTotal()) {
            setLoadEnabled(true, false);
        }
    }

    @Override
    public void requestData() {
        getPresenter().loadCategoryPage(page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike the device screen, this refreshes on any result, including a cancelled add, edit
        // or sort.
        refreshLayout.autoRefresh();
    }
}
