/*
 * Binds six views of ActiviActivity into its fields: two layouts, three amount texts and one
 * image. No click listeners are installed, so unbind only nulls those fields and the target.
 */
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

public class ActiviActivity_ViewBinding<T extends ActiviActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActiviActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Any missing or mistyped view stops the constructor with an exception and leaves the fields
    // assigned before it set on the target.
    target.noRebateLayout = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'llNot'", LinearLayout.class);
    target.disAmountText = Utils.findRequiredViewAsType(source, R.id.tv_dis_amt, "field 'tvDisAmt'", TextView.class);
    target.conAmountText = Utils.findRequiredViewAsType(source, R.id.tv_con_amt, "field 'tvConAmt'", TextView.class);
    target.limitAmountText = Utils.findRequiredViewAsType(source, R.id.tv_limit_amt, "field 'tvLimitAmt'", TextView.class);
    target.ingLayout = Utils.findRequiredViewAsType(source, R.id.ll_ing, "field 'llIng'", LinearLayout.class);
    target.disTypeImage = Utils.findRequiredViewAsType(source, R.id.iv_dis_type, "field 'ivDisType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noRebateLayout = null;
    target.disAmountText = null;
    target.conAmountText = null;
    target.limitAmountText = null;
    target.ingLayout = null;
    target.disTypeImage = null;
    this.target = null;
  }
}
