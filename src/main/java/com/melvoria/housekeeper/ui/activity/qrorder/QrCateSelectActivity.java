/*
 * Lists goods categories page by page and lets the user pick one, either returning it to the
 * caller or using it as the target for moving a batch of products. initData reads the mode and any
 * preselected id from the launching intent. requestData asks the presenter for the current page,
 * and showCategories renders each page and restores the highlight. The save button branches on
 * mode, while the add button opens the category creation screen and any returned result reloads
 * the list.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.ListPageData;
import com.melvoria.housekeeper.mvp.model.bean.QrGoodsCategoryBean;
import com.melvoria.housekeeper.mvp.presenter.QrCategorySelectPresenter;
import com.melvoria.housekeeper.ui.adapter.QrCateSelectAdapter;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.SpacesItemDecoration;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;

public class QrCateSelectActivity extends BaseRefreshActivity<QrCategorySelectPresenter> implements View.OnClickListener {
    /**
     * MODE_SINGLE returns the chosen category to the caller, and MODE_BATCH moves the products
     * passed in the intent into it. The mode is read from the BUNDLE_KEY1 extra and defaults to
     * MODE_SINGLE.
     */
    public final static int MODE_SINGLE = 0;
    public final static int MODE_BATCH = 1;
    /**
     * Category id to highlight when it shows up in a loaded page, read from BUNDLE_KEY2; 0 means
     * no preselection.
     */
    public int selectedCategoryId;
    public int mode;

    @Override
    public void requestData() {
        getPresenter().loadCategoryPage(page);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                QrGoodsCategoryBean category = ((QrCateSelectAdapter) adapter).getSelectedItem();
                if (mode == MODE_SINGLE) {
                    Intent intent = new Intent();
                    intent.putExtra("BUNDLE_KEY1", category);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (mode == MODE_BATCH) {
                    // The products to move travel in the launching intent under BUNDLE_KEY3; an
                    // absent or empty list stops with a toast before any request is made.
                    ArrayList data = getIntent().getParcelableArrayListExtra("BUNDLE_KEY3");
                    if (data == null || data.size() == 0) {
                        ToastHelper.showShort("数据为空");
                        return;
                    }
                    getPresenter().moveProductsToCategory(data, category.getCategoryId());
                }
                break;
            case R.id.btn_add:
                ActivityLauncher2.startActivityForResult(context, QrCateAddActivity.class, 1001);
                break;
        }
    }

    /**
     * Closes with RESULT_OK but no data, unlike the single-mode path, so the caller only learns
     * that a change happened.
     */
    public void onEditSuccess() {
        ToastHelper.showShort("修改成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes regardless of request or result code, so even a cancelled add screen reloads
        // the list.
        refreshLayout.autoRefresh();
    }

    public void onDeleteSuccess() {
        ToastHelper.showShort("删除成功");
        refreshLayout.autoRefresh();
    }

    public void showCategories(ListPageData<QrGoodsCategoryBean> data) {
        // A refresh replaces the rows, while a load-more appends them.
        if (!isLoadMore) {
            adapter.setNewData(data.getRows());
        } else {
            adapter.addData(data.getRows());
        }
        // Only the rows of the page just received are scanned, and the index handed to the adapter
        // is the row's position within that page; if several rows match, the last one wins.
        if (selectedCategoryId != 0) {
            for(QrGoodsCategoryBean item : data.getRows()){
                if (item.getCategoryId()==selectedCategoryId) {
                    ((QrCateSelectAdapter)adapter).setSelectedPosition(data.getRows().indexOf(item));
                }
            }
        }
        // Compares all rows held so far with the server total. With a total of 25, a first page of
        // 20 rows gives 20 < 25 and loading continues, while a second page of 5 gives 25 >= 25 and
        // setLoadEnabled(true, false) is applied.
        if (adapter.getData().size() >= data.getTotal()) {
            setLoadEnabled(true, false);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mode = getIntent().getIntExtra("BUNDLE_KEY1", MODE_SINGLE);
        selectedCategoryId = getIntent().getIntExtra("BUNDLE_KEY2", 0);
        titleBar.getTitleTextView().setText("商品分类");
        View headView = LayoutInflater.from(this).inflate(R.layout.line_10dp, null);
        adapter.setHeaderView(headView);
        View footview = LayoutInflater.from(this).inflate(R.layout.footer_qrcate_select, null);
        footview.findViewById(R.id.btn_add).setOnClickListener(this);
        footview.findViewById(R.id.btn_save).setOnClickListener(this);
        setFooterBottomView(footview);
        // Keeps the header and footer shown even when the list is empty.
        adapter.setHeaderFooterEmpty(true, true);
        // Tapping a row only moves the highlight; nothing is returned until save is pressed.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((QrCateSelectAdapter) QrCateSelectActivity.this.adapter).setSelectedPosition(position);
            }
        });
        recyclerView.addItemDecoration(new SpacesItemDecoration((int) DensityUtils.dp2px(context, 0.5f)));
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new QrCateSelectAdapter();
    }

    @Override
    public QrCategorySelectPresenter createPresenter() {
        return new QrCategorySelectPresenter();
    }
}
