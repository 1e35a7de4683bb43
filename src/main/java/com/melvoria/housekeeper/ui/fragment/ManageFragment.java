/*
 * Shows a paged list of per-day transaction totals and, when a day is tapped, switches in place to
 * a paged list of that day's single transactions. Loads go through the presenter; the page
 * counters live on it (totalPageNum, listPageNum) and are reset to 1 here before each fresh load,
 * and results come back through showTotalData, showDayData, showCategory and finishRefreshing. The
 * filter from the popup (selectInfo), the shop picked in AllShopActivity and delivered over
 * EventBus (shopInfo), and the day bounds and order cursor are shared by both lists.
 * switchToDetailMode swaps the action bar, tab bar and expanded panel between the two modes.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.event.NoticeEvent;
import com.melvoria.housekeeper.event.SelectInfoEvent;
import com.melvoria.housekeeper.mvp.model.bean.ShopInfoBean;
import com.melvoria.housekeeper.mvp.model.entities.CategoryEntity;
import com.melvoria.housekeeper.mvp.model.entities.TransListEntity;
import com.melvoria.housekeeper.mvp.model.entities.TransTotalEntity;
import com.melvoria.housekeeper.mvp.presenter.ManagePresenter;
import com.melvoria.housekeeper.ui.activity.OldMainActivity;
import com.melvoria.housekeeper.ui.activity.home.AllShopActivity;
import com.melvoria.housekeeper.ui.activity.mine.TradDetailNewActivity;
import com.melvoria.housekeeper.ui.adapter.CollectRecordDayItemAdapter;
import com.melvoria.housekeeper.ui.adapter.CollectRecordTotalAdapter;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.RecycleViewDivider;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.view.FilterPopup;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Transaction totals list with a per-day detail view.
 */
public class ManageFragment extends XFragment<ManagePresenter> {

    /**
     * Its measured height sizes the filter popup, so it is only useful once the layout has run.
     */
    LinearLayout contentLayout;
    TextView timeText;
    RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    private FilterPopup filterPopup;
    TextView expandTimeText;
    TextView expandOrderNumText;
    TextView expandMoneyText;
    RecyclerView dayRecyclerView;
    SmartRefreshLayout dayRefreshLayout;
    LinearLayout expandLayout;

    /**
     * Set when the filter icon is tapped before any popup exists; showFilterPopup opens the popup
     * once for it and clears it.
     */
    boolean pendingFilterOpen = false;
    /**
     * Read from the "needCloseBtn" argument; in list mode it decides whether the left icon
     * navigates back or is hidden.
     */
    boolean showBackIcon = true;

    /**
     * Result of the filter popup; while null every filter field is sent as an empty string. It is
     * cleared in onDestroyView.
     */
    private SelectInfoEvent selectInfo;

    private String filterKey;
    private View itemClickView;

    /**
     * Cursor for the day list: empty for the first page, and on load more it becomes the order id
     * of the last loaded row.
     */
    String lastOrderId = "";
    /**
     * Set only when the title opens AllShopActivity, so onSelectMsg ignores ShopInfoBean events it
     * did not ask for.
     */
    boolean awaitingShopSelect = false;

    Drawable downDrawable;

    CollectRecordTotalAdapter totalAdapter;
    CollectRecordDayItemAdapter dayAdapter;
    /**
     * Null means all shops; the shop code is then sent as an empty string and the title reads
     * "所有门店".
     */
    ShopInfoBean shopInfo;
    /**
     * Bounds of the day list, built from the tapped day as yyyyMMdd followed by " 00:00" or "
     * 23:59", or taken from the filter when it starts or ends on that day.
     */
    String startDate;
    String endDate;

    /**
     * A new popup is built on each categories response and replaces any earlier one. Its height is
     * the content height minus the action bar height, e.g. 1800 - 150 = 1650 px; while the content
     * is still unmeasured (height 0) the popup keeps its own height.
     */
    private void showFilterPopup(CategoryEntity entity) {
        filterPopup = new FilterPopup(activity, entity);
        filterPopup.setPopupGravity(Gravity.BOTTOM);
        filterPopup.setAlignBackground(true);
        if (contentLayout.getHeight() != 0) {
            int offset = contentLayout.getHeight() - actionBarCommon.getHeight();
            filterPopup.setHeight(offset);
        }
        // Applying a filter leaves detail mode and refreshes the totals at once, so the new filter
        // reaches loadTotal through the refresh listener.
        filterPopup.setOnFilterListener(selectInfo -> {
            this.selectInfo = selectInfo;
            switchToDetailMode(false);
            refreshLayout.autoRefresh(0);
        });
        // Undoes the close icon shown while the popup is open: back arrow when showBackIcon is
        // set, otherwise the icon is hidden.
        filterPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (showBackIcon) {
                    actionBarCommon.getLeftIconView().setImageResource(R.mipmap.icon_back_white);
                } else {
                    actionBarCommon.getLeftIconView().setVisibility(View.GONE);
                }
            }
        });
        // Opens automatically only when the user asked for the filter before categories had
        // loaded; clearing the flag keeps later category loads from reopening it.
        if (pendingFilterOpen) {
            filterPopup.showPopupWindow(actionBarCommon);
            actionBarCommon.getLeftIconView().setImageResource(R.mipmap.icon_device_close);
            actionBarCommon.getLeftIconView().setVisibility(View.VISIBLE);
            pendingFilterOpen = false;
        }
    }

    private void initViews(View view) {
        contentLayout = view.findViewById(R.id.content);
        timeText = view.findViewById(R.id.tv_time);
        recyclerView = view.findViewById(R.id.rv);
        refreshLayout = view.findViewById(R.id.srl_refresh);
        expandTimeText = view.findViewById(R.id.tv_expand_time);
        expandOrderNumText = view.findViewById(R.id.tv_expand_order_num);
        expandMoneyText = view.findViewById(R.id.tv_expand_money);
        dayRecyclerView = view.findViewById(R.id.rv_day);
        dayRefreshLayout = view.findViewById(R.id.srl_refresh_day);
        expandLayout = view.findViewById(R.id.ll_expand);
        itemClickView = view.findViewById(R.id.ll_item_click);
        // The header row of the expanded panel returns to list mode when tapped.
        itemClickView.setOnClickListener(view1 -> onItemClickView(view1));
    }

    public static ManageFragment newInstance(boolean showBackIcon) {
        ManageFragment fragment = new ManageFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in initData, which defaults to true when it is absent.
        bundle.putBoolean("needCloseBtn", showBackIcon);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the ll_item_click row is handled; any other id does nothing.
     */
    void onItemClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_item_click:
                switchToDetailMode(false);
                break;
        }
    }

    public void onSearchText(String text) {
    }

    public void showCategory(CategoryEntity response) {
        showFilterPopup(response);
    }

    /**
     * Both refresh layouts are stopped because either list may have started a refresh or load
     * more.
     */
    @Override
    public void finishRefreshing() {
        super.finishRefreshing();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        dayRefreshLayout.finishRefresh();
        dayRefreshLayout.finishLoadMore();
    }

    /**
     * Page 1 replaces the list and later pages append. When the loaded count equals the server
     * total, a footer is added and load more is turned off after 400 ms; for example pages of 20,
     * 20 and 5 against a total of 45 trigger it after the third page. The match must be exact, so
     * a count that never equals the total leaves load more on.
     */
    public void showTotalData(TransTotalEntity.DataBean response) {
        updateDateTitle();
        if (getPresenter().totalPageNum == 1) {
            totalAdapter.getData().clear();
        }
        totalAdapter.addData(response.getDataList());
        if (totalAdapter.getData().size() == response.getTotalCount()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    View footView = getLayoutInflater().inflate(R.layout.layout_footer, null);
                    totalAdapter.setFooterView(footView);
                    refreshLayout.setEnableLoadMore(false);
                }
            }, 400);
        }
    }

    /**
     * Same paging rule as showTotalData; page 1 also drops the footer left over from an earlier
     * day.
     */
    public void showDayData(TransListEntity.DataBean response) {
        if (getPresenter().listPageNum == 1) {
            dayAdapter.getData().clear();
            dayAdapter.removeAllFooterView();
        }
        dayAdapter.addData(response.getDataList());
        if (dayAdapter.getData().size() == response.getTotalCount()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    View footView = getLayoutInflater().inflate(R.layout.layout_footer, null);
                    dayAdapter.setFooterView(footView);
                    dayRefreshLayout.setEnableLoadMore(false);
                }
            }, 400);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_manage;
    }

    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * The argument defaults to true when absent, and the field initializer keeps true when there
     * are no arguments at all.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            showBackIcon = getArguments().getBoolean("needCloseBtn", true);
        }
        // Bounds must be set because setCompoundDrawables draws with the drawable's own bounds,
        // unlike the WithIntrinsicBounds variant.
        downDrawable = getResources().getDrawable(R.mipmap.btn_down);
        downDrawable.setBounds(0, 0, downDrawable.getIntrinsicWidth(), downDrawable.getIntrinsicHeight());
        actionBarCommon.getTitleTextView().setCompoundDrawables(null, null, downDrawable, null);
        actionBarCommon.getTitleTextView().setCompoundDrawablePadding(DensityUtils.dp2px(activity, 9.0f));
        // Fetches the categories for the filter popup up front so the filter icon can open it
        // without waiting.
        getPresenter().loadDeviceCategories();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        totalAdapter = new CollectRecordTotalAdapter(new ArrayList<>(0));
        totalAdapter.bindToRecyclerView(recyclerView);
        // The empty layout appears whenever the adapter holds no rows.
        totalAdapter.setEmptyView(R.layout.layout_data_empty);

        dayRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        dayAdapter = new CollectRecordDayItemAdapter(new ArrayList<>(0));
        dayAdapter.bindToRecyclerView(dayRecyclerView);
        dayAdapter.setEmptyView(R.layout.layout_data_empty);
        // Only the day list gets the 0.5 dp divider in the divider colour.
        dayRecyclerView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL, (int) DensityUtils.dp2px(activity, 0.5f), getResources().getColor(R.color.collect_item_divider_color)));
        setListeners();
    }

    /**
     * Besides wiring every listener, the tail of this method starts the first load of the totals
     * at page 1.
     */
    protected void setListeners() {
        actionBarCommon.getTitleTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                awaitingShopSelect = true;
                Intent intent = new Intent(activity, AllShopActivity.class);
                intent.putExtra("type", "collect_record");
                startActivity(intent);
            }
        });
        // Toggles the popup when one exists; otherwise it records the request and fetches
        // categories again, and showFilterPopup then opens it.
        actionBarCommon.getRightIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterPopup != null) {
                    if (!filterPopup.isShowing()) {
                        filterPopup.showPopupWindow(actionBarCommon);
                        actionBarCommon.getLeftIconView().setImageResource(R.mipmap.icon_device_close);
                        actionBarCommon.getLeftIconView().setVisibility(View.VISIBLE);
                    } else {
                        filterPopup.dismiss(true);
                    }
                } else {
                    pendingFilterOpen = true;
                    getPresenter().loadDeviceCategories();
                }
            }
        });
        // A pull to refresh clears the footer and re-enables load more, since showTotalData
        // disables it once everything is loaded, then reloads from page 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                totalAdapter.removeAllFooterView();
                refreshLayout.setEnableLoadMore(true);
                getPresenter().totalPageNum = 1;
                loadTotal();
            }
        });
        // Load more calls loadTotal with the presenter's page counter as it stands; this class
        // does not advance it.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadTotal();
            }
        });
        // Resets both paging values of the day list, the page number and the order cursor, before
        // reloading it.
        dayRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                dayAdapter.removeAllFooterView();
                dayRefreshLayout.setEnableLoadMore(true);
                getPresenter().listPageNum = 1;
                lastOrderId = "";
                loadTransList();
            }
        });
        dayRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With an empty list the cursor keeps its previous value.
                List<TransListEntity.DataBean.DataListBean> list = dayAdapter.getData();
                if (list.size() > 0) {
                    TransListEntity.DataBean.DataListBean bean = list.get(list.size() - 1);
                    lastOrderId = bean.getOrderId();
                }
                loadTransList();
            }
        });
        // Fills the expanded header from the tapped day, derives the day bounds, switches to
        // detail mode and loads that day from its first page.
        totalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TransTotalEntity.DataBean.DataListBean bean = totalAdapter.getItem(position);
                timeText.setText(bean.getTransDate());
                expandTimeText.setText(bean.getTransDate());
                expandOrderNumText.setText("共" + bean.getTotalCount() + "笔");
                expandMoneyText.setText(NumberFormatter.formatAmount(bean.getTotalAmount()));
                // Removes dashes and spaces, so a transDate of the form yyyy-MM-dd becomes
                // yyyyMMdd, matching the first 8 characters of the filter dates.
                String selectDate = bean.getTransDate().replaceAll("-", "").replaceAll(" ", "");

                startDate = selectDate + " 00:00";
                endDate = selectDate + " 23:59";
                // A filter range that starts or ends on the selected day narrows it
                if (selectInfo != null) {
                    if (!TextUtils.isEmpty(selectInfo.startDate)) {
                        // The filter dates must be at least 8 characters long, since substring(0,
                        // 8) throws StringIndexOutOfBoundsException otherwise.
                        if (selectInfo.startDate.substring(0, 8).equals(selectDate)) {
                            startDate = selectInfo.startDate;
                        }
                    }
                    if (!TextUtils.isEmpty(selectInfo.endDate)) {
                        if (selectInfo.endDate.substring(0, 8).equals(selectDate)) {
                            endDate = selectInfo.endDate;
                        }
                    }
                }
                switchToDetailMode(true);
                dayAdapter.removeAllFooterView();
                dayRefreshLayout.setEnableLoadMore(true);
                getPresenter().listPageNum = 1;
                lastOrderId = "";
                loadTransList();
            }
        });
        // Opens the detail screen for one transaction; the pay type is passed as a String, not a
        // number.
        dayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TransListEntity.DataBean.DataListBean bean = dayAdapter.getItem(position);
                Intent intent = new Intent(activity, TradDetailNewActivity.class);
                intent.putExtra("KEY_ORDER_ID", bean.getOrderId());
                intent.putExtra("KEY_MER_ID", bean.getMerchantNo());
                intent.putExtra("KEY_PAY_TYPE", String.valueOf(bean.getPayType()));

                startActivity(intent);
            }
        });
        // Initial load of the totals once all listeners are in place.
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableLoadMore(true);
        getPresenter().totalPageNum = 1;
        loadTotal();
    }

    /**
     * Sends the filter range and fields, with an empty string for each one when no filter is set,
     * plus the shop code; the presenter's current totalPageNum picks the page.
     */
    public void loadTotal() {
        getPresenter().loadTransTotals(
                selectInfo != null ? selectInfo.startDate : "",
                selectInfo != null ? selectInfo.endDate : "",
                shopInfo != null ? shopInfo.shopCode : "",
                selectInfo != null ? selectInfo.trade_type : "",
                selectInfo != null ? selectInfo.order_status : "",
                selectInfo != null ? selectInfo.order_pay_status : "",
                selectInfo != null ? selectInfo.select_sn : "",
                selectInfo != null ? selectInfo.settle_type : "",
                selectInfo != null ? selectInfo.operater_no : ""
        );
    }

    /**
     * Uses the tapped day's startDate and endDate instead of the filter range, with the other
     * filter fields and the lastOrderId cursor.
     */
    public void loadTransList() {
        getPresenter().loadTransList(
                lastOrderId,
                startDate,
                endDate,
                shopInfo != null ? shopInfo.shopCode : "",
                selectInfo != null ? selectInfo.trade_type : "",
                selectInfo != null ? selectInfo.order_status : "",
                selectInfo != null ? selectInfo.order_pay_status : "",
                selectInfo != null ? selectInfo.select_sn : "",
                selectInfo != null ? selectInfo.settle_type : "",
                selectInfo != null ? selectInfo.operater_no : ""
        );
    }

    @Override
    public ManagePresenter createPresenter() {
        return new ManagePresenter();
    }

    /**
     * Without a complete filter range the title shows the current month; otherwise both ends are
     * parsed as "yyyyMMdd HH:mm" and shown as a dotted range. On a parse error the previous text
     * stays.
     */
    public void updateDateTitle() {
        if (selectInfo == null || TextUtils.isEmpty(selectInfo.startDate) || TextUtils.isEmpty(selectInfo.endDate)) {
            String date = DateUtils.formatDate(new Date(), "yyyy年MM月");
            timeText.setText(date);
        } else {
            try {
                Date d1 = DateUtils.parseWithPattern(selectInfo.startDate, "yyyyMMdd HH:mm");
                Date d2 = DateUtils.parseWithPattern(selectInfo.endDate, "yyyyMMdd HH:mm");
                timeText.setText(DateUtils.formatDate(d1, "yyyy.MM.dd HH:mm") + "-" + DateUtils.formatDate(d2, "yyyy.MM.dd HH:mm"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }


    public void switchToDetailMode(boolean isDetailMode) {
        if (isDetailMode) {
            // The tab bar is hidden only when the host is OldMainActivity; other hosts are left as
            // they are.
            if (activity instanceof OldMainActivity) {
                ((OldMainActivity) activity).tabLayout.setVisibility(View.GONE);
            }
            expandLayout.setVisibility(View.VISIBLE);
            actionBarCommon.getLeftIconView().setImageResource(R.mipmap.icon_back_white);
            actionBarCommon.getLeftIconView().setVisibility(View.VISIBLE);
            // In detail mode the left icon returns to the list instead of navigating back.
            actionBarCommon.getLeftIconView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchToDetailMode(false);
                }
            });
            // Filter icon and shop picker are disabled in detail mode, and the title's arrow is
            // removed.
            actionBarCommon.getRightIconView().setImageResource(0);
            actionBarCommon.getRightIconView().setClickable(false);
            actionBarCommon.getTitleTextView().setText("明细");
            actionBarCommon.getTitleTextView().setClickable(false);
            actionBarCommon.getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            if (activity instanceof OldMainActivity) {
                ((OldMainActivity) activity).tabLayout.setVisibility(View.VISIBLE);
            }
            expandLayout.setVisibility(View.GONE);
            if (showBackIcon) {
                actionBarCommon.getLeftIconView().setImageResource(R.mipmap.icon_back_white);
                actionBarCommon.getLeftIconView().setVisibility(View.VISIBLE);
                actionBarCommon.getLeftIconView().setOnClickListener(v -> activity.onBackPressed());
            } else {
                actionBarCommon.getLeftIconView().setImageResource(0);
                actionBarCommon.getLeftIconView().setVisibility(View.GONE);
                actionBarCommon.getLeftIconView().setOnClickListener(null);
            }
            actionBarCommon.getRightIconView().setImageResource(R.mipmap.btn_screen);
            actionBarCommon.getRightIconView().setClickable(true);
            actionBarCommon.getTitleTextView().setClickable(true);
            // The title goes back to the chosen shop's name, or to the all-shops label when none
            // is chosen.
            actionBarCommon.getTitleTextView().setText(shopInfo == null ? "所有门店" : shopInfo.shopName);
            // The arrow is put back with the same drawable created in initData.
            actionBarCommon.getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
            updateDateTitle();
            // Empties the day list so the next day opened does not briefly show the previous day's
            // rows.
            dayAdapter.getData().clear();
            dayAdapter.notifyDataSetChanged();
        }
    }

    public void showTip(String msg) {
        ToastHelper.showShort(msg);
    }

    public void showToast(String msg) {
        ToastHelper.showShort(msg);
    }

    /**
     * Unregisters the subscription made in registerEventBus and drops the stored "shop_info"
     * entry.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        PreferenceStore.remove("shop_info");
    }

    /**
     * Clearing the filter makes a recreated view start unfiltered; shopInfo is left as it is.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        selectInfo = null;
        PreferenceStore.remove("shop_info");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeMessage(NoticeEvent message) {
    }

    /**
     * Acts only on a selection this fragment asked for; autoRefresh runs the refresh listener,
     * which reloads the totals from page 1 with the new shop code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectMsg(ShopInfoBean selectPersonMessage) {
        if (awaitingShopSelect) {
            shopInfo = selectPersonMessage;
            refreshLayout.autoRefresh();
            actionBarCommon.getTitleTextView().setText(shopInfo.shopName);
            awaitingShopSelect = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Bind the views before the base call, because initData and the listeners read these
        // fields. Anything the base class runs from onViewCreated must find them already assigned.
        initViews(view);
        super.onViewCreated(view, savedInstanceState);
    }
}
