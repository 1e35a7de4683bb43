/*
 * Binds seven of BoardAddActivity's view fields: labels, two text inputs, the code row and the
 * save button. It also makes five views clickable. The constructor fills fields in layout order
 * and remembers each clickable view in a private field. unbind later nulls the activity's fields,
 * detaches every listener and finally clears target.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

/**
 * Binds BoardAddActivity's views; all five clickable views route to the same handleClick(View),
 * which must tell them apart by the passed view's id.
 */
public class BoardAddActivity_ViewBinding<T extends BoardAddActivity> implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, which checks it to refuse a repeated
   * call.
   */
  protected T target;

  /**
   * These five fields exist so unbind can remove each listener. Only the save view is also exposed
   * to the activity, as saveButton.
   */
  private View saveView;

  private View areaNameView;

  private View snScanView;

  private View lookView;

  private View deleteCodeView;

  @UiThread
  public BoardAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.areaNameText = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvAreaName'", TextView.class);
    target.requiredMark1 = Utils.findRequiredViewAsType(source, R.id.tv_red1, "field 'tvRed1'", TextView.class);
    target.boardNameEdit = Utils.findRequiredViewAsType(source, R.id.et_board_name, "field 'etBoardName'", EditText.class);
    target.boardNumEdit = Utils.findRequiredViewAsType(source, R.id.et_board_num, "field 'etBoardNum'", EditText.class);
    target.codeText = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    // btn_save is looked up once and then cast to Button. The same instance is therefore both
    // saveButton and the view handed to handleClick on a tap.
    View view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn' and method 'onViewClicked'");
    target.saveButton = Utils.castView(view, R.id.btn_save, "field 'btn'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    // ll_area_name, ll_sn_scan, tv_look and tv_delete_code get listeners but no activity fields.
    view = Utils.findRequiredView(source, R.id.ll_area_name, "method 'onViewClicked'");
    areaNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sn_scan, "method 'onViewClicked'");
    snScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look, "method 'onViewClicked'");
    lookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_code, "method 'onViewClicked'");
    deleteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.areaNameText = null;
    target.requiredMark1 = null;
    target.boardNameEdit = null;
    target.boardNumEdit = null;
    target.codeText = null;
    target.saveButton = null;
    target.codeLayout = null;

    // Each listener captures target, so it is detached to keep the view from holding the activity
    // after unbind.
    saveView.setOnClickListener(null);
    saveView = null;
    areaNameView.setOnClickListener(null);
    areaNameView = null;
    snScanView.setOnClickListener(null);
    snScanView = null;
    lookView.setOnClickListener(null);
    lookView = null;
    deleteCodeView.setOnClickListener(null);
    deleteCodeView = null;

    // Cleared last so that the check at the top makes a second unbind throw.
    this.target = null;
  }
}
