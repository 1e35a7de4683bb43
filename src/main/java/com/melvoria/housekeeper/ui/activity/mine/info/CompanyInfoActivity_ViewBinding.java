/*
 * Binds four text views, found under the legal person, ID card, business name and licence ids,
 * onto the company info activity, and nulls them on unbind.
 */
package com.melvoria.housekeeper.ui.activity.mine.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class CompanyInfoActivity_ViewBinding<T extends CompanyInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Must run on the main thread, as the annotation states; lookups run in order, and the first
     * missing or mistyped view throws, leaving the later fields unset.
     */
    @UiThread
    public CompanyInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.legalPersonText = Utils.findRequiredViewAsType(source, R.id.tv_legal_person, "field 'mTvLegalPerson'", TextView.class);
        target.idCardText = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'mTvIdCard'", TextView.class);
        target.businNameText = Utils.findRequiredViewAsType(source, R.id.tv_busin_name, "field 'mTvBusinName'", TextView.class);
        target.businLicText = Utils.findRequiredViewAsType(source, R.id.tv_businLic, "field 'mTvBusinLic'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.legalPersonText = null;
        target.idCardText = null;
        target.businNameText = null;
        target.businLicText = null;

        this.target = null;
    }
}
