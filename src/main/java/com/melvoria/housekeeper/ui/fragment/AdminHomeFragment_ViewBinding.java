/*
 * Fills an admin home fragment's view fields from its inflated layout and sends taps on that
 * layout to the fragment. Eight views get debounced click handlers, and two of the fragment's
 * methods are reached only through those handlers: a title tap opens users and the refresh icon
 * triggers a refresh. Four tab rows all go to one id-dispatching method, and the location and
 * system-info rows each go to their own method. References to the eight clickable views are held
 * here so unbind can strip their listeners. After that, unbind nulls the fragment's thirteen view
 * fields, and calling it again throws.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvoria.housekeeper.R;
import com.youth.banner.Banner;

/**
 * One private field per view that received a listener. Views that are only assigned to the
 * fragment need no entry here because unbind clears them through target.
 */
public class AdminHomeFragment_ViewBinding<T extends AdminHomeFragment> implements Unbinder {
    protected T target;
    private View titleView;
    private View refreshIconView;
    private View couponView;
    private View jinkuView;
    private View myReportView;
    private View receiveHistoryView;
    private View locationView;
    private View sysInfoView;

    @UiThread
    public AdminHomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Any missing id or mismatched widget type makes the lookup throw, so the layout must
        // contain every one of these views.
        target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mHomeBanner'", Banner.class);
        target.todayReceiptMoney = Utils.findRequiredViewAsType(source, R.id.tv_today_receipt_money, "field 'mTvTodayReceiptMoney'", TextView.class);
        target.todayHaibaoMoney = Utils.findRequiredViewAsType(source, R.id.tv_today_haibao_money, "field 'mTvTodayHaiBaoMoney'", TextView.class);
        target.tipTitle = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'mTvTipTitle'", TextView.class);
        target.collectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'mTvCollectCount'", TextView.class);
        target.addressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'mTvAddressName'", TextView.class);
        View view;
        // The title view is found untyped, then cast into the fragment's field. The same object is
        // kept so its listener can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onTitleClick'");
        target.titleView = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openUsers();
            }
        });
        target.shopGrid = Utils.findRequiredViewAsType(source, R.id.gv_home_shop, "field 'mGvHomeShop'", GridView.class);
        // The refresh icon is both a field and a click target. Tapping it calls triggerRefresh
        // rather than going through the refresh layout's own gesture.
        view = Utils.findRequiredView(source, R.id.iv_refresh_icon, "field 'mIvRefreshIcon' and method 'onRefreshClick'");
        target.refreshIcon = Utils.castView(view, R.id.iv_refresh_icon, "field 'mIvRefreshIcon'", ImageView.class);
        refreshIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.triggerRefresh();
            }
        });
        target.merchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'mTvMerchantName'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // The coupon and small-vault rows share the handler navigateByViewId, which receives the
        // tapped view. For example, a tap on ll_coupon passes a view whose getId() equals
        // R.id.ll_coupon, and the fragment branches on that.
        view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onTabClick'");
        target.couponLayout = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        couponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.navigateByViewId(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_xiaojinku_money, "field 'llJinku' and method 'onTabClick'");
        target.xiaojinkuMoneyLayout = Utils.castView(view, R.id.ll_xiaojinku_money, "field 'llJinku'", LinearLayout.class);
        jinkuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.navigateByViewId(v);
            }
        });
        // The report and receive-history rows use the same id-based handler but have no field in
        // the fragment.
        view = Utils.findRequiredView(source, R.id.ll_my_report, "method 'onTabClick'");
        myReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.navigateByViewId(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_receive_history, "method 'onTabClick'");
        receiveHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.navigateByViewId(v);
            }
        });
        // The location row opens the city picker, and no field is bound for it.
        view = Utils.findRequiredView(source, R.id.ll_location, "method 'onLocationClick'");
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showCityPicker();
            }
        });
        // The system-info row calls openSysInfo, and it is the last view wired.
        view = Utils.findRequiredView(source, R.id.ll_sys_info, "method 'onSysInfoClick'");
        sysInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openSysInfo();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The null check turns a repeated unbind into an IllegalStateException.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.homeBanner = null;
        target.todayReceiptMoney = null;
        target.todayHaibaoMoney = null;
        target.tipTitle = null;
        target.collectCount = null;
        target.addressName = null;
        target.titleView = null;
        target.shopGrid = null;
        target.refreshIcon = null;
        target.merchantName = null;
        target.refreshLayout = null;
        target.couponLayout = null;
        target.xiaojinkuMoneyLayout = null;

        // Every one of the eight stored views gets its listener set to null before its reference
        // is dropped, so no handler can still call into a detached fragment.
        titleView.setOnClickListener(null);
        titleView = null;
        refreshIconView.setOnClickListener(null);
        refreshIconView = null;
        couponView.setOnClickListener(null);
        couponView = null;
        jinkuView.setOnClickListener(null);
        jinkuView = null;
        myReportView.setOnClickListener(null);
        myReportView = null;
        receiveHistoryView.setOnClickListener(null);
        receiveHistoryView = null;
        locationView.setOnClickListener(null);
        locationView = null;
        sysInfoView.setOnClickListener(null);
        sysInfoView = null;

        this.target = null;
    }
}
