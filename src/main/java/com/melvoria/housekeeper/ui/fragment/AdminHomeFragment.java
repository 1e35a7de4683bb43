/*
 * Runs an administrator home screen that shows today's collection totals, a banner carousel, a
 * grid of web shortcuts, a tip line and a city label. Both presenters are attached in initView and
 * answer through the View2 callbacks. Pull-to-refresh, the refresh icon and RefreshDataEvent all
 * end in refreshHomeData, which asks HomePresenter for the merchant's collection. showCollection
 * or the error and message callbacks stop the refresh spinner. A LocationHelper, started after the
 * permission is granted or from the city picker, reports through onLocationChanged, which feeds
 * the picker's located city and the address label.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldalix.utils.PermissionRequester;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.SPUtils;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseFragment;
import com.melvoria.housekeeper.event.NoticeEvent;
import com.melvoria.housekeeper.event.RefreshDataEvent;
import com.melvoria.housekeeper.mvp.model.bean.CollectAnalyzeBean;
import com.melvoria.housekeeper.mvp.model.entities.CaiPuMenu;
import com.melvoria.housekeeper.mvp.model.entities.CollectionEntity;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.model.entities.LunBoEntity;
import com.melvoria.housekeeper.mvp.presenter.CaiPuPresenter;
import com.melvoria.housekeeper.mvp.presenter.HomePresenter;
import com.melvoria.housekeeper.ui.activity.home.CouponScanActivity;
import com.melvoria.housekeeper.ui.activity.home.EventDetailActivity;
import com.melvoria.housekeeper.ui.activity.home.MyAdminReportActivity;
import com.melvoria.housekeeper.ui.activity.home.WebActivity;
import com.melvoria.housekeeper.ui.activity.mine.CollectRecordTotalActivity;
import com.melvoria.housekeeper.ui.activity.mine.EarnActivity;
import com.melvoria.housekeeper.ui.activity.servercenter.AdminSysInfoActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.UsersActivity;
import com.melvoria.housekeeper.ui.adapter.HomeShopAdapter;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.LocationHelper;
import com.melvoria.housekeeper.utils.AppLogger;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import contract.CaiPuMenuContract;

import contract.CollectionContract;

import app.common.AppConfig;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 超级管理员
 */
public class AdminHomeFragment extends BaseFragment implements CustomAdapt, CollectionContract.View2, CaiPuMenuContract.View2, AMapLocationListener {
    private View titleClickView;
    Banner homeBanner;
    TextView todayReceiptMoney;
    TextView todayHaibaoMoney;
    TextView tipTitle;
    TextView titleView;
    TextView collectCount;
    TextView merchantName;
    TextView addressName;

    private View myReportLayout;
    private View receiveHistoryLayout;
    private View couponClickView;
    private View xiaojinkuClickView;
    private View locationLayout;

    LinearLayout xiaojinkuMoneyLayout;
    LinearLayout couponLayout;
    GridView shopGrid;

    ImageView refreshIcon;
    SmartRefreshLayout refreshLayout;

    /**
     * Created with the fragment but attached to this view only in initView, so no load may be
     * requested before initView runs.
     */
    private HomePresenter presenter = new HomePresenter();
    private CaiPuPresenter caiPuPresenter = new CaiPuPresenter();


    private HomeShopAdapter menuAdapter;

    /**
     * Read from preferences in initView; stays null when no login is stored, and then every
     * collection request is skipped.
     */
    private LoginEntity.DataBean loginUser;
    /**
     * Built in initView and stopped in onDestroy, so onDestroy expects initView to have run.
     */
    private LocationHelper locationHelper;
    private View sysInfoLayout;


    /**
     * Called from onViewCreated before the superclass call, so every view field is bound before
     * any setup that follows.
     */
    private void initViews(View view) {
        homeBanner = (Banner) view.findViewById(R.id.home_banner);
        todayReceiptMoney = (TextView) view.findViewById(R.id.tv_today_receipt_money);
        todayHaibaoMoney = (TextView) view.findViewById(R.id.tv_today_haibao_money);
        tipTitle = (TextView) view.findViewById(R.id.tv_tip_title);
        collectCount = (TextView) view.findViewById(R.id.tv_collect_count);
        addressName = (TextView) view.findViewById(R.id.tv_address_name);
        titleView = (TextView) view.findViewById(R.id.tv_title); //店名字眼
        shopGrid = (GridView) view.findViewById(R.id.gv_home_shop);
        refreshIcon = (ImageView) view.findViewById(R.id.iv_refresh_icon);
        merchantName = (TextView) view.findViewById(R.id.tv_merchant_name);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        couponLayout = (LinearLayout) view.findViewById(R.id.ll_coupon);
        xiaojinkuMoneyLayout = (LinearLayout) view.findViewById(R.id.ll_xiaojinku_money);

        // titleClickView is the same view as titleView, and couponClickView and xiaojinkuClickView
        // are the same views as couponLayout and xiaojinkuMoneyLayout, because each pair uses one
        // id.
        titleClickView = view.findViewById(R.id.tv_title);
        myReportLayout = view.findViewById(R.id.ll_my_report);
        receiveHistoryLayout = view.findViewById(R.id.ll_receive_history);
        couponClickView = view.findViewById(R.id.ll_coupon);
        xiaojinkuClickView = view.findViewById(R.id.ll_xiaojinku_money);
        locationLayout = view.findViewById(R.id.ll_location);
        sysInfoLayout = view.findViewById(R.id.ll_sys_info);

        titleClickView.setOnClickListener(view1 -> openUsers());
        refreshIcon.setOnClickListener(view1 -> triggerRefresh());
        // These four layouts share one handler, which picks the screen to open from the clicked
        // view's id.
        myReportLayout.setOnClickListener(this::navigateByViewId);
        receiveHistoryLayout.setOnClickListener(this::navigateByViewId);
        couponClickView.setOnClickListener(this::navigateByViewId);
        xiaojinkuClickView.setOnClickListener(this::navigateByViewId);
        locationLayout.setOnClickListener(view1 -> showCityPicker());
        sysInfoLayout.setOnClickListener(view1 -> openSysInfo());
    }

    /**
     * 显示城市
     */
    void showCityPicker() {
        // The hot city list is rebuilt on each call. The located city passed below is fixed; a
        // real fix reaches the picker later through locateComplete in onLocationChanged.
        List<HotCity> hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));
        CityPicker.from(this) //activity或者fragment
                .setLocatedCity(new LocatedCity("上海", "上海", "101020100"))  //APP自身已定位的城市
                .setHotCities(hotCities)    //指定热门城市
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // Picking a city only changes the label; no data is reloaded.
                        addressName.setText(data.getName());
                    }

                    @Override
                    public void onCancel() {

                    }

                    // Restarts location updates; onLocationChanged stops them again after the
                    // first successful fix.
                    @Override
                    public void onLocate() {
                        //开始定位
                        locationHelper.start();
                    }
                })
                .show();
    }

    /**
     * The icon turns one full 360-degree spin over 800 ms even when no request is sent, which
     * happens when loginUser is null.
     */
    private void refreshHomeData() {
        //开始model层刷新
        ObjectAnimator rotation = ObjectAnimator.ofFloat(refreshIcon, "rotation", 0, 360);
        rotation.setDuration(800);
        rotation.start();
        if (loginUser != null) {
            presenter.loadCollection(loginUser.getMerchantNo());
        }
    }

    /**
     * autoRefresh with a zero delay starts the layout's refresh at once, which runs the listener
     * set in initRefreshLayout and so refreshHomeData.
     */
    void triggerRefresh() {
        refreshLayout.autoRefresh(0);
    }

    void openSysInfo() {
        //管理员：系统公告
        ActivityLauncher.startActivity(getActivity(), AdminSysInfoActivity.class);
    }

    void navigateByViewId(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.ll_my_report: //我的报表
                ActivityLauncher.startActivity(getActivity(), MyAdminReportActivity.class);
                break;
            case R.id.ll_receive_history: //收款历史
                // The receive-history screen gets a "type" extra of "admin_shop".
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "admin_shop");
                ActivityLauncher.startActivityWithExtras(getActivity(), CollectRecordTotalActivity.class, map);
                break;
            case R.id.ll_coupon: //券码客服
                //核销
                ActivityLauncher.startActivity(getActivity(), CouponScanActivity.class);
                break;
            case R.id.ll_xiaojinku_money: //小金库
                //收入记录
                ActivityLauncher.startActivity(getActivity(), EarnActivity.class);
                break;
        }

    }

    void openUsers() {
        ActivityLauncher2.startActivity(UsersActivity.class);
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        // finishRefresh(1000) ends the spinner after one second even if no response arrives;
        // showCollection, showError6 and showMessage can end it earlier.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            refreshHomeData();
            refreshLayout1.finishRefresh(1000);
        });
        refreshLayout.setPrimaryColors(getResources().getColor(R.color.all_shop_sel_color), getResources().getColor(R.color.chart_line_circle_color));//设置主题颜色
    }

    //动态申请获取地理位置的权限
    @SuppressLint("CheckResult")
    private void requestPermissions() {
        // On a grant, location updates start. On a denial, the rationale dialog is posted to the
        // UI thread with runOnUiThread.
        PermissionRequester.requestLocationPermission(getActivity()).subscribe(granted -> {
            if (granted) {
                locationHelper.start();
            } else {
                getActivity().runOnUiThread(new PermissionRationaleTask(this));
            }
        });
    }

    @Override
    public Integer getCount(int count) {
        return null;
    }

    /**
     * Unlike showError, this error path also stops the refresh spinner.
     */
    @Override
    public void showError6(String msg) {
        ToastHelper.showShort(msg);

        refreshLayout.finishRefresh();
    }

    @Override
    public void showError(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void showMessage(int status, String msg) {

    }

    /**
     * With isBaseOnWidth returning false, screen adaptation scales the layout against a 735 dp
     * design height.
     */
    @Override
    public float getSizeInDp() {
        return 735f;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public void showMenu(CaiPuMenu.DataBean data) {
        // Replaces the shortcut grid's items with the menu content delivered for
        // caiPuPresenter.loadMenu.
        menuAdapter.setContents(data.getContent());
    }

    @Override
    public void showBarChart(CollectAnalyzeBean data, List<BarEntry> yVals) {

    }

    /**
     * The amount is turned into a string and passed to NumberFormatter.formatAmount, while the
     * order count is shown unformatted.
     */
    @Override
    public void showCollection(CollectionEntity.DataBean data) {
        refreshLayout.finishRefresh();
        System.out.println(data.toString());
        //显示数据
        String todayMoney = data.getOrderAmt() + "";
        todayMoney = NumberFormatter.formatAmount(todayMoney);
        todayReceiptMoney.setText(todayMoney);
        todayHaibaoMoney.setText(data.getOrderCount() + "");
        collectCount.setText("今日收款全额（元）");
    }

    /**
     * Shows the message through the base class, then stops the refresh spinner.
     */
    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        refreshLayout.finishRefresh();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showCollectionDetail(CollectionEntity.DataBean data) {

    }

    @Override
    public void showLineChart(ArrayList<Entry> yValues, Integer totalCount) {

    }

    @Override
    public void showChartError(String msg) {

    }

    @Override
    public void showPieError(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void showPieChart(Integer totalCount, ArrayList<PieEntry> yValues, ArrayList<Integer> colors) {

    }

    /**
     * Issues the first loads. Pie chart data goes to showPieChart, which does nothing, and its
     * errors are toasted by showPieError. Collection loads only with a stored login, and the
     * shortcut menu loads from caiPuPresenter.
     */
    @Override
    protected void initListener() {
        presenter.loadPieChart();
        if (loginUser != null) {
            presenter.loadCollection(loginUser.getMerchantNo());
        }
        caiPuPresenter.loadMenu();
    }

    @Override
    protected void initView() {
        // The fragment is the location listener. The helper must exist before requestPermissions
        // further down can start it.
        locationHelper = new LocationHelper()
                .initClient(getActivity())
                .setDefaultOptions()
                .setListener(this);

        presenter.attachView(this);
        caiPuPresenter.attachView(this);
        initRefreshLayout();
        loginUser = (LoginEntity.DataBean) PreferenceStore.readSerializable(AppConfig.loginInfoKey);
        if (loginUser != null) {
            merchantName.setText(loginUser.getMerchantName());
        }
        // The tip comes from the HOME_TIP_INFO preference, with a fixed welcome text as the
        // default. onNoticeMessage overwrites that preference.
        String tipInfo = SPUtils.getInstance().getString("HOME_TIP_INFO", "邮易付管家欢迎您，用旺铺，生意旺");
        tipTitle.setText(tipInfo);
        // The coupon entry is shown only when userType is "5" and isXltMer is "1". The xiaojinku
        // layout is hidden in both branches.
        if (loginUser != null && TextUtils.equals(loginUser.getUserType(), "5")
                && TextUtils.equals(loginUser.getIsXltMer(), "1")) {
            couponLayout.setVisibility(View.VISIBLE);
            xiaojinkuMoneyLayout.setVisibility(View.GONE);
        } else {
            couponLayout.setVisibility(View.GONE);
            xiaojinkuMoneyLayout.setVisibility(View.GONE);
        }
        /*DIN-Medium.ttf*/
        if (getActivity() != null) {
            Typeface fontFamily = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DIN-Medium.ttf");
            todayHaibaoMoney.setTypeface(fontFamily);
            todayReceiptMoney.setTypeface(fontFamily);
        }

        menuAdapter = new HomeShopAdapter(getActivity());
        shopGrid.setAdapter(menuAdapter);

        // A tap on a null grid item does nothing. Any other tap opens WebActivity with the item's
        // name and a built URL.
        shopGrid.setOnItemClickListener((adapterView, view, i, l) -> {
            if (menuAdapter.getItem(i) == null) {
                return;
            }

            // The merchant number comes from its own preference key, not from loginUser, and is an
            // empty string when unset.
            String merchantNo = (String) PreferenceStore.getPreference(AppConfig.merchantNoKey, "");
            CaiPuMenu.DataBean.ContentBean contentBean = (CaiPuMenu.DataBean.ContentBean) menuAdapter.getItem(i);
            //跳转
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("name", contentBean.getName());
            // The suffix is appended with "&", so skipUrl must already carry a query string. For
            // example, skipUrl S and merchantNo M01 give S&merchantId=M01&soucefrom=wpgj.
            intent.putExtra("url", contentBean.getSkipUrl() + "&merchantId=" + merchantNo + "&soucefrom=wpgj");
            startActivity(intent);
        });
        requestPermissions();
        // Reads the stored login again to put the shop name in the title.
        LoginEntity.DataBean userInfoBean = (LoginEntity.DataBean) PreferenceStore.readSerializable(AppConfig.loginInfoKey);
        if (null != userInfoBean) {
            titleView.setText(userInfoBean.getShopName());
        }
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_admin_home;
    }

    @Override
    public void showBanners(ArrayList<LunBoEntity.DataBean> data) {
        // Image URLs keep the order of data, so a banner position indexes data directly in the
        // click handler below.
        homeBanner.setImageLoader(new BannerImageLoader());
        ArrayList<String> urlList = new ArrayList<>();
        for (LunBoEntity.DataBean dataBean : data) {
            urlList.add(dataBean.getLuobo_image_url());
        }
        homeBanner.setImages(urlList);
        // Each slide shows for 3000 ms.
        homeBanner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        homeBanner.setIndicatorGravity(BannerConfig.CENTER);
        //banner设置方法全部调用完毕时最后调用
        homeBanner.start();
        homeBanner.setOnBannerListener(position -> {
            if (data != null) {
                LunBoEntity.DataBean adBean1 = data.get(position);
                if (adBean1 == null) {
                    return;
                }
                // When is_native is 0, a web page opens only if jump_path is non-empty and
                // contains "http". Any other value opens EventDetailActivity with no extras.
                if (adBean1.getIs_native() == 0) {
                    String url = data.get(position).getJump_path();
                    if (!TextUtils.isEmpty(url) && url.contains("http")) {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getContext(), EventDetailActivity.class);
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops location updates so the helper doesn't keep reporting after the fragment is gone.
        locationHelper.stop();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 means a successful fix. Any other code is only logged.
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功
                CityPicker.from(this) //activity或者fragment
                        .locateComplete(new LocatedCity(aMapLocation.getCity(), aMapLocation.getProvince(), aMapLocation.getCityCode()), LocateState.SUCCESS);

                String currentCity = aMapLocation.getCity();
                // When the city name contains 市 anywhere, its last character is dropped; "杭州市"
                // becomes "杭州".
                if (aMapLocation.getCity().contains("市")) {
                    currentCity = currentCity.substring(0, currentCity.length() - 1);
                }
                addressName.setText(currentCity);
                // Stops updates after the first successful fix; onLocate in the picker starts them
                // again.
                locationHelper.stop();

            } else {
                //失败
                AppLogger.error("定位失败" + aMapLocation.getErrorCode());
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeMessage(NoticeEvent event) {
        // Stores the notice content under HOME_TIP_INFO so later screens start with it, then reads
        // it back into the tip line.
        if (event != null && !TextUtils.isEmpty(event.message)) {
            SPUtils.getInstance().put("HOME_TIP_INFO", event.getContent());
            String tipInfo = SPUtils.getInstance().getString("HOME_TIP_INFO", "邮易付管家欢迎您，用旺铺，生意旺");
            tipTitle.setText(tipInfo);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound before super.onViewCreated so the fields are ready for any setup it
        // triggers.
        initViews(view);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Runs on the main thread, because refreshHomeData animates a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshDataEvent event) {
        refreshHomeData();
    }
}
