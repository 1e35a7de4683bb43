/*
 * Shows a merchant's transaction totals grouped by date, with paging, and a per-day detail list
 * that opens when a total row is tapped. The merchant, the filter from the popup and the day's
 * time window are kept in fields and passed as request arguments to BossManagePresenter. The
 * presenter's result types come back through the public show methods. Both lists share one paging
 * rule: the fragment sets the presenter's page counter to 1 before a fresh load, and the show
 * methods read it to decide whether to replace or append rows. The detail list pages by a cursor,
 * the last order id already shown.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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
import com.melvoria.housekeeper.mvp.model.entities.AllMerEntity;
import com.melvoria.housekeeper.mvp.model.entities.CategoryEntity;
import com.melvoria.housekeeper.mvp.model.entities.TransListEntity;
import com.melvoria.housekeeper.mvp.model.entities.TransTotalEntity;
import com.melvoria.housekeeper.mvp.presenter.BossManagePresenter;
import com.melvoria.housekeeper.ui.activity.BossMainActivity;
import com.melvoria.housekeeper.ui.activity.home.AllMerchantActivity;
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

import app.common.LoginSession;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class BossManageFragment extends XFragment<BossManagePresenter> {

    TextView timeText;
    RecyclerView totalRecycler;
    /**
     * Refreshing this layout restarts the totals from page 1; loading more appends the next page.
     */
    public SmartRefreshLayout totalRefreshLayout;
    TextView expandTimeText;
    TextView expandOrderNumText;
    TextView expandMoneyText;
    RecyclerView dayRecycler;
    SmartRefreshLayout dayRefreshLayout;
    LinearLayout expandLayout;
    private FilterPopup expandPopup;
    /**
     * End of the day window for the detail list, in "yyyyMMdd HH:mm" form; the total row click
     * sets it together with startTime.
     */
    String endTime;
    /**
     * 汇总记录
     * */
    CollectRecordTotalAdapter totalAdapter;
    /**
     * 当前筛选条件
     */
    private SelectInfoEvent selectInfo;
    /**
     * Stays null until a merchant is chosen; while null, requests send an empty merchant number
     * and a totals refresh loads the merchant list instead.
     */
    private AllMerEntity.DataBean selectedMerchant;
    String startTime;
    Drawable arrowDrawable;
    /**
     * Set when the filter icon is tapped, so that only the category result that follows that tap
     * opens the popup; showCategoryPopup clears it again.
     */
    boolean screenPending=false;
    /**
     * 明细记录
     * */
    CollectRecordDayItemAdapter dayAdapter;

    /**
     * 最后一个订单号（下页请求传参）
     * */
    String lastOrderId = "";
    private View clickItemView;

    private void bindViews(View view) {
        timeText = view.findViewById( R.id.tv_time );
        totalRecycler =  view.findViewById( R.id.rv );
        totalRefreshLayout =  view.findViewById( R.id.srl_refresh );
        expandTimeText =  view.findViewById( R.id.tv_expand_time );
        expandOrderNumText = view.findViewById( R.id.tv_expand_order_num );
        expandMoneyText =  view.findViewById( R.id.tv_expand_money );
        dayRecycler = view.findViewById( R.id.rv_day );
        dayRefreshLayout = view.findViewById( R.id.srl_refresh_day  );
        expandLayout = view.findViewById( R.id.ll_expand  );
        clickItemView = view.findViewById(R.id.ll_item_click);
        // Tapping this view inside the expanded header leaves detail mode.
        clickItemView.setOnClickListener(v -> onClickItem( v ) );
    }

    public void onTextChanged(String ts){

    }
    public void showCategory(CategoryEntity entity) {
        showCategoryPopup( entity );
    }

    /**
     * Stops the refresh and load-more animations on both layouts, whichever one started the
     * request.
     */
    @Override
    public void finishRefreshing() {
        super.finishRefreshing();
        totalRefreshLayout.finishRefresh();
        totalRefreshLayout.finishLoadMore();
        dayRefreshLayout.finishRefresh();
        dayRefreshLayout.finishLoadMore();
    }

    /**
     * Updates the date header before adding rows, because the filter may have changed since the
     * last load.
     */
    public void showTotalData(TransTotalEntity.DataBean data) {
        updateDateText();
        // Page 1 means a refresh, so old rows are dropped before the new page is appended.
        if (getPresenter().totalPageIndex==1){
            totalAdapter.getData().clear();
        }
        totalAdapter.addData( data.getDataList() );

        // When the rows held equal the server's total count, no pages remain. For example, with a
        // count of 25 and 25 rows held, a footer is added and load-more is turned off. An empty
        // result with a count of 0 also matches, so it gets the footer too.
        if (totalAdapter.getData().size()==data.getTotalCount()) {
            // The 400 ms delay runs this after the current layout pass; the footer is removed
            // again by the refresh listener.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    View footer = getLayoutInflater().inflate(R.layout.layout_footer, null);
                    totalAdapter.setFooterView(footer);
                    totalRefreshLayout.setEnableLoadMore(false);
                }
            }, 400);
        }
    }

    public void showDayData(TransListEntity.DataBean data) {
        // Unlike the totals list, the detail list removes its footer here on page 1, as well as in
        // its refresh and row-click paths.
        if (getPresenter().transPageIndex==1){
            dayAdapter.getData().clear();
            dayAdapter.removeAllFooterView();
        }
        dayAdapter.addData( data.getDataList() );
        if (dayAdapter.getData().size()==data.getTotalCount()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    View footer = getLayoutInflater().inflate(R.layout.layout_footer, null);
                    dayAdapter.setFooterView(footer);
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
     * Sets the default title, "all merchants" with a down arrow, and attaches both adapters with
     * their empty views. It then installs the listeners, which also start the first load.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        arrowDrawable = getResources().getDrawable(R.mipmap.btn_down);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // intrinsic size first; without them the arrow would not show.
        arrowDrawable.setBounds(0,0,arrowDrawable.getIntrinsicWidth(),arrowDrawable.getIntrinsicHeight());
        actionBarCommon.getTitleTextView().setCompoundDrawables(null,null,arrowDrawable,null);
        actionBarCommon.getTitleTextView().setCompoundDrawablePadding(DensityUtils.dp2px(activity,9.0f));
        actionBarCommon.getTitleTextView().setText("所有商户");

        totalRecycler.setLayoutManager( new LinearLayoutManager( activity ) );
        totalAdapter =new CollectRecordTotalAdapter(new ArrayList<>( 0 ) );
        totalAdapter.bindToRecyclerView( totalRecycler );
        totalAdapter.setEmptyView(R.layout.layout_data_empty);

        dayRecycler.setLayoutManager( new LinearLayoutManager( activity ) );
        dayAdapter =new CollectRecordDayItemAdapter(new ArrayList<>( 0 ) );
        dayAdapter.bindToRecyclerView( dayRecycler );
        dayAdapter.setEmptyView(R.layout.layout_data_empty);

        dayRecycler.addItemDecoration( new RecycleViewDivider(
                activity,
                LinearLayoutManager.VERTICAL,
                ( int ) DensityUtils.dp2px( activity, 0.5f ),
                getResources().getColor( R.color.collect_item_divider_color )
        ) );
        initListeners();
    }

    /**
     * Stores the merchant, turns on the filter icon that initListeners left disabled, and loads
     * the totals for that merchant.
     */
    public void onMerchantSelected(AllMerEntity.DataBean selectedMerchant) {
        this.selectedMerchant = selectedMerchant;
        actionBarCommon.getRightIconView().setImageResource(R.mipmap.btn_screen);
        actionBarCommon.getRightIconView().setClickable(true);
        actionBarCommon.getTitleTextView().setText(this.selectedMerchant.getMerchantName());
        //请求数据
        requestTotal();
    }

    /**
     * With no filter chosen, every filter argument is an empty string; the date range comes from
     * the filter, not from startTime or endTime.
     */
    public void requestTotal() {
        getPresenter().loadTransTotalList(
                selectInfo != null ? selectInfo.startDate : "",
                selectInfo != null ? selectInfo.endDate : "",
                selectedMerchant != null ? selectedMerchant.getMerchantNo() : "",
                selectInfo != null ? selectInfo.trade_type : "",
                selectInfo != null ? selectInfo.order_status : "",
                selectInfo != null ? selectInfo.select_sn : "",
                selectInfo != null ? selectInfo.settle_type : "",
                selectInfo != null ? selectInfo.operater_no : ""
        );
    }
    /**
     * The time window comes from startTime and endTime, which the total row click sets; the other
     * filters are the same as in requestTotal.
     */
    public void requestDayData(){
        getPresenter().loadTransDayList(
                lastOrderId,//最后一个订单号（第一页不携带，或者传“”空字符串）
                startTime,
                endTime,
                selectedMerchant != null ? selectedMerchant.getMerchantNo() : "",
                selectInfo != null ? selectInfo.trade_type : "",
                selectInfo != null ? selectInfo.order_status : "",
                selectInfo != null ? selectInfo.select_sn : "",
                selectInfo != null ? selectInfo.settle_type : "",
                selectInfo != null ? selectInfo.operater_no : ""
        );
    }

    @Override
    public BossManagePresenter createPresenter() {
        return new BossManagePresenter();
    }

    void onClickItem(View v) {
        switch (v.getId()) {
            case R.id.ll_item_click:
                switchToDetailMode(false);
                break;
        }
    }

    /**
     * A new popup is built for each category result. Its filter callback stores the selection,
     * returns to the totals view and starts a totals refresh with no delay, which goes through the
     * refresh listener and so resets paging.
     */
    private void showCategoryPopup(CategoryEntity issuerBean) {
        expandPopup = new FilterPopup(activity,issuerBean);
        expandPopup.setPopupGravity(Gravity.BOTTOM);
        expandPopup.setOutSideDismiss(true);
        expandPopup.setOnFilterListener(data->{
            selectInfo = data;
            switchToDetailMode(false);
            totalRefreshLayout.autoRefresh(0);
        });
        // The popup is shown only if the user asked for it with the filter icon; otherwise the
        // category is loaded but nothing opens.
        if (screenPending){
            expandPopup.showPopupWindow(actionBarCommon);
            screenPending = false;
        }
    }

    /**
     * With both filter dates present, shows them as a range; otherwise shows the current year and
     * month.
     */
    public void updateDateText(){
        if (selectInfo!=null&&!TextUtils.isEmpty(selectInfo.startDate) && !TextUtils.isEmpty(selectInfo.endDate)){
            Date s;
            try {
                // If either date fails to parse, the stack trace is printed, the text is left as
                // it was, and the method still returns without falling back to year and month.
                s = DateUtils.parseWithPattern(selectInfo.startDate,"yyyyMMdd HH:mm");
                Date e = DateUtils.parseWithPattern(selectInfo.endDate,"yyyyMMdd HH:mm");
                timeText.setText(DateUtils.formatDate(s,"yyyy.MM.dd HH:mm")+"-"+DateUtils.formatDate(e,"yyyy.MM.dd HH:mm"));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return;
        }
        String date = DateUtils.formatDate(new Date(), "yyyy年MM月");
        timeText.setText(date);
    }

    /**
     * Passing true enters detail mode. It hides the host's tab bar when the host is
     * BossMainActivity, shows the expanded header, shows a back icon that calls this method with
     * false, and turns off the filter and title clicks.
     */
    public void switchToDetailMode(boolean enable){
        if (enable){
            if (activity instanceof BossMainActivity) {
                ((BossMainActivity) activity).tabLayout.setVisibility(View.GONE);
            }
            expandLayout.setVisibility(View.VISIBLE);
            actionBarCommon.getLeftIconView().setImageResource(R.mipmap.icon_back_white);
            actionBarCommon.getLeftIconView().setVisibility(View.VISIBLE);
            actionBarCommon.getLeftIconView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchToDetailMode(false);
                }
            });
            actionBarCommon.getRightIconView().setImageResource(0);
            actionBarCommon.getRightIconView().setClickable(false);
            actionBarCommon.getTitleTextView().setText("明细");
            actionBarCommon.getTitleTextView().setClickable(false);
            actionBarCommon.getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

        }else {

            // Passing false restores the totals view: the tab bar, the filter icon, a clickable
            // title with the merchant name or the default text, and the date header. It then
            // empties the detail list so that stale rows don't flash on the next drill-down.
            if (activity instanceof BossMainActivity) {
                ((BossMainActivity) activity).tabLayout.setVisibility(View.VISIBLE);
            }
            expandLayout.setVisibility(View.GONE);
            actionBarCommon.getLeftIconView().setImageResource(0);
            actionBarCommon.getLeftIconView().setVisibility(View.GONE);
            actionBarCommon.getLeftIconView().setOnClickListener(null);
            actionBarCommon.getRightIconView().setImageResource(R.mipmap.btn_screen);
            actionBarCommon.getRightIconView().setClickable(true);
            actionBarCommon.getTitleTextView().setClickable(true);
            actionBarCommon.getTitleTextView().setText(selectedMerchant == null ? "所有商户" : selectedMerchant.getMerchantName());
            actionBarCommon.getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(null,null,arrowDrawable,null);

            updateDateText();

            dayAdapter.getData().clear();
            dayAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Also starts the first load at its end, so it must run after both adapters exist, as initData
     * ensures.
     */
    protected void initListeners() {
        // The merchant picker is attached only when the login's user type is not "5"; for that
        // type the title shows a merchant but cannot change it.
        if (!"5".equals(LoginSession.getLoginData().getUserType())){
            actionBarCommon.getTitleTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, AllMerchantActivity.class);
                    startActivityForResult(intent,1111);
                }
            });
        }
        // The filter icon starts hidden and disabled; onMerchantSelected and leaving detail mode
        // turn it back on.
        actionBarCommon.getRightIconView().setImageResource(0);
        actionBarCommon.getRightIconView().setClickable(false);
        actionBarCommon.getRightIconView().setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenPending = true;
                // Fetches the device categories for the current merchant; the result arrives in
                // showCategory and opens the popup because screenPending is now true.
                getPresenter().loadDeviceSortByCategory(selectedMerchant==null?"":selectedMerchant.getMerchantNo());
            }
        } );

        totalRefreshLayout.setOnRefreshListener( new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                totalAdapter.removeAllFooterView();
                totalRefreshLayout.setEnableLoadMore(true);

                getPresenter().totalPageIndex=1;
                // Without a merchant there is nothing to total yet, so the merchant list is loaded
                // instead.
                if (selectedMerchant==null){
                    getPresenter().loadAllMerchants();
                    return;
                }
                requestTotal();
            }
        } );
        totalRefreshLayout.setOnLoadMoreListener( new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestTotal();
            }
        } );
        dayRefreshLayout.setOnRefreshListener( new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                dayAdapter.removeAllFooterView();
                dayRefreshLayout.setEnableLoadMore(true);
                getPresenter().transPageIndex=1;
                lastOrderId = "";
                requestDayData();
            }
        } );
        // Load-more sends the order id of the last row held as the cursor. If the list is empty,
        // lastOrderId keeps its previous value, which is "" after a reset.
        dayRefreshLayout.setOnLoadMoreListener( new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                List<TransListEntity.DataBean.DataListBean> list = dayAdapter.getData();
                if (list.size()>0){
                    TransListEntity.DataBean.DataListBean bean = list.get(list.size()-1);
                    lastOrderId = bean.getOrderId();
                }
                requestDayData();
            }
        } );
        // Opens the detail list for the tapped date. It fills the expanded header with that date's
        // count and amount, then builds a whole-day window.
        totalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TransTotalEntity.DataBean.DataListBean  item = totalAdapter.getItem(position);
                timeText.setText(item.getTransDate());
                expandTimeText.setText(item.getTransDate());
                expandOrderNumText.setText("共"+item.getTotalCount()+"笔");
                expandMoneyText.setText(NumberFormatter.formatAmount(item.getTotalAmount()));
                // A date in the form "yyyy-MM-dd" loses its dashes and any spaces, giving eight
                // digits "yyyyMMdd". The window is then "yyyyMMdd 00:00" to "yyyyMMdd 23:59".
                String dateStr = item.getTransDate().replaceAll("-","").replaceAll(" ","");
                startTime = dateStr+" 00:00";
                endTime = dateStr+" 23:59";
                if (selectInfo!=null){
                    // If a filter bound falls on this same day, its first eight characters match
                    // dateStr and the bound replaces that end of the window. This keeps the detail
                    // list inside the filtered hours, for example from a filter start of 09:30 on
                    // that day to 23:59.
                    if (!TextUtils.isEmpty(selectInfo.startDate) && selectInfo.startDate.substring(0,8).equals(dateStr)){
                        startTime = selectInfo.startDate;
                    }
                    if (!TextUtils.isEmpty(selectInfo.endDate) && selectInfo.endDate.substring(0,8).equals(dateStr)){
                        endTime = selectInfo.endDate;
                    }
                }
                // Enters detail mode and resets paging before the request, so that showDayData
                // sees page 1 and the cursor is empty.
                switchToDetailMode(true);
                dayAdapter.removeAllFooterView();
                dayRefreshLayout.setEnableLoadMore(true);
                getPresenter().transPageIndex=1;
                lastOrderId = "";
                requestDayData();

            }
        } );
        dayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TransListEntity.DataBean.DataListBean  item = dayAdapter.getItem(position);
                Intent intent  = new Intent(activity, TradDetailNewActivity.class);
                intent.putExtra("KEY_ORDER_ID",item.getOrderId());
                intent.putExtra("KEY_MER_ID",item.getMerchantNo());
                // The pay type is passed as a String, not as its numeric value.
                intent.putExtra("KEY_PAY_TYPE",String.valueOf( item.getPayType() ));

                startActivity(intent);
            }
        } );
        // First load: totals at page 1 with load-more on. With no merchant chosen yet, this
        // fetches the merchant list.
        totalRefreshLayout.resetNoMoreData();
        totalRefreshLayout.setEnableLoadMore(true);
        getPresenter().totalPageIndex=1;
        getPresenter().loadAllMerchants();
    }

    public void showMessage(String message) {
        ToastHelper.showShort( message );
    }
    /**
     * requestCode is not checked, so any OK result with data is read as a merchant pick under the
     * "info" extra. autoRefresh then runs the totals refresh listener, which calls requestTotal
     * because a merchant is now set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );
        if (resultCode == Activity.RESULT_OK) {
            if ( data != null ) {
                selectedMerchant = data.getParcelableExtra( "info" );
                actionBarCommon.getTitleTextView().setText(selectedMerchant.getMerchantName());
                totalRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Ends the EventBus registration made in registerEventBus and deletes the stored "shop_info"
     * entry.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister( this );
        PreferenceStore.remove( "shop_info" );
    }

    /**
     * Dropping the filter here means a recreated view starts with no filter, while the chosen
     * merchant is kept.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        selectInfo = null;
        PreferenceStore.remove( "shop_info" );

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeMessage(NoticeEvent event) {
    }

    /**
     * Views are bound before the superclass call, so any setup the base class runs from
     * onViewCreated finds these fields already assigned.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        bindViews(view);
        super.onViewCreated(view, savedInstanceState);
    }

    public void showError(String message) {
        ToastHelper.showShort( message );
    }
}
