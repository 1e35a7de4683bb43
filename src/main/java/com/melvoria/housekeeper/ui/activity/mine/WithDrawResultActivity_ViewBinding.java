/*
 * Binds a WithDrawResultActivity result screen. The result icon, result text and amount views go
 * into the activity's fields. Both the OK button and the back icon get debounced listeners that
 * call the same backToMain method. unbind nulls the three fields, removes both listeners and drops
 * the activity, throwing if it has already run.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class WithDrawResultActivity_ViewBinding<T extends WithDrawResultActivity> implements Unbinder {
  protected T target;

  private View btnOkView;

  private View ivInfoBackView;

  @UiThread
  public WithDrawResultActivity_ViewBinding(final T target, View source) {
    View view;
    this.target = target;

    target.resultIconView = Utils.findRequiredViewAsType(source, R.id.iv_with_icon, "field 'mIvWithIcon'", ImageView.class);
    target.resultTextView = Utils.findRequiredViewAsType(source, R.id.tv_with_result, "field 'mTvWithResult'", TextView.class);
    target.moneyView = Utils.findRequiredViewAsType(source, R.id.tv_with_money, "field 'mTvWithMoney'", TextView.class);
    // Neither btn_ok nor iv_info_back is stored in the activity, so btnOkView and ivInfoBackView
    // are the only references used to undo their listeners.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onBtnOkClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backToMain();
      }
    });
    // The back icon behaves exactly like OK: a tap on either reaches backToMain with no argument,
    // so the activity cannot tell which was pressed.
    view = Utils.findRequiredView(source, R.id.iv_info_back, "method 'onBtnOkClick'");
    ivInfoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backToMain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means an earlier unbind already cleared everything, so the call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.resultIconView = null;
    target.resultTextView = null;
    target.moneyView = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
    ivInfoBackView.setOnClickListener(null);
    ivInfoBackView = null;

    this.target = null;
  }
}
