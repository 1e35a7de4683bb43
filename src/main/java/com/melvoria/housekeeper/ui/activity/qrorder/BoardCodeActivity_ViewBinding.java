/*
 * Binds BoardCodeActivity's content container, QR image and board name label, and routes taps on
 * the save button to saveImage. The save button is kept only in this binding, not on the activity,
 * so that unbind can detach its listener before clearing target.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class BoardCodeActivity_ViewBinding<T extends BoardCodeActivity> implements Unbinder {
  protected T target;

  private View saveView;

  @UiThread
  public BoardCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // These lookups throw IllegalStateException on a missing id or wrong view type, so the layout
    // must supply rl_content, iv_code and tv_board_name.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.qrCodeView = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.boardNameView = Utils.findRequiredViewAsType(source, R.id.tv_board_name, "field 'tvBoardName'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // saveImage takes no argument because save is the sole click source.
        target.saveImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;
    target.qrCodeView = null;
    target.boardNameView = null;

    // The listener holds target, so it is removed to keep the button from referencing the activity
    // after unbind.
    saveView.setOnClickListener(null);
    saveView = null;

    // Nulled last so that a second unbind fails the check above.
    this.target = null;
  }
}
