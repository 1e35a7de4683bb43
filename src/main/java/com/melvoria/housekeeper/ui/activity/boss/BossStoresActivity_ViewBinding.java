/*
 * Binds a BossStoresActivity to its layout with the same steps and resource ids as the merchants
 * screen. The title text, segment tab bar and view pager are stored on the activity. The back icon
 * gets a debounced listener that calls closeActivity, and the deal_time array becomes the tab
 * titles.
 */
package com.melvoria.housekeeper.ui.activity.boss;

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

public class BossStoresActivity_ViewBinding<T extends BossStoresActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public BossStoresActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl_deal_record_tab, "field 'stlDealRecordTab'", SegmentTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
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
    // Guards against a second unbind, which would otherwise reach the already-null backView and
    // fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleView = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Detached because the anonymous listener keeps a reference to the activity; clearing it lets
    // the back view drop that reference.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
