/*
 * Binds a NavPageActivity to its layout. A GlideViewPager and a SuperTextView start button are
 * stored in the activity, and a click on the button calls target.enterLogin(). unbind() clears
 * both fields and the listener; it runs once, and a second call throws.
 */
package com.melvoria.housekeeper.ui.activity.spalsh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.melvoria.housekeeper.R;
import com.zhengsr.viewpagerlib.view.GlideViewPager;

public class NavPageActivity_ViewBinding<T extends NavPageActivity> implements Unbinder {
    protected T target;

    private View viewStartBtn;

    @UiThread
    public NavPageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.splase_viewpager, "field 'mGlideViewPager'", GlideViewPager.class);
        // Found as a plain View first, so the same object serves both as the startBtn field and as
        // the listener holder in viewStartBtn.
        view = Utils.findRequiredView(source, R.id.splase_start_btn, "field 'mBtnStart' and method 'onStartBtnClick'");
        target.startBtn = Utils.castView(view, R.id.splase_start_btn, "field 'mBtnStart'", SuperTextView.class);
        viewStartBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.enterLogin();
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.viewPager = null;
        target.startBtn = null;

        // Detaching the listener removes the view's hold on the activity, which the click handler
        // captures.
        viewStartBtn.setOnClickListener(null);
        viewStartBtn = null;

        this.target = null;
    }
}
