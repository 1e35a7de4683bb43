/*
 * Binds a QrCodeActivity to its layout by looking up eight required views and storing them in the
 * activity's fields: two containers, four text views and two images. No click handling is
 * attached. unbind nulls those fields and clears the target, and it throws if called again.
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
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

/**
 * 功    能：QrCodeActivity ViewBinding
 */

public class QrCodeActivity_ViewBinding<T extends QrCodeActivity> implements Unbinder {

    protected T target;

    @UiThread
    public QrCodeActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.codeBgLayout = Utils.findRequiredViewAsType(source, R.id.ll_code_bg, "field 'll_code_bg'", LinearLayout.class);
        // The view must be a RelativeLayout; changing its class in the layout breaks this lookup
        // at bind time.
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", RelativeLayout.class);
        target.deviceNameText = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
        target.codeText = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
        target.posTitleText = Utils.findRequiredViewAsType(source, R.id.tv_pos_title, "field 'tv_pos_title'", TextView.class);
        target.merNameText = Utils.findRequiredViewAsType(source, R.id.tv_mer_name, "field 'tv_mer_name'", TextView.class);
        target.codeImage = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
        target.logoImage = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Fails on a second call, since target is nulled below once the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.codeBgLayout = null;
        target.contentLayout = null;
        target.deviceNameText = null;
        target.codeText = null;
        target.posTitleText = null;
        target.merNameText = null;
        target.codeImage = null;
        target.logoImage = null;

        this.target = null;
    }

}
