/*
 * Binds fifteen views of a CharterActivity form into the activity's fields: image slots, photo
 * rows, and tip and title texts. Taps on five views go to three handlers. Three photo tiles all
 * call choosePhoto with the tapped view, the back icon calls goBack, and the submit button calls
 * submit. The constructor records each clickable view in a private field so unbind can detach its
 * listener after nulling the fifteen activity fields. unbind works once and then throws.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

public class CharterActivity_ViewBinding<T extends CharterActivity> implements Unbinder {
    protected T target;
    /**
     * Also assigned to the activity's threePhotoLayout; this copy exists so unbind can remove the
     * listener.
     */
    private View viewRlThreePhoto;
    private View viewIvInfoBack;
    private View viewBtnSubmitChange;
    private View viewRlUploadPhoto;
    private View viewRlBackPhoto;

    @UiThread
    public CharterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException with the quoted label if the id is missing
        // under source or the view has a different class, so the layout must contain every id
        // bound here.
        target.certImageView = Utils.findRequiredViewAsType(source, R.id.iv_cert_image, "field 'mIvCertImage'", ImageView.class);
        target.photoImageView = Utils.findRequiredViewAsType(source, R.id.iv_image_photo, "field 'mIvImagePhoto'", ImageView.class);
        target.tipInfo = Utils.findRequiredViewAsType(source, R.id.tv_tip_info, "field 'mTvTipInfo'", TextView.class);
        target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'mTvTabTitle'", TextView.class);
        target.frontDes = Utils.findRequiredViewAsType(source, R.id.tv_front_des, "field 'mTvFrontDes'", TextView.class);
        target.twoPhotoRow = Utils.findRequiredViewAsType(source, R.id.ll_two_photo, "field 'mLlTwoPhoto'", LinearLayout.class);
        target.oneTitle = Utils.findRequiredViewAsType(source, R.id.tv_one_title, "field 'mTvOneTitle'", TextView.class);
        target.tipTwoDes = Utils.findRequiredViewAsType(source, R.id.tv_tip_two_des, "field 'mTvTipTwoDes'", TextView.class);
        target.backImageView = Utils.findRequiredViewAsType(source, R.id.iv_back_image, "field 'mIvBackImage'", ImageView.class);
        target.backPhotoView = Utils.findRequiredViewAsType(source, R.id.iv_back_photo, "field 'mIvBackPhoto'", ImageView.class);
        target.threeImageView = Utils.findRequiredViewAsType(source, R.id.iv_three_image, "field 'ivThreeImage'", ImageView.class);
        target.threePhotoView = Utils.findRequiredViewAsType(source, R.id.iv_three_photo, "field 'ivThreePhoto'", ImageView.class);
        // This view is both a field and a click target, so it is fetched untyped, cast for the
        // field, and then given a listener.
        view = Utils.findRequiredView(source, R.id.rl_three_photo, "field 'rlThreePhoto' and method 'onUploadClick'");
        target.threePhotoLayout = Utils.castView(view, R.id.rl_three_photo, "field 'rlThreePhoto'", RelativeLayout.class);
        this.viewRlThreePhoto = view;
        // The debouncing listener swallows any click that follows another before the main thread
        // runs its re-enable post, across all bound views, so two photo tiles tapped together
        // yield one choosePhoto call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // choosePhoto gets the tile itself, which is how one handler serves the three
                // tiles at rl_three_photo, rl_upload_photo and rl_back_photo.
                target.choosePhoto(v);
            }
        });
        // Lookup order matters only for which missing id is reported first, since the first
        // failing lookup throws.
        target.tipThreeDes = Utils.findRequiredViewAsType(source, R.id.tv_tip_three_des, "field 'tvTipThreeDes'", TextView.class);
        target.threePhotoRow = Utils.findRequiredViewAsType(source, R.id.ll_three_photo, "field 'llThreePhoto'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_info_back, "method 'onBackClick'");
        this.viewIvInfoBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit_change, "method 'onSubmitChangeClick'");
        this.viewBtnSubmitChange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // submit takes no view argument, so the tapped button is not passed on.
                target.submit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_upload_photo, "method 'onUploadClick'");
        this.viewRlUploadPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.choosePhoto(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_back_photo, "method 'onUploadClick'");
        this.viewRlBackPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.choosePhoto(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Reached on any second call, since the first call nulls target at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the activity's fields keeps it from holding views after unbinding; any later use
        // of them throws NullPointerException.
        target.certImageView = null;
        target.photoImageView = null;
        target.tipInfo = null;
        target.tabTitle = null;
        target.frontDes = null;
        target.twoPhotoRow = null;
        target.oneTitle = null;
        target.tipTwoDes = null;
        target.backImageView = null;
        target.backPhotoView = null;
        target.threeImageView = null;
        target.threePhotoView = null;
        target.threePhotoLayout = null;
        target.tipThreeDes = null;
        target.threePhotoRow = null;
        // Each clickable view's listener captures the activity, and clearing it breaks that link.
        viewRlThreePhoto.setOnClickListener(null);
        viewRlThreePhoto = null;
        viewIvInfoBack.setOnClickListener(null);
        viewIvInfoBack = null;
        viewBtnSubmitChange.setOnClickListener(null);
        viewBtnSubmitChange = null;
        viewRlUploadPhoto.setOnClickListener(null);
        viewRlUploadPhoto = null;
        viewRlBackPhoto.setOnClickListener(null);
        viewRlBackPhoto = null;
        this.target = null;
    }
}
