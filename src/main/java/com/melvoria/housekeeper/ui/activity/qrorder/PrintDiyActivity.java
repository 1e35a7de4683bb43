/*
 * Lets the user choose which receipt fields appear in the top, bottom and footer sections of a
 * make or settle ticket, one tab per order category. Items come either from the launching intent
 * or from the presenter, and distributeItems sorts them into three maps keyed by order category.
 * refreshTabItems then shows the selected tab's lists in three three-column grids. The save button
 * sends the enabled items of the visible tab to a centred PrintPopupWindow for preview. Whenever
 * the screen closes, finish gathers every item from all three maps and returns them with
 * RESULT_OK.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.tabs.TabLayout;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.PrintItemBean;
import com.melvoria.housekeeper.mvp.presenter.PrintDiyPresenter;
import com.melvoria.housekeeper.ui.adapter.PrintDiyAdapter;
import com.melvoria.housekeeper.view.GridItemDecoration;
import com.melvoria.housekeeper.view.PrintPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.common.AppConfig;

public class PrintDiyActivity extends XActivity<PrintDiyPresenter> {

    public static final int MODE_MAKE = 1;
    public static final int MODE_SETTLE = 2;
    TabLayout typeTabs;
    RecyclerView rvTop;
    RecyclerView rvBottom;
    RecyclerView rvFooter;
    PrintDiyAdapter topAdapter;
    PrintDiyAdapter bottomAdapter;
    PrintDiyAdapter footerAdapter;
    PrintPopupWindow printHelper;

    int printMode; // 1 制作单,2结账单
    int entryType;
    int orderCategory;
    private View saveButton;

    /**
     * Each map holds one ticket section, keyed by order category; the list objects stored here are
     * the same ones later handed to the adapters.
     */
    HashMap<Integer, List<PrintItemBean>> topItems = new HashMap<>();
    HashMap<Integer, List<PrintItemBean>> bottomItems = new HashMap<>();
    HashMap<Integer, List<PrintItemBean>> footerItems = new HashMap<>();
    /**
     * Starts at 0, so before any tab is clicked the grids show category AppConfig.ResultCode.TWO.
     */
    private int selectedTab = 0;

    /**
     * 收集所有打印项目
     */
    private ArrayList<PrintItemBean> collectAllItems() {

        // Items are added top section first, then bottom, then footer, but within a section the
        // category order follows HashMap key iteration rather than numeric order.
        ArrayList<PrintItemBean> printItems = new ArrayList<>();
        Set<Integer> orderCategorySet = topItems.keySet();
        for (Integer orderCategory : orderCategorySet) {
            List<PrintItemBean> items = topItems.get(orderCategory);
            printItems.addAll(items);
        }
        orderCategorySet = bottomItems.keySet();
        for (Integer orderCategory : orderCategorySet) {
            List<PrintItemBean> items = bottomItems.get(orderCategory);
            printItems.addAll(items);
        }
        orderCategorySet = footerItems.keySet();
        for (Integer orderCategory : orderCategorySet) {
            List<PrintItemBean> items = footerItems.get(orderCategory);
            printItems.addAll(items);
        }
        return printItems;
    }

    /**
     * 显示打印详请
     */
    void submitPrintItems() {
        // Only the make ticket hides the goods-number option; MODE_SETTLE, or any other mode
        // value, enables it.
        boolean enablePrintGoodsNumber = printMode != MODE_MAKE;
        // Only the three adapters' current data is read, so the preview covers just the selected
        // tab's category, not every category.
        printHelper.fillPrintItems(topAdapter.getEnabledItems(), bottomAdapter.getEnabledItems(), footerAdapter.getEnabledItems(), enablePrintGoodsNumber);
    }

    @Override
    public void bindUI(View rootView) {
        rvTop = findViewById(R.id.rv_t);
        rvBottom = findViewById(R.id.rv_b);
        rvFooter = findViewById(R.id.rv_f);

        typeTabs = findViewById(R.id.tab_type);
        saveButton = findViewById(R.id.btn_save);
        saveButton.setOnClickListener((view) -> {
            submitPrintItems();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_make_net;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Mode defaults to MODE_MAKE when the extra is absent, and this value chooses both the
        // title and what the presenter loads.
        entryType = getIntent().getIntExtra("BUNDLE_KEY1", 0);
        printMode = getIntent().getIntExtra("BUNDLE_KEY2", 1);
        orderCategory = getIntent().getIntExtra("BUNDLE_KEY3", 0);

        if (printMode == MODE_MAKE) {
            titleBar.getTitleTextView().setText("制作单小票");
        } else {
            titleBar.getTitleTextView().setText("结账单小票");
        }

        printHelper = new PrintPopupWindow(this);
        printHelper.setPopupGravity(Gravity.CENTER);

        // The three grids share the same setup: three columns with 10dp spacing, each bound to its
        // own adapter.
        rvTop.setLayoutManager(new GridLayoutManager(context, 3));
        rvTop.addItemDecoration(new GridItemDecoration.Builder(context).setSpacing(SizeUtils.dp2px(10)).build());
        topAdapter = new PrintDiyAdapter();
        topAdapter.bindToRecyclerView(rvTop);

        rvBottom.setLayoutManager(new GridLayoutManager(context, 3));
        rvBottom.addItemDecoration(new GridItemDecoration.Builder(context).setSpacing(SizeUtils.dp2px(10)).build());
        bottomAdapter = new PrintDiyAdapter();
        bottomAdapter.bindToRecyclerView(rvBottom);

        rvFooter.setLayoutManager(new GridLayoutManager(context, 3));
        rvFooter.addItemDecoration(new GridItemDecoration.Builder(context).setSpacing(SizeUtils.dp2px(10)).build());
        footerAdapter = new PrintDiyAdapter();
        footerAdapter.bindToRecyclerView(rvFooter);

        ArrayList<PrintItemBean> datas = getIntent().getParcelableArrayListExtra("BUNDLE_KEY4");

        if (datas == null) { // 没有传入数据时由 presenter 加载打印项目
            // In this branch nothing is shown here, because the grids are filled only after the
            // presenter delivers items.
            getPresenter().loadPrintItems(printMode,orderCategory);
        } else { // 使用传入的打印项目
            distributeItems(datas);
            refreshTabItems();
        }

        // The listener is attached after the first fill, so the initial selection of tab 0 does
        // not trigger a second refresh.
        typeTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
                refreshTabItems();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


    }

    @Override
    public PrintDiyPresenter createPresenter() {
        return new PrintDiyPresenter();
    }

    /**
     * 将打印项目按位置分配到 topItems,bottomItems, footerItems 中
     */
    public void distributeItems(ArrayList<PrintItemBean> datas) {

        // Items are appended to any list already in the maps, so passing the same items twice
        // would list each one twice; items whose position is not H, B or F are dropped.
        for (int i = 0; i < datas.size(); i++) {
            PrintItemBean item = datas.get(i);
            if (TextUtils.equals(item.getPosition(), "H")) { // 顶部
                List<PrintItemBean> existedItems = topItems.get(item.getOrderCategory()) == null ? new ArrayList<>() : topItems.get(item.getOrderCategory());
                existedItems.add(item);
                topItems.put(item.getOrderCategory(), existedItems);
            } else if (TextUtils.equals(item.getPosition(), "B")) {
                List<PrintItemBean> existedItems = bottomItems.get(item.getOrderCategory()) == null ? new ArrayList<>() : bottomItems.get(item.getOrderCategory());

                // In the bottom section only the item named 描述 stays optional; every other bottom
                // item is forced on and marked mandatory, whatever flags came in.
                if (TextUtils.equals(item.getName(), "描述")) {
                    item.setIsMust(0);
                } else {
                    item.setEnable(1);
                    item.setIsMust(1);
                }
                existedItems.add(item);
                bottomItems.put(item.getOrderCategory(), existedItems);
            } else if (TextUtils.equals(item.getPosition(), "F")) {
                List<PrintItemBean> existedItems = footerItems.get(item.getOrderCategory()) == null ? new ArrayList<>() : footerItems.get(item.getOrderCategory());
                existedItems.add(item);
                footerItems.put(item.getOrderCategory(), existedItems);
            }
        }
    }

    /**
     * 刷新tab属于它的数据
     */
    public void refreshTabItems() {
        List<PrintItemBean> topDatas;
        List<PrintItemBean> bottomDatas;
        List<PrintItemBean> footerDatas;

        // Tab position and category do not match in order: tab 0 shows category TWO, tab 1 shows
        // ZERO, and any later tab shows ONE.
        if (selectedTab == 0) {
            topDatas = topItems.get(AppConfig.ResultCode.TWO);
            bottomDatas = bottomItems.get(AppConfig.ResultCode.TWO);
            footerDatas = footerItems.get(AppConfig.ResultCode.TWO);
        } else if (selectedTab == 1) {
            topDatas = topItems.get(AppConfig.ResultCode.ZERO);
            bottomDatas = bottomItems.get(AppConfig.ResultCode.ZERO);
            footerDatas = footerItems.get(AppConfig.ResultCode.ZERO);
        } else {
            topDatas = topItems.get(AppConfig.ResultCode.ONE);
            bottomDatas = bottomItems.get(AppConfig.ResultCode.ONE);
            footerDatas = footerItems.get(AppConfig.ResultCode.ONE);
        }
        // A lookup returns null when no item of that category exists in a section, and that null
        // is passed straight to setNewData.
        topAdapter.setNewData(topDatas);
        bottomAdapter.setNewData(bottomDatas);
        footerAdapter.setNewData(footerDatas);
    }

    @Override
    public void finish() {

        // finish also runs on back navigation, so the edited items are always returned with
        // RESULT_OK, even if the user never pressed save.
        ArrayList<PrintItemBean> printItems = collectAllItems();

        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("BUNDLE_KEY1", printItems);
        setResult(Activity.RESULT_OK, intent);

        super.finish();
    }
}
