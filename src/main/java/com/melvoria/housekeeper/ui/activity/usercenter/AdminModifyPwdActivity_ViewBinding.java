/*
 * Binds an AdminModifyPwdActivity to its password form. A tip TextView and three PassGuardEdit
 * inputs for the old, new and confirmed password are stored in the activity. Each of three eye
 * icons forwards clicks to its own handler, and the back and save views call onBackClick() and
 * onSaveClick(). The five clickable views are remembered in private fields so that unbind() can
 * detach their listeners after nulling the activity's seven view fields. unbind() can be called
 * only once.
 */
package com.melvoria.housekeeper.ui.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.passguard.PassGuardEdit;

import com.melvoria.housekeeper.R;

public class AdminModifyPwdActivity_ViewBinding<T extends AdminModifyPwdActivity> implements Unbinder {
    protected T target;

    /**
     * There is one private field per clickable view. The back and save views have no field in the
     * activity, so these are the only references through which their listeners can be removed.
     */
    private View viewOldEyeOpen;

    private View viewNewEyeOpen;

    private View viewNewConfirmEyeOpen;

    private View viewInfoBack;

    private View viewSave;

    @UiThread
    public AdminModifyPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The single local view is reused for each clickable lookup. Each listener captures
        // target, not this local, so reassigning it later does not change earlier handlers.
        View view;
        target.mTvTipInfo = Utils.findRequiredViewAsType(source, R.id.tv_tip_info, "field 'mTvTipInfo'", TextView.class);
        target.et_old_pwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'et_old_pwd'", PassGuardEdit.class);
        target.et_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_new_pwd'", PassGuardEdit.class);
        target.et_new_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_confirm_pwd, "field 'et_new_confirm_pwd'", PassGuardEdit.class);
        // The eye icons are both fields and click targets: each takes one required lookup, then a
        // cast to ImageView for the field.
        view = Utils.findRequiredView(source, R.id.iv_old_eye_open, "field 'iv_old_eye_open' and method 'onOldEyeOpenClick'");
        target.iv_old_eye_open = Utils.castView(view, R.id.iv_old_eye_open, "field 'iv_old_eye_open'", ImageView.class);
        viewOldEyeOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOldEyeOpenClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_new_eye_open, "field 'iv_new_eye_open' and method 'onNewEyeOpenClick'");
        target.iv_new_eye_open = Utils.castView(view, R.id.iv_new_eye_open, "field 'iv_new_eye_open'", ImageView.class);
        viewNewEyeOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNewEyeOpenClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_new_confirm_eye_open, "field 'iv_new_confirm_eye_open' and method 'onNewConfirmEyeOpenClick'");
        target.iv_new_confirm_eye_open = Utils.castView(view, R.id.iv_new_confirm_eye_open, "field 'iv_new_confirm_eye_open'", ImageView.class);
        viewNewConfirmEyeOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNewConfirmEyeOpenClick();
            }
        });
        // Only a click target: the description names a method, and no activity field receives this
        // view.
        view = Utils.findRequiredView(source, R.id.iv_info_back, "method 'onBackClick'");
        viewInfoBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveClick();
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTvTipInfo = null;
        target.et_old_pwd = null;
        target.et_new_pwd = null;
        target.et_new_confirm_pwd = null;
        target.iv_old_eye_open = null;
        target.iv_new_eye_open = null;
        target.iv_new_confirm_eye_open = null;

        // Listeners are removed from all five stored views, matching the five set in the
        // constructor; skipping one would leave that view holding the activity through its
        // handler.
        viewOldEyeOpen.setOnClickListener(null);
        viewOldEyeOpen = null;
        viewNewEyeOpen.setOnClickListener(null);
        viewNewEyeOpen = null;
        viewNewConfirmEyeOpen.setOnClickListener(null);
        viewNewConfirmEyeOpen = null;
        viewInfoBack.setOnClickListener(null);
        viewInfoBack = null;
        viewSave.setOnClickListener(null);
        viewSave = null;

        this.target = null;
    }
}
