package com.melvoria.housekeeper.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.utils.GlideImageLoader;

import razerdp.basepopup.BasePopupWindow;

public class ImagePopup extends BasePopupWindow {
    ImageView imageView;

    public ImagePopup(Context context, String url, int placeHolderResourceId) {
        super(context);
        // imageView is assigned only in onCreateContentView, so that method must have run before this load.
        GlideImageLoader.loadRounded(context, url, imageView, placeHolderResourceId);
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.layout_image_popup);
        imageView = contentView.findViewById(R.id.iv);
        // Tapping the image calls dismiss.
        imageView.setOnClickListener(v -> dismiss());
        return contentView;
    }
}
