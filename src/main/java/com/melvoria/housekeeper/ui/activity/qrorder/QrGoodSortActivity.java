/*
 * Shows the goods of one category so their order can be changed by dragging. loadCategory reads
 * the category name and bean from the intent extras set by the goods screen. showCategory shows
 * that name as the single left entry and the goods under a header with the product count. Dragging
 * reorders sortAdapter's data in place. After the user confirms, save sends that list to the
 * presenter, and onSortSaved returns RESULT_OK and closes the screen.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrGoodsCategoryBean;
import com.melvoria.housekeeper.mvp.presenter.QrGoodSortPresenter;
import com.melvoria.housekeeper.ui.adapter.GoodsLeftAdapter;
import com.melvoria.housekeeper.ui.adapter.GoodsSortAdapter;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商品排序
 */
public class QrGoodSortActivity extends XActivity<QrGoodSortPresenter> {
    RecyclerView leftRecycler;
    RecyclerView rightRecycler;

    GoodsLeftAdapter leftAdapter;
    private LinearLayoutManager leftLayoutManager;
    GoodsSortAdapter sortAdapter;
    private LinearLayoutManager rightLayoutManager;
    private View saveButton;

    @Override
    public QrGoodSortPresenter createPresenter() {
        return new QrGoodSortPresenter();
    }

    /**
     * Must run after sortAdapter is created and bound, because the drag callback and
     * enableDragItem both use it.
     */
    private void setupDragSort() {
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(sortAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rightRecycler); // 设置到RecyclerView上
        // enableDragItem needs the same ItemTouchHelper that was attached above, so that
        // long-press drags start on that recycler.
        sortAdapter.enableDragItem(itemTouchHelper); // 开启拖拽
    }

    private void loadCategory() {
        // Both extras come from QrGoodSetActivity's sort button: the selected category name and
        // the category bean.
        String category = getIntent().getStringExtra("BUNDLE_KEY1");
        // Wraps the one name so the left adapter always shows exactly one entry.
        List<String> categories = Arrays.asList(category);
        QrGoodsCategoryBean categoryBean = getIntent().getParcelableExtra("BUNDLE_KEY2");
        showCategory(categoryBean.getProductNum(), categories, categoryBean);
    }

    void handleClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                MessageDialog.show(context, "提示", "您确定要调整商品排序吗",
                        "确认", "取消")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                // Passes the adapter's live list, so the saved order is the order
                                // left by dragging.
                                getPresenter().saveProductSort(sortAdapter.getData());
                                return false;
                            }
                        });
                break;
            case R.id.btn_add_product: // 添加菜品
                // Request code 1001, the same as the goods screen's add button.
                ActivityLauncher2.startActivityForResult(context, QrGoodsAddActivity.class, 1001);
                break;
            default:
                break;
        }
    }

    @Override
    public void bindUI(View rootView) {
        leftRecycler = findViewById(R.id.rvLeft);
        rightRecycler = findViewById(R.id.rvRight);
        saveButton = findViewById(R.id.btn_save);

        saveButton.setOnClickListener(this::handleClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_good_sort;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 左侧菜单初始化
        leftLayoutManager = new LinearLayoutManager(this);
        leftRecycler.setLayoutManager(leftLayoutManager);
        leftAdapter = new GoodsLeftAdapter(new ArrayList<>());
        leftAdapter.bindToRecyclerView(leftRecycler);
        View leftEmptyView = LayoutInflater.from(this).inflate(R.layout.goods_left_item, null);
        leftAdapter.setEmptyView(leftEmptyView);

        // 右侧菜单初始化
        rightLayoutManager = new LinearLayoutManager(this);
        rightRecycler.setLayoutManager(rightLayoutManager);
        sortAdapter = new GoodsSortAdapter(new ArrayList<>());
        View rightEmptyView = LayoutInflater.from(this).inflate(R.layout.goods_right_empty, null);
        rightEmptyView.findViewById(R.id.btn_add_cate).setOnClickListener(this::handleClick);
        sortAdapter.setEmptyView(rightEmptyView);
        sortAdapter.bindToRecyclerView(rightRecycler);

        // Set up after binding so the touch helper attaches to a recycler that already has its
        // adapter.
        setupDragSort();

        // Runs last because showCategory fills both adapters created above.
        loadCategory();
    }

    /**
     * Fills the left list with the given names and the right list with the category's goods,
     * adding a header row for the category.
     */
    public void showCategory(int total, List<String> categories, QrGoodsCategoryBean category) {
        // 有分类时右侧空页提示添加商品
        if (categories.size() > 0) {
            // loadCategory always passes a one-element list, so on that path this branch is always
            // taken.
            View rightEmptyView = LayoutInflater.from(this).inflate(R.layout.goods_right_empty2, null);
            rightEmptyView.findViewById(R.id.btn_add_product).setOnClickListener(this::handleClick);
            sortAdapter.setEmptyView(rightEmptyView);
        }

        leftAdapter.setNewData(categories);

        View headerView = LayoutInflater.from(this).inflate(R.layout.goods_right_item_lv0, null);
        TextView tvName = headerView.findViewById(R.id.tv);
        // For a category named Soup with productNum 3, the header reads "Soup (3)".
        tvName.setText(String.format("%s (%d)", category.getCategoryName(), category.getProductNum()));
        sortAdapter.setHeaderView(headerView);
        // Keeps the header visible next to the empty view when the category has no goods.
        sortAdapter.setHeaderAndEmpty(true);

        sortAdapter.setNewData(category.getSubItems());
        // Expands the goods so each one is a draggable row.
        sortAdapter.expandAll();
    }

    /**
     * Sets RESULT_OK for the goods screen's request code 1002 and finishes; that screen queries
     * again in onResume.
     */
    public void onSortSaved() {
        ToastHelper.showShort("排序成功");
        setResult(RESULT_OK);
        finish();
    }
}
