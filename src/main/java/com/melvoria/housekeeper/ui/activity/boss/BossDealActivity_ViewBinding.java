/*
 * Wires a BossDealActivity to its layout. The constructor finds the segment tab bar and view pager
 * by resource id and stores them on the activity. It gives the back icon a debounced click
 * listener that calls closeActivity, and loads the deal_time string array as the tab titles.
 * unbind clears the tab bar, the pager and the back listener, and a second call throws.
 */
package com.melvoria.housekeeper.ui.activity.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.melvoria.housekeeper.R;

public class BossDealActivity_ViewBinding<T extends BossDealActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind reads null here as a repeated call.
     */
    protected T target;

    private View backView;

    @UiThread
    public BossDealActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl_deal_record_tab, "field 'stlDealRecordTab'", SegmentTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_info_back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.closeActivity();
            }
        });
        target.tabTitles = source.getResources().getStringArray(R.array.deal_time);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tabLayout = null;
        target.viewPager = null;
        backView.setOnClickListener(null);
        backView = null;
        this.target = null;
    }
}
