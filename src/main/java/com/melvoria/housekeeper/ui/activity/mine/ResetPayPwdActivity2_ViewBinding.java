/*
 * Binds the second pay-password reset screen: two password inputs, two eye icons, a back icon and
 * a confirm button. All four clickable views send the clicked View to the same onViewClicked(View)
 * method, so that handler can tell them apart only by the view it receives. unbind nulls the
 * target's fields and detaches every listener, and it may run only once.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.view.ClearPwdEditText;

public class ResetPayPwdActivity2_ViewBinding<T extends ResetPayPwdActivity2> implements Unbinder {
  protected T target;

  /**
   * These four untyped references exist so unbind can remove each listener; the eye icons are also
   * stored on the target as ImageView.
   */
  private View viewNewEyeOpen;

  private View viewReviewEyeOpen;

  private View viewInfoBack;

  private View viewConfirm;

  @UiThread
  public ResetPayPwdActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", ClearPwdEditText.class);
    target.etReviewPwd = Utils.findRequiredViewAsType(source, R.id.et_review_pwd, "field 'etReviewPwd'", ClearPwdEditText.class);
    // The eye icon serves as both a field and a click target, so it is fetched once untyped for
    // the listener and then cast with castView for the field; a non-ImageView there throws.
    view = Utils.findRequiredView(source, R.id.iv_new_eye_open, "field 'ivNewEyeOpen' and method 'onViewClicked'");
    target.ivNewEyeOpen = Utils.castView(view, R.id.iv_new_eye_open, "field 'ivNewEyeOpen'", ImageView.class);
    viewNewEyeOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets onViewClicked branch on which of the four views was pressed.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_review_eye_open, "field 'ivReviewEyeOpen' and method 'onViewClicked'");
    target.ivReviewEyeOpen = Utils.castView(view, R.id.iv_review_eye_open, "field 'ivReviewEyeOpen'", ImageView.class);
    viewReviewEyeOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back and confirm have no field on the target, only a listener, so they are looked up without
    // a cast.
    view = Utils.findRequiredView(source, R.id.iv_info_back, "method 'onViewClicked'");
    viewInfoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNewPwd = null;
    target.etReviewPwd = null;
    target.ivNewEyeOpen = null;
    target.ivReviewEyeOpen = null;

    // Removing each listener breaks its captured reference to the target before the binding drops
    // the view.
    viewNewEyeOpen.setOnClickListener(null);
    viewNewEyeOpen = null;
    viewReviewEyeOpen.setOnClickListener(null);
    viewReviewEyeOpen = null;
    viewInfoBack.setOnClickListener(null);
    viewInfoBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    this.target = null;
  }
}
