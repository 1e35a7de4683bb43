/*
 * Looks up five text views in a VoiceCheckActivity layout and stores them in the activity's
 * fields. No click handlers are attached, so unbind only nulls those fields and the activity
 * reference, and it throws if called again.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class VoiceCheckActivity_ViewBinding<T extends VoiceCheckActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VoiceCheckActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view that is not a TextView, throws
    // IllegalStateException naming the quoted field. The fields assigned before that line stay
    // set.
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
    target.tvMuteTitle = Utils.findRequiredViewAsType(source, R.id.tv_mute_title, "field 'tvMuteTitle'", TextView.class);
    target.tvMute = Utils.findRequiredViewAsType(source, R.id.tv_mute, "field 'tvMute'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPermission = null;
    target.tvMuteTitle = null;
    target.tvMute = null;
    target.tvVolume = null;
    target.tvHint = null;

    this.target = null;
  }
}
