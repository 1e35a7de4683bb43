/*
 * Lists QR-code orders in five status tabs, page by page, filtered by an order category, a
 * date-time range and a search term, and lets the user act on each row. Any change to a filter
 * goes through reloadOrders, which clears the list and asks the presenter for page 1 through
 * requestOrders. The presenter returns pages to onOrdersLoaded, which fills the adapter and
 * advances pageIndex. Row buttons send notify, print, refund, close and back requests to the
 * presenter. initData must finish, including initPopups, before any request is made, because
 * requestOrders reads selectedCategory and the tab handlers use both popups.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.ListPageData;
import com.melvoria.housekeeper.mvp.model.bean.OrderCategoryImp;
import com.melvoria.housekeeper.mvp.model.bean.QrOrderBean;
import com.melvoria.housekeeper.mvp.model.bean.SelectPopupBean;
import com.melvoria.housekeeper.mvp.presenter.QrOrderPresenter;
import com.melvoria.housekeeper.ui.adapter.QrOrderAdapter;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.ScreenshotUtils;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.ViewHelper;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.view.PasswordPopup;
import com.melvoria.housekeeper.view.DateRangeFilterPopup;
import com.melvoria.housekeeper.view.SelectPopup;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.common.AppConfig;



/**
 * Acts as its own PasswordPopup listener, so the refund popup hands the entered password back to
 * onPasswordComplete.
 */
public class QrOrderActivity extends XActivity<QrOrderPresenter> implements PasswordPopup.PasswordListener{

    SmartRefreshLayout refreshLayout;
    /**
     * Set on every row-button tap and read later by the password callback, so it holds the last
     * row the user touched.
     */
    QrOrderBean selectedOrder;
    /**
     * Its category goes straight to the presenter, and the "全部" entry carries null.
     */
    OrderCategoryImp selectedCategory;
    /**
     * 1-based page to request next; reloadOrders resets it to 1 and onOrdersLoaded increments it
     * after each page arrives.
     */
    int pageIndex = 1;
    /**
     * Index into orderStatusValues, 0 to 4, set only by the five status tabs.
     */
    int tabIndex = 0;
    /**
     * Tab position maps to status out of step order: tab 0 sends STEP4, tab 1 STEP5, tab 2 STEP1,
     * tab 3 STEP2, tab 4 STEP3.
     */
    Integer[] orderStatusValues = {
            AppConfig.OrderStatus.STEP4,
            AppConfig.OrderStatus.STEP5,
            AppConfig.OrderStatus.STEP1,
            AppConfig.OrderStatus.STEP2,
            AppConfig.OrderStatus.STEP3
    };
    // 首次加载时提示一次未通知的自提/外送订单
    boolean unnotifiedAlertPending = true;
    RecyclerView recyclerView;
    private View notPayTabView;
    QrOrderAdapter orderAdapter;
    EditText searchEdit;
    /**
     * Full category list, used by every tab except the two that swap in pickupCategoryList.
     */
    List<SelectPopupBean> categoryList;
    /**
     * Same list without the ZERO (堂食) entry; the orderTab and orderPayTab tabs show it.
     */
    List<SelectPopupBean> pickupCategoryList;
    private View payEndTabView;
    private View orderTabView;
    private View searchIcon;
    private View orderPayTabView;
    private View orderRefundTabView;
    private View calendarTabView;
    SuperTextView notPayTab;
    SuperTextView payEndTab;
    SuperTextView orderTab;
    SuperTextView orderPayTab;
    SuperTextView orderRefundTab;
    SuperTextView calendarTab;
    private SelectPopup selectPopup;
    private DateRangeFilterPopup dateRangePopup;
    /**
     * Both bounds are held as "yyyy-MM-dd HH:mm:ss" strings and sent as-is to the presenter.
     */
    private String startTime;
    private String endTime;

    private void initCategories(){
        categoryList=new ArrayList<>();
        categoryList.add(new OrderCategoryImp("全部",null));
        categoryList.add(new OrderCategoryImp("堂食",AppConfig.ResultCode.ZERO));
        categoryList.add(new OrderCategoryImp("自提",AppConfig.ResultCode.ONE));
        categoryList.add(new OrderCategoryImp("外送",AppConfig.ResultCode.TWO));

        pickupCategoryList=new ArrayList<>();
        pickupCategoryList.add(new OrderCategoryImp("全部",null));
        pickupCategoryList.add(new OrderCategoryImp("自提",AppConfig.ResultCode.ONE));
        pickupCategoryList.add(new OrderCategoryImp("外送",AppConfig.ResultCode.TWO));

        // Default filter is the first entry, which has a null category, matching the "全部" title
        // text set in initStoreFilter.
        selectedCategory = (OrderCategoryImp) categoryList.get(0);
    }

    private void initStoreFilter(){
        Drawable drawable = getResources().getDrawable(R.mipmap.btn_down);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        titleBar.getRightTextView().setCompoundDrawables(null,null, drawable, null);
        titleBar.getRightTextView().setCompoundDrawablePadding(DensityUtils.dp2px(
                context, 9.0F));
        titleBar.getRightTextView().setText("全部");
        titleBar.getRightTextView().setVisibility(View.VISIBLE);
        titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // selectPopup is created later in initPopups; this is safe only because the click
               // happens after initData has finished.
               selectPopup.showPopupWindow();
            }
        });
    }

    private void initPopups(){
        dateRangePopup = new  DateRangeFilterPopup(context);
        dateRangePopup.setAlignBackground(true);
        dateRangePopup.setWidth(ScreenshotUtils.getScreenWidth());
        dateRangePopup.setOnConfirmListener(new DateRangeFilterPopup.RangeConfirmListener() {
            @Override
            public void onConfirm(String s, String e) {
                try {
                    // The popup returns both ends as "yyyyMMdd HH:mm"; if either fails to parse,
                    // the catch below leaves the current range and list untouched.
                    Date startDate = DateUtils.parseWithPattern(s, "yyyyMMdd HH:mm");
                    Date endDate = DateUtils.parseWithPattern(e, "yyyyMMdd HH:mm");
                    long diff = endDate.getTime() - startDate.getTime();
                    // 选择的区间最多 90 天（90*24*3600 秒）
                    if (diff > 90*24*3600*1000L){
                        ToastUtils.showShort("最大可查询90天");
                        return;
                    }
                    // Stored only after the span check passes, so a rejected range keeps the
                    // previous bounds.
                    startTime = DateUtils.convertDateFormat(s, "yyyyMMdd HH:mm", "yyyy-MM-dd HH:mm:ss");
                    endTime = DateUtils.convertDateFormat(e, "yyyyMMdd HH:mm", "yyyy-MM-dd HH:mm:ss");
                    updateDateText();
                    reloadOrders();
                } catch (ParseException parseException) {
                    parseException.printStackTrace();
                }
            }
        });
        dateRangePopup.setOnResetListener(new DateRangeFilterPopup.RangeResetListener() {
            @Override
            public void onReset() {
                // Reset reverts the range to today, 00:00:00 to 23:59:59, via resetDateRange.
                dateRangePopup.dismiss();
                resetDateRange();
                updateDateText();
                reloadOrders();
            }
        });
        // Builds the category lists and sets selectedCategory here, which is why initPopups must
        // run before the first reloadOrders.
        initCategories();
        selectPopup=new SelectPopup(this,categoryList);
        selectPopup.setPopupGravity(android.view.Gravity.BOTTOM);
        selectPopup.setTitle("请选择门店");
        selectPopup.setOnItemSelectedListener(new SelectPopup.OnPopupItemSelectedListener() {
            @Override
            public void onItemSelected(int position, SelectPopupBean item) {
                // The cast holds because both lists passed to the popup contain only
                // OrderCategoryImp entries.
                selectedCategory= (OrderCategoryImp) item;
                titleBar.getRightTextView().setText(selectedCategory.getDesc());
                reloadOrders();
            }
        });

    }

    private void initSearch() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false lets other editor
                // actions keep their default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    reloadOrders();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Each status tab swaps the popup's item list, restyles the tabs, sets tabIndex and reloads.
     * The calendar tab only opens the date popup, and the search icon reloads with the current
     * text.
     */
    void onTabClick(View view) {
        switch (view.getId()) {
            case R.id.stv_not_pay:
                selectPopup.setItems(categoryList);
                tabIndex = 0;
                selectTab(notPayTab);
                reloadOrders();
                break;
            case R.id.stv_pay_end:
                selectPopup.setItems(categoryList);
                tabIndex = 1;
                selectTab(payEndTab);
                reloadOrders();
                break;
            case R.id.stv_order:
                // These two tabs offer no 堂食 entry, so a ZERO selection falls back to the first
                // entry ("全部", null) and the popup's highlighted row is reset to match.
                selectPopup.setItems(pickupCategoryList);
                if(AppConfig.ResultCode.ZERO.equals(selectedCategory.getCategory())){
                    selectedCategory =(OrderCategoryImp) categoryList.get(0);
                    titleBar.getRightTextView().setText(selectedCategory.getDesc());
                    selectPopup.setSelectedPosition(0);
                }
                tabIndex = 2;
                selectTab(orderTab);
                reloadOrders();
                break;
            case R.id.stv_order_pay:
                selectPopup.setItems(pickupCategoryList);
                if(AppConfig.ResultCode.ZERO.equals(selectedCategory.getCategory())){
                    selectedCategory =(OrderCategoryImp) categoryList.get(0);
                    titleBar.getRightTextView().setText(selectedCategory.getDesc());
                    selectPopup.setSelectedPosition(0);
                }
                tabIndex = 3;
                selectTab(orderPayTab);
                reloadOrders();
                break;
            case R.id.stv_order_refund:
                selectPopup.setItems(categoryList);
                tabIndex = 4;
                selectTab(orderRefundTab);
                reloadOrders();
                break;
            case R.id.stv_calendar:
                selectPopup.setItems(categoryList);
                // Changes neither tabIndex nor the list; the reload happens only when the popup's
                // confirm or reset listener fires.
                dateRangePopup.showPopupWindow(calendarTab);
                break;
            case R.id.iv_search:{
                reloadOrders();
                break;
            }
        }
    }

    @Override
    public void finishRefreshing() {
        super.finishRefreshing();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
    /**
     * Both bounds fall on the current day: end at 23:59:59, then the same Calendar is moved back
     * to 00:00:00 for start. The pattern has no milliseconds field, so leftover milliseconds do
     * not show in either string.
     */
    private void resetDateRange(){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY,23);
        calendar.set(Calendar.MINUTE,59);
        calendar.set(Calendar.SECOND,59);
        Date now = calendar.getTime();
        endTime = DateUtils.formatDate(now, "yyyy-MM-dd HH:mm:ss");
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        Date monthBefore = calendar.getTime();
        startTime = DateUtils.formatDate(monthBefore, "yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public void bindUI(View v) {

         // Each tab is looked up twice, once typed for styling and once as a plain View for its
         // click listener; all seven listeners route to onTabClick.
         notPayTab = (SuperTextView) this.findViewById(R.id.stv_not_pay);
         payEndTab = (SuperTextView) this.findViewById(R.id.stv_pay_end);
         orderTab = (SuperTextView) this.findViewById(R.id.stv_order);
         orderPayTab = (SuperTextView) this.findViewById(R.id.stv_order_pay);
         orderRefundTab = (SuperTextView) this.findViewById(R.id.stv_order_refund);
         calendarTab = (SuperTextView) this.findViewById(R.id.stv_calendar);

        searchEdit = (EditText) this.findViewById(R.id.et_search);
        recyclerView = (RecyclerView) this.findViewById(R.id.rv);
        refreshLayout = (SmartRefreshLayout) this.findViewById(R.id.srl);

        notPayTabView = this.findViewById(R.id.stv_not_pay);
        payEndTabView = this.findViewById(R.id.stv_pay_end);
        orderTabView = this.findViewById(R.id.stv_order);
        orderPayTabView = this.findViewById(R.id.stv_order_pay);
        orderRefundTabView = this.findViewById(R.id.stv_order_refund);
        calendarTabView = this.findViewById(R.id.stv_calendar);
        searchIcon = this.findViewById(R.id.iv_search);

        notPayTabView.setOnClickListener((View view) -> onTabClick(view));
        payEndTabView.setOnClickListener((View view) -> onTabClick(view));
        orderTabView.setOnClickListener((View view) -> onTabClick(view));
        orderPayTabView.setOnClickListener((View view) -> onTabClick(view));
        orderRefundTabView.setOnClickListener((View view) -> onTabClick(view));
        calendarTabView.setOnClickListener((View view) -> onTabClick(view));
        searchIcon.setOnClickListener((View view) -> onTabClick(view));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The range must be set before updateDateText, which parses startTime and endTime.
        resetDateRange();
        updateDateText();
        initStoreFilter();
        orderAdapter = new QrOrderAdapter(new ArrayList<QrOrderBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // bindToRecyclerView links the adapter to the list so the adapter can work with its views,
        // as in the notifyItemChanged call in updateNotifyStatus.
        orderAdapter.bindToRecyclerView(recyclerView);
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // The adapter position i picks the order that every case below works on.
                selectedOrder = orderAdapter.getItem(i);
                switch (view.getId()) {
                    case R.id.stv_notice:
                        // Only a row whose notify status is 0 sends a reminder; updateNotifyStatus
                        // later sets it to 1, so the button then does nothing. The position is
                        // passed along with the order number.
                        if(selectedOrder.getNotifyStatus() == 0){
                            // Under a ZERO filter the category argument is sent as null; otherwise
                            // the selected category is sent, which is also null under "全部".
                            if(AppConfig.ResultCode.ZERO.equals(selectedCategory.getCategory())){
                                getPresenter().remindTakeMeal(selectedOrder.getBizNo(),null,i);
                            }else{
                                getPresenter().remindTakeMeal(selectedOrder.getBizNo(),selectedCategory.getCategory(),i);
                            }
                        }
                        break;
                    case R.id.stv_copy:
                        ViewHelper.copyToClipboard(context, selectedOrder.getBizNo());
                        ToastUtils.showShort("复制成功");
                        break;
                    case R.id.stv_reprint_c:
                        getPresenter().printOrder(selectedOrder.getOrderId(),"C");
                        break;
                    case R.id.stv_reprint_m:
                        getPresenter().printOrder(selectedOrder.getOrderId(),"M");
                        break;
                    case R.id.stv_refund:
                        // Without an oid no password popup opens, so onPasswordComplete never runs
                        // for this order.
                        if(TextUtils.isEmpty(selectedOrder.getOid())){
                            ToastUtils.showShort("订单号为空");
                            return;
                        }

                        // The amount is formatted for display only; onPasswordComplete sends the
                        // unformatted getOrderAmountBase value.
                        PasswordPopup popup=new PasswordPopup(context, NumberFormatter.formatWanYi(""+ selectedOrder.getOrderAmountBase()));
                        popup.setAdjustInputMethod(true);
                        popup.setPopupGravity(android.view.Gravity.CENTER);
                        popup.setPasswordListener(QrOrderActivity.this);
                        popup.showPopupWindow();
                        break;
                    case R.id.stv_close_order:
                        // Orders with check type 1 choose between status 3 (订单取消) and status 1
                        // (已支付关闭); every other order is closed with status 3 straight away.
                        if (selectedOrder.getOrderCheckType() == 1){
                            BottomMenu.show(context, new String[]{"订单取消", "已支付关闭"}, new OnMenuItemClickListener() {
                                @Override
                                public void onClick(String text, int index) {
                                    switch (index) {
                                        case 0:
                                            getPresenter().updateOrderStatus(selectedOrder.getOrderId(), 3);
                                            break;
                                        case 1:
                                            getPresenter().updateOrderStatus(selectedOrder.getOrderId(), 1);
                                            break;
                                    }
                                }
                            });
                        } else {
                            getPresenter().updateOrderStatus(selectedOrder.getOrderId(), 3);
                        }
                        break;
                    case R.id.tv_back:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("BUNDLE_KEY1", selectedOrder);
                        // Request code 1001. onActivityResult reloads on any return, whatever the
                        // code or result.
                        ActivityLauncher2.startActivityForResult(bundle, context, QrOrderBackActivity.class, 1001);
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                reloadOrders();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Load-more requests pageIndex as it stands, which onOrdersLoaded has already
                // moved past the last page shown.
                requestOrders();
            }
        });
        initSearch();
        initPopups();
        // First fetch is tab 0 (STEP4) for today's range, all categories and an empty search.
        reloadOrders();
    }

    @Override
    protected boolean useImmersiveBar() {
        return true;
    }

    /**
     * Page 1 replaces the list and later pages append. Once the adapter holds at least
     * data.getTotal() rows, refreshLayout.setEnableLoadMore(false) is called; reloadOrders calls setEnableLoadMore(true)
     * again.
     */
    public void onOrdersLoaded(ListPageData<QrOrderBean> data) {
        if (pageIndex == 1)
            orderAdapter.setNewData(data.getRows());
        else
            orderAdapter.addData(data.getRows());
        // Example: with a total of 25, a first page of 20 rows leaves load-more on (20 < 25), and
        // a second page of 5 brings the count to 25, which switches it off.
        if (orderAdapter.getItemCount() >= data.getTotal())
            refreshLayout.setEnableLoadMore(false);
        // Runs on every page, but checkUnnotifiedOrders acts only once in the activity's life.
        checkUnnotifiedOrders(data.getRows());
        pageIndex++;
    }

    public void selectTab(SuperTextView selectedTab) {
        // Clears the search term before the tab handler reloads, so a new tab always starts
        // unfiltered by text.
        searchEdit.setText("");

        // The calendar tab is left out, so its look never changes with the selection.
        SuperTextView tabs[] = {
                notPayTab,
                payEndTab,
                orderTab,
                orderPayTab,
                orderRefundTab};
        int len = tabs.length;
        selectedTab.setDrawable(R.color.white);
        selectedTab.setTextColor(Color.WHITE);
        selectedTab.setTextSize(20.0F);
        for (int i = 0; i < len; i++) {
            SuperTextView tab = tabs[i];
            // Tabs are matched by view id, not by reference; every tab except the chosen one is
            // reset to the inactive style.
            if (tab.getId() != selectedTab.getId()) {
                tab.setDrawable(R.color.transparent);
                tab.setTextColor(getResources().getColor(R.color.color_blue_light2));
                tab.setTextSize(14.0F);
            }
        }
    }

    public void updateNotifyStatus(int position) {
        // Marks the row as notified and redraws only that position, without reloading the page.
        orderAdapter.getItem(position).setNotifyStatus(1);
        orderAdapter.notifyItemChanged(position);
    }

    public void requestOrders() {
        // The adapter gets the same status value sent in the request, so rows are built for the
        // tab whose data is loading.
        orderAdapter.setCurrentStatus(orderStatusValues[tabIndex]);
        getPresenter().loadOrderPage(pageIndex, orderStatusValues[tabIndex], selectedCategory.getCategory(),startTime,endTime,searchEdit.getText().toString());
    }

    @Override
    public QrOrderPresenter createPresenter() {
        return new QrOrderPresenter();
    }

    public void reloadOrders() {
        // Clears rows at once so stale results from the old filter don't stay on screen while page
        // 1 loads.
        orderAdapter.setNewData(new ArrayList<QrOrderBean>());
        refreshLayout.setEnableLoadMore(true);
        pageIndex = 1;
        requestOrders();
    }

    public void checkUnnotifiedOrders(List<QrOrderBean> orderList) {
        // Fires only for the STEP1 status (tab 2). The flag is cleared on the first page that
        // arrives there, whether or not any order qualifies, so the dialog appears at most once.
        if (unnotifiedAlertPending
                && orderStatusValues[tabIndex].equals(AppConfig.OrderStatus.STEP1)) {
            unnotifiedAlertPending = false;
            for (QrOrderBean order : orderList) {
                // Only categories ONE (自提) and TWO (外送) count, and the loop stops at the first
                // such order still at notify status 0, so one dialog is shown.
                if(order.getOrderCategory() == AppConfig.ResultCode.TWO || order.getOrderCategory() == AppConfig.ResultCode.ONE) {
                    if(order.getNotifyStatus() == 0){
                        MessageDialog.show(this, "提示",
                                "您有自取/外送订单还未进行取单通知/配送通知，请尽快确认，2小时内不确认通知将取消订单！");
                        break;
                    }
                }
            }
        }
    }

    public void updateDateText(){
        try {
            // Shortens both stored bounds to "yyyy.MM.dd HH:mm" for the calendar tab; on a parse
            // error the tab keeps its previous text.
            String start = DateUtils.convertDateFormat(startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm");
            String end = DateUtils.convertDateFormat(endTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm");
            calendarTab.setText(start + "-"+end);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        reloadOrders();
    }

    @Override
    public void onPasswordComplete(String pwd) {
        // The refund uses whichever row was tapped last, so the amount and numbers sent come from
        // selectedOrder when the password is completed.
        if (selectedOrder!=null) {
            getPresenter().refundOrder(selectedOrder.getOid(), String.valueOf(selectedOrder.getOrderAmountBase()), pwd, selectedOrder.getOid(), selectedOrder.getBizNo());
        }
    }
}
