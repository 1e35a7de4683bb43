/*
 * Lets the user reorder the boards of one area by dragging. Areas are listed on the left and the
 * selected area's boards on the right. The areas arrive under BUNDLE_KEY1 as a parcelable list,
 * and the first area's boards fill the right list at start. Tapping an area marks it selected and
 * shows its boards on the right. Saving asks for confirmation and hands the right list's current
 * order to the presenter's sortBoards. onSaveSuccess returns RESULT_OK and closes, which makes the
 * board manage screen reload.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrBoardAreaBean;
import com.melvoria.housekeeper.mvp.presenter.BoardSortPresenter;
import com.melvoria.housekeeper.ui.adapter.BoardLeftAdapter;
import com.melvoria.housekeeper.ui.adapter.BoardSortAdapter;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class BoardSortActivity extends XActivity<BoardSortPresenter> {

    RecyclerView leftRecyclerView;

    RecyclerView rightRecyclerView;

    private View saveButton;

    BoardLeftAdapter leftAdapter;

    BoardSortAdapter rightAdapter;

    private LinearLayoutManager leftLayoutManager;
    private LinearLayoutManager rightLayoutManager;


    @Override
    public void bindUI(View rootView) {
        leftRecyclerView = findViewById(R.id.rvLeft);
        rightRecyclerView = findViewById(R.id.rvRight);
        saveButton = findViewById(R.id.btn_save);
        saveButton.setOnClickListener(v -> confirmSave());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_board_sort;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        leftLayoutManager = new LinearLayoutManager(this);
        leftRecyclerView.setLayoutManager(leftLayoutManager);
        leftAdapter = new BoardLeftAdapter(new ArrayList<>());
        leftAdapter.bindToRecyclerView(leftRecyclerView);

        rightLayoutManager = new LinearLayoutManager(this);
        rightRecyclerView.setLayoutManager(rightLayoutManager);
        rightAdapter = new BoardSortAdapter(new ArrayList<>());
        // The header is inflated without a parent and added before the adapter is bound to its
        // RecyclerView.
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_board_sort_header, null);
        rightAdapter.setHeaderView(headerView);
        rightAdapter.bindToRecyclerView(rightRecyclerView);

        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The highlight and the right-hand list are both driven by the same position, so
                // they stay in step.
                leftAdapter.setSelectedPosition(position);
                // The right adapter is handed the tapped area's own board list, and dragging
                // reorders that adapter's data.
                rightAdapter.setNewData(leftAdapter.getItem(position).getBoardList());
            }
        });

        enableDrag();
        loadBoardAreas();
    }

    private void enableDrag() {
        // Dragging is wired only to the right list. The ItemTouchHelper performs the gestures, and
        // enableDragItem lets the adapter move its data items to match.
        BaseItemDraggableAdapter adapter = rightAdapter;
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rightRecyclerView);
        adapter.enableDragItem(itemTouchHelper);
    }

    void confirmSave(){
        MessageDialog.show(context, "提示", "您确定要调整桌台排序吗","确认","取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                // Only the boards currently shown on the right are sent. If the user reordered
                // another area and then switched away, that order is not part of this call.
                getPresenter().sortBoards(rightAdapter.getData());
                return false;
            }
        });
    }

    private void loadBoardAreas() {
        // The caller fills this extra with a copy of the presenter's areas. The null check covers
        // a launch without it.
        List<QrBoardAreaBean> boardAreas = getIntent().getParcelableArrayListExtra("BUNDLE_KEY1");
        if(boardAreas!=null) {
            leftAdapter.setNewData(boardAreas);
            // This needs at least one area, since get(0) supplies the initial right-hand list.
            rightAdapter.setNewData(boardAreas.get(0).getBoardList());
        }
    }

    @Override
    public BoardSortPresenter createPresenter() {
        return new BoardSortPresenter();
    }

    public void onSaveSuccess() {
        ToastHelper.showShort("排序成功");
        // RESULT_OK is what makes the calling screen run its query again after this one finishes.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
