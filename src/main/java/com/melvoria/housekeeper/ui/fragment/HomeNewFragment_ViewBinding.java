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
 * Binds the views of a HomeNewFragment layout to its fields and routes every clickable view to
 * onViewClicked. One instance serves one bind; unbind may run only once.
 */
public class HomeNewFragment_ViewBinding<T extends HomeNewFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * Each *View field keeps the view that got a click listener, so unbind can detach that listener
   * even after the target's own fields are cleared.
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

  /**
   * Must run on the UI thread because it sets listeners on live views. Any id missing from source
   * makes Utils throw at once, naming the field or method in the message, so a layout change fails
   * here rather than later as a null field.
   */
  @UiThread
  public HomeNewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A plain View is enough for llHomeScan, so no cast is made. Every other clickable view below
    // follows the same order: look it up, cast it into the field, keep it for unbind, then attach
    // the listener.
    view = Utils.findRequiredView(source, R.id.ll_home_scan, "field 'llHomeScan' and method 'onViewClicked'");
    target.llHomeScan = view;
    llHomeScanView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive close together across all of its
    // instances, so a rapid double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views share one handler, which must tell them apart by v's id.
        target.onViewClicked(v);
      }
    });
    target.vPoint1 = Utils.findRequiredView(source, R.id.v_point1, "field 'vPoint1'");
    target.vPoint2 = Utils.findRequiredView(source, R.id.v_point2, "field 'vPoint2'");
    target.hscroll = Utils.findRequiredViewAsType(source, R.id.hscroll, "field 'hscroll'", HorizontalScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTodayOrderAmt = Utils.findRequiredViewAsType(source, R.id.tv_today_order_amt, "field 'tvTodayOrderAmt'", TextView.class);
    target.tvTodayOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_today_order_count, "field 'tvTodayOrderCount'", TextView.class);
    target.tvTodayClientCount = Utils.findRequiredViewAsType(source, R.id.tv_today_client_count, "field 'tvTodayClientCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon' and method 'onViewClicked'");
    // castView throws when the view is not a SuperTextView, so changing the widget type in the
    // layout needs the field type changed to match.
    target.tvCoupon = Utils.castView(view, R.id.tv_coupon, "field 'tvCoupon'", SuperTextView.class);
    tvCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skgj, "field 'tvSkgj' and method 'onViewClicked'");
    target.tvSkgj = Utils.castView(view, R.id.tv_skgj, "field 'tvSkgj'", SuperTextView.class);
    tvSkgjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cpjy, "field 'tvCpjy' and method 'onViewClicked'");
    target.tvCpjy = Utils.castView(view, R.id.tv_cpjy, "field 'tvCpjy'", SuperTextView.class);
    tvCpjyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hyk, "field 'tvHyk' and method 'onViewClicked'");
    target.tvHyk = Utils.castView(view, R.id.tv_hyk, "field 'tvHyk'", SuperTextView.class);
    tvHykView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mdgl, "field 'tvMdgl' and method 'onViewClicked'");
    target.tvMdgl = Utils.castView(view, R.id.tv_mdgl, "field 'tvMdgl'", SuperTextView.class);
    tvMdglView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wddy, "field 'tvWddy' and method 'onViewClicked'");
    target.tvWddy = Utils.castView(view, R.id.tv_wddy, "field 'tvWddy'", SuperTextView.class);
    tvWddyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skd, "field 'tvSkd' and method 'onViewClicked'");
    target.tvSkd = Utils.castView(view, R.id.tv_skd, "field 'tvSkd'", SuperTextView.class);
    tvSkdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are only looked up and never kept in a *View field, since there
    // is no listener to remove.
    target.mHomeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mHomeBanner'", Banner.class);
    target.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sys_info, "field 'llSysInfo' and method 'onViewClicked'");
    target.llSysInfo = Utils.castView(view, R.id.ll_sys_info, "field 'llSysInfo'", LinearLayout.class);
    llSysInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_lately, "field 'llOrderLately' and method 'onViewClicked'");
    target.llOrderLately = Utils.castView(view, R.id.ll_order_lately, "field 'llOrderLately'", LinearLayout.class);
    llOrderLatelyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voice, "field 'llVoice' and method 'onViewClicked'");
    target.llVoice = Utils.castView(view, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    llVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNoticeContent = Utils.findRequiredViewAsType(source, R.id.ll_notice_content, "field 'llNoticeContent'", LinearLayout.class);
    target.tabLine = Utils.findRequiredViewAsType(source, R.id.tab_line, "field 'tabLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.vLineBottom = Utils.findRequiredView(source, R.id.v_line_bottom, "field 'vLineBottom'");
    target.tvNoticeTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'tvNoticeTime'", TextView.class);
    target.tvNoticeUnread = Utils.findRequiredViewAsType(source, R.id.tv_notice_unread, "field 'tvNoticeUnread'", TextView.class);
    target.tvSettleBugNoticeTime = Utils.findRequiredViewAsType(source, R.id.tv_settle_bug_notice_time, "field 'tvSettleBugNoticeTime'", TextView.class);
    target.tvSettleBugNoticeUnread = Utils.findRequiredViewAsType(source, R.id.tv_settle_bug_notice_unread, "field 'tvSettleBugNoticeUnread'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_device_notice, "field 'llDeviceNotice' and method 'onViewClicked'");
    target.llDeviceNotice = Utils.castView(view, R.id.ll_device_notice, "field 'llDeviceNotice'", LinearLayout.class);
    llDeviceNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settle_bug_notice, "field 'llSettleBugNotice' and method 'onViewClicked'");
    target.llSettleBugNotice = Utils.castView(view, R.id.ll_settle_bug_notice, "field 'llSettleBugNotice'", LinearLayout.class);
    llSettleBugNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mer_notice, "field 'llMerNotice' and method 'onViewClicked'");
    target.llMerNotice = Utils.castView(view, R.id.ll_mer_notice, "field 'llMerNotice'", LinearLayout.class);
    llMerNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMerTime = Utils.findRequiredViewAsType(source, R.id.tv_mer_time, "field 'tvMerTime'", TextView.class);
    target.tvMerNoticeUnread = Utils.findRequiredViewAsType(source, R.id.tv_mer_notice_unread, "field 'tvMerNoticeUnread'", TextView.class);
    target.tvAddOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_add_order_num, "field 'tvAddOrderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sk, "field 'tvSk' and method 'onViewClicked'");
    target.tvSk = Utils.castView(view, R.id.tv_sk, "field 'tvSk'", TextView.class);
    tvSkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_cash has a click handler but no field on the target, so it is kept only here, and unbind
    // clears its listener without touching the target.
    view = Utils.findRequiredView(source, R.id.tv_cash, "method 'onViewClicked'");
    tvCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the fragment from holding on to the view tree after its views are
    // destroyed.
    target.llHomeScan = null;
    target.vPoint1 = null;
    target.vPoint2 = null;
    target.hscroll = null;
    target.refreshLayout = null;
    target.tvTodayOrderAmt = null;
    target.tvTodayOrderCount = null;
    target.tvTodayClientCount = null;
    target.tvCoupon = null;
    target.tvSkgj = null;
    target.tvCpjy = null;
    target.tvHyk = null;
    target.tvMdgl = null;
    target.tvWddy = null;
    target.tvSkd = null;
    target.mHomeBanner = null;
    target.tvTipTitle = null;
    target.llSysInfo = null;
    target.llOrderLately = null;
    target.llVoice = null;
    target.llNoticeContent = null;
    target.tabLine = null;
    target.llCoupon = null;
    target.tvHint = null;
    target.rv = null;
    target.vLineBottom = null;
    target.tvNoticeTime = null;
    target.tvNoticeUnread = null;
    target.tvSettleBugNoticeTime = null;
    target.tvSettleBugNoticeUnread = null;
    target.llDeviceNotice = null;
    target.llSettleBugNotice = null;
    target.llMerNotice = null;
    target.tvMerTime = null;
    target.tvMerNoticeUnread = null;
    target.tvAddOrderNum = null;
    target.tvSk = null;

    // Removing each listener breaks the link from the view back to the target. Every *View field
    // was set in the constructor, so none is null here on the first call.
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

    // Cleared last, which marks this binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
