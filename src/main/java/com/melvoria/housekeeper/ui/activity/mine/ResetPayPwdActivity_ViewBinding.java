/*
 * Binds the first pay-password reset screen's phone input, picture-code image, code inputs and
 * code text to the activity. The picture-code image, the number-code text and the next button all
 * forward clicks with the clicked View to onViewClick(View). Views that are also stored as fields
 * are fetched once and cast. unbind reverses the field assignments and listeners and may be called
 * only once.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.view.PhoneClearEditText;

public class ResetPayPwdActivity_ViewBinding<T extends ResetPayPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Untyped handles to the three clickable views, kept only for detaching their listeners in
   * unbind.
   */
  private View viewPictureCode;

  private View viewNumCode;

  private View viewNext;

  @UiThread
  public ResetPayPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", PhoneClearEditText.class);
    // Fetched untyped, then cast to ImageView for the field, so one lookup serves both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.iv_picture_code, "field 'ivPictureCode' and method 'onViewClicked'");
    target.pictureCodeImage = Utils.castView(view, R.id.iv_picture_code, "field 'ivPictureCode'", ImageView.class);
    viewPictureCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Both code inputs are plain fields with no listener, so a typed lookup is enough.
    target.pictureCodeEdit = Utils.findRequiredViewAsType(source, R.id.et_picture_code, "field 'etPictureCode'", EditText.class);
    target.authCodeEdit = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_num_code, "field 'mTvNumCode' and method 'onViewClicked'");
    target.numCodeText = Utils.castView(view, R.id.tv_num_code, "field 'mTvNumCode'", TextView.class);
    viewNumCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The next button gets a listener but no field on the target.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewNext = view;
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
    // Throws on a repeated unbind, since target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneEdit = null;
    target.pictureCodeImage = null;
    target.pictureCodeEdit = null;
    target.authCodeEdit = null;
    target.numCodeText = null;

    // Clearing the listeners stops the views from holding the captured target after unbind.
    viewPictureCode.setOnClickListener(null);
    viewPictureCode = null;
    viewNumCode.setOnClickListener(null);
    viewNumCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;

    this.target = null;
  }
}
