/*
 * Binds a ReceiptShareActivity's content layout, five TextViews and the qrCodeImage ImageView into
 * its fields. Three share views get debounced listeners that all pass the clicked view to
 * target.onShareClick. unbind() nulls the seven fields, detaches the three listeners and clears
 * target, and it throws if run a second time.
 */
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

public class ReceiptShareActivity_ViewBinding<T extends ReceiptShareActivity> implements Unbinder {
  protected T target;

  private View codeShareView;

  private View wechatShareView;

  private View aliShareView;

  @UiThread
  public ReceiptShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // contentLayout is typed as LinearLayout, so the view with id ll_content must be one or the
    // lookup throws.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.merchantNameText = Utils.findRequiredViewAsType(source, R.id.tv_mer_name, "field 'tvMerName'", TextView.class);
    target.receiptNameText = Utils.findRequiredViewAsType(source, R.id.tv_receipt_name, "field 'tvReceiptName'", TextView.class);
    target.amountText = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmt'", TextView.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.qrCodeImage = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The three share views are held only by this binding so that unbind() can detach their
    // listeners. The activity sees them only as the v passed to onShareClick.
    codeShareView = Utils.findRequiredView(source, R.id.stv_code, "method 'onViewClicked'");
    codeShareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onShareClick receives the code, wechat and ali clicks alike and can tell them apart only
        // by v's id.
        target.onShareClick(v);
      }
    });
    wechatShareView = Utils.findRequiredView(source, R.id.stv_wechat, "method 'onViewClicked'");
    wechatShareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    aliShareView = Utils.findRequiredView(source, R.id.stv_ali, "method 'onViewClicked'");
    aliShareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;
    target.merchantNameText = null;
    target.receiptNameText = null;
    target.amountText = null;
    target.hintText = null;
    target.qrCodeImage = null;
    target.timeText = null;

    // Each listener captures target, so detaching it matters; otherwise a share view that outlives
    // the activity would keep the activity reachable.
    codeShareView.setOnClickListener(null);
    codeShareView = null;
    wechatShareView.setOnClickListener(null);
    wechatShareView = null;
    aliShareView.setOnClickListener(null);
    aliShareView = null;
    this.target = null;
  }
}
