/*
 * Binds an EditPwdActivity's password form. The tip text, login name field and three password
 * fields are stored on the activity, and two eye icons plus the back and save views get debounced
 * listeners. All four listeners call the activity's onEyeClick with the tapped view, so that view
 * is the only thing telling the sources apart. The eye icons are also kept on the activity as
 * ImageViews, while back and save are held only by this binding. unbind clears every field it set,
 * removes all four listeners and throws if called twice.
 */
package com.melvoria.housekeeper.ui.activity.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.view.ClearEditText;
import com.melvoria.housekeeper.view.ClearPwdEditText;

public class EditPwdActivity_ViewBinding<T extends EditPwdActivity> implements Unbinder {
    protected T target;

    private View newEyeView;

    private View reviewEyeView;

    /**
     * The back and save views exist only in these fields, not on the activity, so unbind depends
     * on them to detach their listeners.
     */
    private View backView;

    private View saveView;

    @UiThread
    public EditPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tipInfo = Utils.findRequiredViewAsType(source, R.id.tv_tip_info, "field 'mTvTipInfo'", TextView.class);
        target.loginNameInput = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", ClearEditText.class);
        target.oldPwdInput = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", ClearPwdEditText.class);
        target.newPwdInput = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", ClearPwdEditText.class);
        target.reviewPwdInput = Utils.findRequiredViewAsType(source, R.id.et_review_pwd, "field 'etReviewPwd'", ClearPwdEditText.class);
        // Looked up once as a plain View for the listener, then cast to ImageView for the activity
        // field; castView throws with the quoted description if the id resolves to another view
        // type.
        view = Utils.findRequiredView(source, R.id.iv_new_eye_open, "field 'ivNewEyeOpen' and method 'onViewClicked'");
        target.newEyeIcon = Utils.castView(view, R.id.iv_new_eye_open, "field 'ivNewEyeOpen'", ImageView.class);
        newEyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onEyeClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_review_eye_open, "field 'ivReviewEyeOpen' and method 'onViewClicked'");
        target.reviewEyeIcon = Utils.castView(view, R.id.iv_review_eye_open, "field 'ivReviewEyeOpen'", ImageView.class);
        reviewEyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onEyeClick(clicked);
            }
        });
        // Back and save are neither cast nor stored on the activity; only their listeners matter,
        // and these also go to onEyeClick.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onEyeClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onEyeClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tipInfo = null;
        target.loginNameInput = null;
        target.oldPwdInput = null;
        target.newPwdInput = null;
        target.reviewPwdInput = null;
        target.newEyeIcon = null;
        target.reviewEyeIcon = null;

        newEyeView.setOnClickListener(null);
        newEyeView = null;
        reviewEyeView.setOnClickListener(null);
        reviewEyeView = null;
        backView.setOnClickListener(null);
        backView = null;
        saveView.setOnClickListener(null);
        saveView = null;

        this.target = null;
    }
}
