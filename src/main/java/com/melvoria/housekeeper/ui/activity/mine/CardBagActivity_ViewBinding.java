/*
 * Binds a CardBagActivity's card list and empty-state stub into its fields and sends taps on two
 * image views to goBack and openAddCard. The constructor fills the fields and keeps the two
 * clickable views. unbind then clears the fields, strips the listeners and refuses a second call.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class CardBagActivity_ViewBinding<T extends CardBagActivity> implements Unbinder {
    protected T target;
    private View viewIvCardBack;
    private View viewIvAddCardBag;

    @UiThread
    public CardBagActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException with the quoted label if the id is missing or the view has
        // another class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_card_bag, "field 'mRcvCardBg'", RecyclerView.class);
        target.emptyStub = Utils.findRequiredViewAsType(source, R.id.vtb_empty, "field 'mViewStub'", ViewStub.class);
        view = Utils.findRequiredView(source, R.id.iv_card_back, "method 'onBackClick'");
        this.viewIvCardBack = view;
        // Each listener ignores the clicked view and calls a no-argument method on the activity;
        // debouncing drops a second tap that lands before the main thread re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_card_bag, "method 'onAddCardBag'");
        this.viewIvAddCardBag = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openAddCard();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a repeat unbind because the target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recyclerView = null;
        target.emptyStub = null;
        // Both listeners capture the activity, so clearing them stops the views from holding it.
        viewIvCardBack.setOnClickListener(null);
        viewIvCardBack = null;
        viewIvAddCardBag.setOnClickListener(null);
        viewIvAddCardBag = null;
        this.target = null;
    }
}
