/*
 * Binds BoardBatchAddActivity's two required-field markers, four text inputs and area name label.
 * It also attaches debounced click listeners to the area row and the save button. Neither
 * clickable view is stored on the activity; this binding keeps them in its own fields so unbind
 * can detach their listeners. unbind must follow construction exactly once, since target is nulled
 * at its end and a second call throws.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

/**
 * Binds BoardBatchAddActivity; the area row and the save button share handleClick(View), which
 * distinguishes them by the view passed in.
 */
public class BoardBatchAddActivity_ViewBinding<T extends BoardBatchAddActivity> implements Unbinder {
  /**
   * Checked at the start of unbind and nulled at its end, which is how a repeated call is
   * rejected.
   */
  protected T target;

  private View areaNameView;

  private View saveView;

  @UiThread
  public BoardBatchAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws IllegalStateException naming the quoted
    // field, so the layout must contain all seven views.
    target.requiredMark1 = Utils.findRequiredViewAsType(source, R.id.tv_red1, "field 'tvRed1'", TextView.class);
    target.boardNumEdit = Utils.findRequiredViewAsType(source, R.id.et_board_num, "field 'etBoardNum'", EditText.class);
    target.requiredMark2 = Utils.findRequiredViewAsType(source, R.id.tv_red2, "field 'tvRed2'", TextView.class);
    target.startNameEdit = Utils.findRequiredViewAsType(source, R.id.et_start_name, "field 'etStartName'", EditText.class);
    target.prefixEdit = Utils.findRequiredViewAsType(source, R.id.et_prefix, "field 'etPrefix'", EditText.class);
    target.personNumEdit = Utils.findRequiredViewAsType(source, R.id.et_person_num, "field 'etPersonNum'", EditText.class);
    target.areaNameText = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvAreaName'", TextView.class);
    View view;
    // ll_area_name is looked up only for its listener and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.ll_area_name, "method 'onViewClicked'");
    areaNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    saveView = view;
    // The debouncing listener drops a tap that arrives before it resets on the main thread, so a
    // quick double tap on save is not forwarded twice.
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

    target.requiredMark1 = null;
    target.boardNumEdit = null;
    target.requiredMark2 = null;
    target.startNameEdit = null;
    target.prefixEdit = null;
    target.personNumEdit = null;
    target.areaNameText = null;

    // Listeners capture target, so detaching them keeps both views from holding the activity after
    // unbind.
    areaNameView.setOnClickListener(null);
    areaNameView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
