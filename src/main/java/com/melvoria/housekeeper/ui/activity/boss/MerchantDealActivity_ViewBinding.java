/*
 * Binds a MerchantDealActivity's screen. The merchant name and status texts, a segment tab bar
 * with its view pager, and four order summary text views are found by id and stored on the
 * activity. A debounced tap on the back icon calls the activity's close method. The pay_type and
 * deal_time string arrays are then loaded from the layout's resources into the activity. unbind
 * nulls the eight view fields and the back listener, and throws on a repeat call.
 */
package com.melvoria.housekeeper.ui.activity.boss;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.melvoria.housekeeper.R;

public class MerchantDealActivity_ViewBinding<T extends MerchantDealActivity> implements Unbinder {
    protected T target;

    private View backView;

    @UiThread
    public MerchantDealActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.merchantNameText = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.statusText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvTimeName'", TextView.class);
        // Uses the fragment_deal_tab and vp_deal_content ids, unlike the stl_deal_record_tab and
        // vp_content ids shared by the other boss screens here.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_deal_tab, "field 'sTab'", SegmentTabLayout.class);
        target.contentPager = Utils.findRequiredViewAsType(source, R.id.vp_deal_content, "field 'vpContent'", ViewPager.class);
        target.orderCountText = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
        target.chargeText = Utils.findRequiredViewAsType(source, R.id.tv_order_charge, "field 'tvOrderCharge'", TextView.class);
        target.moneyText = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
        target.arriveMoneyText = Utils.findRequiredViewAsType(source, R.id.tv_arrive_money, "field 'tvArriveMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.close();
            }
        });
        // One Resources lookup serves both arrays; they hold no views and unbind leaves them set.
        Resources res = source.getResources();
        target.payTypeNames = res.getStringArray(R.array.pay_type);
        target.dealTimeNames = res.getStringArray(R.array.deal_time);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.merchantNameText = null;
        target.statusText = null;
        target.tabLayout = null;
        target.contentPager = null;
        target.orderCountText = null;
        target.chargeText = null;
        target.moneyText = null;
        target.arriveMoneyText = null;

        // Removing the listener drops the captured target, so the back view no longer reaches the
        // activity.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
