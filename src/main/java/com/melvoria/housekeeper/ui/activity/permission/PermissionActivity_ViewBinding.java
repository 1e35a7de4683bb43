/*
 * Connects a PermissionActivity to its inflated layout. The constructor looks up eight views by id
 * and stores them in the activity's fields. It also attaches click listeners to four views, which
 * forward to requestIgnoreBattery, openMiuiHiddenApps, openVivoBackground and
 * openRomAutoStartSettings. unbind undoes both steps and may run only once after construction.
 */
package com.melvoria.housekeeper.ui.activity.permission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class PermissionActivity_ViewBinding<T extends PermissionActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four private fields keeps a clickable view only so that unbind can later detach
   * its listener.
   */
  private View batteryView;

  private View miuiView;

  private View vivoView;

  private View backgroundView;

  @UiThread
  public PermissionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.courseLayout = Utils.findRequiredViewAsType(source, R.id.ll_permission_course, "field 'll_permission_course'", LinearLayout.class);
    // Every lookup throws IllegalStateException, with the quoted description in its message, if
    // the id is absent from source. A layout missing any of these views therefore fails here
    // rather than later with a NullPointerException.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_permission_battery, "field 'tv_permission_battery' and method 'onBatteryClick'");
    target.batteryText = Utils.castView(view, R.id.tv_permission_battery, "field 'tv_permission_battery'", TextView.class);
    batteryView = view;
    // DebouncingOnClickListener ignores a click that arrives before it re-enables itself on the
    // main thread, so a rapid repeat tap is not forwarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestIgnoreBattery();
      }
    });
    target.hintText = Utils.findRequiredViewAsType(source, R.id.tv_permission_hint, "field 'tv_permission_hint'", TextView.class);
    target.courseStepLayout = Utils.findRequiredViewAsType(source, R.id.ll_permission_course_step, "field 'll_permission_course_step'", LinearLayout.class);
    target.batteryLayout = Utils.findRequiredViewAsType(source, R.id.ll_permission_battery, "field 'll_permission_battery'", LinearLayout.class);
    target.courseStepScrollView = Utils.findRequiredViewAsType(source, R.id.course_step_scroll_view, "field 'course_step_scroll_view'", HorizontalScrollView.class);
    target.miuiLayout = Utils.findRequiredViewAsType(source, R.id.ll_permission_miui, "field 'll_permission_miui'", LinearLayout.class);
    target.vivoLayout = Utils.findRequiredViewAsType(source, R.id.ll_permission_vivo, "field 'll_permission_vivo'", LinearLayout.class);
    // tv_permission_miui has no field on the activity. It is only made clickable, so this binding
    // alone keeps it.
    view = Utils.findRequiredView(source, R.id.tv_permission_miui, "method 'onMiuiClick'");
    miuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openMiuiHiddenApps();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_permission_vivo, "method 'onVivoClick'");
    vivoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openVivoBackground();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_permission_background, "method 'onBackgroundClick'");
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openRomAutoStartSettings();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.courseLayout = null;
    target.batteryText = null;
    target.hintText = null;
    target.courseStepLayout = null;
    target.batteryLayout = null;
    target.courseStepScrollView = null;
    target.miuiLayout = null;
    target.vivoLayout = null;

    // The anonymous listeners capture target, so each one is removed to stop the views from
    // keeping the activity reachable.
    batteryView.setOnClickListener(null);
    batteryView = null;
    miuiView.setOnClickListener(null);
    miuiView = null;
    vivoView.setOnClickListener(null);
    vivoView = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;

    // Cleared last, because the null check above relies on it to reject a second unbind.
    this.target = null;
  }
}
