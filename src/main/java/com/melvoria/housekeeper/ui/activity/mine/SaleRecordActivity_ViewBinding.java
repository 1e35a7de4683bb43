/*
 * Binds the sales record screen's segment tab bar and view pager to the activity, and routes
 * debounced clicks on the back icon to onBackClick. unbind nulls both fields and detaches the back
 * listener, and it fails if called again.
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

public class SaleRecordActivity_ViewBinding<T extends SaleRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the back icon's listener.
   */
  private View viewInfoBack;

  @UiThread
  public SaleRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong widget type here throws IllegalStateException with the quoted field
    // description.
    target.mSegmentTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_sale_record_tab, "field 'mSegmentTabLayout'", SegmentTabLayout.class);
    target.mVpSaleRecord = Utils.findRequiredViewAsType(source, R.id.vp_sale_record, "field 'mVpSaleRecord'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_info_back, "method 'onBackClick'");
    viewInfoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSegmentTabLayout = null;
    target.mVpSaleRecord = null;

    // Detaching the listener releases its captured reference to the activity.
    viewInfoBack.setOnClickListener(null);
    viewInfoBack = null;

    this.target = null;
  }
}
