/*
 * Binds a VoiceSetActivity layout. Two SwitchButton widgets, an outer-voice container, several
 * text views and the voice-check row are stored in the activity's fields. The shop-voice text and
 * the voice-check row each get a debounced listener that calls onViewClick with the clicked view.
 * unbind nulls the seven fields, removes both listeners and then drops the activity, so only its
 * first call succeeds.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.melvoria.housekeeper.R;

public class VoiceSetActivity_ViewBinding<T extends VoiceSetActivity> implements Unbinder {
  protected T target;

  private View tvShopVoiceView;

  private View llVoiceCheckView;

  @UiThread
  public VoiceSetActivity_ViewBinding(final T target, View source) {
    View view;
    this.target = target;

    // castView checks each found view against the SwitchButton class, so a layout that uses
    // another widget class for these ids throws IllegalStateException.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", SwitchButton.class);
    target.switchOut = Utils.findRequiredViewAsType(source, R.id.switch_out, "field 'mSwitchOut'", SwitchButton.class);
    target.outVoiceLayout = Utils.findRequiredViewAsType(source, R.id.rl_out_voice, "field 'rlOutVoice'", RelativeLayout.class);
    // tv_shop_voice is needed both as a typed field and as a listener target, so it is fetched
    // untyped once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_shop_voice, "field 'tvShopVoice' and method 'onSettingClick'");
    target.shopVoiceText = Utils.castView(view, R.id.tv_shop_voice, "field 'tvShopVoice'", TextView.class);
    tvShopVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both handlers share onViewClick, so the activity must branch on v's id:
        // R.id.tv_shop_voice versus R.id.ll_voice_check.
        target.onViewClick(v);
      }
    });
    target.escapeTipText = Utils.findRequiredViewAsType(source, R.id.tv_escape_tip, "field 'tvEscapeTip'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.tv_voice_check, "field 'tvVoiceCheck'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_voice_check, "field 'llVoiceCheck' and method 'onSettingClick'");
    target.voiceCheckLayout = Utils.castView(view, R.id.ll_voice_check, "field 'llVoiceCheck'", LinearLayout.class);
    llVoiceCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.switchButton = null;
    target.switchOut = null;
    target.outVoiceLayout = null;
    target.shopVoiceText = null;
    target.escapeTipText = null;
    target.statusText = null;
    target.voiceCheckLayout = null;

    // Detaching the listeners removes the views' references to handlers that capture the activity;
    // the stored views are then dropped.
    tvShopVoiceView.setOnClickListener(null);
    tvShopVoiceView = null;
    llVoiceCheckView.setOnClickListener(null);
    llVoiceCheckView = null;

    this.target = null;
  }
}
