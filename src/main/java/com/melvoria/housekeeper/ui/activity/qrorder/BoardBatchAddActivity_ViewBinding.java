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
 * Binds BoardBatchAddActivity; the area row and the save button share onViewClicked(View), which
 * distinguishes them by the view passed in.
 */
public class BoardBatchAddActivity_ViewBinding<T extends BoardBatchAddActivity> implements Unbinder {
  protected T target;

  private View areaNameView;

  private View saveView;

  @UiThread
  public BoardBatchAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from source or has the wrong type, so every
    // listed view must exist in the layout.
    target.tvRed1 = Utils.findRequiredViewAsType(source, R.id.tv_red1, "field 'tvRed1'", TextView.class);
    target.etBoardNum = Utils.findRequiredViewAsType(source, R.id.et_board_num, "field 'etBoardNum'", EditText.class);
    target.tvRed2 = Utils.findRequiredViewAsType(source, R.id.tv_red2, "field 'tvRed2'", TextView.class);
    target.etStartName = Utils.findRequiredViewAsType(source, R.id.et_start_name, "field 'etStartName'", EditText.class);
    target.etPrefix = Utils.findRequiredViewAsType(source, R.id.et_prefix, "field 'etPrefix'", EditText.class);
    target.etPersonNum = Utils.findRequiredViewAsType(source, R.id.et_person_num, "field 'etPersonNum'", EditText.class);
    target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvAreaName'", TextView.class);
    View view;
    // ll_area_name and btn_save get no fields on target; only areaNameView and saveView keep them,
    // so unbind() can detach their listeners.
    view = Utils.findRequiredView(source, R.id.ll_area_name, "method 'onViewClicked'");
    areaNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler receives the clicked view, which is how the two sources are told apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    saveView = view;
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
    // A repeated unbind() throws instead of hitting the nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRed1 = null;
    target.etBoardNum = null;
    target.tvRed2 = null;
    target.etStartName = null;
    target.etPrefix = null;
    target.etPersonNum = null;
    target.tvAreaName = null;

    // Listeners are removed before the references are dropped, since afterwards no path to these
    // views remains.
    areaNameView.setOnClickListener(null);
    areaNameView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
