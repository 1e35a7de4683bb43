/*
 * Binds a FeedBackActivity to its layout. The constructor fills seven view fields of the activity
 * by id, among them the text input, its counter, the image row and a RecyclerView, and sends
 * clicks on the photo icon to target.onAddPhotoClick(). unbind() nulls those fields and detaches
 * the one listener, which leaves the binding unusable; calling it again throws.
 */
package com.melvoria.housekeeper.ui.activity.servercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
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

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
    protected T target;

    private View viewTakePhoto;

    @UiThread
    public FeedBackActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.contentEdit = Utils.findRequiredViewAsType(source, R.id.add_content, "field 'mEtAddContent'", EditText.class);
        target.inputNumView = Utils.findRequiredViewAsType(source, R.id.input_num, "field 'mTvInputNum'", TextView.class);
        target.imageContainer = Utils.findRequiredViewAsType(source, R.id.ll_content_image, "field 'mLlContentImage'", LinearLayout.class);
        target.imageCountView = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'mTvImageCount'", TextView.class);
        // The photo icon is both a field and a click target. It is found once as a plain View,
        // then cast to ImageView for the field and kept as a raw View so its listener can be
        // removed. A layout view of the wrong widget type fails at the cast.
        view = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'mIvTakePhoto' and method 'onTakePhotoClick'");
        target.takePhotoButton = Utils.castView(view, R.id.iv_take_photo, "field 'mIvTakePhoto'", ImageView.class);
        viewTakePhoto = view;
        // Debounced: after one click, further clicks on any debounced view are ignored until the
        // first click's re-enable step has run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddPhotoClick();
            }
        });
        target.typeRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_feed_back, "field 'mRcvFeedBack'", RecyclerView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.rl_et_content, "field 'mReplayRelativeLayout'", RelativeLayout.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.contentEdit = null;
        target.inputNumView = null;
        target.imageContainer = null;
        target.imageCountView = null;
        target.takePhotoButton = null;
        target.typeRecyclerView = null;
        target.contentLayout = null;

        viewTakePhoto.setOnClickListener(null);
        viewTakePhoto = null;

        this.target = null;
    }
}
