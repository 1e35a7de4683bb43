/*
 * Binds the bank name picker: a list, a side index bar, a text view under the dialog id and a
 * clearable filter input are stored on the activity, and the back icon is wired so that a tap
 * calls closeActivity. unbind clears the four fields and the icon's listener.
 */
package com.melvoria.housekeeper.ui.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.view.ClearEditText;
import com.melvoria.housekeeper.view.SideBar;

public class BankNameActivity_ViewBinding<T extends BankNameActivity> implements Unbinder {
  protected T target;

  private View allBackView;

  @UiThread
  public BankNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
    target.dialogText = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.filterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mClearEditText'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_all_back, "method 'onBackClick'");
    allBackView = view;
    // A tap is dropped if another debounced click already ran in the same main-thread cycle, so a
    // quick double tap runs closeActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeActivity();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.sideBar = null;
    target.dialogText = null;
    target.filterEdit = null;

    // Removing the listener releases the anonymous class, which captures target.
    allBackView.setOnClickListener(null);
    allBackView = null;

    this.target = null;
  }
}
