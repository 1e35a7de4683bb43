/*
 * Lists dining areas and their boards in a three-column grid, and opens the screens that add,
 * edit, sort, batch-create and manage them. initData configures the grid and asks the presenter to
 * query. setBoardData then replaces the adapter's items and expands every group. The add, sort,
 * batch and item screens are started for a result with codes 1001 to 1003. onActivityResult
 * queries again on any RESULT_OK, so the grid reloads after a change. The area manage screen is
 * started without a result, so returning from it does not trigger a reload here.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrBoardAreaBean;
import com.melvoria.housekeeper.mvp.model.bean.QrBoardBean;
import com.melvoria.housekeeper.mvp.presenter.BoardManagePresenter;
import com.melvoria.housekeeper.ui.adapter.BordManageAdapter;
import com.melvoria.housekeeper.view.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class BoardManageActivity extends XActivity<BoardManagePresenter> {

    RecyclerView recyclerView;

    private View areaManageButton;

    private View boardAddButton;

    private View boardSortButton;

    private View batchButton;


    BordManageAdapter adapter;

    @Override
    public void bindUI(View rootView) {
        recyclerView = findViewById(R.id.rv);
        areaManageButton = findViewById(R.id.stv_area_manage);
        boardAddButton = findViewById(R.id.stv_board_add);
        boardSortButton = findViewById(R.id.stv_board_sort);
        batchButton = findViewById(R.id.stv_batch);
        areaManageButton.setOnClickListener(this::handleClick);
        boardAddButton.setOnClickListener(this::handleClick);
        boardSortButton.setOnClickListener(this::handleClick);
        batchButton.setOnClickListener(this::handleClick);
    }

    void handleClick(View view) {
        switch (view.getId()) {
            //区域管理按钮被按下
            case R.id.stv_area_manage:
                ActivityUtils.startActivity(BoardAreaActivity.class);
                break;
            //「桌台」排序按钮被按下
            case R.id.stv_board_sort:
                // Sorting needs the areas the presenter has loaded. Until they exist the button
                // does nothing. The list is copied into an ArrayList because
                // putParcelableArrayList only accepts that type.
                if (getPresenter().getBoardAreas() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("BUNDLE_KEY1", new ArrayList<>(getPresenter().getBoardAreas()));
                    ActivityUtils.startActivityForResult(bundle, context, BoardSortActivity.class, 1002);
                }
                break;
            //「桌台」新增按钮被按下
            case R.id.stv_board_add:
                // Flag 0 with no area or board is sent. The type 2 grid cell sends the same flag
                // but also includes its area.
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_KEY1", 0);
                ActivityUtils.startActivityForResult(bundle, context, BoardAddActivity.class, 1001);
                break;
            //批量生成
            case R.id.stv_batch:
                // Batch creation gets no extras, only the request code 1003 so that a RESULT_OK
                // reply reloads the grid.
                ActivityUtils.startActivityForResult(context, BoardBatchAddActivity.class, 1003);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_board_manage;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Three spans per row. The span lookup below decides how many spans each item uses.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new BordManageAdapter(new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new GridItemDecoration.Builder(context)
                .setSpacing(SizeUtils.dp2px(15))
                .setDrawHeader(true)
                .setDrawLastDivider(true)
                .build());
        // Stops this RecyclerView from dispatching nested scroll events to its parent.
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity data = BoardManageActivity.this.adapter.getItem(position);

                // The area lookup runs for every click, including type 0 rows, which ignore it.
                // The cast assumes the parent item of a board or type 2 cell is a QrBoardAreaBean.
                int parentPosition = BoardManageActivity.this.adapter.getParentPositionInAll(position);
                QrBoardAreaBean areaBean = (QrBoardAreaBean) BoardManageActivity.this.adapter.getItem(parentPosition);

                int itemType = data.getItemType();
                switch (itemType) {
                    case 0:
                        break;
                    case 1:
                        // Type 1 items are boards. The add screen receives flag 1 together with
                        // the area and the clicked board, unlike the plain add button.
                        QrBoardBean board = (QrBoardBean) data;
                        Bundle bundle = new Bundle();
                        bundle.putInt("BUNDLE_KEY1", 1);
                        bundle.putParcelable("BUNDLE_KEY2", areaBean);
                        bundle.putParcelable("BUNDLE_KEY3", board);
                        ActivityUtils.startActivityForResult(bundle, context, BoardAddActivity.class, 1001);
                        break;
                    case 2:
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("BUNDLE_KEY1", 0);
                        bundle1.putParcelable("BUNDLE_KEY2", areaBean);
                        ActivityUtils.startActivityForResult(bundle1, context, BoardAddActivity.class, 1001);
                        break;
                }
            }
        });
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Type 0 rows take all 3 spans and every other row takes 1. For example, an area
                // with 5 boards shows a full-width header, then a row of 3 and a row of 2.
                int viewType = BoardManageActivity.this.adapter.getItem(position).getItemType();
                // 分组标题占满一整行
                if (viewType != 0) {
                    return 1;
                }
                return 3;
            }
        });
        // This is the first load. Later loads happen in onActivityResult.
        getPresenter().query();
    }

    @Override
    public BoardManagePresenter createPresenter() {
        return new BoardManagePresenter();
    }

    public void setBoardData(List<MultiItemEntity> data) {
        // setNewData swaps in the whole list of groups and children. expandAll then opens each
        // area so its boards appear beneath its header.
        adapter.setNewData(data);
        adapter.expandAll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so a RESULT_OK from any of the three screens reloads. A
        // cancelled result leaves the grid as it is.
        if (resultCode == Activity.RESULT_OK) {
            getPresenter().query();
        }
    }
}
