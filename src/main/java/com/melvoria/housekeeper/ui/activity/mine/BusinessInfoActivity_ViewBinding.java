/*
 * Wires the views of a BusinessInfoActivity layout into that activity's fields and routes taps on
 * five views to its onViewClick handler, then undoes both in unbind. The constructor looks up each
 * view by id under the given source view. It assigns three display views and two clickable rows to
 * the target and keeps all five clickable views in private fields, which unbind later reads to
 * detach their listeners. The constructor must run before unbind, and unbind may run only once.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class BusinessInfoActivity_ViewBinding<T extends BusinessInfoActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, and that null is what marks this
     * binding as spent.
     */
    protected T target;
    /**
     * Kept so unbind can remove the click listener; the activity field fed by the same view is
     * cleared separately.
     */
    private View viewLlRateInfo;
    private View viewLlAgreementInfo;
    private View viewTvCloseInfo;
    private View viewTvBaseInfo;
    private View viewTvCompanyInfo;

    @UiThread
    public BusinessInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the quoted label if the id is
        // absent under source or the view is not of the given class, so a layout missing any of
        // these ids fails at bind time rather than with a later null.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.rateText = Utils.findRequiredViewAsType(source, R.id.tv_rate_info, "field 'tvRateInfo'", TextView.class);
        target.agreementText = Utils.findRequiredViewAsType(source, R.id.tv_agreement_info, "field 'tvAgreementInfo'", TextView.class);
        // This view is both a field and a click target, so it is fetched once untyped, then cast,
        // then given a listener.
        view = Utils.findRequiredView(source, R.id.ll_rate_info, "field 'llRateInfo' and method 'onInfoClick'");
        target.rateLayout = Utils.castView(view, R.id.ll_rate_info, "field 'llRateInfo'", LinearLayout.class);
        this.viewLlRateInfo = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // main-thread re-enable post has run. That state is shared across all such listeners, so a
        // fast double tap on any two bound views triggers only one handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same handler with the tapped view, so the handler
                // must tell them apart by the view's id.
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_agreement_info, "field 'llAgreementInfo' and method 'onInfoClick'");
        target.agreementLayout = Utils.castView(view, R.id.ll_agreement_info, "field 'llAgreementInfo'", LinearLayout.class);
        this.viewLlAgreementInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Bound only for the click; the activity gets no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_base_info, "method 'onInfoClick'");
        this.viewTvBaseInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_company_info, "method 'onInfoClick'");
        this.viewTvCompanyInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_close_info, "method 'onInfoClick'");
        this.viewTvCloseInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local so the null check and the field clearing use one reference.
        T target = this.target;
        // A second call ends here, because the first call nulls target at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recyclerView = null;
        target.rateText = null;
        target.agreementText = null;
        target.rateLayout = null;
        target.agreementLayout = null;
        // Removing the listener drops the view's reference to the anonymous listener, which holds
        // the activity as its captured target.
        viewLlRateInfo.setOnClickListener(null);
        viewLlRateInfo = null;
        viewLlAgreementInfo.setOnClickListener(null);
        viewLlAgreementInfo = null;
        viewTvBaseInfo.setOnClickListener(null);
        viewTvBaseInfo = null;
        viewTvCompanyInfo.setOnClickListener(null);
        viewTvCompanyInfo = null;
        viewTvCloseInfo.setOnClickListener(null);
        viewTvCloseInfo = null;
        this.target = null;
    }
}
