/*
 * Shows paged collection records for the chosen shop, grouped under a string time key with the
 * largest key first. loadRecords builds each request from the page counter, the filter chosen in
 * FilterPopup (selectInfo) and the shop saved under "shop_info" in PreferenceStore. showRecord
 * merges each returned page into recordMap and rebuilds the whole adapter list from it. A pull
 * refresh, a new filter or an EventBus shop message resets to page 1 and clears the map, while
 * load more only advances the page. The filter popup is built in showCategory, or in showError
 * with no category.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.event.SelectInfoEvent;
import com.melvoria.housekeeper.mvp.model.bean.RecordBean;
import com.melvoria.housekeeper.mvp.model.bean.RecordItemBean;
import com.melvoria.housekeeper.mvp.model.bean.ShopInfoBean;
import com.melvoria.housekeeper.mvp.model.entities.CategoryEntity;
import com.melvoria.housekeeper.mvp.model.entities.RecordDetailEntity;
import com.melvoria.housekeeper.mvp.presenter.CollectRecordPresenter;
import com.melvoria.housekeeper.ui.activity.home.AllShopActivity;
import com.melvoria.housekeeper.ui.adapter.RcvCollectAdapter;
import com.melvoria.housekeeper.utils.AppLogger;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.FilterPopup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import contract.RecordContract;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectRecordActivity extends BaseActivity implements RecordContract.View2{

    private CollectRecordPresenter presenter = new CollectRecordPresenter();
    private RcvCollectAdapter adapter;
    /**
     * The page number starts at 1, goes back to 1 on every reset and goes up by one on each load
     * more. It is sent as a string together with a page size of 10.
     */
    private int page = 1;
    /**
     * The comparator reverses the natural string order, so keys are sorted in descending order
     * character by character. For example "B" comes before "A", and "9" comes before "10".
     */
    private TreeMap<String, ArrayList<RecordItemBean>> recordMap = new TreeMap<>(new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
            return o2.compareTo(o1);
        }
    });

    RelativeLayout headerBar;
    TextView shopText;
    ViewStub emptyStub;
    XRecyclerView recyclerView;

    /**
     * emptyView is the layout inflated from emptyStub; it is shown in place of the list when
     * nothing has been loaded.
     */
    private View backView, selectView, emptyView;
    private FilterPopup filterPopup;
    /**
     * This stays null until a filter is applied, and each filter field is then sent as an empty
     * string.
     */
    private SelectInfoEvent selectInfo;

    @Override
    protected boolean needsEventBus(){
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_record;
    }

    @Override
    protected void initListener() {

    }
    void onClick3(View view){
        switch(view.getId()) {
            case R.id.iv_record_back:
                // While the filter popup is open, back closes the popup instead of the page.
                if (filterPopup !=null && filterPopup.isShowing()) {
                    filterPopup.dismiss(true);
                } else {
                    finish();
                }

                break;
            case R.id.tv_record_sel:
                // The filter button does nothing until showCategory or showError has created the
                // popup.
                if (filterPopup != null) {
                    if (!filterPopup.isShowing()) {
                        filterPopup.showPopupWindow(headerBar);
                    } else {
                        filterPopup.dismiss(true);
                    }
                }
                break;
            case R.id.tv_record_shop:
                Intent toShopIntent = new Intent(this, AllShopActivity.class);
                // The "type" extra tells AllShopActivity which screen opened it; the shop chosen
                // there returns through onSelectMsg.
                toShopIntent.putExtra("type","collect_record");
                startActivity(toShopIntent);
                overridePendingTransition(R.anim.translate_open, R.anim.alpha_close);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the stored shop means the next time this page opens it starts on all shops.
        PreferenceStore.putSerializable("shop_info", null);
        selectInfo = null;
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectMsg(ShopInfoBean shopInfoBean) {
        // The posted bean itself is not read; loadRecords takes the shop from PreferenceStore
        // instead.
        showLoading();
        page = 1;
        recordMap.clear();
        loadRecords();
    }
    private void loadRecords() {
        ShopInfoBean shopInfo = (ShopInfoBean) PreferenceStore.readSerializable("shop_info");
        // If no shop is stored, the label shows all shops and an empty shop code is sent.
        shopText.setText(shopInfo !=null ? shopInfo.shopName : "所有门店");
        presenter.saveRecord(String.valueOf(page), String.valueOf(10)
                , selectInfo !=null ? selectInfo.startDate : "",
                selectInfo !=null ? selectInfo.endDate : "",
                shopInfo !=null ? shopInfo.shopCode : "",
                selectInfo !=null ? selectInfo.trade_type : "",
                selectInfo !=null ? selectInfo.order_status : "",
                selectInfo !=null ? selectInfo.select_sn : "",
                selectInfo !=null ? selectInfo.settle_type : "",
                selectInfo !=null ? selectInfo.operater_no : "");
    }
    @Override
    protected void initView() {
        presenter.attachView(this);
        // The stub can be inflated only once, so its view is kept for showRecord to toggle.
        emptyView = emptyStub.inflate();
        adapter = new RcvCollectAdapter(this);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFootViewText("正在加载...", getResources().getString(R.string.collect_default_title));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        initFootView();
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                recordMap.clear();
                loadRecords();
            }

            @Override
            public void onLoadMore() {
                page ++;
                loadRecords();
            }
        });

        // This fires onRefresh through the loading listener, which loads page 1 for the first
        // screen.
        recyclerView.refresh();
        presenter.loadRecords();

    }

    /**
     * Uses reflection to reach the private mText TextView of the library's default footer and
     * restyle it. If the field is missing or cannot be accessed, the error is logged and the
     * footer keeps the library's own style.
     */
    private void initFootView() {
        try {

            Field field = recyclerView.getDefaultFootView().getClass().getDeclaredField("mText");
            field.setAccessible(true);
            TextView mText = (TextView)field.get(recyclerView.getDefaultFootView());
            mText.setTextColor(Color.parseColor("#999999"));
            mText.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mText.getLayoutParams();
            // The 10dp top and bottom margins are converted to pixels for the current screen
            // density.
            params.topMargin = (int) DensityUtils.dp2px(this, 10f);
            params.bottomMargin = (int) DensityUtils.dp2px(this, 10f);
            mText.setTextSize(12);
        } catch (NoSuchFieldException e) {
            AppLogger.error(e.getMessage());
        } catch (IllegalAccessException e) {
            AppLogger.error(e.getMessage());
        }
    }

    @Override
    public void bindUI(View rootView) {
        headerBar = findViewById(R.id.rl_header_bar);
        shopText = findViewById(R.id.tv_record_shop);
        emptyStub = findViewById(R.id.vsb_empty);
        recyclerView = findViewById(R.id.rcv_collect_record);
        backView = findViewById(R.id.iv_record_back);
        selectView = findViewById(R.id.tv_record_sel);
        backView.setOnClickListener(this::onClick3);
        shopText.setOnClickListener(this::onClick3);
        selectView.setOnClickListener(this::onClick3);
    }

    @Override
    public void showRecord(RecordBean recordBean) {
        // Both calls run because a response may answer either a refresh or a load more.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // For example, suppose the map already holds key "A" with 3 items and the new page brings
        // "A" with 2 items and "B" with 1. After the merge "A" holds 5 items and "B" holds 1. The
        // adapter then receives the full sorted list, not just the new page.
        if(recordBean.getDataBean()!=null&&recordBean.getDataBean().size()>0){
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            ArrayList<RecordBean.DataBean> mDataBean = recordBean.getDataBean();
            for (RecordBean.DataBean bean : mDataBean) {
                // A time group that is split across pages is appended to its existing list instead
                // of replacing it.
                ArrayList<RecordItemBean> list = recordMap.get(bean.getTime());
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.addAll(bean.getData());
                recordMap.put(bean.getTime(), list);
            }
            ArrayList<RecordBean.DataBean> list = new ArrayList<>();
            Set<String> keys = recordMap.keySet();
            Iterator<String> iterator = keys.iterator();
            while(iterator.hasNext()) {
                String key = iterator.next();
                RecordBean.DataBean dataBean = new RecordBean.DataBean(key, recordMap.get(key));
                list.add(dataBean);
            }
            adapter.setData(list);
        }else{
            // An empty page with nothing loaded shows the empty view. An empty page after earlier
            // data only ends paging with setNoMore.
            if(recordMap.size() <= 0){
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else{
                recyclerView.setNoMore(true);
            }

        }

    }

    private void handleRecords(List<RecordBean.DataBean> data){

    }

    @Override
    public void showError(String msg) {
        // Even after an error the popup is built, with a null category, so the filter button still
        // works.
        showFilterPopup(null);
    }

    @Override
    public void showCategory(CategoryEntity categoryEntity) {
        showFilterPopup(categoryEntity);
    }

    private void showFilterPopup(CategoryEntity mCategory){
        filterPopup = new FilterPopup(this, mCategory);
        // 80 is the value of Gravity.BOTTOM.
        filterPopup.setPopupGravity(80);
        filterPopup.setAlignBackground(true);
        filterPopup.setOnFilterListener(new FilterPopup.OnFilterListener() {
            @Override
            public void onFilter(SelectInfoEvent info) {
                // Applying a filter resets paging just like a refresh. The footer switches to the
                // select title text only when an end date is set.
                page = 1;
                recordMap.clear();
                selectInfo = info;
                if (info != null && !TextUtils.isEmpty(info.endDate)) {
                    recyclerView.setFootViewText("正在加载...", getResources().getString(R.string.collect_select_title));
                }
                showLoading();
                loadRecords();
            }
        });
    }

    @Override
    public void showSaveError(String msg) {
        // On failure both spinners stop and the records already shown stay in place.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        ToastHelper.showShort(msg);
    }

    @Override
    public void showRecordDetail(RecordDetailEntity.DataBean dataBean) {

    }
}
