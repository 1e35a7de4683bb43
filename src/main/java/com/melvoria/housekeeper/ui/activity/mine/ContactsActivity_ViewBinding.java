/*
 * Binds a ContactsActivity's texts, layouts and contacts list into nine activity fields and routes
 * taps on seven views to three handlers. Five views call click with the tapped view: the merchant
 * text, the sign-agreement row, and the register, privacy and device agreement texts. The partner
 * phone row calls dialPartner and the version row calls openVersionInfo, neither with an argument.
 * Three of the seven clickable views are also activity fields and are cast after a single untyped
 * lookup. unbind nulls the nine fields, removes the seven listeners and throws if run twice.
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

public class ContactsActivity_ViewBinding<T extends ContactsActivity> implements Unbinder {
    protected T target;
    private View viewTvMerchant;
    private View viewLlAgreementSign;
    /**
     * Holds the partner phone row, which the activity also sees as partnerPhoneLayout.
     */
    private View viewRlYewuPhone;
    private View viewLlVersion;
    private View viewTvRegisterAgreement;
    private View viewTvPrivacyAgreement;
    private View viewTvDeviceAgreement;

    @UiThread
    public ContactsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A lookup throws IllegalStateException carrying the quoted label when the id is absent or
        // the view is of another class, so all nine fields are non-null once the constructor
        // returns.
        target.versionCodeText = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'mTvVersionCode'", TextView.class);
        target.agreementLayout = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
        target.contactsList = Utils.findRequiredViewAsType(source, R.id.rcv_contacts, "field 'mRcvContacts'", RecyclerView.class);
        target.versionText = Utils.findRequiredViewAsType(source, R.id.tv_vertion, "field 'tv_vertion'", TextView.class);
        target.partnerPhoneText = Utils.findRequiredViewAsType(source, R.id.tv_yewu_phone, "field 'mTvYeWuPhone'", TextView.class);
        // Fetched once untyped so the same view can be cast into merchantText and also get a
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_merchant, "field 'tvMerchant' and method 'click'");
        target.merchantText = Utils.castView(view, R.id.tv_merchant, "field 'tvMerchant'", TextView.class);
        this.viewTvMerchant = view;
        // The debouncing listener drops any click that arrives before the previous one's
        // main-thread re-enable post, across all bound views, so tapping two agreement links at
        // once runs click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Five views share this handler and each passes itself, so click must branch on
                // the view's id.
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_agreement_sign, "field 'llAgreementInfo' and method 'click'");
        target.signAgreementLayout = Utils.castView(view, R.id.ll_agreement_sign, "field 'llAgreementInfo'", LinearLayout.class);
        this.viewLlAgreementSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.agreementInfoText = Utils.findRequiredViewAsType(source, R.id.tv_agreement_info, "field 'tvAgreementInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_yewu_phone, "field 'rlYewuPhone' and method 'onYeWuPhoneClick'");
        // The view at rl_yewu_phone must be a LinearLayout, or castView throws
        // IllegalStateException.
        target.partnerPhoneLayout = Utils.castView(view, R.id.rl_yewu_phone, "field 'rlYewuPhone'", LinearLayout.class);
        this.viewRlYewuPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // dialPartner takes no argument, so the tapped row is not forwarded.
                target.dialPartner();
            }
        });
        // The version row has no activity field; this binding is its only holder.
        view = Utils.findRequiredView(source, R.id.ll_version, "method 'onVerstionClick'");
        this.viewLlVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openVersionInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_agreement, "method 'click'");
        this.viewTvRegisterAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'click'");
        this.viewTvPrivacyAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_device_agreement, "method 'click'");
        this.viewTvDeviceAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The first unbind nulls target at the end, so any further call stops here instead of
        // failing on null view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.versionCodeText = null;
        target.agreementLayout = null;
        target.contactsList = null;
        target.versionText = null;
        target.partnerPhoneText = null;
        target.merchantText = null;
        target.signAgreementLayout = null;
        target.agreementInfoText = null;
        target.partnerPhoneLayout = null;
        // Each removed listener had captured the activity, so this step keeps the views from
        // holding it.
        viewTvMerchant.setOnClickListener(null);
        viewTvMerchant = null;
        viewLlAgreementSign.setOnClickListener(null);
        viewLlAgreementSign = null;
        viewRlYewuPhone.setOnClickListener(null);
        viewRlYewuPhone = null;
        viewLlVersion.setOnClickListener(null);
        viewLlVersion = null;
        viewTvRegisterAgreement.setOnClickListener(null);
        viewTvRegisterAgreement = null;
        viewTvPrivacyAgreement.setOnClickListener(null);
        viewTvPrivacyAgreement = null;
        viewTvDeviceAgreement.setOnClickListener(null);
        viewTvDeviceAgreement = null;
        this.target = null;
    }
}
