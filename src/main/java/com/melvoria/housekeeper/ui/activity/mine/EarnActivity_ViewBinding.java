/*
 * Binds the earnings screen: a SegmentTabLayout and a ViewPager are stored on the activity, and
 * the back icon calls onBackClick. unbind clears both fields and the back icon listener.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.melvoria.housekeeper.R;

public class EarnActivity_ViewBinding<T extends EarnActivity> implements Unbinder {
  protected T target;

  private View view1;

  @UiThread
  public EarnActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl_enter_tab, "field 'mStlEnterTab'", SegmentTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_enter_money, "field 'mVpEnterMoney'", ViewPager.class);
    // The method named in the description text only appears in error messages. The listener below
    // calls onBackClick with no arguments, so the tapped view is not passed on.
    view = Utils.findRequiredView(source, R.id.iv_info_back, "method 'onBackClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Debouncing means a rapid double tap on back triggers onBackClick once.
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    // view1 is the only stored click source, so this is the only listener to detach.
    view1.setOnClickListener(null);
    view1 = null;

    this.target = null;
  }
}
