/*
 * Wires the withdraw-limit apply screen: the constructor looks up two text inputs and a next
 * button in the given root view, stores the inputs on the activity, and routes button taps to its
 * onNextClick. unbind must then be called once to drop those references and the click listener.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class WithdrawLimitApplyActivity_ViewBinding<T extends WithdrawLimitApplyActivity> implements Unbinder {
    protected T target;

    private View nextView;

    @UiThread
    public WithdrawLimitApplyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class; the quoted text is used only in that error message.
        target.onceLimitInput = Utils.findRequiredViewAsType(source, R.id.et_once_limit, "field 'etOnceLimit'", EditText.class);
        target.dayLimitInput = Utils.findRequiredViewAsType(source, R.id.et_day_limit, "field 'etDayLimit'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.onceLimitInput = null;
        target.dayLimitInput = null;

        nextView.setOnClickListener(null);
        nextView = null;

        this.target = null;
    }
}
