/*
 * Binds a VersionInfoActivity layout: the version text goes into the activity's tvVersionInfo
 * field. The back icon and the check-version view get debounced click listeners that call
 * onBackClick and checkVersion. unbind clears the field, removes both listeners and drops the
 * activity, throwing if it has already run.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class VersionInfoActivity_ViewBinding<T extends VersionInfoActivity> implements Unbinder {
  protected T target;

  private View ivInfoBackView;

  private View stvCheckVersionView;

  @UiThread
  public VersionInfoActivity_ViewBinding(final T target, View source) {
    View view;
    this.target = target;

    target.tvVersionInfo = Utils.findRequiredViewAsType(source, R.id.tv_version_info, "field 'mTvVersionInfo'", TextView.class);
    // Views bound only for clicks are found untyped and kept in private fields so unbind can
    // detach their listeners; a missing id throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.iv_info_back, "method 'onBackClick'");
    ivInfoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on: each id maps to its own no-argument method, so the
        // activity never needs to branch on ids.
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_check_version, "method 'onCheckVersionClick'");
    stvCheckVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkVersion();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVersionInfo = null;

    ivInfoBackView.setOnClickListener(null);
    ivInfoBackView = null;
    stvCheckVersionView.setOnClickListener(null);
    stvCheckVersionView = null;

    this.target = null;
  }
}
