/*
 * Binds a DealFragment to its layout. A segment tab bar, a view pager and four order-summary text
 * views are looked up by id and stored on the fragment. The pay type labels are read from a string
 * array resource through the root view's Resources. unbind nulls the six view fields but leaves
 * payTypes set; it holds strings, not views.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.melvoria.housekeeper.R;

public class DealFragment_ViewBinding<T extends DealFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DealFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_deal_tab, "field 'fragmentDealTab'", SegmentTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_deal_content, "field 'vpDealContent'", ViewPager.class);
    target.orderCountView = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.chargeView = Utils.findRequiredViewAsType(source, R.id.tv_order_charge, "field 'tvOrderCharge'", TextView.class);
    target.orderMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.arriveMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_arrive_money, "field 'tvArriveMoney'", TextView.class);

    // The Resources come from the source view, so the array is resolved under the configuration of
    // that view's context, such as its locale.
    Resources res = source.getResources();
    target.payTypes = res.getStringArray(R.array.pay_type);
 }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.orderCountView = null;
    target.chargeView = null;
    target.orderMoneyView = null;
    target.arriveMoneyView = null;

    this.target = null;
  }
}
