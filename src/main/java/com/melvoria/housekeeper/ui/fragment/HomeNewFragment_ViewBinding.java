/*
 * Wires the home fragment's layout to its fields and click handling. The constructor looks up each
 * view by resource id inside the given root view and stores it on the fragment. It attaches a
 * debouncing click listener to the clickable views, and each of those listeners forwards to the
 * fragment's onViewClick. The clickable views are also kept in private fields so that unbind can
 * later detach their listeners. Binding happens once after the layout exists, and unbind must be
 * called once when the views go away; a second unbind throws.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvoria.housekeeper.R;
import com.youth.banner.Banner;

/**
 * Generic over the fragment type so a subclass of HomeNewFragment can be bound through the same
 * class; because the constructor writes the fragment's fields directly, those fields must be
 * visible to this class and cannot be private.
 */
public class HomeNewFragment_ViewBinding<T extends HomeNewFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind and is null afterwards, which is how unbind detects a
   * repeated call.
   */
  protected T target;

  /**
   * Each private View field keeps a clickable view only so unbind can remove its listener; the
   * fragment fields holding some of the same views are nulled first in unbind, so the binding
   * cannot rely on those.
   */
  private View llHomeScanView;

  private View tvCouponView;

  private View tvSkgjView;

  private View tvCpjyView;

  private View tvHykView;

  private View tvMdglView;

  private View tvWddyView;

  private View tvSkdView;

  private View llSysInfoView;

  private View llOrderLatelyView;

  private View llVoiceView;

  private View llCouponView;

  private View llDeviceNoticeView;

  private View llSettleBugNoticeView;

  private View llMerNoticeView;

  private View tvSkView;

  private View tvCashView;

  @UiThread
  public HomeNewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable view; it holds the raw lookup result so one instance can be cast
    // for the fragment, saved for unbind and given a listener.
    View view;
    // The description string is used only in the exception message raised when the id is not found
    // in source.
    view = Utils.findRequiredView(source, R.id.ll_home_scan, "field 'llHomeScan' and method 'onViewClicked'");
    target.homeScanPanel = view;
    llHomeScanView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap does
    // not run the handler twice. Every listener here passes the clicked view to onViewClick, so
    // that method has to tell the views apart from the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Bound as plain View with no cast, so these ids can belong to any widget class in the layout.
    target.pointView1 = Utils.findRequiredView(source, R.id.v_point1, "field 'vPoint1'");
    target.pointView2 = Utils.findRequiredView(source, R.id.v_point2, "field 'vPoint2'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.hscroll, "field 'hscroll'", HorizontalScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.todayAmountText = Utils.findRequiredViewAsType(source, R.id.tv_today_order_amt, "field 'tvTodayOrderAmt'", TextView.class);
    target.todayOrderCountText = Utils.findRequiredViewAsType(source, R.id.tv_today_order_count, "field 'tvTodayOrderCount'", TextView.class);
    target.todayClientCountText = Utils.findRequiredViewAsType(source, R.id.tv_today_client_count, "field 'tvTodayClientCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon' and method 'onViewClicked'");
    // castView checks the found view against SuperTextView and throws if the layout uses an
    // unrelated class, so changing the widget in the layout means changing the field type as well.
    target.couponButton = Utils.castView(view, R.id.tv_coupon, "field 'tvCoupon'", SuperTextView.class);
    tvCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skgj, "field 'tvSkgj' and method 'onViewClicked'");
    target.deviceManageButton = Utils.castView(view, R.id.tv_skgj, "field 'tvSkgj'", SuperTextView.class);
    tvSkgjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cpjy, "field 'tvCpjy' and method 'onViewClicked'");
    target.feedbackButton = Utils.castView(view, R.id.tv_cpjy, "field 'tvCpjy'", SuperTextView.class);
    tvCpjyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hyk, "field 'tvHyk' and method 'onViewClicked'");
    target.memberCardButton = Utils.castView(view, R.id.tv_hyk, "field 'tvHyk'", SuperTextView.class);
    tvHykView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mdgl, "field 'tvMdgl' and method 'onViewClicked'");
    target.shopManageButton = Utils.castView(view, R.id.tv_mdgl, "field 'tvMdgl'", SuperTextView.class);
    tvMdglView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wddy, "field 'tvWddy' and method 'onViewClicked'");
    target.myQrButton = Utils.castView(view, R.id.tv_wddy, "field 'tvWddy'", SuperTextView.class);
    tvWddyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skd, "field 'tvSkd' and method 'onViewClicked'");
    target.receiptButton = Utils.castView(view, R.id.tv_skd, "field 'tvSkd'", SuperTextView.class);
    tvSkdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Non-clickable views are looked up and cast in one step and get no listener, so the binding
    // keeps no private reference to them.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mHomeBanner'", Banner.class);
    target.tipTitleText = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sys_info, "field 'llSysInfo' and method 'onViewClicked'");
    target.sysInfoLayout = Utils.castView(view, R.id.ll_sys_info, "field 'llSysInfo'", LinearLayout.class);
    llSysInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_lately, "field 'llOrderLately' and method 'onViewClicked'");
    target.orderLatelyLayout = Utils.castView(view, R.id.ll_order_lately, "field 'llOrderLately'", LinearLayout.class);
    llOrderLatelyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voice, "field 'llVoice' and method 'onViewClicked'");
    target.voiceLayout = Utils.castView(view, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    llVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Both are cast to LinearLayout, so the layout must declare them as LinearLayout or a subclass
    // of it.
    target.noticeContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_notice_content, "field 'llNoticeContent'", LinearLayout.class);
    target.tabLine = Utils.findRequiredViewAsType(source, R.id.tab_line, "field 'tabLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.couponLayout = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.hintText = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // The id rv also appears in the manage fragment binding; lookups are scoped to source, so each
    // fragment finds the list in its own layout.
    target.orderRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.bottomLineView = Utils.findRequiredView(source, R.id.v_line_bottom, "field 'vLineBottom'");
    target.noticeTimeText = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'tvNoticeTime'", TextView.class);
    target.noticeUnreadText = Utils.findRequiredViewAsType(source, R.id.tv_notice_unread, "field 'tvNoticeUnread'", TextView.class);
    target.settleBugNoticeTimeText = Utils.findRequiredViewAsType(source, R.id.tv_settle_bug_notice_time, "field 'tvSettleBugNoticeTime'", TextView.class);
    target.settleBugUnreadText = Utils.findRequiredViewAsType(source, R.id.tv_settle_bug_notice_unread, "field 'tvSettleBugNoticeUnread'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_device_notice, "field 'llDeviceNotice' and method 'onViewClicked'");
    target.deviceNoticeLayout = Utils.castView(view, R.id.ll_device_notice, "field 'llDeviceNotice'", LinearLayout.class);
    llDeviceNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settle_bug_notice, "field 'llSettleBugNotice' and method 'onViewClicked'");
    target.settleBugNoticeLayout = Utils.castView(view, R.id.ll_settle_bug_notice, "field 'llSettleBugNotice'", LinearLayout.class);
    llSettleBugNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mer_notice, "field 'llMerNotice' and method 'onViewClicked'");
    target.merNoticeLayout = Utils.castView(view, R.id.ll_mer_notice, "field 'llMerNotice'", LinearLayout.class);
    llMerNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.merTimeText = Utils.findRequiredViewAsType(source, R.id.tv_mer_time, "field 'tvMerTime'", TextView.class);
    target.merNoticeUnreadText = Utils.findRequiredViewAsType(source, R.id.tv_mer_notice_unread, "field 'tvMerNoticeUnread'", TextView.class);
    target.addOrderNumText = Utils.findRequiredViewAsType(source, R.id.tv_add_order_num, "field 'tvAddOrderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sk, "field 'tvSk' and method 'onViewClicked'");
    target.receiveText = Utils.castView(view, R.id.tv_sk, "field 'tvSk'", TextView.class);
    tvSkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // This view is only a click target: the fragment gets no field for it, so this private field
    // is the only reference used later to detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_cash, "method 'onViewClicked'");
    tvCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails here on a repeated call instead of reaching the private fields, which the first call
    // has already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields lets the discarded view hierarchy be collected while the
    // fragment object lives on. Fragment code that runs after unbind sees null in each of these
    // fields.
    target.homeScanPanel = null;
    target.pointView1 = null;
    target.pointView2 = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.todayAmountText = null;
    target.todayOrderCountText = null;
    target.todayClientCountText = null;
    target.couponButton = null;
    target.deviceManageButton = null;
    target.feedbackButton = null;
    target.memberCardButton = null;
    target.shopManageButton = null;
    target.myQrButton = null;
    target.receiptButton = null;
    target.homeBanner = null;
    target.tipTitleText = null;
    target.sysInfoLayout = null;
    target.orderLatelyLayout = null;
    target.voiceLayout = null;
    target.noticeContentLayout = null;
    target.tabLine = null;
    target.couponLayout = null;
    target.hintText = null;
    target.orderRecyclerView = null;
    target.bottomLineView = null;
    target.noticeTimeText = null;
    target.noticeUnreadText = null;
    target.settleBugNoticeTimeText = null;
    target.settleBugUnreadText = null;
    target.deviceNoticeLayout = null;
    target.settleBugNoticeLayout = null;
    target.merNoticeLayout = null;
    target.merTimeText = null;
    target.merNoticeUnreadText = null;
    target.addOrderNumText = null;
    target.receiveText = null;

    // Each anonymous listener captures target, so detaching it removes the view's hold on the
    // fragment before the private reference is dropped.
    llHomeScanView.setOnClickListener(null);
    llHomeScanView = null;
    tvCouponView.setOnClickListener(null);
    tvCouponView = null;
    tvSkgjView.setOnClickListener(null);
    tvSkgjView = null;
    tvCpjyView.setOnClickListener(null);
    tvCpjyView = null;
    tvHykView.setOnClickListener(null);
    tvHykView = null;
    tvMdglView.setOnClickListener(null);
    tvMdglView = null;
    tvWddyView.setOnClickListener(null);
    tvWddyView = null;
    tvSkdView.setOnClickListener(null);
    tvSkdView = null;
    llSysInfoView.setOnClickListener(null);
    llSysInfoView = null;
    llOrderLatelyView.setOnClickListener(null);
    llOrderLatelyView = null;
    llVoiceView.setOnClickListener(null);
    llVoiceView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    llDeviceNoticeView.setOnClickListener(null);
    llDeviceNoticeView = null;
    llSettleBugNoticeView.setOnClickListener(null);
    llSettleBugNoticeView = null;
    llMerNoticeView.setOnClickListener(null);
    llMerNoticeView = null;
    tvSkView.setOnClickListener(null);
    tvSkView = null;
    tvCashView.setOnClickListener(null);
    tvCashView = null;

    // Setting this to null arms the guard at the start of unbind against a second call.
    this.target = null;
  }
}
