/*
 * Lets the user pick goods in bulk and apply one action to them: put them on the shelf, take them
 * off, delete them, move them to another category or mark them as recommended. The category list
 * from the intent is shown twice: as names in a left list, and as an expanded tree of category
 * headers and goods in a right list. categoryOffsets keeps the two lists in step by mapping each
 * category index to its header row. Tapping goods toggles their checked flag, and the save button
 * collects the checked goods and dispatches on mode. Success callbacks and a returned move set
 * RESULT_OK and close the screen.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrGoodsBean;
import com.melvoria.housekeeper.mvp.model.bean.QrGoodsCategoryBean;
import com.melvoria.housekeeper.mvp.presenter.QrGoodSelectPresenter;
import com.melvoria.housekeeper.ui.adapter.GoodsLeftAdapter;
import com.melvoria.housekeeper.ui.adapter.GoodsSelectAdapter;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.common.AppConfig;

public class QrGoodSelectActivity extends XActivity<QrGoodSelectPresenter> {

    Button actionButton;
    RecyclerView leftList;
    RecyclerView rightList;
    private LinearLayoutManager leftLayoutManager;
    private LinearLayoutManager rightLayoutManager;
    /**
     * While true, right-list scroll events return early and do not change the left selection, so a
     * scroll caused by a left click is not fed back into it.
     */
    private boolean scrollingByClick = false;

    private View saveButton;

    GoodsLeftAdapter leftAdapter;
    GoodsSelectAdapter rightAdapter;
    ArrayList<QrGoodsCategoryBean> categoryList;
    /**
     * Index i holds the adapter position of category i's header row in the right list, which holds
     * only while every category is expanded.
     */
    public List<Integer> categoryOffsets = new ArrayList<>();

    /**
     * Read from the intent as one of the MODE_ constants; it sets the button label and chooses the
     * action taken on save.
     */
    public int mode;
    public final static int MODE_ON_SHELF = 0;
    public final static int MODE_OFF_SHELF = 1;
    public final static int MODE_MOVE = 2;
    public final static int MODE_DELETE = 3;
    public final static int MODE_RECOMMEND = 4;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_good_sort;
    }

    @Override
    public void bindUI(View rootView) {
        actionButton = findViewById(R.id.btn_save);
        leftList = findViewById(R.id.rvLeft);
        rightList = findViewById(R.id.rvRight);

        // actionButton and saveButton refer to the same btn_save view: one is used for the label,
        // the other for the click.
        saveButton = findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this::onViewClick);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mode = getIntent().getIntExtra("BUNDLE_KEY1", 0);
        // A mode outside the constants keeps the button text from the layout.
        switch (mode) {
            case MODE_ON_SHELF:
                actionButton.setText("上架");
                break;
            case MODE_OFF_SHELF:
                actionButton.setText("下架");
                break;
            case MODE_MOVE:
                actionButton.setText("移动至");
                break;
            case MODE_DELETE:
                actionButton.setText("删除");
                break;
            case MODE_RECOMMEND:
                actionButton.setText("设为推荐商品");
                break;
        }

        /**
         * 初始化左侧分类列表
         */
        leftLayoutManager = new LinearLayoutManager(this);
        leftList.setLayoutManager(leftLayoutManager);

        leftAdapter = new GoodsLeftAdapter(new ArrayList<>());
        leftAdapter.bindToRecyclerView(leftList);
        View leftEmpty = LayoutInflater.from(this).inflate(R.layout.goods_left_item, null);
        leftAdapter.setEmptyView(leftEmpty);

        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The left position equals the category index, so its header row is looked up and
                // scrolled to the top of the right list.
                leftAdapter.setSelectedPosition(position);
                scrollingByClick = true;
                Integer offset = categoryOffsets.get(position);
                if (offset != null) {
                    rightLayoutManager.scrollToPositionWithOffset(offset, 0);
                }
                scrollingByClick = false;
            }
        });

        /**
         * 初始化右边详情列表
         */
        rightLayoutManager = new LinearLayoutManager(this);
        rightList.setLayoutManager(rightLayoutManager);
        rightAdapter = new GoodsSelectAdapter(new ArrayList<>());

        View rightEmpty = LayoutInflater.from(this).inflate(R.layout.goods_right_empty, null);
        rightEmpty.findViewById(R.id.btn_add_cate).setOnClickListener(this::onViewClick);
        rightAdapter.setEmptyView(rightEmpty);
        rightAdapter.bindToRecyclerView(rightList);

        rightList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollingByClick) {
                    return;
                }

                updateSelectedCategory();
            }

            private void updateSelectedCategory() {
                // The left selection moves only when a header row is the first visible item; while
                // goods rows are first, the last selection stays.
                int firstVisibleItemPosition = rightLayoutManager.findFirstVisibleItemPosition();
                int index = categoryOffsets.indexOf(firstVisibleItemPosition);
                if (index != -1) {
                    leftAdapter.setSelectedPosition(index);
                }
            }
        });
        // The data is built after both adapters and their listeners exist, because
        // showCategoriesAndGoods fills both lists.
        buildCategoryData();


        /**
         * 添加点击事件
         */
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity item = rightAdapter.getItem(position);
                // Only type 1 rows are handled, cast to QrGoodsBean. A tap flips the checked flag
                // and redraws just that row.
                int itemType = item.getItemType();
                switch (itemType) {
                    case 1: {
                        QrGoodsBean bean = (QrGoodsBean) item;
                        bean.setChecked(!bean.isChecked());
                        rightAdapter.notifyItemChanged(position);
                    }
                    break;

                }
            }
        });
        rightAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity item = rightAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_delete: {
                        // The delete icon acts only inside the recommended category. It finds the
                        // parent header, and if AppConfig reports that name as the recommend
                        // category, it sends this one item with flag 0. Elsewhere the tap does
                        // nothing.
                        int parentPosition = rightAdapter.getParentPosition(item);
                        QrGoodsCategoryBean categoryBean = (QrGoodsCategoryBean) rightAdapter.getItem(parentPosition);
                        String categoryName = categoryBean.getCategoryName();
                        if (AppConfig.isRecommendProduct(categoryName)) {
                            ArrayList<QrGoodsBean> list = new ArrayList<>();
                            list.add((QrGoodsBean) item);
                            getPresenter().batchModifyRecommend(list, 0);
                        }
                    }
                    break;
                    case R.id.tv_all: {
                        QrGoodsCategoryBean categoryBean = (QrGoodsCategoryBean) item;
                        String categoryName = categoryBean.getCategoryName();
                        // In the recommended category, the all button sends every good listed
                        // under it with flag 0 and skips the select-all below. A null sub-item
                        // list sends an empty list.
                        if (AppConfig.isRecommendProduct(categoryName)) {
                            ArrayList<QrGoodsBean> list = new ArrayList<>();
                            if (categoryBean.getSubItems() != null) {
                                Iterator iterator = categoryBean.getSubItems().iterator();
                                while (iterator.hasNext()) {
                                    QrGoodsBean next = (QrGoodsBean) iterator.next();
                                    list.add(next);
                                }
                            }

                            getPresenter().batchModifyRecommend(list, 0);
                            return;
                        }

                        // In any other category it checks every good under the header and redraws
                        // the whole list; nothing is unchecked here.
                        if (categoryBean.getSubItems() != null) {
                            Iterator iterator = categoryBean.getSubItems().iterator();
                            while (iterator.hasNext()) {
                                QrGoodsBean next = (QrGoodsBean) iterator.next();
                                next.setChecked(true);
                            }
                            rightAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                }
            }
        });
    }


    private void buildCategoryData() {
        // The categories come only from the intent under BUNDLE_KEY2, and every category is
        // expected to carry a sub-item list, since its size is read below.
        categoryList = getIntent().getParcelableArrayListExtra("BUNDLE_KEY2");

        List<String> categorys = new ArrayList<>();
        List<MultiItemEntity> goods = new ArrayList<>();

        categoryOffsets.clear();

        int itemCount = 0;
        for (int i = 0; i < categoryList.size(); i++) {
            QrGoodsCategoryBean item = categoryList.get(i);
            // The offset adds i, for the headers before this one, to the goods counted so far.
            // With categories of 2 and 3 goods the offsets are 0 and 3, because positions 1 and 2
            // hold the first category's goods.
            categoryOffsets.add(i, itemCount + i);
            // Each category is rebuilt as a new bean with the same goods objects, name and product
            // count, so checking goods in the right list changes those shared goods.
            QrGoodsCategoryBean categoryBean = new QrGoodsCategoryBean();
            for (int j = 0; j < item.getSubItems().size(); j++) {
                QrGoodsBean goodsBean = (QrGoodsBean) item.getSubItem(j);
                categoryBean.addSubItem(goodsBean);
                itemCount += 1;
            }
            categoryBean.setCategoryName(item.getCategoryName());
            categoryBean.setProductNum(item.getProductNum());
            categorys.add(item.getCategoryName());
            goods.add(categoryBean);
        }


        // itemCount ends as the total number of goods, not counting headers.
        showCategoriesAndGoods(itemCount, categorys, goods);
    }

    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save: {
                ArrayList<QrGoodsBean> productIds = new ArrayList<>();
                // Headers are skipped by the instanceof test, so only goods rows in the adapter
                // data that carry the checked flag are collected.
                for (MultiItemEntity multiItemEntity : rightAdapter.getData()) {
                    if (multiItemEntity instanceof QrGoodsBean) {
                        QrGoodsBean goodsBean = (QrGoodsBean) multiItemEntity;
                        if (goodsBean.isChecked()) {
                            productIds.add(goodsBean);
                        }
                    }
                }
                // With nothing checked, no action is sent.
                if (productIds.size() == 0) {
                    ToastHelper.showShort("请选中商品");
                    return;
                }

                if (mode == MODE_ON_SHELF) {
                    // Status 1 puts goods on the shelf and 0 takes them off. Recommend uses 1 to
                    // set, against the 0 sent by the clearing actions in the child click handler.
                    getPresenter().batchModifyStatus(productIds, 1);
                } else if (mode == MODE_OFF_SHELF) {
                    getPresenter().batchModifyStatus(productIds, 0);
                } else if (mode == MODE_DELETE) {
                    getPresenter().batchDelete(productIds);
                } else if (mode == MODE_MOVE) {
                    // A move opens the category picker with the first checked good's category id
                    // and the checked goods. Its reply comes back to onActivityResult under
                    // request code 1001.
                    Bundle extras = new Bundle();
                    extras.putInt("BUNDLE_KEY1", 1);
                    extras.putInt("BUNDLE_KEY2", productIds.get(0).getCategoryId());
                    extras.putParcelableArrayList("BUNDLE_KEY3", productIds);
                    ActivityLauncher2.startActivityForResult(extras, context, QrCateSelectActivity.class, 1001);
                } else if (mode == MODE_RECOMMEND) {
                    getPresenter().batchModifyRecommend(productIds, 1);
                }
            }
            break;
        }
    }

    public void onEditSuccess() {
        ToastHelper.showShort("修改成功");
        setResult(RESULT_OK);
        finish();
    }

    public void onDeleteSuccess() {
        ToastHelper.showShort("删除成功");
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public QrGoodSelectPresenter createPresenter() {
        return new QrGoodSelectPresenter();
    }

    /**
     * 显示分类和商品
     */
    public void showCategoriesAndGoods(int mCount, List<String> categorys, List<MultiItemEntity> goods) {
        // Once there is at least one category, the empty view is swapped for the one offering to
        // add goods.
        if (categorys.size() > 0) {
            View rightEmpty = LayoutInflater.from(this).inflate(R.layout.goods_right_empty2, null);
            rightEmpty.findViewById(R.id.btn_add_product).setOnClickListener(this::onViewClick);
            rightAdapter.setEmptyView(rightEmpty);
        }

        leftAdapter.setNewData(categorys);
        rightAdapter.setNewData(goods);
        // Every category is expanded so that adapter positions line up with categoryOffsets.
        rightAdapter.expandAll();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 is the move picker, and any reply to it, whatever its resultCode, sets
        // RESULT_OK and closes this screen.
        if (requestCode == 1001) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
