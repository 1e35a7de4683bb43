package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

/**
 * Field-only binding. There are no click handlers, so unbind has no listeners to clear and target
 * need not be final.
 */
public class ActiviActivity_ViewBinding<T extends ActiviActivity> implements Unbinder {
  protected T target;

  /**
   * All six lookups are required. If an id is missing, an exception is thrown at that lookup, and
   * the fields assigned before it stay set.
   */
  @UiThread
  public ActiviActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.llNot = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'llNot'", LinearLayout.class);
    target.tvDisAmt = Utils.findRequiredViewAsType(source, R.id.tv_dis_amt, "field 'tvDisAmt'", TextView.class);
    target.tvConAmt = Utils.findRequiredViewAsType(source, R.id.tv_con_amt, "field 'tvConAmt'", TextView.class);
    target.tvLimitAmt = Utils.findRequiredViewAsType(source, R.id.tv_limit_amt, "field 'tvLimitAmt'", TextView.class);
    target.llIng = Utils.findRequiredViewAsType(source, R.id.ll_ing, "field 'llIng'", LinearLayout.class);
    target.ivDisType = Utils.findRequiredViewAsType(source, R.id.iv_dis_type, "field 'ivDisType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llNot = null;
    target.tvDisAmt = null;
    target.tvConAmt = null;
    target.tvLimitAmt = null;
    target.llIng = null;
    target.ivDisType = null;
    this.target = null;
  }
}
