/*
 * Binds the single RecyclerView of a RateActivity from the layout into the activity and clears it
 * again on unbind. unbind may be called only once.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

/**
 * 功    能：RateActivity ViewBinding
 */

public class RateActivity_ViewBinding<T extends RateActivity> implements Unbinder {

    protected T target;

    @UiThread
    public RateActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout has no view with this ID or if that view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A repeat unbind throws here because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;

        this.target = null;
    }

}
