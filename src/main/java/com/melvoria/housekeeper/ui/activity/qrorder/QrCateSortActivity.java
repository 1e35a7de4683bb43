/*
 * Shows a category list handed over in the launching intent and lets the user reorder it by
 * dragging. The footer button sends the resulting order to the presenter. Nothing is fetched here:
 * requestData is empty and paging is switched off, so the list is exactly what the caller passed.
 * onSaveSuccess closes the screen once the presenter reports success.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;

import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.presenter.QrCategorySortPresenter;
import com.melvoria.housekeeper.ui.adapter.QrCateSortAdapter;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.SpacesItemDecoration;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;

public class QrCateSortActivity extends BaseRefreshActivity<QrCategorySortPresenter> {

    /**
     * Left empty because the rows arrive in the intent rather than from a request.
     */
    @Override
    public void requestData() {

    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleBar.getTitleTextView().setText("分类排序");
        View headView = LayoutInflater.from(this).inflate(R.layout.line_10dp, null);
        adapter.setHeaderView(headView);
        View footView = LayoutInflater.from(this).inflate(R.layout.footer_coupon_list, null);
        ((TextView)footView.findViewById(R.id.btn_confirm)).setText("保存");
        footView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adapter.getData() reflects every drag made so far, so the list is saved in the
                // order shown on screen.
                getPresenter().saveCategorySort(adapter.getData());
            }
        });
        adapter.setFooterView(footView);
        recyclerView.addItemDecoration(new SpacesItemDecoration((int) DensityUtils.dp2px(context, 0.5f)));
        // A no-op listener: taps change nothing here, and only drags alter the data.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        enableItemDrag();
        setLoadEnabled(false,false);
        // The rows are read once from BUNDLE_KEY1; a missing extra gives null, which is passed
        // straight to setNewData.
        ArrayList data = getIntent().getParcelableArrayListExtra("BUNDLE_KEY1");
        adapter.setNewData(data);
    }

    /**
     * 开启拖拽
     */
    private void enableItemDrag() {
        // The cast requires createAdapter to return a draggable adapter; if QrCateSortAdapter
        // stopped being one, this would throw ClassCastException.
        BaseItemDraggableAdapter adapter = (BaseItemDraggableAdapter) this.adapter;

        // ItemTouchHelper turns touch gestures into callbacks, and enableDragItem hands the same
        // helper to the adapter so that dragged rows move both on screen and in its data list.
        ItemDragAndSwipeCallback dragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter.enableDragItem(itemTouchHelper);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new QrCateSortAdapter();
    }

    @Override
    public QrCategorySortPresenter createPresenter() {
        return new QrCategorySortPresenter();
    }

    public void onSaveSuccess() {
        ToastHelper.showShort("保存成功");
        finish();
    }
}
