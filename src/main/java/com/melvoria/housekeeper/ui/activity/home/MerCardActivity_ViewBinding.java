/*
 * Binds MerCardActivity's TabLayout and ViewPager, which come from the Material and AndroidX
 * libraries. It adds no listeners, so any tab-to-page linking is left to the activity.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class MerCardActivity_ViewBinding<T extends MerCardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MerCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabType = Utils.findRequiredViewAsType(source, R.id.tab_type, "field 'tabType'", TabLayout.class);
    // Both lookups are typed and required. A layout that has vp as another pager class fails the
    // cast.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes unbind() single-use for each binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tabType = null;
    target.vp = null;

    this.target = null;
  }
}
