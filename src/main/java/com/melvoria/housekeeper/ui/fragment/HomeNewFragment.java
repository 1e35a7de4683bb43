/*
 * Drives the merchant home screen. It binds its views, shapes the shortcut row by the logged-in
 * user's type, and asks HomeNewPresenter for today's stats, banners, orders, notices and more.
 * Public show, set and open methods render data handed to them or open pages. Reloads come from
 * onResume, pull-to-refresh and two EventBus events, and each of these ends in refreshHomeData.
 * Most taps put an H5 address built from AppConfig's host under "BUNDLE_KEY1" and start
 * H5WebActivity; initData and onResume stop early when LoginSession holds no login data, and
 * bindViews must run first since most view fields are assigned only there.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppConfig;
import app.common.LoginSession;

import cn.taldalix.utils.PermissionRequester;
import cn.taldalix.xdroidmvp.log.Logger2;
import cn.taldalix.xdroidmvp.mvp.XFragment;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.event.NoticeEvent;
import com.melvoria.housekeeper.event.RefreshDataEvent;
import com.melvoria.housekeeper.mvp.model.entities.BannerBean;
import com.melvoria.housekeeper.mvp.model.entities.HomeOrderEntity;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.model.entities.MerInvoiceRecordBean;
import com.melvoria.housekeeper.mvp.model.entities.NoticeUnReadBean;
import com.melvoria.housekeeper.mvp.model.entities.OrderTodadyEntity;
import com.melvoria.housekeeper.mvp.model.entities.SettleException;
import com.melvoria.housekeeper.mvp.presenter.HomeNewPresenter;
import com.melvoria.housekeeper.ui.activity.home.H5WebActivity;
import com.melvoria.housekeeper.ui.activity.home.VoiceApplyActivity;
import com.melvoria.housekeeper.ui.activity.home.VoiceApplyCodeActivity;
import com.melvoria.housekeeper.ui.activity.home.WebActivity;
import com.melvoria.housekeeper.ui.activity.mine.MineShopAdminNewActivity;
import com.melvoria.housekeeper.ui.activity.mine.MineShopNewActivity;
import com.melvoria.housekeeper.ui.activity.servercenter.FeedBackActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.UsersActivity;
import com.melvoria.housekeeper.ui.adapter.HomeOrderAdapter;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.InvoiceUrlBuilder;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ScreenshotUtils;
import com.melvoria.housekeeper.view.BannerImageLoader;
import com.youth.banner.Banner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.ActionBarEx;


/**
 * <p>describe：首页
 */
public class HomeNewFragment extends XFragment<HomeNewPresenter> {

    /**
     * Today's figures, filled by showTodayOrderStats: the formatted amount, the order-count
     * sentence and the client count.
     */
    TextView todayAmountText;
    TextView todayOrderCountText;
    TextView todayClientCountText;
    /**
     * Shortcut buttons in the horizontal row; setupShortcutButtons gives each listed one a quarter
     * of the screen width and hides those the user type does not get.
     */
    SuperTextView deviceManageButton;
    SuperTextView feedbackButton;
    SuperTextView couponButton;
    /**
     * Listed only when the login data reports showInvoice, and always hidden for user type "5".
     */
    SuperTextView memberCardButton;
    SuperTextView shopManageButton;
    /**
     * Shop and QR shortcuts are listed only for user type "5" with a shopAdminType other than 1.
     */
    SuperTextView myQrButton;
    /**
     * The receipt shortcut is listed for every user type except "5".
     */
    SuperTextView receiptButton;
    /**
     * Pull-to-refresh container; its listener and autoRefresh both lead to refreshHomeData, and
     * finishRefreshing ends its refresh state.
     */
    public SmartRefreshLayout refreshLayout;
    Banner homeBanner;
    TextView tipTitleText;
    LinearLayout sysInfoLayout;
    LinearLayout voiceLayout;
    LinearLayout noticeContentLayout;
    LinearLayout tabLine;
    TextView hintText;
    RecyclerView orderRecyclerView;
    LinearLayout couponLayout;
    View bottomLineView;
    LinearLayout orderLatelyLayout;
    TextView noticeTimeText;
    TextView noticeUnreadText;
    TextView addOrderNumText;
    TextView settleBugNoticeTimeText;
    TextView settleBugUnreadText;
    LinearLayout deviceNoticeLayout;
    LinearLayout settleBugNoticeLayout;
    LinearLayout merNoticeLayout;
    TextView merTimeText;
    TextView merNoticeUnreadText;
    TextView receiveText;
    HorizontalScrollView scrollView;
    /**
     * Two scroll indicators; their colors swap as the shortcut row is dragged, and both are hidden
     * when four or fewer shortcuts are listed.
     */
    View pointView1;
    View pointView2;

    /**
     * Adapter for the latest-order list; setLatestOrders gives it at most one item.
     */
    HomeOrderAdapter orderAdapter;
    /**
     * Set in initData for user type "5" with shopAdminType 0; while true, each refreshHomeData
     * also calls checkStallExistRelated, and this class never sets it back to false.
     */
    boolean shopAdminFirstLoad = false;
    /**
     * Invoice notice row, one of the four rows that showNoticeUnread chooses between.
     */
    SuperTextView invoiceNoticeUnreadText;
    LinearLayout invoiceNoticeLayout;
    TextView invoiceNoticeTimeText;

    /**
     * Action-bar views, looked up in initData rather than bindViews, so they stay null until
     * initData passes its login check.
     */
    TextView nameText;
    TextView unreadText;
    ImageView rightIcon;
    /**
     * Scan entry panel; initData, setupShortcutButtons and setHomeScanVisible all set its
     * visibility, so whichever runs last decides it.
     */
    View homeScanPanel;

    /**
     * Mostly second handles to the same ids as the typed fields above; bindViews uses them only to
     * attach click listeners, and cashView is the only handle to tv_cash.
     */
    private View deviceManageView;
    private View feedbackView;
    private View couponView;
    private View memberCardView;
    private View shopManageView;
    private View myQrView;
    private View receiptView;
    private View orderLatelyView;
    private View merNoticeView;
    private View sysInfoView;
    private View voiceView;
    private View receiveView;
    private View couponLayoutView;
    private View homeScanView;
    private View deviceNoticeView;
    private View settleBugNoticeView;
    private View cashView;

    /**
     * 判断某个View的左边缘是否可见
     */
    public static boolean isViewLeftEdgeVisible(final View view, boolean isOnlyPaddingBottom) {
        // getLocalVisibleRect fills r with the on-screen part of the view in its own coordinates,
        // so r.left is 0 only when the leftmost column is not clipped; a button scrolled 40 px out
        // on the left gives r.left 40 and false.
        Rect r     = new Rect();
        view.getLocalVisibleRect(r);
        Logger2.d(r.toString());

        if(isOnlyPaddingBottom) {
            return r.left == 0;
        } else {
            return r.left == 0;
        }

    }

    /**
     * Looks up the layout views used by the other methods and routes tappable views to
     * onViewClick; it runs from onViewCreated before the base class's handling.
     */
    private void bindViews(View view) {
        this.homeScanPanel = view.findViewById(R.id.ll_home_scan);
        pointView1 = view.findViewById(R.id.v_point1);
        pointView2 = view.findViewById(R.id.v_point2);
        scrollView = (HorizontalScrollView) view.findViewById(R.id.hscroll);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srl_refresh);
        this.todayAmountText = (TextView) view.findViewById(R.id.tv_today_order_amt);
        this.todayOrderCountText = (TextView) view.findViewById(R.id.tv_today_order_count);
        this.todayClientCountText = (TextView) view.findViewById(R.id.tv_today_client_count);
        this.couponButton = (SuperTextView) view.findViewById(R.id.tv_coupon);
        this.deviceManageButton = (SuperTextView) view.findViewById(R.id.tv_skgj);
        this.feedbackButton = (SuperTextView) view.findViewById(R.id.tv_cpjy);
        this.memberCardButton = (SuperTextView) view.findViewById(R.id.tv_hyk);
        this.shopManageButton = (SuperTextView) view.findViewById(R.id.tv_mdgl);
        this.myQrButton = (SuperTextView) view.findViewById(R.id.tv_wddy);
        this.receiptButton = (SuperTextView) view.findViewById(R.id.tv_skd);
        this.homeBanner = (Banner) view.findViewById(R.id.home_banner);
        tipTitleText = (TextView) view.findViewById(R.id.tv_tip_title);
        sysInfoLayout = (LinearLayout) view.findViewById(R.id.ll_sys_info);
        orderLatelyLayout = (LinearLayout) view.findViewById(R.id.ll_order_lately);

        this.voiceLayout = (LinearLayout) view.findViewById(R.id.ll_voice);
        this.noticeContentLayout = (LinearLayout) view.findViewById(R.id.ll_notice_content);
        tabLine = (LinearLayout) view.findViewById(R.id.tab_line);
        couponLayout = (LinearLayout) view.findViewById(R.id.ll_coupon);
        hintText = (TextView) view.findViewById(R.id.tv_hint);
        orderRecyclerView = (RecyclerView) view.findViewById(R.id.rv);
        bottomLineView = (View) view.findViewById(R.id.v_line_bottom);
        noticeTimeText = (TextView) view.findViewById(R.id.tv_notice_time);
        noticeUnreadText = (TextView) view.findViewById(R.id.tv_notice_unread);
        settleBugNoticeTimeText = (TextView) view.findViewById(R.id.tv_settle_bug_notice_time);
        settleBugUnreadText = (TextView) view.findViewById(R.id.tv_settle_bug_notice_unread);
        deviceNoticeLayout = (LinearLayout) view.findViewById(R.id.ll_device_notice);
        settleBugNoticeLayout = (LinearLayout) view.findViewById(R.id.ll_settle_bug_notice);
        merNoticeLayout = (LinearLayout) view.findViewById(R.id.ll_mer_notice);
        merTimeText = (TextView) view.findViewById(R.id.tv_mer_time);
        merNoticeUnreadText = (TextView) view.findViewById(R.id.tv_mer_notice_unread);
        addOrderNumText = (TextView) view.findViewById(R.id.tv_add_order_num);

        receiveText = (TextView) view.findViewById(R.id.tv_sk);
        couponView = (View) view.findViewById(R.id.tv_coupon);
        deviceManageView = (View) view.findViewById(R.id.tv_skgj);
        feedbackView = (View) view.findViewById(R.id.tv_cpjy);
        shopManageView = (View) view.findViewById(R.id.tv_mdgl);
        myQrView = (View) view.findViewById(R.id.tv_wddy);
        sysInfoView = (View) view.findViewById(R.id.ll_sys_info);
        orderLatelyView = (View) view.findViewById(R.id.ll_order_lately);
        merNoticeView = (View) view.findViewById(R.id.ll_mer_notice);
        cashView = (View) view.findViewById(R.id.tv_cash);

        couponLayoutView = (View) view.findViewById(R.id.ll_coupon);
        voiceView = (View) view.findViewById(R.id.ll_voice);
        memberCardView = (View) view.findViewById(R.id.tv_hyk);
        receiptView = (View) view.findViewById(R.id.tv_skd);
        homeScanView = (View) view.findViewById(R.id.ll_home_scan);
        deviceNoticeView = (View) view.findViewById(R.id.ll_device_notice);
        settleBugNoticeView = (View) view.findViewById(R.id.ll_settle_bug_notice);
        receiveView = (View) view.findViewById(R.id.tv_sk);

        invoiceNoticeLayout = (LinearLayout) view.findViewById(R.id.ll_invoice_notice);
        invoiceNoticeTimeText = (TextView) view.findViewById(R.id.tv_invoice_notice_time);
        invoiceNoticeUnreadText = (SuperTextView) view.findViewById(R.id.tv_invoice_notice_unread);
        // Every listener forwards to onViewClick, where the view id alone picks the action; an id
        // with no case there, such as ll_sys_info, does nothing when tapped.
        couponView.setOnClickListener(v -> onViewClick(v));
        deviceManageView.setOnClickListener(v -> onViewClick(v));
        feedbackView.setOnClickListener(v -> onViewClick(v));
        shopManageView.setOnClickListener(v -> onViewClick(v));
        myQrView.setOnClickListener(v -> onViewClick(v));
        sysInfoView.setOnClickListener(v -> onViewClick(v));
        orderLatelyView.setOnClickListener(v -> onViewClick(v));
        merNoticeView.setOnClickListener(v -> onViewClick(v));
        cashView.setOnClickListener(v -> onViewClick(v));
        couponLayoutView.setOnClickListener(v -> onViewClick(v));
        voiceView.setOnClickListener(v -> onViewClick(v));
        memberCardView.setOnClickListener(v -> onViewClick(v));
        receiptView.setOnClickListener(v -> onViewClick(v));
        homeScanView.setOnClickListener(v -> onViewClick(v));
        deviceNoticeView.setOnClickListener(v -> onViewClick(v));
        settleBugNoticeView.setOnClickListener(v -> onViewClick(v));
        invoiceNoticeLayout.setOnClickListener(v -> onViewClick(v));
        receiveView.setOnClickListener(v -> onViewClick(v));
    }


    @Override
    public void finishRefreshing() {
        super.finishRefreshing();
        // Ends the base refresh state and then calls finishRefresh on the refresh layout.
        this.refreshLayout.finishRefresh();
    }

    /**
     * Issues the full set of presenter loads. Notice counts load only for user type "1", and
     * checkStallExistRelated only while shopAdminFirstLoad is set; login data is read here without
     * its own null check.
     */
    private void refreshHomeData() {
        getPresenter().loadTodayPassengerCount();
        getPresenter().loadDictBanners(LoginSession.getLoginData().getMerchantNo());
        getPresenter().loadLast5Orders();
        if (TextUtils.equals(LoginSession.getLoginData().getUserType(), "1")) {
            getPresenter().loadNoticeUnreadCount();
        }
        getPresenter().loadAddOrder();
        if (this.shopAdminFirstLoad) {
            getPresenter().checkStallExistRelated();
        }
        getPresenter().loadMerAuths();
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_home_new;
    }

    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Sets up the action bar, order list, listeners and user-type visibility; with no stored login
     * data it returns before any of this, leaving these listeners unset.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (LoginSession.getLoginData() == null) {
            return;
        }

        ActionBarEx actionBarEx = this.findViewById(R.id.action_bar_ex);
        this.nameText = (TextView) actionBarEx.findViewById(R.id.tv_name);
        this.unreadText = (TextView) actionBarEx.findViewById(R.id.tv_unread);
        this.rightIcon = (ImageView) actionBarEx.findViewById(R.id.iv_right);
        if (TextUtils.equals(LoginSession.getLoginData().getUserType(), "1")) {
            this.nameText.setText(LoginSession.getLoginData().getMerchantName());
        } else {
            this.nameText.setText(LoginSession.getLoginData().getShopAdminName());
        }

        // Opens the account switcher only when more than one login is saved under
        // "LOGIN_DATA_LIST"; with one or none the tap does nothing.
        nameText.setOnClickListener(v -> {
            ArrayList list = (ArrayList) PreferenceStore.readSerializable("LOGIN_DATA_LIST");
            if (list != null && list.size() > 1) {
                ActivityLauncher2.startActivity(UsersActivity.class);
            }
        });
        this.rightIcon.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // queryTime makes each launched address distinct; most H5 launches in this class
            // follow the same pattern.
            bundle.putString("BUNDLE_KEY1", AppConfig.getH5HostUrl() + "/pages/msg-center/msg-center?queryTime=" + System.currentTimeMillis());
            ActivityLauncher2.startActivity(bundle, H5WebActivity.class);
        });

        // The username "12345678" skips the location request; setupShortcutButtons also hides most
        // of the screen for it.
        if (!"12345678".equals(LoginSession.getLoginData().getUsername())) {
            requestPermissions();
        }

        // A pull-to-refresh re-runs the full home reload.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshHomeData();
            }
        });

        // With nested scrolling off, the order list does not take part in nested scrolling with
        // the surrounding layout.
        orderRecyclerView.setNestedScrollingEnabled(false);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        orderAdapter = new HomeOrderAdapter();
        // The empty view is set before binding, so an empty list shows the no-data layout.
        orderAdapter.setEmptyView(R.layout.layout_data_empty_no_text, orderRecyclerView);
        orderAdapter.bindToRecyclerView(orderRecyclerView);

        // Shows the last tip saved by onNoticeMessage under "HOME_TIP_INFO", or the default
        // greeting before any is saved.
        tipTitleText.setText(SPUtils.getInstance().getString("HOME_TIP_INFO", "示例收款助手欢迎您，用示例店，生意兴隆"));
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail address carries the tapped order's payType and orderId plus the
                // merchant number from the login data.
                HomeOrderEntity.DataBean dataBean = orderAdapter.getItem(position);
                Bundle                   bundle   = new Bundle();
                String h5Url = AppConfig.getH5HostUrl() + "/pages/management/detail/index?payType=" + dataBean.getPayType() + "&orderId=" + dataBean.getOrderId() + "&merchantNo=" + LoginSession.getLoginData().getMerchantNo();
                bundle.putString("BUNDLE_KEY1", h5Url);
                ActivityLauncher2.startActivity(bundle, H5WebActivity.class);
            }

        });

        setupShortcutButtons();

        // On each move event, an unclipped left edge on the coupon button turns pointView2 blue
        // and pointView1 gray, otherwise the colors swap; returning false lets the scroll view
        // still handle the touch and scroll.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (isViewLeftEdgeVisible(couponButton, false)) {
                        pointView1.setBackgroundColor(getResources().getColor(R.color.color_gray_d8));
                        pointView2.setBackgroundColor(getResources().getColor(R.color.color_blue_deep2));
                    } else {
                        pointView1.setBackgroundColor(getResources().getColor(R.color.color_blue_deep2));
                        pointView2.setBackgroundColor(getResources().getColor(R.color.color_gray_d8));
                    }
                }

                return false;
            }
        });

        // Type "1" shows the scan panel and calls updateJpushRegId; type "5" with shopAdminType 0
        // sets shopAdminFirstLoad and calls it too, leaving the panel alone; type "5" with another
        // shopAdminType changes nothing; all other types, and the username "12345678" in every
        // case, hide the panel.
        LoginEntity.DataBean loginEntity = LoginSession.getLoginData();
        if (TextUtils.equals(loginEntity.getUserType(), "1") && !"12345678".equals(loginEntity.getUsername())) {
            this.homeScanPanel.setVisibility(View.VISIBLE);
            getPresenter().updateJpushRegId();
        } else if (TextUtils.equals(loginEntity.getUserType(), "5") && !"12345678".equals(loginEntity.getUsername())) {
            if (loginEntity.getShopAdminType() == 0) {
                this.shopAdminFirstLoad = true;
                getPresenter().updateJpushRegId();
            }
        } else {
            this.homeScanPanel.setVisibility(View.GONE);
        }
    }


    /**
     * Dispatches a tap by view id. Page shortcuts build their address here; the coupon, member
     * card, receipt, voice and scan entries only call a presenter method, and no page opens here
     * for them.
     */
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_skgj:
                // bundle and h5Url are declared in this first case and reused by later cases,
                // since all cases share one switch scope.
                Bundle bundle = new Bundle();
                String h5Url = AppConfig.getH5HostUrl() + "/pages/device/device-list?queryTime=" + System.currentTimeMillis();
                bundle.putString("BUNDLE_KEY1", h5Url);
                ActivityLauncher2.startActivity(bundle, H5WebActivity.class);
                break;
            case R.id.tv_cpjy:
                ActivityLauncher2.startActivity(FeedBackActivity.class);
                break;
            case R.id.tv_coupon:
            case R.id.ll_coupon:
                getPresenter().checkCouponOpen();
                break;
            case R.id.tv_hyk:
                getPresenter().checkMemberOpen();
                break;
            case R.id.tv_mdgl:
                ActivityLauncher.startActivity(getActivity(), MineShopNewActivity.class);
                break;
            case R.id.tv_wddy:
                ActivityLauncher.startActivity(getActivity(), MineShopAdminNewActivity.class);
                break;
            case R.id.tv_skd:
                getPresenter().checkReceiptOpen();
                break;
            case R.id.tv_sk:
                bundle = new Bundle();
                h5Url = AppConfig.getH5HostUrl() + "/pages/pay/pay?queryTime=" + System.currentTimeMillis();
                bundle.putString("BUNDLE_KEY1", h5Url);
                // Only the payment page gets BUNDLE_KEY2 set to true.
                bundle.putBoolean("BUNDLE_KEY2", true);
                ActivityLauncher2.startActivity(bundle, H5WebActivity.class);
                break;
            case R.id.ll_voice:
                getPresenter().loadMerInvoiceRecord();
                break;
            case R.id.ll_home_scan:
                getPresenter().loadMerAuthList();
                break;
            case R.id.ll_order_lately:
                bundle = new Bundle();
                // This address has no queryTime, unlike the other H5 launches in this method.
                h5Url = AppConfig.getH5HostUrl() + "/pages/tabBar/management/index?showBack=1";
                bundle.putString("BUNDLE_KEY1", h5Url);
                ActivityLauncher2.startActivity(bundle, H5WebActivity.class);
                break;
            case R.id.ll_device_notice:
                bundle = new Bundle();
                // The three notice rows share one page and differ only in noticeType: 1 for
                // device, 4 for invoice, 2 for settlement exceptions.
                h5Url = AppConfig.getH5HostUrl() + "/pages/msg-center/msg-device?queryTime=" + System.currentTimeMillis() + "&noticeType=1";
                bundle.putString("BUNDLE_KEY1", h5Url);
                ActivityLauncher2.startActivity(bundle, H5WebActivity.class);
                break;
            case R.id.ll_invoice_notice:
                bundle = new Bundle();
                h5Url = AppConfig.getH5HostUrl() + "/pages/msg-center/msg-device?queryTime=" + System.currentTimeMillis() + "&noticeType=4";
                bundle.putString("BUNDLE_KEY1", h5Url);
                ActivityLauncher2.startActivity(bundle, H5WebActivity.class);
                break;
            case R.id.ll_settle_bug_notice:
                bundle = new Bundle();
                h5Url = AppConfig.getH5HostUrl() + "/pages/msg-center/msg-device?queryTime=" + System.currentTimeMillis() + "&noticeType=2";
                bundle.putString("BUNDLE_KEY1", h5Url);
                ActivityLauncher2.startActivity(bundle, H5WebActivity.class);
                break;
            case R.id.ll_mer_notice:
                bundle = new Bundle();
                h5Url = AppConfig.getH5HostUrl() + "/pages/msg-center/msg-system?queryTime=" + System.currentTimeMillis();
                bundle.putString("BUNDLE_KEY1", h5Url);
                ActivityLauncher2.startActivity(bundle, H5WebActivity.class);
                break;
            case R.id.tv_cash:
                bundle = new Bundle();
                h5Url = AppConfig.getH5HostUrl() + "/pages/custom-cashier/list-cashier?queryTime=" + System.currentTimeMillis();
                bundle.putString("BUNDLE_KEY1", h5Url);
                ActivityLauncher2.startActivity(bundle, H5WebActivity.class);
                break;
        }
    }

    /**
     * Builds the list of visible shortcuts, widens each one, and hides the scroll indicators when
     * the list fits. For example, type "1" with showInvoice lists device, feedback, coupon, member
     * card and receipt, five entries, so the row scrolls and the indicators stay; type "5" with
     * shopAdminType 0 ends with device, feedback, shop and QR, four entries, so the indicators are
     * hidden.
     */
    private void setupShortcutButtons() {
        int                      screenWidth   = ScreenshotUtils.getScreenWidth();
        // Integer division: a 1080 px screen gives 270 px per button, so exactly four buttons fill
        // the row.
        int                      btnWidth      = screenWidth / 4;
        List<SuperTextView> visibilityList= new ArrayList<>();

        visibilityList.add(this.deviceManageButton);
        visibilityList.add(this.feedbackButton);
        visibilityList.add(this.couponButton);

        if (LoginSession.getLoginData().isShowInvoice()) {
            visibilityList.add(this.memberCardButton);
            this.memberCardButton.setVisibility(View.VISIBLE);
        } else {
            this.memberCardButton.setVisibility(View.GONE);
            visibilityList.remove(this.memberCardButton);
        }

        // User type "5" drops coupon and member card even if they were added above, and hides the
        // hint, coupon and voice sections; shopAdminType 1 also hides the whole shortcut row.
        if (TextUtils.equals(LoginSession.getLoginData().getUserType(), "5")) {
            this.tabLine.setVisibility(View.GONE);

            if (LoginSession.getLoginData().getShopAdminType() == 1) {
                this.scrollView.setVisibility(View.GONE);
            } else {
                visibilityList.add(this.shopManageButton);
                visibilityList.add(this.myQrButton);
                this.shopManageButton.setVisibility(View.VISIBLE);
                this.myQrButton.setVisibility(View.VISIBLE);
            }

            this.couponButton.setVisibility(View.GONE);
            this.memberCardButton.setVisibility(View.GONE);
            visibilityList.remove(this.couponButton);
            visibilityList.remove(this.memberCardButton);
            this.hintText.setVisibility(View.GONE);
            this.couponLayout.setVisibility(View.GONE);
            this.voiceLayout.setVisibility(View.GONE);
        } else {
            visibilityList.add(this.receiptButton);
            this.receiptButton.setVisibility(View.VISIBLE);
        }

        // Only listed buttons get the quarter width; the rest keep their layout width.
        for (SuperTextView btn : visibilityList) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) btn.getLayoutParams();
            lp.width = btnWidth;
            btn.setLayoutParams(lp);
        }
        // Four or fewer buttons fit within four times btnWidth, so there is nothing to scroll: the
        // line turns solid blue and both dots are hidden.
        if(visibilityList.size() <= 4){
            tabLine.setBackgroundColor(getResources().getColor(R.color.color_blue_deep2));
            pointView1.setVisibility(View.GONE);
            pointView2.setVisibility(View.GONE);
        }
        // The username "12345678" hides the shortcut row, hint, coupon and voice sections, scan
        // panel and bottom line, whatever the user type.
        if ("12345678".equals(LoginSession.getLoginData().getUsername())) {
            this.tabLine.setVisibility(View.GONE);
            this.scrollView.setVisibility(View.GONE);
            this.hintText.setVisibility(View.GONE);
            this.couponLayout.setVisibility(View.GONE);
            this.voiceLayout.setVisibility(View.GONE);
            this.homeScanPanel.setVisibility(View.GONE);
            this.bottomLineView.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for location permission only on the first run: the flag is cleared right after
     * subscribing, whatever the user answers, so later starts never ask from here.
     */
    private void requestPermissions() {
        boolean isFirstRequestPermission = SPUtils.getInstance().getBoolean("isFirstRequestPermission", true);
        if (isFirstRequestPermission) {
            new RxPermissions(getActivity());
            PermissionRequester.requestLocationPermission(activity).subscribe(isGranted -> {
                onPermissionResult(isGranted);
            });
            SPUtils.getInstance().put("isFirstRequestPermission", false);
        }
    }

    /**
     * A denial posts the explanatory dialog to the UI thread, where Android requires views to be
     * shown; a grant does nothing.
     */
    private void onPermissionResult(Boolean isGranted) throws Exception {
        if (!isGranted) {
            activity.runOnUiThread(new LocationPermissionRunnable(this));
        }
    }

    public void openAddInvoicePage() {
        Bundle bundle = new Bundle();
        String h5Url = AppConfig.getH5HostUrl() + "/pages-invoice/add-invoice?queryTime=" + System.currentTimeMillis();
        bundle.putString("BUNDLE_KEY1", h5Url);
        ActivityLauncher2.startActivity(bundle, H5WebActivity.class);
    }

    public void setReceiveVisible(boolean visible){
        if(visible){
            this.receiveText.setVisibility(View.VISIBLE);
        }else{
            this.receiveText.setVisibility(View.GONE);
        }
    }


    /**
     * String concatenation turns each value into text, and the amount then goes through
     * NumberFormatter.formatAmount.
     */
    public void showTodayOrderStats(OrderTodadyEntity.DataBean data) {
        this.todayAmountText.setText(NumberFormatter.formatAmount("" + data.getCollectTotalAmount()));
        this.todayOrderCountText.setText("今日交易" + data.getCollectTotalCount() + "笔");
        this.todayClientCountText.setText("" + data.getPassagerCount());
    }

    @Override
    public HomeNewPresenter createPresenter() {
        return new HomeNewPresenter();
    }

    /**
     * Collects each banner's image in data order and plays them every 3000 ms with autoplay; a tap
     * passes its position to onBannerClick, which reads the same items list, so positions match
     * the image order.
     */
    public void showBanners(BannerBean bean) {
        this.homeBanner.setImageLoader(new BannerImageLoader());
        List<String> images = new ArrayList<>();
        List<BannerBean.DataBean> items = bean.getData();
        for (BannerBean.DataBean item : items) {
            images.add(item.getResourceImage());
        }

        this.homeBanner.setImages(images);
        this.homeBanner.setDelayTime(3000);
        this.homeBanner.setIndicatorGravity(6);
        this.homeBanner.isAutoPlay(true);
        this.homeBanner.setOnBannerListener(id -> onBannerClick(items, id));
        this.homeBanner.start();
    }

    public void clearBanners() {
        this.homeBanner.update(new ArrayList<>());
    }

    /**
     * Shows only the first returned order, so a list of five becomes a one-item sublist; a null or
     * empty result leaves the adapter's current data in place.
     */
    public void setLatestOrders(List<HomeOrderEntity.DataBean> result) {
        if (result != null && result.size() > 0) {
            result = result.subList(0, 1);
            this.orderAdapter.setNewData(result);

        }
    }

    /**
     * The count is parsed with BigDecimal and truncated to int, so "3" and "3.7" both show 3, and
     * a non-numeric string throws NumberFormatException; null hides the line.
     */
    public void showNewOrderCount(String totalCount) {
        if (totalCount != null) {
            this.addOrderNumText.setText(String.format("您有%s笔新增订单", new BigDecimal(totalCount).intValue()));
            this.addOrderNumText.setVisibility(View.VISIBLE);
        } else {
            this.addOrderNumText.setVisibility(View.GONE);
        }
    }

    /**
     * Opens only links that contain "http" somewhere in the text and ignores empty or null ones;
     * the launch is posted to the UI thread through OpenWebRunnable.
     */
    private void onBannerClick(List<BannerBean.DataBean> items, int id) {
        String linkAddress = items.get(id).getResourceUrl();
        if (!TextUtils.isEmpty(linkAddress) && linkAddress.contains("http")) {
            activity.runOnUiThread(new OpenWebRunnable(this, linkAddress));
        }
    }

    /**
     * A list holding code "S002" opens the wop index page; any other list opens the open-wop page.
     */
    public void openWopPage(List<String> codes) {
        Bundle bundle;
        if (codes.contains("S002")) {
            bundle = new Bundle();
            String h5Url = AppConfig.getH5HostUrl() + "/pages-wop/index/?queryTime=" + System.currentTimeMillis();
            bundle.putString("BUNDLE_KEY1", h5Url);
            ActivityLauncher2.startActivity(bundle, H5WebActivity.class);
        } else {
            bundle = new Bundle();
            String h5Url = AppConfig.getH5HostUrl() + "/pages-wop/open-wop/?queryTime=" + System.currentTimeMillis();
            bundle.putString("BUNDLE_KEY1", h5Url);
            ActivityLauncher2.startActivity(bundle, H5WebActivity.class);
        }
    }

    /**
     * Null counts as not open, so both null and false show the dialog instead of the receipt page.
     */
    public void openReceiptPage(Boolean isOpen) {
        if (isOpen != null && isOpen) {
            Bundle bundle = new Bundle();
            String h5Url = AppConfig.getH5HostUrl() + "/pages-receipt/index?queryTime=" + System.currentTimeMillis();
            bundle.putString("BUNDLE_KEY1", h5Url);
            ActivityLauncher2.startActivity(bundle, H5WebActivity.class);
        } else {
            MessageDialog.show(activity, "提示", "抱歉，您暂无法开通收款单功能，请关注公众号【示例店助手】联系客服处理。");
        }
    }

    /**
     * Null and false both lead to the index page; only true opens the member list.
     */
    public void openMemberPage(Boolean isOpen) {
        if (isOpen != null && isOpen) {
            Bundle bundle = new Bundle();
            String h5Url = AppConfig.getH5HostUrl() + "/pages-member/list?queryTime=" + System.currentTimeMillis();
            bundle.putString("BUNDLE_KEY1", h5Url);
            ActivityLauncher2.startActivity(bundle, H5WebActivity.class);
        } else {
            Bundle bundle = new Bundle();
            String h5Url = AppConfig.getH5HostUrl() + "/pages-member/index?queryTime=" + System.currentTimeMillis();
            bundle.putString("BUNDLE_KEY1", h5Url);
            ActivityLauncher2.startActivity(bundle, H5WebActivity.class);
        }
    }

    /**
     * A null record starts VoiceApplyActivity. For open status "00", trade status "00" or "02"
     * opens the apply-code page, while "01" and "03" do nothing. Open status "01" and "03" show
     * message dialogs, and "02" opens WebActivity on an address built from the record's tin; any
     * other open status does nothing.
     */
    public void handleInvoiceStatus(MerInvoiceRecordBean data) {
        if (data != null) {
            if (TextUtils.equals(data.getOpenStatus(), "00")) {
                if (TextUtils.equals(data.getTradeStatus(), "00")) {
                    openVoiceApplyCode(data);
                } else if (TextUtils.equals(data.getTradeStatus(), "01")) {

                } else if (TextUtils.equals(data.getTradeStatus(), "02")) {
                    openVoiceApplyCode(data);
                } else if (TextUtils.equals(data.getTradeStatus(), "03")) {

                }
            } else if (TextUtils.equals(data.getOpenStatus(), "01")) {
                showMessageDialog("您的电子发票业务开通中，请稍后查询。");
            } else if (TextUtils.equals(data.getOpenStatus(), "02")) {
                // WebActivity receives the address as the "url" extra, passed as a map through
                // ActivityLauncher.startActivityWithExtras.
                HashMap<String, Object> params = new HashMap<>();
                params.put("url", InvoiceUrlBuilder.buildInvoiceUrl(data.getTin()));
                ActivityLauncher.startActivityWithExtras(activity, WebActivity.class, params);
            } else if (TextUtils.equals(data.getOpenStatus(), "03")) {
                showMessageDialog("您的电子发票业务开通失败，请关注公众号【示例店助手】，联系客服进行处理。");
            }
        } else {
            ActivityLauncher2.startActivity(VoiceApplyActivity.class);
        }
    }

    public void showMessageDialog(String tips) {
        MessageDialog.show(activity, "提示", tips);
    }

    /**
     * Null counts as hidden; only true shows the scan panel.
     */
    public void setHomeScanVisible(Boolean isOpen) {
        if (isOpen != null && isOpen) {
            this.homeScanPanel.setVisibility(View.VISIBLE);
        } else {
            this.homeScanPanel.setVisibility(View.GONE);
        }
    }

    public void openMemberList() {
        Bundle bundle = new Bundle();
        String h5Url = AppConfig.getH5HostUrl() + "/pages-member/list?queryTime=" + System.currentTimeMillis();
        bundle.putString("BUNDLE_KEY1", h5Url);
        ActivityLauncher2.startActivity(bundle, H5WebActivity.class);
    }


    /**
     * Hides every notice row, then shows at most one, in this priority: system, settlement
     * exception, device (the bean's own count), invoice. For example, system 0, settlement 2 and
     * device 5 shows only the settlement row with "2". The action-bar badge is separate and shows
     * the total whenever it is above zero.
     */
    public void showNoticeUnread(NoticeUnReadBean bean) {
        this.unreadText.setVisibility(View.GONE);
        this.noticeContentLayout.setVisibility(View.GONE);
        this.merNoticeLayout.setVisibility(View.GONE);
        this.settleBugNoticeLayout.setVisibility(View.GONE);
        this.deviceNoticeLayout.setVisibility(View.GONE);
        this.invoiceNoticeLayout.setVisibility(View.GONE);
        SettleException sysNotice = bean.getSysNotice();
        SettleException settleException = bean.getSettleException();
        SettleException invoiceNotice = bean.getInvoiceNotice();
        if (sysNotice != null && sysNotice.getNoticeCount() > 0) {
            this.noticeContentLayout.setVisibility(View.VISIBLE);
            this.merNoticeLayout.setVisibility(View.VISIBLE);
            this.merNoticeUnreadText.setText(sysNotice.getNoticeCount() + "");
            this.merTimeText.setText(sysNotice.getCreateTimeStr());
        } else if (settleException != null && settleException.getNoticeCount() > 0) {
            this.noticeContentLayout.setVisibility(View.VISIBLE);
            this.settleBugNoticeLayout.setVisibility(View.VISIBLE);
            this.settleBugUnreadText.setText(settleException.getNoticeCount() + "");
            this.settleBugNoticeTimeText.setText(settleException.getCreateTimeStr());
        } else if (bean.getNoticeCount() > 0) {
            this.noticeContentLayout.setVisibility(View.VISIBLE);
            this.deviceNoticeLayout.setVisibility(View.VISIBLE);
            this.noticeUnreadText.setText(bean.getNoticeCount() + "");
            this.noticeTimeText.setText(bean.getCreateTimeStr());
        } else if (invoiceNotice != null && invoiceNotice.getNoticeCount() > 0) {
            this.noticeContentLayout.setVisibility(View.VISIBLE);
            this.invoiceNoticeLayout.setVisibility(View.VISIBLE);
            this.invoiceNoticeUnreadText.setText(invoiceNotice.getNoticeCount() + "");
            this.invoiceNoticeTimeText.setText(invoiceNotice.getCreateTimeStr());
        }
        if (bean.getUnReadTotal() > 0) {
            this.unreadText.setText(bean.getUnReadTotal() + "");
            this.unreadText.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Passes the combo amount as a float under "amt", and channelWater, to VoiceApplyCodeActivity.
     */
    public void openVoiceApplyCode(MerInvoiceRecordBean data) {
        Bundle bundle = new Bundle();
        bundle.putFloat("amt", data.getComboAmt());
        bundle.putString("channelWater", data.getChannelWater());
        ActivityLauncher2.startActivity(bundle, VoiceApplyCodeActivity.class);
    }

    /**
     * Started for a result with request code 1001, so any reply comes back to this fragment's
     * onActivityResult under that code.
     */
    public void openCloudLoan(String url) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("url", url);
        intent.putExtra("name", "云商贷");
        startActivityForResult(intent, 1001);
    }

    /**
     * A null flag opens nothing; true opens the coupon page and false the coupon opening page,
     * both through the same bundle.
     */
    public void openCouponPage(Boolean isOpen) {
        if (isOpen != null) {
            Bundle bundle = new Bundle();
            if (isOpen) {
                String h5Url = AppConfig.getH5HostUrl() + "/pages-coupon/coupon?queryTime=" + System.currentTimeMillis();
                bundle.putString("BUNDLE_KEY1", h5Url);
            } else {
                String h5Url = AppConfig.getH5HostUrl() + "/pages-coupon/open?queryTime=" + System.currentTimeMillis();
                bundle.putString("BUNDLE_KEY1", h5Url);
            }
            ActivityLauncher2.startActivity(bundle, H5WebActivity.class);
        }
    }


    /**
     * Unregisters before the base teardown, pairing with registerEventBus, so the bus drops its
     * reference to this fragment.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeMessage(NoticeEvent event) {
        // Requires a non-empty message. Types "99" and "98" leave the tip unchanged. Any other
        // type replaces it and saves it for the next start, and every accepted event calls
        // autoRefresh.
        if (event != null && !TextUtils.isEmpty(event.message)) {
            if (!TextUtils.equals(event.type, "99") && !TextUtils.equals(event.type, "98")) {
                this.tipTitleText.setText(event.getContent());

                SPUtils.getInstance().put("HOME_TIP_INFO", event.getContent());
            }
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (LoginSession.getLoginData() == null) {
            return;
        }
        // Both this block and refreshHomeData reload data each time the fragment resumes with
        // login data stored.
        if (TextUtils.equals(LoginSession.getLoginData().getUserType(), "1")) {
            getPresenter().loadNoticeUnreadCount();
        }
        refreshHomeData();
    }

    /**
     * Binds views before handing off to the base class, so the fields are set before its handling
     * runs; initData and the other methods read them without null checks.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        bindViews(view);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * A RefreshDataEvent reloads the home data directly on the main thread, without going through
     * refreshLayout as onNoticeMessage does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshDataEvent event) {
        refreshHomeData();
    }
}
