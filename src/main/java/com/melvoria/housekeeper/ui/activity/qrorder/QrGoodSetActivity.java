/*
 * Shows the QR-order goods as two linked lists: category names on the left and category and goods
 * rows on the right. The presenter is queried with the current keyword on first load, on every
 * resume, on pull-to-refresh and on search. setCategoriesAndItems replaces both adapters' data and
 * keeps a copy of the right-hand rows. Tapping a category jumps the right list to the position
 * stored in categoryPositions, and scrolling the right list moves the left selection back;
 * programmaticScroll stops the two from fighting. Toolbar buttons open the category, add, sort and
 * batch screens, and the sort and batch buttons need productCount above zero.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrGoodsBean;
import com.melvoria.housekeeper.mvp.model.bean.QrGoodsCategoryBean;
import com.melvoria.housekeeper.mvp.presenter.QrGoodSetPresenter;
import com.melvoria.housekeeper.ui.adapter.GoodsLeftAdapter;
import com.melvoria.housekeeper.ui.adapter.GoodsRightAdapter;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.SimpleTextWatcher;
import com.melvoria.housekeeper.view.BatchActionPopup;

import java.util.ArrayList;
import java.util.List;



/**
 * Screen that manages QR-order goods, with a presenter of type QrGoodSetPresenter created in
 * createPresenter.
 */
public class QrGoodSetActivity extends XActivity<QrGoodSetPresenter> {
    RecyclerView leftRecycler;
    RecyclerView rightRecycler;

    GoodsLeftAdapter leftAdapter;
    private LinearLayoutManager leftLayoutManager;
    GoodsRightAdapter rightAdapter;
    private LinearLayoutManager rightLayoutManager;

    EditText searchInput;
    SmartRefreshLayout refreshLayout;

    private View dishesButton, classifyButton, classifySortButton, batchButton;

    /**
     * Trimmed text of the last search, or empty; every query passes it, so a refresh or a resume
     * keeps the current filter.
     */
    String searchKeyword = "";
    /**
     * True while a tap on the left list is driving the right list's scroll; onScrolled skips
     * syncing the left selection while it is set.
     */
    private boolean programmaticScroll = false;

    // 左侧菜单指示右侧菜单的项目位置
    public List<Integer> categoryPositions = new ArrayList<>();

    // 右侧列表数据
    public List<MultiItemEntity> items;

    /**
     * Total passed to setCategoriesAndItems; while it is zero, the sort and batch buttons only
     * show a toast.
     */
    private int productCount = 0;

    @Override
    public QrGoodSetPresenter createPresenter() {
        return new QrGoodSetPresenter();
    }

    /**
     * Shared click handler for the toolbar buttons and the empty-view buttons; paired case labels
     * make each empty-view button act like its toolbar twin.
     */
    void handleClick(View v) {
        switch (v.getId()) {
            case R.id.stvClassify:
            case R.id.btn_add_cate: // 添加分类
                ActivityLauncher2.startActivity(QrCateActivity.class);
                break;
            case R.id.stvDishes:
            case R.id.btn_add_product: // 添加菜品
                // Opens the add screen with request code 1001.
                ActivityLauncher2.startActivityForResult(context, QrGoodsAddActivity.class, 1001);
                break;
            case R.id.stvClassifySort: // 分类排序
                // 确保已有商品
                if (productCount == 0) {
                    ToastHelper.showShort("请先添加商品");
                    return;
                }

                // Looks up the cached right-list row whose index equals the left selection and
                // treats it as a category; a null row stops with a toast.
                MultiItemEntity multiItemEntity = items.get(leftAdapter.getSelectedPosition());
                if (multiItemEntity == null) {
                    ToastHelper.showShort("没有数据");
                    return;
                }

                QrGoodsCategoryBean category = (QrGoodsCategoryBean) multiItemEntity;
                // Needs more than one sub item, so sizes 0 and 1 both end in the toast branch.
                if (category.getSubItems().size() > 1) {
                    Bundle bundle = new Bundle();
                    // QrGoodSortActivity.loadCategory reads these two extras back as the single
                    // category name and the category bean.
                    bundle.putString("BUNDLE_KEY1", leftAdapter.getSelectedItem());
                    bundle.putParcelable("BUNDLE_KEY2", category);
                    ActivityLauncher2.startActivityForResult(bundle, context, QrGoodSortActivity.class, 1002);
                } else {
                    ToastHelper.showShort("当前分类没有商品");
                    return;
                }
                break;
            case R.id.stvBatch: // 批量操作(上下架 推荐/不推荐...)
                if (productCount == 0) {
                    ToastHelper.showShort("请先添加商品");
                    return;
                }
                // The popup anchors to the tapped batch button.
                showBatchMenu(v);
                break;
            default:
                break;
        }
    }

    /**
     * Wires two ways to refresh by keyword: pressing search on the keyboard, or clearing the box.
     */
    private void setupSearch() {
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed; other IME actions return false so their default
            // handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(searchInput);
                searchKeyword = searchInput.getText().toString().trim();
                refreshLayout.autoRefresh(); // 自动刷新+调用加载数据
                return true;
            }
            return false;
        });
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Clearing the text resets the filter at once; non-empty edits change nothing
                // until search is pressed.
                if (TextUtils.isEmpty(s)) {
                    KeyboardUtils.hideSoftInput(searchInput);
                    searchKeyword = "";
                    refreshLayout.autoRefresh(); // 自动刷新+调用加载数据
                }
            }
        });
    }

    /**
     * Each popup entry asks the presenter for a list of categories and, if it is non-empty, opens
     * QrGoodSelectActivity with request code 1002, a distinct integer per entry under BUNDLE_KEY1,
     * and the categories under BUNDLE_KEY2; a null or empty list shows a toast instead.
     */
    private void showBatchMenu(View anchor) {
        BatchActionPopup popup = new BatchActionPopup(context);
        popup.setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first closes the popup in every branch, including the toast branches.
                popup.dismiss(); // 关闭弹出窗口

                Bundle bundle;
                ArrayList<QrGoodsCategoryBean> checkedCategories;
                switch (v.getId()) {
                    case R.id.tv_batch_up:
                        checkedCategories = getPresenter().getOnShelfCategories();
                        if (checkedCategories != null && checkedCategories.size() != 0) {
                            bundle = new Bundle();
                            bundle.putInt("BUNDLE_KEY1", 0);
                            bundle.putParcelableArrayList("BUNDLE_KEY2", checkedCategories);
                            ActivityLauncher2.startActivityForResult(bundle, context, QrGoodSelectActivity.class, 1002);
                        } else {
                            ToastHelper.showShort("没有符合的商品");
                        }
                        break;
                    case R.id.tv_batch_down:
                        checkedCategories = getPresenter().getOffShelfCategories();
                        if (checkedCategories != null && checkedCategories.size() != 0) {
                            bundle = new Bundle();
                            bundle.putInt("BUNDLE_KEY1", 1);
                            bundle.putParcelableArrayList("BUNDLE_KEY2", checkedCategories);
                            ActivityLauncher2.startActivityForResult(bundle, context, QrGoodSelectActivity.class, 1002);
                        } else {
                            ToastHelper.showShort("没有符合的商品");
                        }
                        break;
                    case R.id.tv_batch_change_cate:
                        // Change-category and delete both use getFilteredCategories(false) and
                        // differ only in the integer sent, 2 versus 3; recommend uses
                        // getFilteredCategories(true) with 4.
                        checkedCategories = getPresenter().getFilteredCategories(false);
                        if (checkedCategories != null && checkedCategories.size() != 0) {
                            bundle = new Bundle();
                            bundle.putInt("BUNDLE_KEY1", 2);
                            bundle.putParcelableArrayList("BUNDLE_KEY2", checkedCategories);
                            ActivityLauncher2.startActivityForResult(bundle, context, QrGoodSelectActivity.class, 1002);
                        } else {
                            ToastHelper.showShort("没有符合的商品");
                        }
                        break;
                    case R.id.tv_batch_recommend:
                        checkedCategories = getPresenter().getFilteredCategories(true);
                        if (checkedCategories != null && checkedCategories.size() != 0) {
                            bundle = new Bundle();
                            bundle.putInt("BUNDLE_KEY1", 4);
                            bundle.putParcelableArrayList("BUNDLE_KEY2", checkedCategories);
                            ActivityLauncher2.startActivityForResult(bundle, context, QrGoodSelectActivity.class, 1002);
                        } else {
                            ToastHelper.showShort("没有符合的商品");
                        }
                        break;
                    case R.id.tv_batch_delete:
                        checkedCategories = getPresenter().getFilteredCategories(false);
                        if (checkedCategories != null && checkedCategories.size() != 0) {
                            bundle = new Bundle();
                            bundle.putInt("BUNDLE_KEY1", 3);
                            bundle.putParcelableArrayList("BUNDLE_KEY2", checkedCategories);
                            ActivityLauncher2.startActivityForResult(bundle, context, QrGoodSelectActivity.class, 1002);
                        } else {
                            ToastHelper.showShort("没有符合的商品");
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Gravity.TOP places the popup above the anchor button.
        popup.setPopupGravity(Gravity.TOP);
        popup.showPopupWindow(anchor);
    }

    /**
     * Also ends the refresh animation, so a spinner started by a pull or by autoRefresh stops
     * whenever loading is hidden.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        refreshLayout.finishRefresh();
    }

    @Override
    public void bindUI(View rootView) {
        refreshLayout = findViewById(R.id.srl);
        searchInput = findViewById(R.id.et_search);
        leftRecycler = findViewById(R.id.rvLeft);
        rightRecycler = findViewById(R.id.rvRight);
        classifyButton = findViewById(R.id.stvClassify);
        dishesButton = findViewById(R.id.stvDishes);
        classifySortButton = findViewById(R.id.stvClassifySort);
        batchButton = findViewById(R.id.stvBatch);

        classifyButton.setOnClickListener(this::handleClick);
        dishesButton.setOnClickListener(this::handleClick);
        classifySortButton.setOnClickListener(this::handleClick);
        batchButton.setOnClickListener(this::handleClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_good_set;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only pull-down refresh is used; the list never loads more pages.
        refreshLayout.setEnableLoadMore(false);

        // 左侧菜单初始化
        leftLayoutManager = new LinearLayoutManager(this);
        leftRecycler.setLayoutManager(leftLayoutManager);
        leftAdapter = new GoodsLeftAdapter(new ArrayList<>());
        leftAdapter.bindToRecyclerView(leftRecycler);
        // Inflated with no parent, so layout params are set by hand to fill the width.
        View leftEmptyView = LayoutInflater.from(this).inflate(R.layout.goods_left_item, null);
        leftEmptyView.setBackgroundColor(Color.WHITE);
        leftEmptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        leftAdapter.setEmptyView(leftEmptyView);

        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Highlights the tapped category at once, before the right list moves.
                leftAdapter.setSelectedPosition(position);
                // The flag holds until the jump has been laid out, so the scroll listener does not
                // override the tapped selection.
                programmaticScroll = true;
                // The position must be in range for categoryPositions; a null entry leaves the
                // right list where it is.
                Integer rightPosition = categoryPositions.get(position);
                if (rightPosition != null) {
                    // An offset of 0 puts the category's row at the top of the right list.
                    rightLayoutManager.scrollToPositionWithOffset(rightPosition, 0);
                }
                // The reset is posted, so it runs only after the current message, and the scroll
                // callbacks caused by the jump, have been handled.
                rightRecycler.post(() -> programmaticScroll = false);
            }
        });

        // 右侧菜单初始化
        rightLayoutManager = new LinearLayoutManager(this);
        rightRecycler.setLayoutManager(rightLayoutManager);
        rightAdapter = new GoodsRightAdapter(new ArrayList<>());
        View rightEmptyView = LayoutInflater.from(this).inflate(R.layout.goods_right_empty, null);
        rightEmptyView.findViewById(R.id.btn_add_cate).setOnClickListener(this::handleClick);
        rightAdapter.setEmptyView(rightEmptyView);
        rightAdapter.bindToRecyclerView(rightRecycler);

        rightRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Maps the first visible right-hand position back to a left index with indexOf; with
            // categoryPositions [0, 4, 9], first visible 4 selects left 1, while first visible 5,
            // a goods row, gives -1 and keeps the current selection.
            private void syncLeftSelection() {
                int firstVisibleItemPosition = rightLayoutManager.findFirstVisibleItemPosition();

                // 更新左侧列表的选择状态
                int selectedPosition = categoryPositions.indexOf(firstVisibleItemPosition);

                if (selectedPosition != -1) {
                    leftAdapter.setSelectedPosition(selectedPosition);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Ignores scrolls caused by a left-list tap so the tapped category stays selected.
                if (programmaticScroll) {
                    return;
                }
                syncLeftSelection();
            }
        });

        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity item = rightAdapter.getItem(position);
                // Only rows of type 1 open the editor; the cast relies on those rows being
                // QrGoodsBean, and other rows ignore taps.
                if (item.getItemType() == 1) {
                    QrGoodsBean goods = (QrGoodsBean) item;
                    Bundle bundle = new Bundle();
                    // The add screen is reused for editing and gets the product id and the bean,
                    // with request code 1003.
                    bundle.putInt("BUNDLE_KEY1", goods.getProductId());
                    bundle.putParcelable("BUNDLE_KEY2", goods);
                    ActivityLauncher2.startActivityForResult(bundle, context, QrGoodsAddActivity.class, 1003);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // A refresh repeats the query with the same keyword.
                getPresenter().query(searchKeyword);
            }
        });

        setupSearch();

        // onResume also queries, so when the screen first opens the query is issued from both
        // places.
        getPresenter().query(searchKeyword);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queries every time the screen returns to the foreground, for example after the add,
        // sort or select screens close, and keeps the current keyword.
        getPresenter().query(searchKeyword);
    }

    /**
     * Replaces the whole screen state with a new result: the product total, the left category
     * names and the right rows.
     */
    public void setCategoriesAndItems(int total, List<String> categories, List<MultiItemEntity> items) {
        this.productCount = total;

        // 有分类时右侧空页提示添加商品
        if (categories.size() > 0) {
            // The add-product empty view replaces the add-category one when categories exist;
            // nothing here swaps it back if a later result has no categories.
            View rightEmptyView = LayoutInflater.from(this).inflate(R.layout.goods_right_empty2, null);
            rightEmptyView.findViewById(R.id.btn_add_product).setOnClickListener(this::handleClick);
            rightAdapter.setEmptyView(rightEmptyView);
        }

        leftAdapter.setNewData(categories);
        rightAdapter.setNewData(items);
        // Copied before expandAll, so this list holds the rows as they were passed in, not the
        // expanded rows shown on the right.
        this.items = new ArrayList<>(items);
        // Expands every category so its goods are listed under it on the right.
        rightAdapter.expandAll();
    }
}
