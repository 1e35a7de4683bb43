/*
 * Binds AdminSettingActivity's version-code text and SwitchButton into its fields and hooks up
 * five clickable views. The back icon calls goBack; the version row and the modify-password and
 * voice-settings items all call onItemClick with the tapped view; the logout button calls logout.
 * unbind clears the two fields and all five listeners and throws if called again.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.melvoria.housekeeper.R;

public class AdminSettingActivity_ViewBinding<T extends AdminSettingActivity> implements Unbinder {
  protected T target;

  /**
   * None of the five clickable views is stored on the target, so these fields are the only
   * references unbind has for removing their listeners.
   */
  private View infoBackView;

  private View versionView;

  private View modifyPwdView;

  private View voiceSetView;

  private View loginOutView;

  @UiThread
  public AdminSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.versionCodeText = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'mTvVersionCode'", TextView.class);
    // The switch is only looked up here, and this binding attaches no change listener to it.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.iv_info_back, "method 'onBackClick'");
    infoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    // The three setting items share onItemClick. The tapped view it receives is the only input
    // that differs between them.
    view = Utils.findRequiredView(source, R.id.ll_version, "method 'onSettingClick'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_pwd, "method 'onSettingClick'");
    modifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice_set, "method 'onSettingClick'");
    voiceSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    // Logout runs through the same debouncing listener, so a quick second tap that arrives before
    // the re-enable posted to the main thread is dropped.
    view = Utils.findRequiredView(source, R.id.btn_login_out, "method 'onLoginOut'");
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here because this.target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.versionCodeText = null;
    target.switchButton = null;

    infoBackView.setOnClickListener(null);
    infoBackView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    modifyPwdView.setOnClickListener(null);
    modifyPwdView = null;
    voiceSetView.setOnClickListener(null);
    voiceSetView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    this.target = null;
  }
}
