/*
 * Binds a ReceitAddTvActivity's TabLayout, title EditText, RecyclerView, subMsgLayout LinearLayout
 * and a SwitchButton into its fields. Debounced clicks on the plus icon and the confirm button go
 * to target.onViewClick with the clicked view. unbind() nulls the five fields, detaches both
 * listeners and clears target; a second call throws IllegalStateException.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.melvoria.housekeeper.R;

public class ReceitAddTvActivity_ViewBinding<T extends ReceitAddTvActivity> implements Unbinder {
  protected T target;

  private View plusButton;

  private View confirmButton;

  @UiThread
  public ReceitAddTvActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The typed lookups require these exact classes, the material TabLayout and the androidx
    // RecyclerView; any other widget with the same id makes construction throw.
    target.typeTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_type, "field 'tabType'", TabLayout.class);
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.subMsgLayout = Utils.findRequiredViewAsType(source, R.id.ll_sub_msg, "field 'llSubMsg'", LinearLayout.class);
    target.mustSwitch = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    plusButton = Utils.findRequiredView(source, R.id.iv_plus, "method 'onViewClicked'");
    plusButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Plus and confirm clicks both reach onViewClick, which can tell them apart only by v's
        // id.
        target.onViewClick(v);
      }
    });
    confirmButton = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.typeTabLayout = null;
    target.titleEdit = null;
    target.recyclerView = null;
    target.subMsgLayout = null;
    target.mustSwitch = null;

    // Each listener captures target, so it is removed before the field is dropped.
    plusButton.setOnClickListener(null);
    plusButton = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;
    this.target = null;
  }
}
