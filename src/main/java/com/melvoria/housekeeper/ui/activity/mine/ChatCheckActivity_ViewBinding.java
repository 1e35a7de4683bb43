/*
 * Binds a ChatCheckActivity's detail list, withdraw button and nested scroll view into its fields
 * and sends taps on three views to withdraw, showRules and goBack. Only the withdraw button is
 * both a field and a click target. The binding alone keeps the rule text and back icon, so that
 * unbind can remove their listeners.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.view.ListViewForScrollView;

public class ChatCheckActivity_ViewBinding<T extends ChatCheckActivity> implements Unbinder {
    protected T target;
    private View viewBtnWithDraw;
    private View viewTvRule;
    private View viewIvInfoBack;

    @UiThread
    public ChatCheckActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Typed as the app's ListViewForScrollView, so the view at this id must be that class or
        // binding throws IllegalStateException.
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_check_detail, "field 'listCheckDetail'", ListViewForScrollView.class);
        view = Utils.findRequiredView(source, R.id.btn_with_draw, "field 'btnWithDraw' and method 'onWithDraw'");
        target.withdrawButton = Utils.castView(view, R.id.btn_with_draw, "field 'btnWithDraw'", Button.class);
        this.viewBtnWithDraw = view;
        // Debounced: a click landing before the previous click's main-thread post runs is dropped,
        // so a double tap on withdraw calls withdraw once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.withdraw();
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onRuleClick'");
        this.viewTvRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showRules();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_info_back, "method 'onBackClick'");
        this.viewIvInfoBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throws if unbind has already run, instead of failing on the nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.listView = null;
        target.withdrawButton = null;
        target.scrollView = null;
        // Removing listeners drops each view's reference to the activity captured by its anonymous
        // listener.
        viewBtnWithDraw.setOnClickListener(null);
        viewBtnWithDraw = null;
        viewTvRule.setOnClickListener(null);
        viewTvRule = null;
        viewIvInfoBack.setOnClickListener(null);
        viewIvInfoBack = null;
        this.target = null;
    }
}
