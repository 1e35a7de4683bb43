package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

/**
 * Binds the share card's content views and three share views that are routed to one handler.
 */
public class ReceiptShareActivity_ViewBinding<T extends ReceiptShareActivity> implements Unbinder {
  protected T target;

  private View codeShareView;

  private View wechatShareView;

  private View aliShareView;

  @UiThread
  public ReceiptShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The seven fields are set in order. A missing id throws and leaves every later field unset.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvMerName = Utils.findRequiredViewAsType(source, R.id.tv_mer_name, "field 'tvMerName'", TextView.class);
    target.tvReceiptName = Utils.findRequiredViewAsType(source, R.id.tv_receipt_name, "field 'tvReceiptName'", TextView.class);
    target.tvAmt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmt'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Held only as View, because nothing but unbind() reads it.
    codeShareView = Utils.findRequiredView(source, R.id.stv_code, "method 'onViewClicked'");
    codeShareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed so the shared handler can tell the three share views apart.
        target.onViewClicked(v);
      }
    });
    wechatShareView = Utils.findRequiredView(source, R.id.stv_wechat, "method 'onViewClicked'");
    wechatShareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    aliShareView = Utils.findRequiredView(source, R.id.stv_ali, "method 'onViewClicked'");
    aliShareView.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llContent = null;
    target.tvMerName = null;
    target.tvReceiptName = null;
    target.tvAmt = null;
    target.tvHint = null;
    target.ivCode = null;
    target.tvTime = null;

    // Each listener is removed before its reference is dropped. Swapping a pair would throw
    // NullPointerException.
    codeShareView.setOnClickListener(null);
    codeShareView = null;
    wechatShareView.setOnClickListener(null);
    wechatShareView = null;
    aliShareView.setOnClickListener(null);
    aliShareView = null;
    // Nulled last so a repeated unbind() throws at the guard.
    this.target = null;
  }
}
