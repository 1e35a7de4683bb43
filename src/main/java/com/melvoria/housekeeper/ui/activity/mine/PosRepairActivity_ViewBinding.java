/*
 * Connects a PosRepairActivity to its layout. The constructor fills nine view fields on the
 * activity and attaches click listeners to the repair-reason text, the take-photo image and the
 * submit text. Those listeners call openRepairReason, onAddImageClick and submitRepair, each with
 * no argument. unbind nulls the fields, removes the three listeners and clears the target, so it
 * is valid once, after construction.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

/**
 * 功    能：PosRepairActivity ViewBinding
 */

public class PosRepairActivity_ViewBinding<T extends PosRepairActivity> implements Unbinder {

    /**
     * The activity being bound. It stays set until unbind, and its being null is what marks the
     * instance as already unbound.
     */
    protected T target;

    /**
     * Untyped handles to the three clickable views, kept here because unbind nulls the activity's
     * own fields for the first two before it detaches the listeners.
     */
    private View repairReasonView;
    private View takePhotoView;
    /**
     * The submit view has no activity field at all, so this handle is its only reference.
     */
    private View repairSubmitView;

    /**
     * Any missing or wrongly typed view throws at once, and fields already assigned on target stay
     * assigned.
     */
    @UiThread
    public PosRepairActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.deviceNoView = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'mTvDeviceNo'", TextView.class);
        View repairReasonButton = Utils.findRequiredView(source, R.id.tv_repair_reason, "field 'mTvRepairReason' and method 'onRepairReasonClick'");
        target.repairReasonView = Utils.castView(repairReasonButton, R.id.tv_repair_reason, "field 'mTvRepairReason'", TextView.class);
        this.repairReasonView = repairReasonButton;
        repairReasonButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is discarded, so which action a view triggers is decided here
                // and not in the activity.
                target.openRepairReason();
            }
        });
        target.contentEdit = Utils.findRequiredViewAsType(source, R.id.add_content, "field 'mEtAddContent'", EditText.class);
        target.inputNumView = Utils.findRequiredViewAsType(source, R.id.input_num, "field 'mTvInputNum'", TextView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.rl_et_content, "field 'mReplayRelativeLayout'", RelativeLayout.class);
        target.imageContainer = Utils.findRequiredViewAsType(source, R.id.ll_content_image, "field 'mLlContentImage'", LinearLayout.class);
        target.imageCountView = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'mTvImageCount'", TextView.class);
        // This local shares its name with the field, so the following line writes the field
        // explicitly through this.
        View takePhotoView = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'mIvTakePhoto' and method 'onTakePhotoClick'");
        target.takePhotoView = Utils.castView(takePhotoView, R.id.iv_take_photo, "field 'mIvTakePhoto'", ImageView.class);
        this.takePhotoView = takePhotoView;
        takePhotoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddImageClick();
            }
        });
        target.deviceTypeView = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
        // Listener only: the activity holds no reference to the submit view.
        View repairSubmitView = Utils.findRequiredView(source, R.id.tv_repair_submit, "method 'onRepairSubmitClick'");
        this.repairSubmitView = repairSubmitView;
        repairSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitRepair();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A repeated call fails here, because target is cleared only after all listeners are
        // detached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.deviceNoView = null;
        target.repairReasonView = null;
        target.contentEdit = null;
        target.inputNumView = null;
        target.contentLayout = null;
        target.imageContainer = null;
        target.imageCountView = null;
        target.takePhotoView = null;
        target.deviceTypeView = null;

        // Each listener is removed before its handle is dropped, otherwise the view would keep an
        // anonymous listener that captures target.
        this.repairReasonView.setOnClickListener(null);
        this.repairReasonView = null;
        this.takePhotoView.setOnClickListener(null);
        this.takePhotoView = null;
        this.repairSubmitView.setOnClickListener(null);
        this.repairSubmitView = null;

        this.target = null;
    }

}
