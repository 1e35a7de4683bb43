/*
 * Binds the settings screen: a switch button, three text rows stored as fields, four click-only
 * rows and a logout button. Each of the seven rows forwards its clicked View to
 * onSettingClick(View), which can only tell them apart by that view, while the logout button calls
 * onLoginOut() with no argument. The constructor keeps an untyped reference to each of the eight
 * clickable views so that unbind can remove their listeners after nulling the target's four
 * fields.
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

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these eight references exists only so unbind can call setOnClickListener(null) on that
   * view.
   */
  private View viewModifyPwd;

  private View viewModifySogoPwd;

  private View viewLogoutAccount;

  private View viewResetPayPwd;

  private View viewPermission;

  private View viewShopVoice;

  private View viewVoiceSet;

  private View viewLoginOut;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The switch is bound only as a field; no click listener is attached to it here.
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", SwitchButton.class);
    // This row is both a field and a click target, so the single lookup is cast to TextView for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_modify_pwd, "field 'tv_modify_pwd' and method 'onSettingClick'");
    target.tv_modify_pwd = Utils.castView(view, R.id.tv_modify_pwd, "field 'tv_modify_pwd'", TextView.class);
    viewModifyPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view v is passed on so onSettingClick can branch on which row fired.
        target.onSettingClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_sogo_pwd, "field 'tv_modify_sogo_pwd' and method 'onSettingClick'");
    target.tv_modify_sogo_pwd = Utils.castView(view, R.id.tv_modify_sogo_pwd, "field 'tv_modify_sogo_pwd'", TextView.class);
    viewModifySogoPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout_account, "field 'tv_logout_account' and method 'onSettingClick'");
    target.tv_logout_account = Utils.castView(view, R.id.tv_logout_account, "field 'tv_logout_account'", TextView.class);
    viewLogoutAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClick(v);
      }
    });
    // From here the rows have no field on the target, so only the untyped view and its listener
    // are kept.
    view = Utils.findRequiredView(source, R.id.tv_reset_pay_pwd, "method 'onSettingClick'");
    viewResetPayPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_permission, "method 'onSettingClick'");
    viewPermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_voice, "method 'onSettingClick'");
    viewShopVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice_set, "method 'onSettingClick'");
    viewVoiceSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClick(v);
      }
    });
    // Unlike the rows, the logout button's handler takes no View, so the clicked view is not
    // passed on.
    view = Utils.findRequiredView(source, R.id.btn_login_out, "method 'onLoginOut'");
    viewLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginOut();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeating unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwitchButton = null;
    target.tv_modify_pwd = null;
    target.tv_modify_sogo_pwd = null;
    target.tv_logout_account = null;

    // All eight listeners are removed so none of the views keeps the captured activity alive after
    // unbind.
    viewModifyPwd.setOnClickListener(null);
    viewModifyPwd = null;
    viewModifySogoPwd.setOnClickListener(null);
    viewModifySogoPwd = null;
    viewLogoutAccount.setOnClickListener(null);
    viewLogoutAccount = null;
    viewResetPayPwd.setOnClickListener(null);
    viewResetPayPwd = null;
    viewPermission.setOnClickListener(null);
    viewPermission = null;
    viewShopVoice.setOnClickListener(null);
    viewShopVoice = null;
    viewVoiceSet.setOnClickListener(null);
    viewVoiceSet = null;
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;

    this.target = null;
  }
}
