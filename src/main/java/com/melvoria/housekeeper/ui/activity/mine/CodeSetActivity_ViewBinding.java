/*
 * Binds a CodeSetActivity's amount and title inputs, a text view and a confirm button into its
 * fields. Taps on the confirm button and the cancel text go to the same onViewClicked handler.
 * unbind clears the four fields and both listeners once, and throws if called again.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class CodeSetActivity_ViewBinding<T extends CodeSetActivity> implements Unbinder {
    protected T target;
    private View viewBtnConfirm;
    private View viewTvCancel;

    @UiThread
    public CodeSetActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another class makes the lookup throw IllegalStateException
        // with the quoted label.
        target.amountEdit = Utils.findRequiredViewAsType(source, R.id.etAmt, "field 'etAmt'", EditText.class);
        target.titleEdit = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.redText = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRed'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.confirmButton = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        this.viewBtnConfirm = view;
        // Both listeners pass the tapped view, so onViewClicked must branch on its id to tell
        // confirm from cancel; debouncing drops a second tap before the main thread re-enables
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Cancel has no activity field; only this binding holds it.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        this.viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.amountEdit = null;
        target.titleEdit = null;
        target.redText = null;
        target.confirmButton = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        this.target = null;
    }
}
